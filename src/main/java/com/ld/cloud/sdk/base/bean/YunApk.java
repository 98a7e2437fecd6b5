/*
 * Holds one cloud-stored file's record: download path, icon address, name, id, package name, type
 * code, size in bytes, storage and download state codes, creation time and MD5. Each setter
 * assigns its field inside a try block that passes any Throwable to MethodExceptionHandler, and
 * the getters return fields directly. isApk derives an APK check from the path alone.
 */
package com.ld.cloud.sdk.base.bean;

import android.text.TextUtils;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 云端文件数据
 */
@SuppressWarnings("unused")
public class YunApk {
    //真实下载路径
    private String path;
    //图标地址
    private String icon;
    //文件名字
    private String appName;
    //唯一 id
    private int id;
    //应用包名
    private String packageName;
    //文件类型
    private int fileType;
    //文件大小:字节
    private long size;
    //文件当前云存储状态
    private int status;
    //下载状态
    private int btState;
    //文件创建时间
    private String ctime;
    //文件md5值
    private String md5;

    public String getPath() {
        return path;
    }

    /**
     * Matches ".apk" anywhere in the path, not only at the end: "dl/game.apk" and
     * "dl/game.apk.part" both give true. A null or empty path gives false without calling
     * contains.
     */
    public boolean isApk() {
        if (!TextUtils.isEmpty(path)) {
            return path.contains(".apk");
        }
        return false;
    }

    /**
     * Null is stored as given and makes isApk return false.
     */
    public void setPath(String path) {
        try {
            this.path = path;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        try {
            this.icon = icon;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        try {
            this.appName = appName;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        try {
            this.id = id;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        try {
            this.packageName = packageName;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Any int is stored as given; no code value is checked here.
     */
    public void setFileType(int fileType) {
        try {
            this.fileType = fileType;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        try {
            this.size = size;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setStatus(int status) {
        try {
            this.status = status;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        try {
            this.ctime = ctime;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        try {
            this.md5 = md5;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public int getBtState() {
        return btState;
    }

    /**
     * Like status, btState takes any int unchecked.
     */
    public void setBtState(int btState) {
        try {
            this.btState = btState;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }
}
