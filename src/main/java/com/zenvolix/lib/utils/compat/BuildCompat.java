/*
 * Named tests of Build.VERSION.SDK_INT against fixed API levels; each is true on its level and
 * every later one.
 */
package com.zenvolix.lib.utils.compat;

import android.os.Build;

/**
 * Android version checks.
 */
public final class BuildCompat {
    /**
     * Private, because the class only holds static checks.
     */
    private BuildCompat() {
    }

    public static boolean isL() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isPie() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isT() {
        // No test names level 32, so on 32 isS is true and isT is false.
        return Build.VERSION.SDK_INT >= 33;
    }
}
