/*
 * Animator listener for a BottomAppBar that sets the bar's Ϳ field to null when the animation
 * ends; the start callback does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        bar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so this also runs when the
        // animation is cancelled.
        bar.Ϳ = null;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
