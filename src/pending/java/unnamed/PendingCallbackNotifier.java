/*
 * Passes an event to the callbacks queued under its key in RequestWorker's shared map, in list
 * order.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingCallbackNotifier implements Consumer<RequestWorker.Event> {
    public final String key;

    public PendingCallbackNotifier(String key) {
        this.key = key;
    }

    @Override
    public final void accept(RequestWorker.Event event) {
        ArrayList<Consumer<RequestWorker.Event>> pendingCallbacks;
        synchronized (RequestWorker.LOCK) {
            pendingCallbacks = RequestWorker.PENDING_CALLBACKS.getOrDefault(key, null);
            if (pendingCallbacks == null) {
                return;
            }
            RequestWorker.PENDING_CALLBACKS.remove(key);
        }
        // The entry is removed while the lock is held, and the callbacks run after the lock is
        // released, so a second event for this key finds nothing.
        for (int i = 0; i < pendingCallbacks.size(); i++) {
            pendingCallbacks.get(i).accept(event);
        }
    }
}
