package com.ld.cloud.sdk.base.bean;

/** Kind of a file queued for upload (its ordinal is written into parcels: keep the order). */
public enum UploadFileType {
    APK,
    FILE,
    PICTURE
}
