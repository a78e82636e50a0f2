/*
 * Static wrappers that set a Configuration's color mode and a menu item's icon tint mode; both
 * members need API level 26 or later.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class CompatHelper {
    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }
}
