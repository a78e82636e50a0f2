/*
 * Implements RuleDao with statements prepared once per instance and reused. Each delete acquires
 * its shared statement, binds its arguments in the query's placeholder order and runs through
 * execute inside a transaction. The two reads share query, which maps each cursor row to a
 * RuleBean. Every call asserts that it is not inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenberia.data.bean.db.RuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * RuleDao over the database's rule table, in the form Room generates for it.
 */
public final class RuleDao_Impl implements RuleDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<RuleBean> __insertionAdapterOfRuleBean;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDelete_1;

    private final SharedSQLiteStatement __preparedStmtOfDeleteRules;

    public RuleDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRuleBean = new EntityInsertionAdapter<RuleBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new RuleBean with id 0 gets a key
                // generated by the database, while any other id is stored as given and aborts the
                // insert if that id is taken.
                return "INSERT OR ABORT INTO `rule` (`id`,`userID`,`type`,`pkg`,`component`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RuleBean entity) {
                // Positions 1 to 5 follow the column order of the INSERT, and a null pkg or
                // component fails at bindString.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.userId);
                statement.bindLong(3, entity.type);
                statement.bindString(4, entity.pkg);
                statement.bindString(5, entity.component);
            }
        };
        // A shared statement is compiled once and handed out by acquire; every acquire must be
        // paired with a release, which execute's outer finally provides.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM rule WHERE userID = ? AND type = ? AND pkg = ? AND component = ?";
            }
        };
        this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM rule WHERE userID = ? AND type = ? AND pkg = ?";
            }
        };
        this.__preparedStmtOfDeleteRules = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM rule WHERE userID = ? AND pkg = ?";
            }
        };
    }

    @Override
    public void insert(final RuleBean rule) {
        // The insert runs in its own transaction, so a failed insert leaves no partial write, and
        // the finally block always ends the transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRuleBean.insert(rule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final int userId, final int type, final String pkg, final String component) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, userId);
        _stmt.bindLong(2, type);
        _stmt.bindString(3, pkg);
        _stmt.bindString(4, component);
        execute(_stmt, __preparedStmtOfDelete);
    }

    @Override
    public void delete(final int userId, final int type, final String pkg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
        _stmt.bindLong(1, userId);
        _stmt.bindLong(2, type);
        _stmt.bindString(3, pkg);
        execute(_stmt, __preparedStmtOfDelete_1);
    }

    @Override
    public void deleteRules(final int userId, final String pkg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRules.acquire();
        _stmt.bindLong(1, userId);
        _stmt.bindString(2, pkg);
        execute(_stmt, __preparedStmtOfDeleteRules);
    }

    /**
     * Shared by the three deletes. The update runs inside a transaction, and the release in the
     * outer finally returns the statement for reuse even when the transaction start or the update
     * throws.
     */
    private void execute(final SupportSQLiteStatement _stmt, final SharedSQLiteStatement _shared) {
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            _shared.release(_stmt);
        }
    }

    @Override
    public List<RuleBean> getRules(final int userId, final String pkg) {
        // The second argument is the placeholder count: 2 here, 0 for getAllRules.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rule WHERE userID = ? AND pkg = ?", 2);
        _statement.bindLong(1, userId);
        _statement.bindString(2, pkg);
        return query(_statement);
    }

    @Override
    public List<RuleBean> getAllRules() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM rule", 0));
    }

    private List<RuleBean> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned, not copied, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name and throw when a column is missing, so a
            // renamed column fails here instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "component");
            // The list is sized from the row count; an empty result gives an empty list, never
            // null.
            final List<RuleBean> _result = new ArrayList<RuleBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new RuleBean(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfUserId),
                        _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfPkg),
                        _cursor.getString(_cursorIndexOfComponent)));
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws; release
            // returns the query object to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
