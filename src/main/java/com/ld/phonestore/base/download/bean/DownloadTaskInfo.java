/*
 * Mutable holder for one download task: its id, package name, byte progress, status, speed, error
 * code and file path.
 */
package com.ld.phonestore.base.download.bean;

/**
 * 描述: 下载任务信息
 *
 */
public class DownloadTaskInfo {
    public static final int update = 1123;
    public static final int delete = 1124;
    public String id;
    public String packageName;
    public long soFarBytes;
    public long totalBytes;
    public int status;
    public int speed;
    public int errorCode;
    public String path;
}
