package com.ld.phonestore.network.entry

/**
 * Temporary STS access credentials.
 */
data class StsBean(
    var accessKeyId: String,
    var accessKeySecret: String,
    var expiration: String,
    var securityToken: String
)
