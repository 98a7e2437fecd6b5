package com.ld.commonlib.utils;

import android.graphics.Color;

/** Colour arithmetic. */
public class ColorUtils {

    /** Mixes color1 and color2 channel by channel: ratio 0 gives color1, 1 gives color2. */
    public static int blendARGB(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        float a = Color.alpha(color1) * inverse + Color.alpha(color2) * ratio;
        float r = Color.red(color1) * inverse + Color.red(color2) * ratio;
        float g = Color.green(color1) * inverse + Color.green(color2) * ratio;
        float b = Color.blue(color1) * inverse + Color.blue(color2) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /** color with its alpha set to percent (0..100) of opaque. */
    public static int argbColor(int color, int percent) {
        int p = Math.max(0, Math.min(100, percent));
        int alpha = Math.round(255 * p / 100f);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
