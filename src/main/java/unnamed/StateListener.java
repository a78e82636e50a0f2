/*
 * Callback contract with two notifications, each carrying an int and a string.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(int value, String text, boolean flag);

    void onStateUpdated(int value, String text);
}
