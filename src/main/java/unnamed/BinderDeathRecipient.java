/*
 * When the watched binder dies, removes that binder's entry from the shared BinderRegistry map and
 * detaches itself from the binder.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;

    public BinderDeathRecipient(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final void binderDied() {
        HashMap tasks = BinderRegistry.map;
        IBinder iBinder = this.binder;
        tasks.remove(iBinder);
        iBinder.unlinkToDeath(this, 0);
    }
}
