package unnamed;

import android.view.animation.Interpolator;

/**
 * Lets an Easing drive Android animations; its result is narrowed to float.
 */
public final class InterpolatorAdapter implements Interpolator {
    public final Easing easing;

    public InterpolatorAdapter(Easing easing) {
        this.easing = easing;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return (float) this.easing.interpolate(input);
    }
}
