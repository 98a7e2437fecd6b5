package com.ld.cloud.sdk.base.bean;

/** Which apps the upload-app tab lists: installed apps, installed apps plus packages, or package files only. */
public enum UploadAppType {
    LOCAL_APP,
    LOCAL_AND_PACKAGE,
    INSTALLATION_PACKAGE
}
