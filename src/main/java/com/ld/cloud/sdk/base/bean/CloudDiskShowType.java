package com.ld.cloud.sdk.base.bean;

/** How the cloud-disk screen is shown (passed as a Serializable argument to its tabs). */
public enum CloudDiskShowType {
    SHOW_CLOUD_DISK
}
