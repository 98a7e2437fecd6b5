/*
 * Holds one installed app's display name, version name, icon, package name and a size value as a
 * plain mutable bean. Getters return the fields as stored, and each setter assigns its field
 * inside a try block that passes any Throwable to MethodExceptionHandler.handleException instead
 * of letting it propagate.
 */
package com.ld.phonestore.base.bean;

import android.graphics.drawable.Drawable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class AppInfo {
    private String appName;
    private String appVersionName;
    private Drawable appIcon;
    private String appPackageName;
    /**
     * Defaults to 0 until setSize is called; the code gives no unit for it.
     */
    private long size;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public long getSize() {
        return size;
    }

    /**
     * Keeps the Drawable reference it is given, so the caller and this bean share the same object.
     */
    public void setAppIcon(Drawable appIcon) {
        try {
            this.appIcon = appIcon;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setAppName(String appName) {
        try {
            this.appName = appName;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setAppPackageName(String appPackageName) {
        try {
            this.appPackageName = appPackageName;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setAppVersionName(String appVersionName) {
        try {
            this.appVersionName = appVersionName;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSize(long size) {
        try {
            this.size = size;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
