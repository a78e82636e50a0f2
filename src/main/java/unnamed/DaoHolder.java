/*
 * Lends out one cached SQLite statement, compiled from the SQL text of getDaoKey, to one borrower
 * at a time. A caller that finds the flag already taken compiles a fresh statement instead.
 * Returning the cached one through releaseDao frees it for the next caller.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenberia.data.BoxDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DaoHolder {
    public final RoomDatabase roomDatabase;

    public DaoHolder(BoxDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
    }

    public final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Compiled by the first caller that wins the flag and finds it null, then reused for the
     * holder's life.
     */
    public volatile SupportSQLiteStatement cachedDao;


    public abstract String getDaoKey();

    public final SupportSQLiteStatement getDao() {
        SupportSQLiteStatement dao;
        roomDatabase.assertNotMainThread();
        // The cached instance is only handed out while no other caller holds it
        boolean initializing = this.initializing.compareAndSet(false, true);
        if (initializing) {
            if (this.cachedDao == null) {
                String daoKey = getDaoKey();
                roomDatabase.assertNotMainThread();
                roomDatabase.assertNotSuspendingTransaction();
                this.cachedDao = roomDatabase.
                        getOpenHelper().getWritableDatabase().compileStatement(daoKey);
            }
            dao = this.cachedDao;
        } else {
            String daoKey = getDaoKey();
            roomDatabase.assertNotMainThread();
            roomDatabase.assertNotSuspendingTransaction();
            dao = roomDatabase.
                    getOpenHelper().getWritableDatabase().compileStatement(daoKey);
        }
        return dao;
    }

    /**
     * Only the cached statement clears the flag, and passing a freshly compiled one does nothing.
     * A borrower that never calls this leaves every later caller on the uncached path.
     */
    public final void releaseDao(SupportSQLiteStatement dao) {
        if (dao == this.cachedDao) {
            this.initializing.set(false);
        }
    }
}
