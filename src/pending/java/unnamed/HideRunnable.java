/*
 * Runnable that calls ԩ on the transient bottom bar it holds each time it runs.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class HideRunnable implements Runnable {
    public final BaseTransientBottomBar bar;

    @Override
    public void run() {
        bar.ԩ();
    }

    public HideRunnable(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }
}
