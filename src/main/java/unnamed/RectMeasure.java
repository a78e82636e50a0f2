/*
 * Single-method contract that derives a float from a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasure {
    float measure(RectF rectF);
}
