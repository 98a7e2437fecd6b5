package com.ld.cloud.sdk.base.bean;

/** One cloud-disk entry to save after an upload (sent as cloudDiskSaveUploadInfoDTOList). */
public class CloudDiskSaveUploadInfo {
    public String appName;
    public String appPackageName;
    public String appSize;
    public String appVersion;
    public String bucketName;
    public String fileId;
    public int fileType;
    public String iconUrl;
    public String md5;
    public String ossUrl;
    /** 1: uploaded by this client; 2: the server already had the md5. */
    public int syncOrigin;
    public int syncType;
    public String vendor;
}
