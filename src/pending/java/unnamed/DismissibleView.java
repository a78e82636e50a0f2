package unnamed;

public interface DismissibleView {
    ContentView getContentView();
    void dismiss();
    boolean isShowing();
    void show();
}
