/*
 * Runnable that ties an owner, a host and a payload together. On run it first calls getClass on
 * owner, so a null owner throws at once, then calls host.execute() and reads the payload's items
 * list.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingTask implements Runnable {

    public final TaskHost host;
    public final TaskPayload payload;
    public final SqliteDatabaseWrapper owner;

    public PendingTask(final SqliteDatabaseWrapper owner, final TaskHost host, final TaskPayload payload) {
        this.owner = owner;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        this.owner.getClass();
        this.host.execute();
        final ArrayList list = this.payload.items;
        throw null;
    }
}
