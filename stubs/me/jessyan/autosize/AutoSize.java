// Stand-in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding/AndroidAutoSize 1.2.x): AutoSize, which rescales a context's density so that
// the design size (in dp) fills the screen's width (or height).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    /** Adapts to the global design width (or height) of AutoSizeConfig. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isBaseOnWidth()) autoConvertDensity(activity, config.getDesignWidthInDp(), true);
        else autoConvertDensity(activity, config.getDesignHeightInDp(), false);
    }

    /** Adapts with the target's own CustomAdapt values, or globally; the listener is told before and after. */
    public static void autoConvertDensityOfCustomAdapt(Activity activity, Object target) {
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) listener.onAdaptBefore(target, activity);
        if (target instanceof CustomAdapt) {
            CustomAdapt adapt = (CustomAdapt) target;
            autoConvertDensity(activity, adapt.getSizeInDp(), adapt.isBaseOnWidth());
        } else {
            autoConvertDensityOfGlobal(activity);
        }
        if (listener != null) listener.onAdaptAfter(target, activity);
    }

    public static void autoConvertDensity(Context context, float sizeInDp, boolean isBaseOnWidth) {
        applyDensity(context.getResources(), sizeInDp, isBaseOnWidth);
        Context app = context.getApplicationContext();
        if (app != null && app != context) applyDensity(app.getResources(), sizeInDp, isBaseOnWidth);
    }

    static void applyDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        config.initDensity(metrics);
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (screenSize <= 0) screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (sizeInDp <= 0) return;
        float targetDensity = screenSize / sizeInDp;
        float targetScaledDensity = config.isExcludeFontScale() ? targetDensity
                : targetDensity * (config.getInitScaledDensity() / config.getInitDensity());
        if (config.getUnitsManager().isSupportDP()) {
            metrics.density = targetDensity;
            metrics.densityDpi = (int) (targetDensity * 160);
        }
        if (config.getUnitsManager().isSupportSP()) metrics.scaledDensity = targetScaledDensity;
    }

    /** Gives the context back the system density. */
    public static void cancelAdapt(Context context) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getInitDensity() == -1) return;
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.density = config.getInitDensity();
            metrics.densityDpi = config.getInitDensityDpi();
            metrics.scaledDensity = config.getInitScaledDensity();
        }
    }
}
