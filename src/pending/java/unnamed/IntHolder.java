/*
 * A NodeTree node that carries a single fixed int value.
 */
package unnamed;

public final class IntHolder extends NodeTree.Node {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
