package com.ld.commonlib.upload

/**
 * The current STS credentials for app uploads (emulator sync), as the
 * server handed them out; expiration is the end time in ms (server clock).
 */
object UpLoadStsInfo {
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

}
