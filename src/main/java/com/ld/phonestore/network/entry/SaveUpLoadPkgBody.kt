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
    val vendor: String? = null,
    // The names the upload and sync pages send: the file's md5, the stored file id and the
    // game-centre icon of a recognised game, the record state, the file kind (1 uploaded file,
    // 2 game-centre package), and for a fresh upload its status, tenant and storage type.
    val fileMd5: String? = null,
    val ossId: Int? = null,
    val gameCenterIconUrl: String? = null,
    val state: Int? = null,
    val fileType: Int? = null,
    val status: Int? = null,
    val tenantId: Int? = null,
    val type: String? = null
)
