package com.ld.phonestore.network.entry

/**
 * Request body describing an uploaded app package and where its file and icon are stored.
 */
data class SaveUpLoadPkgBody(
    val appName: String? = null,
    val appPackageName: String? = null,
    val appSize: String? = null,
    var bucketName: String? = null,
    val fileId: Int? = null,
    val gameId: Int? = null,
    var iconUrl: String? = null,
    val md5: String? = null,
    var ossUrl: String? = null,
    val syncOrigin: Int? = null,
    val syncType: Int? = null,
    val vendor: String? = null
)
