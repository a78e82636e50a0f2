/*
 * Holds a continuation plus clause and result arrays of one fixed size, with a mutable index into
 * them.
 */
package unnamed;

public final class SelectState {

    public final kotlin.coroutines.u37f continuation;

    /**
     * A current index.
     */
    public int index;

    public final SelectClause<Object>[] clauses;

    public final Object[] results;

    public SelectState(kotlin.coroutines.u37f continuation, int size) {
        this.continuation = continuation;
        this.results = new Object[size];
        this.clauses = new SelectClause[size];
    }

}
