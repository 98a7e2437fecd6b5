package com.ld.cloud.sdk.base.bean;

/** Record the server creates for a file saved into the cloud disk. */
public class CreateUploadRecord {
    private String id;
    private String fileId;
    private String appName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
}
