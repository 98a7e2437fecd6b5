package com.ld.game.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Unit conversions and screen metrics used by layouts built in code.
 */
public class UIUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = metrics(context).density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    /** dp to px with the density the app set up (GameDisplayUtils), without a context. */
    public static int dip2pxFromDensity(float dpValue) {
        return (int) (dpValue * GameDisplayUtils.getDensity() + 0.5f);
    }

    public static int dip2pxFromDensity(int dpValue) {
        return dip2pxFromDensity((float) dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = metrics(context).density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        return px2dip(context, (float) pxValue);
    }

    public static float sp2px(float spValue) {
        return spValue * GameDisplayUtils.getScaledDensity();
    }

    /** Sets a text size in dp-like units that ignore the system font scale. */
    public static void setTextSize(TextView textView, float size) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * GameDisplayUtils.getDensity());
    }

    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return dip2px(context, 24);
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context != null ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : null;
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
        return metrics(context);
    }
}
