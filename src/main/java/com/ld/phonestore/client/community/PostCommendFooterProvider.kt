/*
 * Binds the footer row under a comment: its like count, its total reply count and its like state.
 * It also wires two click areas. Tapping the reply area records the row's adapter position in
 * GoodSaveUtil and opens the all-comments page. Tapping the like area flips the like state at once
 * on the shared commentData, disables the view and sends the request through
 * PostDetailsActivity.getCommendGoodResult. On a business or unknown error it rolls the flip back
 * and refreshes the adapter. The count and isThumbup are written back into commentData in place,
 * so a rebind after notifyDataSetChanged reads the updated values.
 */
package com.ld.phonestore.client.community

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.client.community.model.PostCommendFooterInfo
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GoodSaveUtil
import com.ld.sdk.account.AccountApiImpl

import java.io.IOException

class PostCommendFooterProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = IPostDetailViewType.COMMEND_FOOTER_VIEW_TYPE
    override val layoutId: Int
        get() = R.layout.item_post_commend_footer

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // 无需额外初始化
    }

    /**
     * Any failure while binding, including the cast when the node is not a PostCommendFooterInfo,
     * goes to MethodExceptionHandler instead of being thrown, which can leave the row partly
     * bound.
     */
    public override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val data = item as PostCommendFooterInfo
            val favor_count = helper!!.getView<TextView>(R.id.favor_count)
            favor_count!!.text = data.commentData.thumbupNum.toString()
            helper!!.setText(R.id.commend_count, data.totalCommendCount.toString())
            // _tv_isGood is captured by the like listener and lives as long as that listener. It
            // starts from isThumbup == 1 and records whether this binding has already counted its
            // own like, so the count only changes when the flag disagrees with the tap.
            var _tv_isGood = (data.commentData.isThumbup == 1)
            if (data.commentData.isThumbup == 1) {
                helper!!.setImageResource(R.id.good_image, R.drawable.good_select)
                favor_count.setTextColor(Color.parseColor("#3CCFFD"))
            } else {
                helper!!.setImageResource(R.id.good_image, R.drawable.good)
                favor_count.setTextColor(Color.parseColor("#999999"))
            }
            helper!!.getView<View>(R.id.commend_ll).setOnClickListener { v: View? ->
                try {
                    // The stored position is -1 when there is no adapter or the item is no longer
                    // in it.
                    GoodSaveUtil.INSTANCES.setPosition(getAdapter()?.getItemPosition(item) ?: -1)
                    FragmentContainerActivity.jumpPage(
                        context, PageConfig.POST_ALL_COMMEND_PAGE,
                        "post_id" to data.plateId,
                        "comment_id" to data.commentId,
                        "comment_data" to data.commentData,
                        "plate_id" to data.fid
                    )
                } catch (exception: Throwable) {
                    MethodExceptionHandler.handleException(exception)
                }
            }
            helper!!.getView<View>(R.id.favor_ll).setOnClickListener { v: View? ->
                try {
                    // When the user is not logged in, the phone login page opens and neither the
                    // count nor the like state is touched.
                    if (!AccountApiImpl.getInstance().isLogin()) {
                        LoginManager.getInstance().jumpPhoneLoginPage(context)
                        return@setOnClickListener
                    }
                    // isGood means this tap is a like, because the comment was not liked yet; a
                    // tap on an already liked comment is an unlike.
                    val isGood = data.commentData.isThumbup == 0
                    if (isGood) {
                        // Example: with thumbupNum 5 and isThumbup 0, isGood is true and
                        // _tv_isGood is false, so the count becomes 6 and the flag becomes true
                        // before the request is sent.
                        if (!_tv_isGood) {
                            data.commentData.thumbupNum++
                            _tv_isGood = true
                        }
                        helper!!.setImageResource(R.id.good_image, R.drawable.good_select)
                        favor_count.setTextColor(Color.parseColor("#3CCFFD"))
                    } else {
                        if (_tv_isGood) {
                            data.commentData.thumbupNum--
                            _tv_isGood = false
                        }
                        helper!!.setImageResource(R.id.good_image, R.drawable.good)
                        favor_count.setTextColor(Color.parseColor("#999999"))
                    }
                    favor_count.text = data.commentData.thumbupNum.toString()
                    // isThumbup is written only after the branch above, because that branch had to
                    // read the old value.
                    data.commentData.isThumbup = if (isGood) 1 else 0
                    // The view stays disabled until the callback runs, so a second tap cannot send
                    // an overlapping request.
                    v!!.isEnabled = false
                    // The request carries 1 for a like and 0 for an unlike; the callback
                    // re-enables the view whatever the result.
                    PostDetailsActivity.getCommendGoodResult(context, data.commentId, if (isGood) 1 else 0) { response ->
                        try {
                            v!!.isEnabled = true
                            var tv: String? = null
                            // Only the two error cases are handled here. Any other response keeps
                            // the optimistic state and returns before the text update at the end.
                            when (response) {
                                is ApiResponse.BizError -> {
                                    ToastUtils.showToastShortGravity(response.errorMessage)
                                    // isGood is read again from the already flipped isThumbup, so
                                    // this branch undoes the tap. Continuing the example,
                                    // isThumbup is 1, so isGood is false, the count goes back to
                                    // 5, the unselected icon returns and isThumbup is reset to 0.
                                    val isGood = data.commentData.isThumbup == 0
                                    if (!isGood) {
                                        data.commentData.thumbupNum--
                                        helper!!.setImageResource(R.id.good_image, R.drawable.good)
                                        favor_count.setTextColor(Color.parseColor("#999999"))
                                    } else {
                                        data.commentData.thumbupNum++
                                        helper!!.setImageResource(R.id.good_image, R.drawable.good_select)
                                        favor_count.setTextColor(Color.parseColor("#3CCFFD"))
                                    }
                                    data.commentData.isThumbup = if (isGood) 1 else 0
                                    getAdapter()?.notifyDataSetChanged()
                                    tv = data.commentData.thumbupNum.toString()
                                }
                                is ApiResponse.UnknownError -> {
                                    // For an IOException while the device has no network, the
                                    // toast shows the fixed network message. Otherwise it uses the
                                    // throwable's message, then its cause's message, then the
                                    // fixed unknown-error text.
                                    val msg = if (response.throwable is IOException) {
                                        if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                                            "网络连接异常"
                                        } else {
                                            response.throwable.message
                                                ?: (if (response.throwable.cause != null) response.throwable.cause!!.message else null)
                                                ?: "未知错误"
                                        }
                                    } else response.throwable.message
                                        ?: (if (response.throwable.cause != null) response.throwable.cause!!.message else null)
                                        ?: "未知错误"
                                    ToastUtils.showToastShortGravity(msg)
                                    // This is the same rollback as in the business-error branch,
                                    // driven by the flipped isThumbup.
                                    val isGood = data.commentData.isThumbup == 0
                                    if (!isGood) {
                                        data.commentData.thumbupNum--
                                        helper!!.setImageResource(R.id.good_image, R.drawable.good)
                                        favor_count.setTextColor(Color.parseColor("#999999"))
                                    } else {
                                        data.commentData.thumbupNum++
                                        helper!!.setImageResource(R.id.good_image, R.drawable.good_select)
                                        favor_count.setTextColor(Color.parseColor("#3CCFFD"))
                                    }
                                    data.commentData.isThumbup = if (isGood) 1 else 0
                                    getAdapter()?.notifyDataSetChanged()
                                    tv = data.commentData.thumbupNum.toString()
                                }
                                else -> return@getCommendGoodResult
                            }
                            // This line is reached only from the two error branches, and it shows
                            // the rolled-back count.
                            favor_count.text = tv
                        } catch (exception: Throwable) {
                            MethodExceptionHandler.handleException(exception)
                        }
                    }
                } catch (exception: Throwable) {
                    MethodExceptionHandler.handleException(exception)
                }
            }
        } catch (exception: Throwable) {
            MethodExceptionHandler.handleException(exception)
        }
    }
}
