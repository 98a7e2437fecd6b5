/*
 * Holds one game's record as immutable values: text fields, image, video and download URLs,
 * counts, flags and time strings kept as plain strings, with no behaviour of its own.
 */
package com.ld.phonestore.network.entry

/**
 * Being a data class, equality, hashCode, toString and copy use every property; none has a
 * default, so each constructor call must supply all of them, and appTypeList is the only one
 * allowed to be null.
 */
data class GameInfo(
    val appComment: String,
    val appContext: String,
    val appDesc: String,
    val appDownloadUrl: String,
    val appImgUrl1: String,
    val appImgUrl2: String,
    val appImgUrl3: String,
    val appImgUrl4: String,
    val appImgUrl5: String,
    val appLikeNum: Int,
    val appPackageName: String,
    val appRechargeAmount: Int,
    val appType: Int,
    val appTypeList: String?,
    val appVersion: String,
    val appVideoUrl: String,
    val bbsUrl: String,
    val createTime: String,
    val gameDownloadNum: Int,
    val gameSize: Int,
    val gameSltUrl: String,
    val gamename: String,
    val homeImgUrl: String,
    val id: Int,
    val isGood: Int,
    val isintercept: Boolean,
    val keyConf: String,
    val menuId: Int,
    val mnqdownloadurl: String,
    val packageAdImgUrl: String,
    val pageTitle: String,
    val platformNum: Int,
    val qq: String,
    val reserTime: String,
    val searchName: String,
    val sort: Int,
    val status: Int,
    val tagId: Int,
    val updateContext: String,
    val updateTime: String,
    val versionCode: Int,
    val videoAdImgUrl: String
)
