package com.ld.phonestore.base.download.bean;

import android.graphics.drawable.Drawable;

/** An app installed on the device (ApkPackageUtils' list). */
public class MyPackageInfo {
    public String name;
    public String packageName;
    public int versionCode;
    public String versionName;
    public Drawable appIcon;
    public long install_date;
}
