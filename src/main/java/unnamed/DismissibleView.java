/*
 * Contract for a showable view: expose its content view, show it, dismiss it and report whether it
 * is showing.
 */
package unnamed;

public interface DismissibleView {
    android.view.View getContentView();
    void dismiss();
    boolean isShowing();
    void show();
}
