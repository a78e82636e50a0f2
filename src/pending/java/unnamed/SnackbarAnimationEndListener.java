/*
 * Animator listener that calls Ԫ on the transient bottom bar it holds once the animation ends. Its
 * other animator callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.Ԫ();
    }

    public SnackbarAnimationEndListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }
}
