/*
 * A callback interface with a single run method that takes nothing and returns nothing.
 */
package unnamed;

public interface Callback3 {
    void run();
}
