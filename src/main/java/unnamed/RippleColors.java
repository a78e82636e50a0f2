/*
 * Builds and checks color state lists for ripple effects. createRippleColorStateList derives a
 * two-entry list from getRippleStateColor, ensureNonTransparentDefault replaces null with a
 * transparent list and warns on old API levels, and hasEnabledAndActiveState tests one state set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;
import androidx.core.graphics.ColorUtils;

public final class RippleColors {
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED_PRESSED = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    public static final int[] STATE_ENABLED_PRESSED = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    public static ColorStateList createRippleColorStateList(ColorStateList colorStateList) {
        // ColorStateList picks the first matching entry, so the selected entry must come before
        // the catch-all StateSet.NOTHING entry or it would never be reached.
        int[][] states = new int[2][];
        int[] colors = new int[2];

        // Selected state takes the color of the selected and pressed state
        states[0] = STATE_SELECTED;
        colors[0] = RippleColors.getRippleStateColor(colorStateList, STATE_SELECTED_PRESSED);

        // Finally the default color, taken from the pressed state
        states[1] = StateSet.NOTHING;
        colors[1] = RippleColors.getRippleStateColor(colorStateList, STATE_PRESSED);

        return new ColorStateList(states, colors);
    }

    /**
     * Looks up the color for the state, falling back to the list's default color, then doubles its
     * alpha capped at 255; e.g. alpha 64 becomes 128, and alpha 200 becomes 255 instead of 400. A
     * null list gives transparent, whose doubled alpha stays 0.
     */
    public static int getRippleStateColor(ColorStateList colorStateList, int[] state) {
        // Default to fully transparent if no color provided
        int color = Color.TRANSPARENT;

        if (colorStateList != null) {
            color = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
        }

        return ColorUtils.setAlphaComponent(color, Math.min(2 * Color.alpha(color), 255));
    }

    public static ColorStateList ensureNonTransparentDefault(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }

        // On Android API <= 27 the default color is used to finish ripple animations,
        // so warn when it is transparent while the enabled and pressed color is not.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList
                .getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }

        return colorStateList;
    }

    /**
     * True only when the set holds state_enabled and at least one of focused, pressed or hovered;
     * other states are ignored and an empty set gives false.
     */
    public static boolean hasEnabledAndActiveState(int[] stateSet) {
        boolean hasEnabledState = false;
        boolean hasActiveState = false;

        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R
                    .attr.state_hovered) {
                hasActiveState = true;
            }
        }

        return hasEnabledState && hasActiveState;
    }
}
