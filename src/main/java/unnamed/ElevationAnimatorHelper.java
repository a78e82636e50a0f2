/*
 * Gives a view a state list animator that drives its elevation from the view state. Elevation is
 * zero while liftable but not lifted, the given value while otherwise enabled, and zero at once
 * when disabled.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public final class ElevationAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void applyElevationAnimator(View toolbar, float elevation) {
        int expandedAnimDuration =
                toolbar.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator animator = new StateListAnimator();
        // Specs are matched in the order they are added, so this narrower set must come before the
        // plain enabled one. An enabled, liftable and lifted view fails the negated lifted entry
        // and falls through to the next spec.
        animator.addState(
                new int[]{
                        android.R.attr.state_enabled,
                        R.attr.state_liftable,
                        -R.attr.state_lifted
                },
                ObjectAnimator.ofFloat(toolbar, "elevation", 0).setDuration(expandedAnimDuration));
        animator.addState(
                new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(toolbar, "elevation", elevation)
                        .setDuration(expandedAnimDuration));
        animator.addState(
                new int[]{}, ObjectAnimator.ofFloat(toolbar, "elevation", 0).setDuration(0));
        toolbar.setStateListAnimator(animator);
    }
}
