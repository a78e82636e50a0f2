/*
 * Supplies an android.graphics.Rect describing some area when asked.
 */
package unnamed;

import android.graphics.Rect;

public interface BoundsProvider {
    Rect getBounds();
}
