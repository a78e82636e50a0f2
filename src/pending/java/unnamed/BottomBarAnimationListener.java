/*
 * Animator listener for a bottom app bar. On start it first forwards the event to the bar's own
 * fab animation listener. It then sets the dependent floating action button's horizontal
 * translation to the value returned by BottomAppBar.ބ.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    @Override
    public void onAnimationStart(Animator animation) {
        BottomAppBar bar = this.bar;
        bar.fabAnimationListener.onAnimationStart(animation);

        FloatingActionButton fab = bar.findDependentFab();
        // When the bar has no dependent fab, only the forwarded callback runs.
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.ބ(bar));
        }
    }

    public BottomBarAnimationListener(BottomAppBar bar) {
        this.bar = bar;
    }
}
