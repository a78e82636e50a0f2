/*
 * Holds one shared zero-margin params object and a recursive check for layout transitions still
 * running.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    /**
     * Both -1 values are MATCH_PARENT; this single static instance is shared, so changing it
     * affects every user.
     */
    public static final ViewGroup.MarginLayoutParams noMarginParams = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        noMarginParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Searches depth-first and returns true at the first ViewGroup whose LayoutTransition is
     * changing layout; plain views give false.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            } else {
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    if (isLayoutChanging(viewGroup.getChildAt(i))) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }
}
