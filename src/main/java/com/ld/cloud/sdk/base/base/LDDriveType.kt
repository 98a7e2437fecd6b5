package com.ld.cloud.sdk.base.base

/**
 * Which host app the cloud-disk SDK runs in; some screens differ per host.
 */
enum class LDDriveType {
    LD_YUN_APP,
    LD_XD_CLOUD,
    LD_CLOUD
}
