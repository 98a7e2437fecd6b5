/*
 * Data-binding list items for a comment thread: a reply item, a footer carrying an empty flag, and
 * a header for the top post. Reply and header wrap a bean and derive display text from it, such as
 * a reply prefix with a grey span, the time plus IP, and a fallback user name. Their
 * favoriteAction toggles the like through ApiManager, changes the wrapped bean directly when the
 * call succeeds, then calls notifyChange so bound views re-read every getter.
 */
package com.ld.phonestore.ui.model

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.BaseObservable
import com.ld.game.entry.GameCommendSubBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.utils.StringUtils
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.Utils

class CommentModel {

    /**
     * 评论
     */
    data class Comment(val item: GameCommendSubBean.RecordsDTO) : BaseObservable() {
        /**
         * 点赞评论
         */
        fun favoriteAction() {
            try {
                val supported = item.supported
                // A supported value of 0 means not yet liked, so 1 is requested; any other value
                // requests 0.
                val i = if (supported == 0) 1 else 0

                ApiManager.getInstance()
                    .getThumbGameCommendResult(
                        null,
                        item.id,
                        i
                    ) { it ->
                        try {
                            if (it is ApiResponse.Success) {
                                item.supported = i
                                // Uses the value captured before the request, so the count moves
                                // relative to the state at tap time; supported 0 and supportNum 5
                                // become supported 1 and supportNum 6 on success.
                                if (supported == 0) {
                                    item.supportNum += 1
                                } else {
                                    item.supportNum -= 1
                                }
                            }
                            // Runs on failure too, which refreshes views with the unchanged
                            // values.
                            notifyChange()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        val content: CharSequence
            get() {
                return if (!StringUtils.isEmpty(item.targetName)) {
                    val replyName = "回复@" + item.targetName + "："
                    val replyDesc = item.content
                    val builder = replyName + replyDesc
                    val spannableString = SpannableStringBuilder(builder)
                    // The prefix "回复@" is three characters, so for targetName "Tom" the span
                    // covers indices 2 to 6 (end exclusive), greying "@Tom" but not the colon or
                    // the reply text.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#999999")
                        ),
                        2,
                        item.targetName.length + 3,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannableString
                } else {
                    // Without a target name, the text is shown as is, with no prefix or span.
                    item.content
                }
            }

        val timeText: String
            get() = Utils.getTime(item.createTime).let {
                // The IP is appended with a " · " separator only when it is non-empty; otherwise
                // only the formatted time is shown.
                if (!StringUtils.isEmpty(item.userIp)) {
                    it + " · " + item.userIp
                } else it
            }
    }

    /**
     * 底部Footer
     * @param isEmpty Boolean
     */
    data class EmptyFooter(val isEmpty: Boolean = true) : BaseObservable()

    /**
     * 评论头部
     */
    data class CommentHeader(val data: NewDiscussBean.DataDTO.RecordsDTO) : BaseObservable() {
        /**
         * 点赞评论
         */
        fun favoriteAction() {
            try {
                // With no numInfo, nothing is sent and notifyChange is not called.
                if (null != data.numInfo) {
                    // The like state and count live in numInfo here, not on the record itself.
                    val supported = data.numInfo!!.supported
                    val i = if (supported == 0) 1 else 0
                    ApiManager.getInstance()
                        .getThumbGameCommendResult(
                            null,
                            data.id,
                            i
                        ) {
                            try {
                                if (it is ApiResponse.Success) {
                                    data.numInfo!!.supported = i
                                    if (supported == 0) {
                                        data.numInfo!!.supportNum += 1
                                    } else {
                                        data.numInfo!!.supportNum -= 1
                                    }
                                }
                                notifyChange()
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }

                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }

        val name: String
            get() {
                return if (data.userInfo?.userName.isNullOrEmpty()) {
                    // With no user name, a user ID longer than four characters gives "雷电用户" plus
                    // its last four characters, so "12345678" gives "雷电用户5678"; a null, empty or
                    // short ID gives plain "雷电用户".
                    val number =
                        if (data.userId.isNullOrEmpty() || data.userId.length <= 4) "雷电用户" else "雷电用户" + data.userId.substring(
                            data.userId.length - 4,
                            data.userId.length
                        )
                    number
                } else {
                    data.userInfo?.userName ?: ""
                }
            }
        val time: String
            get() = Utils.getTime(data.createTime).let {
                if (!StringUtils.isEmpty(data.userIp)) {
                    it + " · " + data.userIp
                } else it
            }
        /**
         * True only when imgs is non-null and non-empty.
         */
        val images: Boolean
            get() = !(data.imgs.isNullOrEmpty())
    }
}
