/*
 * isBaseView tests for RoundedCornerShape; scaleTo adds a line to (f, 0) on pathBuilder.
 */
package unnamed;

public class BaseMotionHelper {
  public boolean isBaseView() {
    return (Object) this instanceof RoundedCornerShape;
  }

  public void scaleTo(float f, float f2, float f3, com.google.android.material.shape.ShapePath pathBuilder) {
    pathBuilder.lineTo(f, 0.0f);
  }
}
