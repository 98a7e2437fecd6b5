package com.ld.commonlib.upload

/**
 * The current STS credentials for cloud-disk uploads, as the
 * server handed them out; expiration is the end time in ms (server clock).
 */
object UpLoadCloudStsInfo {
    @JvmField
    var accessKeyId: String = ""

    @JvmField
    var accessKeySecret: String = ""

    @JvmField
    var securityToken: String = ""

    @JvmStatic
    var expiration: Long = 0L

    @JvmStatic
    fun isEmpty(): Boolean =
        accessKeyId.isEmpty() || accessKeySecret.isEmpty() || securityToken.isEmpty()

    @JvmStatic
    fun clear() {
        accessKeyId = ""
        accessKeySecret = ""
        securityToken = ""
        expiration = 0L
    }

    /** A line for error reports: key id and expiry, never the secret or token. */
    @JvmStatic
    fun getCloudStsInfo(): String =
        "accessKeyId=$accessKeyId, expiration=$expiration, empty=${isEmpty()}"
}
