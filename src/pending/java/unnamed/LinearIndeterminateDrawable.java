/*
 * Animates a linear indeterminate progress bar from one animation fraction that runs from 0 to 1.
 * FRACTION_PROPERTY's setter maps that fraction to four segment positions, each eased by its own
 * interpolator. It also refills the colors when colorsDirty is set, then invalidates the drawable.
 * On first use, start creates a looping 1800 ms animator and a one-shot end animator, both of
 * which write through that property. startEndAnimator stops the loop and finishes the current
 * cycle at the same speed.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.google.android.material.R$animator;
import com.google.android.material.progressindicator.BaseProgressIndicator$3;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateDrawable extends IndeterminateAnimatorDelegate {
   /**
    * Each segment's active window within the 1800 ms cycle is its offset plus its duration.
    * Segment 0 runs from 1267 to 1800, segment 1 from 1000 to 1567, segment 2 from 333 to 1183,
    * and segment 3 from 0 to 750.
    */
   public static final int[] LINE_DURATIONS;
   public static final int[] LINE_OFFSETS;
   public static final Property<LinearIndeterminateDrawable, Float> FRACTION_PROPERTY = new Property<LinearIndeterminateDrawable, Float>(Float.class, "animationFraction") {
      @Override
      public final Float get(LinearIndeterminateDrawable delegate) {
         return delegate.animationFraction;
      }

      // Drives the four line segments from the shared animation fraction.
      @Override
      public final void set(LinearIndeterminateDrawable delegate, Float value) {
         delegate.animationFraction = value;
         // Converts the fraction to milliseconds into the 1800 ms cycle.
         int playtime = (int)(delegate.animationFraction * 1800.0F);

         for(int i = 0; i < 4; ++i) {
            // At 900 ms, segment 2 gets (900-333)/850 ≈ 0.667 and segment 0 gets a negative value.
            // Values outside 0..1 still reach the interpolator, and the result is clamped into
            // 0..1 afterwards.
            float fraction = (float)(playtime - LINE_OFFSETS[i]) / LINE_DURATIONS[i];
            float interpolation = delegate.interpolators[i].getInterpolation(fraction);
            ((float[])delegate.segmentPositions)[i] = Math.max(0.0F, Math.min(1.0F, interpolation));
         }

         // Fills every segment color with the palette entry at segmentIndex, at the drawable's
         // alpha. Clearing the flag makes this fill happen once for each time it is set.
         if (delegate.colorsDirty) {
            Arrays.fill((int[])delegate.segmentColors, AlphaColors.withAlpha(((ColorPalette)delegate.spec).indicatorColors[delegate.segmentIndex], ((ProgressDrawable)delegate.drawable).totalAlpha));
            delegate.colorsDirty = false;
         }

         ((ProgressDrawable)delegate.drawable).invalidateSelf();
      }
   };
   /**
    * Index into the spec's indicatorColors; resetColors sets it back to 0.
    */
   public int segmentIndex;
   public final LinearProgressIndicatorSpec spec;
   public ObjectAnimator animator;
   public float animationFraction;
   public boolean colorsDirty;
   /**
    * The order here matches the order of LINE_DURATIONS and LINE_OFFSETS.
    */
   public final Interpolator[] interpolators;
   public AnimationEndCallback endCallback;
   public ObjectAnimator endAnimator;

   public LinearIndeterminateDrawable(Context context, LinearProgressIndicatorSpec spec) {
      super(2);
      this.segmentIndex = 0;
      this.endCallback = null;
      this.spec = spec;
      this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, R$animator.linear_indeterminate_line1_head_interpolator), AnimationUtils.loadInterpolator(context, R$animator.linear_indeterminate_line1_tail_interpolator), AnimationUtils.loadInterpolator(context, R$animator.linear_indeterminate_line2_head_interpolator), AnimationUtils.loadInterpolator(context, R$animator.linear_indeterminate_line2_tail_interpolator)};
   }

   @Override
   public final void cancelAnimatorImmediately() {
      // The animator stays null until start has run.
      if (this.animator != null) {
         this.animator.cancel();
      }

   }

   @Override
   public final void startEndAnimator() {
      // Does nothing if start has never run or if the end animation is already running.
      if (this.endAnimator != null && !this.endAnimator.isRunning()) {
         this.cancelAnimatorImmediately();
         // When the drawable is hidden, the loop is still cancelled but no end animation plays.
         if (((ProgressDrawable)super.drawable).isVisible()) {
            this.endAnimator.setFloatValues(this.animationFraction, 1.0F);
            // Finishes at the loop's speed; for example, a fraction of 0.75 leaves (1 - 0.75) ×
            // 1800 = 450 ms.
            this.endAnimator.setDuration((long)((1.0F - this.animationFraction) * 1800.0F));
            this.endAnimator.start();
         }

      }
   }

   @Override
   public final void start() {
      // Both animators are built only once and are reused on later starts.
      if (this.animator == null) {
         this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{0.0F, 1.0F});
         this.animator.setDuration(1800L);
         // A null interpolator makes the animator linear, so all easing comes from the per-segment
         // interpolators.
         this.animator.setInterpolator(null);
         // A repeat count of -1 is ValueAnimator.INFINITE.
         this.animator.setRepeatCount(-1);
         this.animator.addListener(new LinearCycleListener(this));
      }

      if (this.endAnimator == null) {
         this.endAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{1.0F});
         this.endAnimator.setDuration(1800L);
         this.endAnimator.setInterpolator(null);
         this.endAnimator.addListener(new LinearEndListener(this));
      }

      // Colors are reset before the loop starts so the first frame already uses palette entry 0.
      this.resetColors();
      this.animator.start();
   }

   @Override
   public final void invalidateSpecValues() {
      this.resetColors();
   }

   @Override
   public final void registerAnimatorsCompleteCallback(BaseProgressIndicator$3 callback) {
      this.endCallback = callback;
   }

   @Override
   public final void unregisterAnimatorsCompleteCallback() {
      this.endCallback = null;
   }

   /**
    * Writes only the first two segment colors; the fill in the property setter covers the whole
    * array.
    */
   public final void resetColors() {
      this.segmentIndex = 0;
      int color = AlphaColors.withAlpha(((ColorPalette)this.spec).indicatorColors[0], ((ProgressDrawable)super.drawable).totalAlpha);
      int[] colors = (int[])this.segmentColors;
      colors[0] = color;
      colors[1] = color;
   }

   static {
      LINE_DURATIONS = new int[]{533, 567, 850, 750};
      LINE_OFFSETS = new int[]{1267, 1000, 333, 0};
   }
}
