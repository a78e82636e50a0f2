/*
 * Reads one Lottie keyframe from a JsonReader into a Keyframe. parse takes one of three paths,
 * chosen by its flags. When animated is false, the reader holds a bare value that becomes a static
 * keyframe. When animated is true, the reader holds an object whose t, s, e, o, i, h, to and ti
 * fields give the start frame, the start and end values, the easing control points, the hold flag
 * and the tangents. When multiDimensional is also true, o and i may instead be objects that give
 * separate x and y curves. createInterpolator turns each pair of control points into an easing
 * curve.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class KeyframeParser {

   /**
    * Shared linear easing, used for hold keyframes and when control points are missing.
    */
   public static final LinearInterpolator LINEAR = new LinearInterpolator();
   /**
    * selectName returns the index of the matched name, so case 0 is t and case 7 is ti. A name not
    * in this list returns -1 and lands in default, which skips it.
    */
   public static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
   /**
    * Names for per-axis control points: index 0 is x and index 1 is y.
    */
   public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

   /**
    * Builds a cubic Bezier easing from the outgoing and incoming control points of a curve that
    * runs from (0,0) to (1,1). The clamping below changes the caller's PointF objects in place.
    */
   public static BaseInterpolator createInterpolator(PointF outControl, PointF inControl) {
      outControl.x = MathUtils.clamp(outControl.x, -1.0F, 1.0F);
      // y may leave the unit range, which allows overshoot, but it is capped at ±100. For example,
      // an outgoing point (1.5, 250) becomes (1.0, 100).
      outControl.y = MathUtils.clamp(outControl.y, -100.0F, 100.0F);
      inControl.x = MathUtils.clamp(inControl.x, -1.0F, 1.0F);
      inControl.y = MathUtils.clamp(inControl.y, -100.0F, 100.0F);
      float x1 = outControl.x;
      float y1 = outControl.y;
      float x2 = inControl.x;
      float y2 = inControl.y;
      ThreadLocal pathMeasure = PathUtil.pathMeasureLocal;

      BaseInterpolator interpolator;
      BaseInterpolator fallback;
      try {
         // PathInterpolator throws IllegalArgumentException when it rejects a curve; the catch
         // below handles that.
         interpolator = new PathInterpolator(x1, y1, x2, y2);
      } catch (IllegalArgumentException e) {
         // A looping path is retried with the x values kept inside the unit range.
         if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
            float xMin = Math.min(outControl.x, 1.0F);
            float yMin = outControl.y;
            float xMax = Math.max(inControl.x, 0.0F);
            float yMax = inControl.y;

            fallback = new PathInterpolator(xMin, yMin, xMax, yMax);
         } else {
            // Any rejection with a different message falls back to linear easing.
            fallback = new LinearInterpolator();
         }
         interpolator = fallback;
      }

      return interpolator;
   }

   /**
    * Reads one keyframe. For animated input the reader must be at the keyframe's object and ends
    * up past it; otherwise it must be at the value itself. scale goes to the value parser and to
    * the tangents.
    */
   public static <T> Keyframe<T> parse(JsonReader reader, Composition composition, float scale, ValueParser<T> valueParser, boolean animated, boolean multiDimensional) throws IOException {
      LinearInterpolator linear = LINEAR;
      JsonReader.Options names = KEYFRAME_NAMES;
      // On this path o and i may be plain points, or objects that hold separate control points for
      // x and y easing.
      if (animated && multiDimensional) {
         reader.beginObject();
         PointF xInControl = null;
         PointF yInControl = null;
         PointF inTangent = null;
         PointF xOutControl = null;
         PointF outTangent = null;
         PointF yOutControl = null;
         boolean hold = false;
         PointF outControl = null;
         PointF inControl = null;
         T endValue = null;
         T startValue = null;
         // Fields may come in any order, so each one is held until the object ends. Fields that
         // are absent stay null, 0 or false.
         float startFrame = 0.0F;

         while (reader.hasNext()) {
            switch (reader.selectName(names)) {
               case 0:
                  startFrame = (float) reader.nextDouble();
                  break;
               case 1:
                  startValue = valueParser.parse(reader, scale);
                  break;
               case 2:
                  endValue = valueParser.parse(reader, scale);
                  break;
               case 3:
                  // Separate control points for the x and y axes.
                  if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                     reader.beginObject();
                     float xControlX = 0.0F;
                     float xControlY = 0.0F;
                     float yControlX = 0.0F;
                     float yControlY = 0.0F;

                     // Each of x and y is either a number used for both curves, or an array whose
                     // first entry goes to the x curve and second to the y curve; a missing second
                     // entry reuses the first. For example, x [0.2, 0.4] with y [0.1] gives
                     // xOutControl (0.2, 0.1) and yOutControl (0.4, 0.1).
                     while (reader.hasNext()) {
                        int pointName = reader.selectName(POINT_NAMES);
                        if (pointName != 0) {
                           if (pointName != 1) {
                              // Any other name is skipped, so the reader stays in step.
                              reader.skipValue();
                              continue;
                           }
                           if (reader.peek() == JsonReader.Token.NUMBER) {
                              yControlY = (float) reader.nextDouble();
                              xControlY = yControlY;
                              continue;
                           }
                           reader.beginArray();
                           xControlY = (float) reader.nextDouble();
                           if (reader.peek() == JsonReader.Token.NUMBER) {
                              yControlY = (float) reader.nextDouble();
                           } else {
                              yControlY = xControlY;
                           }
                           reader.endArray();
                        } else {
                           if (reader.peek() == JsonReader.Token.NUMBER) {
                              yControlX = (float) reader.nextDouble();
                              xControlX = yControlX;
                              continue;
                           }
                           reader.beginArray();
                           xControlX = (float) reader.nextDouble();
                           if (reader.peek() == JsonReader.Token.NUMBER) {
                              yControlX = (float) reader.nextDouble();
                           } else {
                              yControlX = xControlX;
                           }
                           reader.endArray();
                        }
                     }

                     xOutControl = new PointF(xControlX, xControlY);
                     yOutControl = new PointF(yControlX, yControlY);
                     reader.endObject();
                     break;
                  }
                  // A plain o value is one outgoing control point for a single shared curve.
                  outControl = FloatParser.parse(reader, scale);
                  break;
               case 4:
                  // Uses the same layout as o above, and fills the incoming control points of the
                  // x and y curves.
                  if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                     reader.beginObject();
                     float xControlX = 0.0F;
                     float xControlY = 0.0F;
                     float yControlX = 0.0F;
                     float yControlY = 0.0F;

                     while (reader.hasNext()) {
                        int pointName = reader.selectName(POINT_NAMES);
                        if (pointName != 0) {
                           if (pointName != 1) {
                              reader.skipValue();
                           } else {
                              if (reader.peek() == JsonReader.Token.NUMBER) {
                                 xControlY = (float) reader.nextDouble();
                                 yControlY = xControlY;
                              } else {
                                 reader.beginArray();
                                 xControlY = (float) reader.nextDouble();
                                 yControlY = reader.peek() == JsonReader.Token.NUMBER ? (float) reader.nextDouble() : xControlY;
                                 reader.endArray();
                              }
                           }
                        } else {
                           if (reader.peek() == JsonReader.Token.NUMBER) {
                              xControlX = (float) reader.nextDouble();
                              yControlX = xControlX;
                           } else {
                              reader.beginArray();
                              xControlX = (float) reader.nextDouble();
                              yControlX = reader.peek() == JsonReader.Token.NUMBER ? (float) reader.nextDouble() : xControlX;
                              reader.endArray();
                           }
                        }
                     }

                     xInControl = new PointF(xControlX, xControlY);
                     yInControl = new PointF(yControlX, yControlY);
                     reader.endObject();
                     break;
                  }
                  inControl = FloatParser.parse(reader, scale);
                  break;
               case 5:
                  // h equal to 1 marks a hold keyframe; any other number means it is not held.
                  hold = reader.nextInt() == 1;
                  break;
               case 6:
                  // to and ti are read with the caller's scale and stored on the keyframe as read.
                  outTangent = FloatParser.parse(reader, scale);
                  continue;
               case 7:
                  inTangent = FloatParser.parse(reader, scale);
                  break;
               default:
                  reader.skipValue();
                  break;
            }
         }

         reader.endObject();
         BaseInterpolator interpolator;
         BaseInterpolator xInterpolator;
         BaseInterpolator yInterpolator;
         // Easing is chosen in this order: hold, then one shared pair of control points, then all
         // four per-axis points, and otherwise linear. A per-axis set with any point missing falls
         // through to linear.
         if (hold) {
            // A hold copies the start value into the end value, so the value does not change
            // across the keyframe.
            endValue = startValue;
            interpolator = linear;
            xInterpolator = null;
            yInterpolator = null;
         } else if (outControl != null && inControl != null) {
            interpolator = createInterpolator(outControl, inControl);
            xInterpolator = null;
            yInterpolator = null;
         } else if (xOutControl != null && yOutControl != null && xInControl != null && yInControl != null) {
            xInterpolator = createInterpolator(xOutControl, xInControl);
            yInterpolator = createInterpolator(yOutControl, yInControl);
            interpolator = null;
         } else {
            interpolator = linear;
            xInterpolator = null;
            yInterpolator = null;
         }

         Keyframe<T> keyframe;
         // When both per-axis interpolators exist, the two-curve Keyframe constructor is used;
         // otherwise the single interpolator is passed.
         if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe<>(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame);
         } else {
            keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
         }

         // Tangents are set after construction and may stay null.
         keyframe.outTangent = outTangent;
         keyframe.inTangent = inTangent;
         return keyframe;
      }
      // Single-curve path: the fields are the same, but o and i are always read as plain points.
      if (animated) {
         reader.beginObject();
         T startValue = null;
         PointF inControl = null;
         boolean hold = false;
         float startFrame = 0.0F;
         PointF outControl = null;
         PointF outTangent = null;
         PointF inTangent = null;
         T endValue = null;

         while (reader.hasNext()) {
            switch (reader.selectName(names)) {
               case 0:
                  startFrame = (float) reader.nextDouble();
                  break;
               case 1:
                  startValue = valueParser.parse(reader, scale);
                  break;
               case 2:
                  endValue = valueParser.parse(reader, scale);
                  break;
               case 3:
                  // Control points are read with a scale of 1.0, while tangents use the caller's
                  // scale.
                  outControl = FloatParser.parse(reader, 1.0F);
                  break;
               case 4:
                  inControl = FloatParser.parse(reader, 1.0F);
                  break;
               case 5:
                  hold = reader.nextInt() == 1;
                  continue;
               case 6:
                  outTangent = FloatParser.parse(reader, scale);
                  break;
               case 7:
                  inTangent = FloatParser.parse(reader, scale);
                  break;
               default:
                  reader.skipValue();
                  break;
            }
         }

         reader.endObject();
         BaseInterpolator interpolator;
         if (hold) {
            endValue = startValue;
            interpolator = linear;
         } else {
            // A missing o or a missing i on its own is enough to give linear easing.
            interpolator = outControl != null && inControl != null ? createInterpolator(outControl, inControl) : linear;
         }

         Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
         keyframe.outTangent = outTangent;
         keyframe.inTangent = inTangent;
         return keyframe;
      }
      // Not animated: the reader holds the bare value, which is parsed with scale and wrapped by
      // the one-argument Keyframe constructor.
      T value = valueParser.parse(reader, scale);
      return new Keyframe<>(value);
   }
}
