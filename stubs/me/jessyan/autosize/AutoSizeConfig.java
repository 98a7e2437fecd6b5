// Stand-in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding/AndroidAutoSize 1.2.x): AutoSizeConfig, the global settings (design size,
// screen size, stop switch, listener). init(Application) reads design_width_in_dp / design_height_in_dp from
// the manifest meta-data and adapts every activity as it is created (the library does this from its
// InitProvider).
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;

    private Application mApplication;
    private int mDesignWidthInDp = 360;
    private int mDesignHeightInDp = 640;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mInitDensity = -1;
    private float mInitScaledDensity;
    private int mInitDensityDpi;
    private boolean isBaseOnWidth = true;
    private boolean isStop;
    private boolean isExcludeFontScale;
    private onAdaptListener mOnAdaptListener;
    private final UnitsManager mUnitsManager = new UnitsManager();
    private Application.ActivityLifecycleCallbacks mCallbacks;

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) sInstance = new AutoSizeConfig();
            }
        }
        return sInstance;
    }

    private AutoSizeConfig() {
    }

    public AutoSizeConfig init(final Application application) {
        if (mApplication != null) return this;
        mApplication = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                mDesignWidthInDp = info.metaData.getInt("design_width_in_dp", mDesignWidthInDp);
                mDesignHeightInDp = info.metaData.getInt("design_height_in_dp", mDesignHeightInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        initDensity(application.getResources().getDisplayMetrics());
        int[] size = ScreenUtils.getScreenSize(application);
        mScreenWidth = size[0];
        mScreenHeight = size[1];
        mCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!isStop) AutoSize.autoConvertDensityOfCustomAdapt(activity, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (!isStop) AutoSize.autoConvertDensityOfCustomAdapt(activity, activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(mCallbacks);
        return this;
    }

    void initDensity(android.util.DisplayMetrics metrics) {
        if (mInitDensity != -1) return;
        mInitDensity = metrics.density;
        mInitScaledDensity = metrics.scaledDensity;
        mInitDensityDpi = metrics.densityDpi;
    }

    /** Stops adapting and gives the activity back the system density. */
    public void stop(Activity activity) {
        AutoSize.cancelAdapt(activity);
        isStop = true;
    }

    public void restart() {
        isStop = false;
    }

    public boolean isStop() {
        return isStop;
    }

    public Application getApplication() {
        return mApplication;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        mDesignWidthInDp = designWidthInDp;
        return this;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        mDesignHeightInDp = designHeightInDp;
        return this;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public float getInitDensity() {
        return mInitDensity;
    }

    public float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    public int getInitDensityDpi() {
        return mInitDensityDpi;
    }

    public boolean isBaseOnWidth() {
        return isBaseOnWidth;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        isBaseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isExcludeFontScale() {
        return isExcludeFontScale;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }
}
