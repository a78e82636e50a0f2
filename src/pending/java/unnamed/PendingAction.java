/*
 * Runnable that keeps the SqliteDatabaseWrapper passed to its constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingAction implements Runnable {
    public final SqliteDatabaseWrapper target;

    public PendingAction(SqliteDatabaseWrapper wrapper, String sql, ArrayList args) {
        this.target = wrapper;
    }

    @Override
    public final void run() {
        // getClass throws a NullPointerException when target is null.
        this.target.getClass();
        // Always throws a NullPointerException.
        throw null;
    }
}
