/*
 * Declares one callback, onFinished, which takes no arguments and returns nothing.
 */
package unnamed;

public interface Callback2 {
    void onFinished();
}
