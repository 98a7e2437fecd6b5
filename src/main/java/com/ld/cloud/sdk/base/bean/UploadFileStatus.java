package com.ld.cloud.sdk.base.bean;

/** State of one upload (its ordinal is written into parcels: keep the order). */
public enum UploadFileStatus {
    UPLOADING,
    SUCCESS,
    FAILED
}
