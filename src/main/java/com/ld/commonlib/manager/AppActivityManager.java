package com.ld.commonlib.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in front (set from the activity lifecycle callbacks), weakly, so a
 * destroyed activity is never kept alive. Kotlin callers read it as AppActivityManager.instance or
 * getInstance(), Java callers getInstance().
 */
public class AppActivityManager {

    public static final AppActivityManager instance = new AppActivityManager();

    private WeakReference<Activity> currentActivityRef;

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return instance;
    }

    /** The activity in front, or null when none is (or it has been collected). */
    public Activity getCurrentActivity() {
        return currentActivityRef == null ? null : currentActivityRef.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = activity == null ? null : new WeakReference<>(activity);
    }
}
