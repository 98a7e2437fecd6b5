/*
 * Binds a comment's content row: the avatar, the author name, plain text taken from the rich
 * content, and a relative time with an optional IP. The first embedded image is shown as a
 * fixed-size thumbnail that opens a viewer when tapped. Errors anywhere in binding go to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.client.community

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.StringUtils
import com.ld.game.utils.UIUtil
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.phonestore.R
import com.ld.phonestore.client.community.model.PostCommendInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.Utils

import jp.wasabeef.richeditor.RichUtils

class PostCommendProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = IPostDetailViewType.COMMEND_VIEW_TYPE
    override val layoutId: Int
        get() = R.layout.item_post_commend_content

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // 无需额外初始化
    }

    public override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            // bean must be non-null; otherwise the exception is caught below and the rest of the
            // row stays unbound.
            val data = (item as PostCommendInfo).bean!!
            // 加载头像
            val header_image: ImageView = helper.getView(R.id.header_image)
            GlideUtils.displayImageHasDefaultHeader(data.portrait, header_image)
            val name_tv: TextView = helper.getView(R.id.content_tv)
            val content = RichUtils.getText(data.content)
            // Blank text hides the text view, although the text is still set on it below.
            name_tv.visibility = if (content.isNullOrBlank()) View.GONE else View.VISIBLE
            //名称回复时间
            var commendTime = Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(data.ctime))
                ?: Utils.getTime(data.ctime)
            //有用户IP时追加在时间后
            if (!StringUtils.isEmpty(data.userIp)) {
                // commendTime is Utils.getTime applied to the milliseconds elapsed since ctime,
                // falling back to formatting ctime itself when that returns null. A non-empty
                // userIp is appended after a dot separator.
                commendTime += " · " + data.userIp
            }
            helper.setText(R.id.name_tv, data.authorUname)
                .setText(R.id.content_tv, content)
                .setText(R.id.time_tv, commendTime)

            val image = RichUtils.getFirstImageUrl(data.content)
            val content_image: ImageView = helper.getView(R.id.content_image)
            var linearParams: ViewGroup.LayoutParams? = null
            linearParams = content_image.layoutParams
            // The width is 120 dp converted to pixels, while the height of 340 is set as raw
            // pixels, so the thumbnail's shape changes with screen density.
            linearParams!!.width = UIUtil.dip2px(ApplicationUtils.getApplication(), 120)
            linearParams.height = 340
            content_image.layoutParams = linearParams
            // The thumbnail is hidden when the rich content has no image, and the click listener
            // is attached only when an image URL exists.
            content_image.visibility = if (image.isNullOrBlank()) View.GONE else View.VISIBLE
            if (!image.isNullOrBlank()) {
                GlideUtils.displayCommendImage(image, content_image)
                content_image.setOnClickListener({ v ->
                    try {
                        // The viewer opens with the same URL and uses the thumbnail as its source
                        // view.
                        ImageViewerHelper.showSimpleImage(context, image, "", content_image)
                    } catch (exception: Throwable) {
                        MethodExceptionHandler.handleException(exception)
                    }
                })
            }
        } catch (exception: Throwable) {
            MethodExceptionHandler.handleException(exception)
        }
    }
}
