/*
 * Lets a ConstraintLayout Easing curve drive an Android animation by returning easing.get(input),
 * narrowed from double to float, for each input fraction.
 */
package unnamed;

import android.view.animation.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

public final class InterpolatorAdapter implements Interpolator {
    public final Easing easing;

    public InterpolatorAdapter(Easing easing) {
        this.easing = easing;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return (float) this.easing.get(input);
    }
}
