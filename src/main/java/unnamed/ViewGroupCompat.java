/*
 * Turns layout suppression on or off for a ViewGroup, trying the same call on older releases.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class ViewGroupCompat {
    public static Method suppressLayoutMethod;
    public static boolean sTryHiddenSuppressLayout = true;
    public static boolean sMethodFetched;

    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        } else if (sTryHiddenSuppressLayout) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // Cleared after the first NoSuchMethodError, so later calls on such devices do
                // nothing.
                sTryHiddenSuppressLayout = false;
            }
        }
    }
}
