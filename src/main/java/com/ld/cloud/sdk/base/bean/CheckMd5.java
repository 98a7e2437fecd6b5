package com.ld.cloud.sdk.base.bean;

/** Server answer for an md5 already stored in the cloud disk: the stored file's id, type and links. */
public class CheckMd5 {
    public String md5;
    public String fileId;
    public int fileType;
    public String url;
    public String appIconUrl;

    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAppIconUrl() { return appIconUrl; }
    public void setAppIconUrl(String appIconUrl) { this.appIconUrl = appIconUrl; }
}
