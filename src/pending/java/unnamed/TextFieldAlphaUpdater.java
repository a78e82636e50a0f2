/*
 * Copies each animation frame's value to owner.Ϳ_3 through setAlpha. The animator must produce
 * Float values, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class TextFieldAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.u37f owner;

    public TextFieldAlphaUpdater(com.google.android.material.textfield.u37f owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.owner.Ϳ_3.setAlpha(fFloatValue);
    }
}
