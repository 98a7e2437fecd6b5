package com.ld.cloud.sdk.base.bean

import com.google.gson.annotations.SerializedName

/**
 * manifest.json of an .xapk archive built from split APKs and OBB files.
 */
data class XApkManifest(
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("version_name") val versionName: String?,
    @SerializedName("xapk_version") val xapkVersion: Int = 2,
    @SerializedName("split_apks") val splits: List<SplitApkInfo>? = null,
    @SerializedName("total_size") val totalBytes: Long = 0,
    @SerializedName("expansions") val obbs: List<OBBInfo>? = null
)
