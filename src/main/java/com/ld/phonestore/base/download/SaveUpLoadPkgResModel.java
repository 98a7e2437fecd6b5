package com.ld.phonestore.base.download;

import java.io.Serializable;

/** The upload record the server created for one app (createUploadRecord answer). */
public class SaveUpLoadPkgResModel implements Serializable {
    public int id;
    public String appName;
    public String appPackageName;
    public String md5;
    public String ossUrl;
    public int status;
}
