/*
 * Subclasses must handle onResult; onStart does nothing unless it is overridden.
 */
package unnamed;

public abstract class SimpleCallback<S> {
    public abstract void onResult(S s);

    public void onStart() {
    }
}
