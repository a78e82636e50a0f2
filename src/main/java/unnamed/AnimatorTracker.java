/*
 * Keeps a list of entries for the value animators passed to addAnimator, plus a reference to one
 * current animator. A single shared listener is attached to every added animator and clears that
 * reference when the animator it names ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public final ArrayList<AnimatorEntry> holders = new ArrayList<>();
    public ValueAnimator currentAnimator = null;
    public final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animation) {
            // Identity check: if another animator has become current before this one ends, the
            // newer reference is left in place.
            if (AnimatorTracker.this.currentAnimator == animation) {
                AnimatorTracker.this.currentAnimator = null;
            }
        }
    };

    public static final class AnimatorEntry {
        public AnimatorEntry(int[] images, ValueAnimator animator) {
        }
    }

    public final void addAnimator(int[] images, ValueAnimator animator) {
        AnimatorEntry entry = new AnimatorEntry(images, animator);
        // Every animator gets the same listener instance, so its end callback compares against
        // currentAnimator rather than keeping per-animator state.
        animator.addListener(this.listener);
        this.holders.add(entry);
    }
}
