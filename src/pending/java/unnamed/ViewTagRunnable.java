/*
 * Runnable that dispatches on kind. Kind 0 casts target to u52a and extra to a View array, then
 * sets or clears view tags; other kinds cast target to SqliteDatabaseWrapper.
 */
package unnamed;

import android.view.View;

import java.io.Serializable;
import java.util.Collections;

public final class ViewTagRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Serializable extra;

  /**
   * Parameter order is target, extra, kind; a View[] is Serializable, so it can travel as extra.
   */
  public ViewTagRunnable(Object obj, Serializable serializable, int i) {
    this.kind = i;
    this.target = obj;
    this.extra = serializable;
  }

  @Override
  public final void run() {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        androidx.constraintlayout.motion.widget.u52a motionHelper = (androidx.constraintlayout.motion.widget.u52a) obj;
        View[] viewArr = (View[]) extra;
        // Each key is skipped when it is -1; every view gets its own System.nanoTime reading under
        // ՠ.
        if (motionHelper.ՠ != -1) {
          int length = viewArr.length;
          int i3 = 0;
          while (i3 < length) {
            View view = viewArr[i3];
            i3++;
            view.setTag(motionHelper.ՠ, Long.valueOf(System.nanoTime()));
          }
        }
        if (motionHelper.ֈ != -1) {
          int length2 = viewArr.length;
          int i4 = 0;
          while (i4 < length2) {
            viewArr[i4].setTag(motionHelper.ֈ, null);
            i4++;
          }
          return;
        }
        return;
      default:
        ((SqliteDatabaseWrapper) obj).getClass();
        Collections.emptyList();
        throw null;
    }
  }
}
