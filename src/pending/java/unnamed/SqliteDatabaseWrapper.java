/*
 * Implements SupportDatabase. The transaction methods, execSQL and the query overloads each build
 * an action object that holds this wrapper and the call's arguments. Small ints choose the step: 0
 * and 1 for TransactionStepAction, 3 and 4 for DispatchTask and DispatchCall.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SqliteDatabaseWrapper implements SupportDatabase {

    @Override // unnamed.SupportDatabase
    public final SupportStatement compileStatement(String str) {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final List<Pair<String, String>> getAttachedDbs() {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final String getPath() {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final boolean inTransaction() {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final boolean isOpen() {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final boolean isWriteAheadLoggingEnabled() {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final void close() throws IOException {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final void endTransaction() {
        // Step 0 here and step 1 in setTransactionSuccessful tell apart the two calls that share
        // TransactionStepAction.
        new TransactionStepAction(this, 0);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final void setTransactionSuccessful() {
        new TransactionStepAction(this, 1);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final void beginTransaction() {
        // DispatchTask and DispatchCall take the kind first and this second, the reverse of
        // TransactionStepAction.
        new DispatchTask(3, this);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final void beginTransactionNonExclusive() {
        new DispatchCall(4, this);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public final void execSQL(String str) throws SQLException {
        // Only the SQL text and this wrapper go to ExecSqlAction.
        new ExecSqlAction(this, str);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public Cursor query(String str) {
        // Kind 1 sends ViewTagRunnable to its default branch, which treats the target as this
        // wrapper; the SQL string travels as its Serializable extra.
        new ViewTagRunnable(this, str, 1);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public Cursor query(String str, Object[] objArr) {
        // The varargs array is copied into a growable ArrayList, so the action holds a list
        // separate from the caller's array.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(Arrays.asList(objArr));
        new ArgsQueryAction(this, str, arrayList);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public Cursor query(SupportQuery supportQuery) {
        ArgBinder argBinder = new ArgBinder();
        // Arguments are bound into the ArgBinder before the action is built, so it receives them
        // already collected.
        supportQuery.bindArgs(argBinder);
        new QueryAction(this, supportQuery, argBinder);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public Cursor query(SupportQuery supportQuery, CancellationSignal cancellationSignal) {
        ArgBinder argBinder = new ArgBinder();
        // Same binding as the single-argument overload, with CancellableQueryAction in place of
        // QueryAction.
        supportQuery.bindArgs(argBinder);
        new CancellableQueryAction(this, supportQuery, argBinder);
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public int delete(String str, String str2, Object[] objArr) {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public long insert(String str, int i, ContentValues contentValues) throws SQLException {
        throw null;
    }

    @Override // unnamed.SupportDatabase
    public int update(String str, int i, ContentValues contentValues, String str2, Object[] objArr) {
        throw null;
    }
}
