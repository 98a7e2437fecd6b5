package com.ld.game.utils;

import android.content.res.Resources;

/**
 * Keeps the density values the app adapted the screen to (set by ScreenAutoSizeTask), so
 * conversions that have no context use the same scale as the layouts.
 */
public class GameDisplayUtils {
    private static float sDensity;
    private static float sScaledDensity;

    public static void init(float density, float scaledDensity) {
        sDensity = density;
        sScaledDensity = scaledDensity;
    }

    public static float getDensity() {
        return sDensity > 0 ? sDensity : Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScaledDensity() {
        return sScaledDensity > 0 ? sScaledDensity : Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
