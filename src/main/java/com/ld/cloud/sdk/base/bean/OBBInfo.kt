package com.ld.cloud.sdk.base.bean

import com.google.gson.annotations.SerializedName

/**
 * An OBB expansion file inside an .xapk: its file name in the archive and where it is installed.
 */
data class OBBInfo(
    @SerializedName("file") val file: String,
    @SerializedName("install_path") val installPath: String,
    @SerializedName("install_location") val installLocation: String = "EXTERNAL_STORAGE"
)
