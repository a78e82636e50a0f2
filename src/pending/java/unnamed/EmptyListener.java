/*
 * Declares no members; it only implements the named interface.
 */
package unnamed;

public final class EmptyListener implements androidx.constraintlayout.widget.u528.u37f {
}
