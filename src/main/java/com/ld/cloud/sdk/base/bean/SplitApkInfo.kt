package com.ld.cloud.sdk.base.bean

import com.google.gson.annotations.SerializedName

/**
 * One APK inside an .xapk: its file name in the archive and its split id ("base" for the base APK).
 */
data class SplitApkInfo(
    @SerializedName("file") val file: String,
    @SerializedName("id") val id: String
)
