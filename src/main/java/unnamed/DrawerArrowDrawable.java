/*
 * Draws a three-bar drawer icon that morphs toward an arrow as progress moves from 0 to 1. The
 * constructor reads color, stroke thickness, spin, bar gap and sizes from the theme's drawer arrow
 * style once. Each frame, draw rebuilds one shared Path from those sizes and progress, centres it
 * horizontally and rotates the canvas by spin, layout direction and verticalMirror.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dual.sep.R;

public final class DrawerArrowDrawable extends Drawable {
  /**
   * Bar angle, in radians, that draw reaches at progress 1.
   */
  public static final float ARROW_ANGLE = (float) Math.toRadians(45.0);
  public final Paint paint = new Paint();
  public final Path path = new Path();

  // Sizes read from the theme.
  public final float arrowShaftLength;
  public final float arrowHeadLength;
  public final float barLength;

  // Selects when the arrow is drawn mirrored: 0 never, 1 always, 3 in LTR layouts, otherwise in RTL layouts.
  public final int direction;

  public final int drawableSize;
  
  /**
   * Animation fraction read by draw; it starts at 0, which gives three flat bars, and 1 gives the
   * full arrow.
   */
  public float progress;

  // How far the bars are shortened and shifted once fully turned into an arrow.
  public float arrowHeadOffset;
  
  // The gap between the bars.
  public float barGap;

  // Whether the bars rotate while animating.
  public boolean spin;
  /**
   * When this differs from the inverted state, the spin rotation sign flips.
   */
  public boolean verticalMirror = false;

  /**
   * Builds an arrow.
   *
   * @param context to build with.
   */
  public DrawerArrowDrawable(Context context) {
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setAntiAlias(true);

    // Uses the base AppCompat style when the theme sets no drawerArrowStyle; every value below is
    // read before the array is recycled.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle,
            R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);

    int color = typedArray.getColor(R.styleable.DrawerArrowToggle_color, 0);
    if (color != paint.getColor()) {
      paint.setColor(color);
      invalidateSelf();
    }

    float stroke = typedArray.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
    if(paint.getStrokeWidth() != stroke){
      paint.setStrokeWidth(stroke);
      // Half the stroke projected at 45 degrees, e.g. a 2px stroke gives cos(45°) × 1 ≈ 0.707;
      // draw trims the middle bar and shifts the outer bars by this.
      arrowHeadOffset = (float) (Math.cos(ARROW_ANGLE) * (stroke / 2f));
      invalidateSelf();
    }

    boolean spin = typedArray.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
    if (this.spin != spin) {
      this.spin = spin;
      invalidateSelf();
    }

    float gap = Math.round(typedArray.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));
    if (gap != barGap) {
      barGap = gap;
      invalidateSelf();
    }

    drawableSize = typedArray.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
    barLength = Math.round(typedArray.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
    arrowHeadLength = Math.round(typedArray.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
    arrowShaftLength = typedArray.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

    typedArray.recycle();
    // Fixed at 2, so draw takes the default branch and mirrors only in right-to-left layouts.
    direction = 2;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    boolean inverted = false;
    switch (direction) {
      case 0:
        inverted = false;
        break;
      case 1:
        inverted = true;
        break;
      case 3:
        inverted = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
        break;
      default:
        inverted = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        break;
    }

    // Diagonal of a square with side arrowHeadLength, i.e. arrowHeadLength × √2; a head length of
    // 8 gives about 11.31.
    float arrowWidth = (float) Math.sqrt(arrowHeadLength * arrowHeadLength * 2.0F);
    // With lerp's argument order these run from barLength at progress 0 to the arrow length at
    // progress 1, e.g. barLength 18, arrowWidth 11.31 and progress 0.5 give 14.66.
    float firstBarlength = lerp(arrowWidth, barLength, progress, barLength);
    float lastBarLength = lerp(arrowShaftLength, barLength, progress, barLength);
    float middleBarLength = Math.round((arrowHeadOffset - 0f) * progress + 0f);
    float arrowAngle = lerp(ARROW_ANGLE, 0, progress, 0f);

    float rotation;
    if (inverted) {
      rotation = 0F;
    } else {
      rotation = -180F;
    }

    // Without inversion this runs from -180 at progress 0 to 0 at progress 1; inverted, it runs
    // from 0 to 180.
    float targetRotation = lerp(inverted ? 180F : 0F, rotation, progress, rotation);

    // Horizontal and vertical extents of the angled outer bars, rounded to pixels; at progress 0
    // the angle is 0, so the bars lie flat.
    float canvasRotate = (float) Math.round(firstBarlength * Math.cos(arrowAngle));
    float canvasCoverLength = (float) Math.round(firstBarlength * Math.sin(arrowAngle));

    Path path = this.path;
    path.rewind();

    float firstBarLengthDif = this.paint.getStrokeWidth() + barGap;
    // Vertical distance of the outer bars from the middle one: stroke plus gap at progress 0,
    // moving to -arrowHeadOffset at progress 1.
    float barOffset = lerp(-arrowHeadOffset, firstBarLengthDif, progress, firstBarLengthDif);

    //First bar.
    this.path.moveTo(-lastBarLength / 2.0F + middleBarLength, 0.0F);
    this.path.rLineTo(lastBarLength - middleBarLength * 2.0F, 0.0F);

    //Second bar.
    this.path.moveTo(-lastBarLength / 2.0F, barOffset);
    this.path.rLineTo(canvasRotate, canvasCoverLength);

    //Third bar.
    this.path.moveTo(-lastBarLength / 2.0F, -barOffset);
    this.path.rLineTo(canvasRotate, -canvasCoverLength);

    this.path.close();

    // Saving here and restoring after drawing keeps the translate and rotate out of the caller's
    // canvas state.
    canvas.save();
    float width = this.paint.getStrokeWidth();
    float freeHeight = (float)bounds.height() - 3.0F * width;
    // Vertical placement, e.g. height 24, stroke 2 and gap 3 give freeHeight 18; integer division
    // gives (18 - 6) / 4 × 2 = 6, so topOffset is 3 + 3 + 6 = 12.
    float topOffset = width * 1.5F + barGap + (float)((int)(freeHeight - 2.0F * barGap) / 4 * 2);
    float centerX = (float)bounds.centerX();
    canvas.translate(centerX, topOffset);
    if (this.spin) {
      int rotationSign = (this.verticalMirror ^ inverted) ? -1 : 1;
      canvas.rotate(targetRotation * (float)rotationSign);
    } else if (inverted) {
      canvas.rotate(180.0F);
    }

    canvas.drawPath(this.path, this.paint);
    canvas.restore();
  }

  @Override
  public void setAlpha(int alpha) {
    if (alpha != paint.getAlpha()) {
      paint.setAlpha(alpha);
      invalidateSelf();
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getIntrinsicHeight() {
    return drawableSize;
  }

  @Override
  public int getIntrinsicWidth() {
    return drawableSize;
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /** Linear interpolation from start towards end by t. */
  private static float lerp(float end, float start, float t, float from) {
    // The result is from + (end - start) × t, and every caller passes from equal to start, so t =
    // 0 yields start and t = 1 yields end.
    return from + (end - start) * t;
  }

}
