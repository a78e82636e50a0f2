/*
 * Removes a binder's entry from its owner's listeners collection when that binder's process dies.
 * It first unlinks itself so the death notice is not delivered again.
 */
package unnamed;

import android.os.IBinder;

public final class BinderDeathWatcher implements IBinder.DeathRecipient {
    public final IBinder binder;
    public final ProcessManagerService owner;

    public BinderDeathWatcher(IBinder iBinder, ProcessManagerService processManagerService) {
        this.binder = iBinder;
        this.owner = processManagerService;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        IBinder iBinder = this.binder;
        iBinder.unlinkToDeath(this, 0);
        ProcessManagerService processManagerService = this.owner;
        // Locks on the listeners collection itself, so the removal does not interleave with other
        // code that locks on the same object.
        synchronized (processManagerService.listeners) {
            processManagerService.listeners.remove(iBinder);
        }
    }
}
