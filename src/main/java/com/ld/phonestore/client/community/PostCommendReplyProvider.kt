/*
 * Binds the reply preview under a top-level comment. Each reply gets one styled line in a TextView
 * inside commend_container_ll. A count link appears when the total number of replies is above two.
 * Tapping the row or the link opens the all-comments page for this comment. Both clicks share the
 * jumpDetail lambda, which first stores the row's adapter position in GoodSaveUtil.
 */
package com.ld.phonestore.client.community

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.utils.StringUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.client.community.model.PostCommendReplyInfo
import com.ld.phonestore.client.community.model.PostCommendReplyListInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GoodSaveUtil

import jp.wasabeef.richeditor.RichUtils

class PostCommendReplyProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = IPostDetailViewType.COMMEND_REPLY_VIEW_TYPE
    override val layoutId: Int
        get() = R.layout.item_post_commend_reply

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // 无需额外初始化
    }

    @SuppressLint("SetTextI18n")
    public override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val commentS = (item as PostCommendReplyListInfo)
            // The position is looked up only when the lambda runs, so it reflects where the item
            // sits at tap time; it is -1 when the item or the adapter is absent.
            val jumpDetail = {
                try {
                    GoodSaveUtil.INSTANCES.setPosition(getAdapter()?.getItemPosition(item) ?: -1)
                    FragmentContainerActivity.jumpPage(
                        context, PageConfig.POST_ALL_COMMEND_PAGE,
                        "post_id" to commentS.tid,
                        "comment_id" to commentS.id,
                        "comment_data" to commentS.data,
                        "plate_id" to commentS.fid
                    )
                } catch (exception: Throwable) {
                    MethodExceptionHandler.handleException(exception)
                }
            }
            val replyList = commentS.replyList
            // With no replies, the reply container and count view are hidden; the row click
            // still opens the detail page.
            if (!replyList.isNullOrEmpty()) {
                val commend_ll = helper.getView<LinearLayout>(R.id.commend_container_ll)
                commend_ll.visibility = View.VISIBLE
                // Children 0 and 1 are hidden first so a reused holder does not keep lines from an
                // earlier bind. Reply i is written to child i, so the container needs a TextView
                // child for every reply index; otherwise the cast fails and the outer handler
                // abandons the bind.
                for (i in 0..1) {
                    val commendView = commend_ll.getChildAt(i) as TextView
                    commendView.visibility = View.GONE
                }
                for (i in replyList.indices) {
                    val replyName = "" + (replyList[i] as PostCommendReplyInfo).bean.replyUname
                    val name = "" + (replyList[i] as PostCommendReplyInfo).bean.authorUname
                    // A reply with an empty author is skipped, and its child view stays hidden.
                    if (StringUtils.isEmpty(name)) continue
                    val text: String = RichUtils.getText((replyList[i] as PostCommendReplyInfo).bean.content)
                    //评论回复
                    if ("" == replyName || replyName.isEmpty() || name == replyName || replyName == commentS.commendName) {
                        val name_message = "$name：$text"
                        val builder = SpannableStringBuilder(name_message)
                        builder.setSpan(
                            ForegroundColorSpan(context.resources.getColor(R.color.C_3CCFFD)),
                            0, name.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        val commendView = commend_ll.getChildAt(i) as TextView
                        commendView.visibility = View.VISIBLE
                        commendView.text = builder
                        continue
                    }
                    // The target name starts after the author plus the four-character separator
                    // (space, two characters, space). For example, with name "Al" and replyName
                    // "Bo", the second span covers indices 6 to 8.
                    val name_message = "$name 回复 $replyName：$text"
                    val builder = SpannableStringBuilder(name_message)
                    builder.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.C_3CCFFD)),
                        name.length + 4, name.length + replyName.length + 4,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.C_3CCFFD)),
                        0, name.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    val commendView = commend_ll.getChildAt(i) as TextView
                    commendView.visibility = View.VISIBLE
                    commendView.text = builder
                }
                val commendCountTv = helper.getView<TextView>(R.id.commend_size_tv)
                // Example: a total of 5 shows the link with the number 5 and makes it open the
                // detail page; a total of 2 or less hides it.
                if (commentS.total > 2) {
                    commendCountTv.visibility = View.VISIBLE
                    commendCountTv.text = "共" + commentS.total + "条回复 >"
                    commendCountTv.setOnClickListener {
                        try {
                            jumpDetail.invoke()
                        } catch (exception: Throwable) {
                            MethodExceptionHandler.handleException(exception)
                        }
                    }
                } else {
                    commendCountTv.visibility = View.GONE
                }
            } else {
                helper.getView<LinearLayout>(R.id.commend_container_ll).visibility = View.GONE
                helper.getView<TextView>(R.id.commend_size_tv).visibility = View.GONE
            }
            // This listener is set on every bind, whatever the reply count.
            helper.itemView.setOnClickListener {
                try {
                    jumpDetail.invoke()
                } catch (exception: Throwable) {
                    MethodExceptionHandler.handleException(exception)
                }
            }
        } catch (exception: Throwable) {
            MethodExceptionHandler.handleException(exception)
        }
    }
}
