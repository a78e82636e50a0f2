package unnamed;

/**
 * Reports failure with the stored int when run, on the thread that runs it.
 */
public final class DispatchTask implements Runnable {
    public final FontRequestCallbacks.ResultListener listener;
    public final int typefaceStyle;

    public DispatchTask(FontRequestCallbacks.ResultListener resultListener, int i) {
        this.listener = resultListener;
        this.typefaceStyle = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.onFailed(this.typefaceStyle);
    }
}
