/*
 * Animator update listener that copies each animated value into the alpha of the owner's Ϳ_3
 * field.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.u528 owner;

    public AlphaAnimatorListener(com.google.android.material.textfield.u528 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as an ofFloat animator does; any other type
        // throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        com.google.android.material.textfield.u528 delegate = this.owner;
        delegate.Ϳ_3.setAlpha(floatValue);
    }
}
