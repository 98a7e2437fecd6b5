/*
 * Binding-ready wrappers for an article detail screen: WebContent adapts the article body, counts
 * and like or collect state, while Comment and SubComment adapt discussion records for list rows.
 * Each derives display text on demand from its wrapped data instead of storing it. Only
 * WebContent's comment count is pushed to observers, through setCommendNumber.
 */
package com.ld.phonestore.ui.model

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.BaseObservable
import com.drake.brv.item.ItemPosition
import com.ld.game.entry.NewDiscussBean
import com.ld.phonestore.network.entry.ArticleNewBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.Utils

class ArticleDetailModel {
    data class WebContent(val data: ArticleNewBean.DataDTO, var commendNum: Int = 0) :
        BaseObservable() {
        /**
         * Any nonzero numInfo.supported counts as liked, the same test isLied uses.
         */
        fun likedHint(): String {
            return if (data.numInfo.supported != 0) "已点赞" else "点赞"
        }

        fun getGameType(): String {
            var type = ""
            // Returns empty when gameInfo is null; otherwise every appTypeList entry is appended
            // with a leading space, so [A, B] gives " A B".
            data.gameInfo ?: return ""
            data.gameInfo?.appTypeList?.let {
                for (s in it) {
                    type += " $s"
                }
            }
            return type
        }

        fun collectedHint(): String {
            return if (data.numInfo.collected != 0) "已收藏" else "收藏"
        }

        // Highlights the 【…】 part of the title in green.
        fun getTitle(): CharSequence {
            val title: CharSequence = data.title
            return if (title.contains("【") && title.contains("】")) {
                SpannableStringBuilder(title).also {
                    // The span runs from the first 【 through the last 】 inclusive, so in
                    // "x【a】y【b】" it covers indices 1 to 8, that is "【a】y【b】".
                    it.setSpan(
                        ForegroundColorSpan(Color.parseColor("#33C109")),
                        title.indexOf("【"),
                        title.lastIndexOf("】") + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                title
            }
        }

        fun setCommendNumber(commendNum: Int, userChange: Boolean = true) {
            try {
                // Only a changed count is stored; with userChange false the new value is kept but
                // observers are not told.
                if (this.commendNum != commendNum) {
                    this.commendNum = commendNum
                    if (userChange) notifyChange()
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * Uses the same nonzero rule as collectedHint, exposed as a property for binding.
         */
        val isCollected: Boolean
            get() = data.numInfo.collected != 0

        val isLied: Boolean
            get() = data.numInfo.supported != 0
    }

    data class Comment(
        val data: NewDiscussBean.DataDTO.RecordsDTO,
        override var itemPosition: Int = 0
    ) : BaseObservable(), ItemPosition {

        fun getAvatarUrl(): String {
            // Falls back to an empty string when userInfo or its avatar URL is null.
            return data.userInfo?.headPortraitUrl ?: ""
        }

        fun getUserName(): String {
            // A non-empty user name wins; otherwise the fixed prefix gets the last four characters
            // of userId, so "12345678" gives "5678", while a null id or one of four or fewer
            // characters adds nothing.
            return if (data.userInfo?.userName?.isNotEmpty() == true) {
                "" + data.userInfo?.userName
            } else {
                "雷电用户${data.userId?.let {
                    if (it.length > 4) {
                        it.substring(
                            it.length - 4, it.length
                        )
                    } else {
                        ""
                    }
                } ?: ""}"
            }
        }
    }

    data class SubComment(
        val data: NewDiscussBean.DataDTO.RecordsDTO.SubCommentsDTO,
        override var itemPosition: Int = 0
    ) : BaseObservable(), ItemPosition {
        fun getComment(): CharSequence {
            // When the author replied to someone else, the text reads author 回复 target then the
            // content; otherwise author then content. Names come from Utils.fitName of each id and
            // name.
            return if (data.userId != data.targetUserId) {
                // Names and content are HTML-escaped before Html.fromHtml, so only the font tags
                // added here affect styling.
                Html.fromHtml(
                    "<font color='#6699CC'>${Html.escapeHtml(Utils.fitName(data.userId, data.authorName))}</font>" +
                            "回复" +
                            "<font color='#6699CC'>${Html.escapeHtml(Utils.fitName(data.targetUserId, data.targetName))}</font>" +
                            "：${Html.escapeHtml("${data.content}")}"
                )
            } else {
                Html.fromHtml(
                    "<font color='#6699CC'>${Html.escapeHtml(Utils.fitName(data.userId, data.authorName))}</font>：" +
                            Html.escapeHtml("${data.content}")
                )
            }
        }
    }
}
