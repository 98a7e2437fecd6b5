/*
 * Wraps forum comment records and article records as observable items for data-binding layouts.
 * GameCommendItem works out display values from its NewDiscussBean record: a time line with an
 * optional user IP, emptiness flags for replies and images, and up to two colored reply previews
 * built by getSpannable. comments() relies on getSubCommentsIsEmpty() before it touches the reply
 * list. favoriteAction runs a caller's action and passes any thrown error to
 * MethodExceptionHandler. GameInfoItem only holds its article record.
 */
package com.ld.game.model

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.databinding.BaseObservable
import com.ld.game.entry.ArticleNewDataBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.utils.GameUtils
import com.ld.game.utils.StringUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

class GameModel {
    /**
     * As a data class, equals and hashCode depend only on item.
     */
    data class GameCommendItem(val item: NewDiscussBean.DataDTO.RecordsDTO) : BaseObservable() {

        /**
         * Picks one of three layouts for a reply. For authorName "A", targetName "B" and content
         * "hi", the text is "A 回复 B：hi", with colored spans over 0..1 and 5..6.
         */
        private fun getSpannable(subCommentsDTO: NewDiscussBean.DataDTO.RecordsDTO.SubCommentsDTO): CharSequence {
            // No target but an author: gives "author：content" with only the author name colored.
            if (StringUtils.isEmpty(subCommentsDTO.targetName) && !StringUtils.isEmpty(subCommentsDTO.authorName)) {
                val itemString = subCommentsDTO.authorName + "：" + subCommentsDTO.content
                val content = SpannableStringBuilder(itemString)
                content.setSpan(
                    ForegroundColorSpan(Color.parseColor("#151E2D")),
                    0,
                    subCommentsDTO.authorName.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                return content
            } else if (StringUtils.isEmpty(subCommentsDTO.authorName)) {
                return subCommentsDTO.content
            } else {
                val itemString = subCommentsDTO.authorName + " 回复 " + subCommentsDTO.targetName + "：" + subCommentsDTO.content
                val content = SpannableStringBuilder(itemString)
                content.setSpan(
                    ForegroundColorSpan(Color.parseColor("#151E2D")),
                    0,
                    subCommentsDTO.authorName.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // The target name starts after the " 回复 " separator, which is 4 characters long
                content.setSpan(
                    ForegroundColorSpan(Color.parseColor("#151E2D")),
                    subCommentsDTO.authorName.length + 4,
                    subCommentsDTO.authorName.length + subCommentsDTO.targetName.length + 4,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                return content
            }
        }

        /**
         * True when subComments is null or empty.
         */
        fun getSubCommentsIsEmpty(): Boolean {
            return !(item.subComments != null && !item.subComments.isEmpty())
        }

        /**
         * Formats createTime through GameUtils.getTime and appends " · " plus userIp only when the
         * IP string is non-empty.
         */
        fun getSecondText(): String {
            var res = GameUtils.getTime(item.createTime)
            val localAddress = item.userIp
            val local = if (localAddress.isNotEmpty()) localAddress else null
            if (local != null) {
                res += " · $local"
            }
            return res
        }

        /**
         * True when imgs is null or empty.
         */
        fun getImgsIsEmpty(): Boolean {
            return item.imgs == null || item.imgs.isEmpty()
        }

        /**
         * Returns an empty list when there are no replies. Otherwise it returns previews for the
         * first two replies, so a record with 5 replies yields previews of indices 0 and 1.
         */
        fun comments(): List<CharSequence> {
            val resList: MutableList<CharSequence> = arrayListOf()
            val subComments = item.subComments
            if (!getSubCommentsIsEmpty()) {
                if (subComments.size > 2) {
                    resList.addAll(subComments.subList(0, 2).map { getSpannable(it) })
                } else {
                    resList.addAll(subComments.map { getSpannable(it) })
                }
            }
            return resList
        }

        /**
         * Catching Throwable also covers errors. Nothing is rethrown, so the caller never sees a
         * failure from the action.
         */
        fun favoriteAction(runnable: Runnable) {
            try {
                runnable.run()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    data class GameInfoItem(val item: ArticleNewDataBean.DataDTO.RecordsDTO) : BaseObservable()
}
