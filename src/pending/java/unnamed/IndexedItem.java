/*
 * A StateListener2 whose refresh does nothing and whose getState returns the index fixed at
 * construction.
 */
package unnamed;

public final class IndexedItem implements StateListener2 {
    public final int index;

    public IndexedItem(int i) {
        this.index = i;
    }

    @Override // unnamed.StateListener2
    public void refresh() {
    }

    @Override // unnamed.StateListener2
    public int getState() {
        return this.index;
    }
}
