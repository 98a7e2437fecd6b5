package com.ld.phonestore.network.entry

/**
 * Temporary STS access credentials for cloud storage.
 */
data class StsCloudBean(
    var accessKeyId: String,
    var accessKeySecret: String,
    var expiration: String,
    var securityToken: String
)
