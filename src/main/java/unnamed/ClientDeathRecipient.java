/*
 * When a listener's process dies, this unlinks itself and removes that binder from the service's
 * client map.
 */
package unnamed;

import android.os.IBinder;

/**
 * Drops a location listener from LocationManagerService.clients once its process dies.
 */
public final class ClientDeathRecipient implements IBinder.DeathRecipient {
    private final IBinder binder;
    private final LocationManagerService service;

    public ClientDeathRecipient(IBinder binder, LocationManagerService service) {
        this.binder = binder;
        this.service = service;
    }

    @Override
    public void binderDied() {
        // Unlinking first means the recipient is not called again for this binder.
        binder.unlinkToDeath(this, 0);
        service.clients.remove(binder);
    }
}
