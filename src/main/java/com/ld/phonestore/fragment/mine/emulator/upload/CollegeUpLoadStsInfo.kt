package com.ld.phonestore.fragment.mine.emulator.upload

/**
 * Temporary OBS credentials (STS) for the college image uploads; expiration is a time in ms.
 */
object CollegeUpLoadStsInfo {
    @JvmStatic
    var accessKeyId: String? = null
    @JvmStatic
    var accessKeySecret: String? = null
    @JvmStatic
    var securityToken: String? = null
    @JvmStatic
    var expiration: Long = 0

    @JvmStatic
    fun isEmpty(): Boolean = accessKeyId.isNullOrEmpty() || accessKeySecret.isNullOrEmpty()

    @JvmStatic
    fun clear() {
        accessKeyId = null
        accessKeySecret = null
        securityToken = null
        expiration = 0
    }
}
