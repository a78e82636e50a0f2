/*
 * Runnable that reports a failed font request to its callback, so the failure can be posted to
 * whichever thread runs it.
 */
package unnamed;

import androidx.core.provider.FontsContractCompat;

public final class DispatchTask implements Runnable {
    public final FontsContractCompat.FontRequestCallback listener;
    public final int typefaceStyle;

    public DispatchTask(FontsContractCompat.FontRequestCallback resultListener, int i) {
        this.listener = resultListener;
        this.typefaceStyle = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The stored int is passed as the reason argument of onTypefaceRequestFailed.
        this.listener.onTypefaceRequestFailed(this.typefaceStyle);
    }
}
