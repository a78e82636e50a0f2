/*
 * Holds one cancel listener and calls it at once if it is set after cancellation. Setting a
 * listener first waits until no cancellation is in progress.
 */
package unnamed;

public final class CancelSignal {
    public OnCancelListener listener;
    public boolean canceled;
    public boolean inProgress;

    public interface OnCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            // wait() releases the monitor; interrupts are ignored, and inProgress is checked again
            // after every wakeup.
            while (this.inProgress) {
                try {
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            // Setting the same listener again returns early, so it is not called a second time.
            if (this.listener == onCancelListener) {
                return;
            }
            this.listener = onCancelListener;
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        // Called outside the lock, so the listener's work does not hold this monitor.
        onCancelListener.onCancel();
    }
}
