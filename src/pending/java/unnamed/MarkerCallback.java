/*
 * Implements OpenHelper.Callback with an empty body and declares no members of its own.
 */
package unnamed;

public final class MarkerCallback implements OpenHelper.Callback {
}
