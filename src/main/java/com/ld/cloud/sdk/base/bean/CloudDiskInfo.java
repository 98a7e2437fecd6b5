package com.ld.cloud.sdk.base.bean;

import java.io.Serializable;
import java.util.List;

/** The user's cloud disk: quota (KB) and stored files. */
public class CloudDiskInfo implements Serializable {
    private int capacity;
    private int used;
    private List<DiskContent> diskContentList;

    public int getCapacity() { return capacity; }
    public void setCapacity(int capacity) { this.capacity = capacity; }
    public int getUsed() { return used; }
    public void setUsed(int used) { this.used = used; }
    public List<DiskContent> getDiskContentList() { return diskContentList; }
    public void setDiskContentList(List<DiskContent> diskContentList) { this.diskContentList = diskContentList; }

    /** One stored file. fileType 1 is an app; btState is the push/install button state (-100 idle). */
    public static class DiskContent implements Serializable {
        private int id;
        public String url;
        private int fileType;
        public String appName;
        private String appPackageName;
        private String appSize;
        private String appVersion;
        private String iconUrl;
        private int btState = -100;
        private boolean isSelect;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getFileType() { return fileType; }
        public void setFileType(int fileType) { this.fileType = fileType; }
        public String getAppName() { return appName; }
        public void setAppName(String appName) { this.appName = appName; }
        public String getAppPackageName() { return appPackageName; }
        public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
        public String getAppSize() { return appSize; }
        public void setAppSize(String appSize) { this.appSize = appSize; }
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public int getBtState() { return btState; }
        public void setBtState(int btState) { this.btState = btState; }
        public boolean isSelect() { return isSelect; }
        public void setSelect(boolean select) { isSelect = select; }
    }
}
