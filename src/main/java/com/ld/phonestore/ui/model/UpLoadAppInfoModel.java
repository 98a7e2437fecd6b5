package com.ld.phonestore.ui.model;

import java.io.Serializable;

/** One app the user uploaded for syncing to emulators (package/sync/getUploadSuccessRecords). */
public class UpLoadAppInfoModel implements Serializable {
    /** The upload record id (uploadId of the sync requests). */
    public Integer id;
    public String appName;
    public String appPackageName;
    /** Size in KB when numeric, otherwise shown as it is. */
    public String appSize;
    public String iconUrl;
}
