/*
 * Drives an indeterminate circular progress arc from one looping 5400 ms animation fraction. The
 * ANIMATION_FRACTION_PROPERTY setter turns that fraction into the base class's start and end
 * angles, as fractions of a turn. During short windows it also blends the shared color, then it
 * invalidates the drawable. A second 333 ms animator raises completeEndFraction, which pulls the
 * arc start onto its end. startAnimations builds both animators lazily but starts only the looping
 * one; resumeOrCancel later either starts the second or cancels the loop.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.BaseProgressIndicator$3;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularIndeterminateAnimator extends IndeterminateAnimatorBase {
    /**
     * Must match the 5400.0f hardcoded in ANIMATION_FRACTION_PROPERTY's setter, which maps the
     * fraction to milliseconds.
     */
    private static final int ANGLE_ANIMATOR_DURATION = 5400;
    private static final int COMPLETE_END_ANIMATOR_DURATION = 333;

    /**
     * Four segments 1350 ms apart fill the 5400 ms cycle. START_DELAYS adds 667 to each offset,
     * and END_DELAYS adds a further 333.
     */
    public static final int[] SEGMENT_START_OFFSETS = {0, 1350, 2700, 4050};
    private static final int SEGMENT_ANIMATOR_DURATION = 667;

    public static final int[] START_DELAYS = {667, 2017, 3367, 4717};

    public static final int[] END_DELAYS = {1000, 2350, 3700, 5050};

    public static final Property<CircularIndeterminateAnimator, Float> ANIMATION_FRACTION_PROPERTY =
            new Property<CircularIndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(CircularIndeterminateAnimator holder) {
            return holder.animationFraction;
        }

        @Override
        public void set(CircularIndeterminateAnimator holder, Float value) {
            holder.animationFraction = value;
            // Milliseconds into the cycle, e.g. value 0.25 gives 1350, the second segment's start
            // offset.
            int elapsedTime = (int) (5400.0f * value);
            float[] curAngles = (float[]) ((IndeterminateAnimatorBase) holder).angles;
            // Base arc: the end moves 1520 degrees over the cycle, and the start trails 20 degrees
            // behind it.
            curAngles[0] = (1520.0f * value) - 20.0f;
            curAngles[1] = 1520.0f * value;

            float[] newAngles;
            // Each segment adds up to 250 degrees of eased extension: to the end from the
            // segment's offset, and to the start 667 ms later.
            for (int i = 0; i < 4; i++) {
                float startFraction = ((float) (elapsedTime - SEGMENT_START_OFFSETS[i])) / SEGMENT_ANIMATOR_DURATION;
                newAngles = (float[]) ((IndeterminateAnimatorBase) holder).angles;
                newAngles[1] = newAngles[1] + (holder.interpolator.getInterpolation(startFraction) * 250.0f);

                float endFraction = ((float) (elapsedTime - START_DELAYS[i])) / SEGMENT_ANIMATOR_DURATION;
                newAngles = (float[]) ((IndeterminateAnimatorBase) holder).angles;
                newAngles[0] = newAngles[0] + (holder.interpolator.getInterpolation(endFraction) * 250.0f);
            }

            newAngles = (float[]) ((IndeterminateAnimatorBase) holder).angles;
            // A completeEndFraction of 1 moves the start onto the end; both angles are then
            // divided by 360 to give turns.
            newAngles[0] = newAngles[0] + ((newAngles[1] - newAngles[0]) * holder.completeEndFraction);
            newAngles[0] = newAngles[0] / 360.0f;
            newAngles[1] = newAngles[1] / 360.0f;

            for (int i = 0; i < 4; i++) {
                // The hardcoded 333 matches COMPLETE_END_ANIMATOR_DURATION. The windows, e.g.
                // 1000–1333 ms for the first segment, don't overlap, and outside them colors[0]
                // keeps its last value.
                float colorEndFraction = ((float) (elapsedTime - END_DELAYS[i])) / 333;
                if (colorEndFraction >= 0.0f && colorEndFraction <= 1.0f) {
                    // Blends palette color (i + colorIndex) mod palette size toward the next
                    // color, both at the drawable's alpha.
                    int currentColor = (i + holder.colorIndex);
                    int startIndex = currentColor % holder.spec.colors.length;
                    int startColor = AppUtils.withAlpha(holder.spec.colors[startIndex],
                            holder.drawable.alpha);
                    int endColor = AppUtils.withAlpha(holder.spec.colors[(startIndex + 1) % holder.spec.colors.length],
                            holder.drawable.alpha);
                    int blendedColor = ArgbBlender.blend(holder.interpolator.getInterpolation(colorEndFraction),
                            startColor, endColor);
                    ((int[]) ((IndeterminateAnimatorBase) holder).colors)[0] = blendedColor;
                    break;
                }
            }
            // Redraws with the new angles and color.
            holder.drawable.invalidateSelf();
        }
    };

    public static final Property<CircularIndeterminateAnimator, Float> COMPLETE_END_FRACTION_PROPERTY =
            new Property<CircularIndeterminateAnimator, Float>(Float.class, "completeEndFraction") {
        @Override
        public Float get(CircularIndeterminateAnimator holder) {
            return holder.completeEndFraction;
        }

        @Override
        public void set(CircularIndeterminateAnimator holder, Float value) {
            // Only stores the value; the next fraction update applies it to the angles.
            holder.completeEndFraction = value;
        }
    };

    public final CircularProgressIndicatorSpec spec;

    public ObjectAnimator animator;

    public ObjectAnimator completeEndAnimator;
    public float animationFraction;
    public float completeEndFraction;

    public final EasingInterpolator interpolator;
    /**
     * Offset into spec.colors for the color blend; resetState sets it back to 0.
     */
    public int colorIndex = 0;

    public ProgressAnimationCallback animationCallback;

    public CircularIndeterminateAnimator(CircularProgressIndicatorSpec spec) {
        super(1);
        this.spec = spec;
        this.interpolator = new EasingInterpolator();
        this.animationCallback = null;
    }

    @Override
    public final void resetToStart() {
        resetState();
    }

    @Override
    public final void cancelAnimations() {
        // Cancels only the looping animator and leaves completeEndAnimator untouched.
        Animator current = animator;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public final void resumeOrCancel() {
        // Does nothing before startAnimations has created the animator, or while it is running.
        // Otherwise it starts the animator if the drawable is visible, and stops the loop if not.
        Animator current = completeEndAnimator;
        if (current != null && !current.isRunning()) {
            if (drawable.isVisible()) {
                completeEndAnimator.start();
            } else {
                cancelAnimations();
            }
        }
    }

    @Override
    public final void startAnimations() {
        // Animators are built once and reused. The main one runs linearly (a null interpolator)
        // and repeats forever.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION_PROPERTY, 0.0f, 1.0f);
            animator.setDuration(ANGLE_ANIMATOR_DURATION);
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new SpinAnimatorListener(this));
        }

        if (completeEndAnimator == null) {
            completeEndAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION_PROPERTY, 0.0f, 1.0f);
            completeEndAnimator.setDuration(COMPLETE_END_ANIMATOR_DURATION);
            completeEndAnimator.setInterpolator(interpolator);
            completeEndAnimator.addListener(new CompleteEndAnimatorListener(this));
        }

        // Resetting before the start makes the first frames use palette color 0 and an uncollapsed
        // arc.
        resetState();
        animator.start();
    }

    /**
     * Reads drawable.alpha, so the drawable must be set before this runs.
     */
    public final void resetState() {
        colorIndex = 0;
        ((int[]) ((IndeterminateAnimatorBase) this).colors)[0] =
                AppUtils.withAlpha(spec.colors[0], drawable.alpha);
        completeEndFraction = 0.0f;
    }

    @Override
    public final void registerAnimationCallback(BaseProgressIndicator$3 callback) {
        // Replaces any earlier callback; only one is held.
        animationCallback = callback;
    }

    @Override
    public final void clearAnimationCallback() {
        animationCallback = null;
    }
}
