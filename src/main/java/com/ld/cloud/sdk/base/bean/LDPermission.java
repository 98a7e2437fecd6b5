package com.ld.cloud.sdk.base.bean;

/** Permissions the cloud-disk SDK asks the host app to request or to explain. */
public enum LDPermission {
    STORAGE_PERMISSION
}
