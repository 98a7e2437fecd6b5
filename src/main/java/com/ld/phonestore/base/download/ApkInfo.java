package com.ld.phonestore.base.download;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * An app found on the device: an APK/XAPK file on storage (fileType 1 file, 2 installed app) with
 * its label, icon, size and version; also the server's check result and upload record.
 */
public class ApkInfo {
    public String appName;
    public String packageName;
    public int versionCode;
    public String fileName;
    public String filePath;
    public String rootPath;
    public long fileSize;
    /** Size as text, e.g. "12.50MB". */
    public String strSize;
    public int fileType;
    public Drawable iconDrawable;
    public Bitmap iconBitmap;
    public String iconName;
    public String iconPath;
    public String md5;
    public CheckInfo checkInfo;
    public SaveUpLoadPkgResModel saveUpLoadPkgResModel;
}
