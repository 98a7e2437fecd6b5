/*
 * Serializable data holder for game download details. It keeps the game's own URL, name, package
 * and icon alongside a second set of intercept fields, OSS file data and an md5 string. It also
 * derives a display string from the tag list.
 */
package com.ld.phonestore.base.download

import java.io.Serializable

data class CheckInfo(
    val gameCenterDownloadUrl: String,
    val gameId: Int,
    val gameTags: List<String>,
    val isIntercept: Boolean,
    val gameCenterGameName: String,
    val interceptGameName: String,
    val interceptDownloadUrl: String,
    val interceptGameId: Int,
    val md5: String,
    val gameCenterIconUrl: String,
    val ossDownloaderUrl: String,
    val ossFileId: Int,
    val isSamePackageName: Boolean,
    val interceptIconUrl: String,
    val packageName: String,
    val interceptPackageName: String,
    val isUploaded: Boolean,
    val ossIconUrl: String,
    val isSupport: Boolean,
    var isContinueUpLoad: Boolean = false,
    ) : Serializable {
    /**
     * Joins gameTags with " · " between entries and nothing after the last one. For example,
     * ["RPG", "Online"] gives "RPG · Online", and an empty list gives "". The string is rebuilt on
     * every read.
     */
    val tags: String
        get() {
            var tag = ""
            if (gameTags != null && gameTags.isNotEmpty()) {
                for (i in 0 until gameTags.size) {
                    tag += gameTags[i] + if (i == gameTags.size - 1) "" else " · "

                }
            }
            return tag
        }
}
