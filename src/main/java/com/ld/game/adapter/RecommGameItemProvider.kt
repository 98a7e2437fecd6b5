/*
 * Renders a RecommGameInfoBean node as a single game card. The download button gets the game's
 * fields and fid, then the title and first classify label are set. The card then takes one of two
 * layouts: the ad layout shows download count, size and gift and coupon counts, and the normal
 * layout shows comment text. Last come the icon and, when showVideo is set, a video player or
 * preview image. A click opens game details. Any failure stops binding where it occurs and goes to
 * MethodExceptionHandler.
 */
package com.ld.game.adapter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.recom.model.RecommGameInfoBean
import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.StringUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.JzVideoView
import com.ld.game.widget.BlueDownloadButton
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

class RecommGameItemProvider : BaseNodeProvider() {
    override val layoutId = R.layout.all_paly_item

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            // Nodes reach this provider through itemViewType 3, so they are expected to be
            // RecommGameInfoBean; any other type throws here and the row stays as it was.
            val allBean = item as RecommGameInfoBean
            val game = allBean.game
            val downloadView = helper.getView<BlueDownloadButton>(R.id.download_button)
            // The provider's context must be a LifecycleOwner; otherwise the cast throws before
            // any text is set.
            downloadView.setDownloadData(
                context as LifecycleOwner, game.id, game.game_size, game.status,
                game.version_code, game.app_type_list, game.app_download_url,
                game.gamename, game.game_slt_url, game.app_package_name, "", allBean.fid
            )
            helper.setText(R.id.title_text_id, game.gamename)
            // Only the first entry is used: "a,b" gives label "a". An empty string yields [""],
            // and a null list skips the label call.
            val app_type_list =
                game.app_type_list?.split(",")?.toTypedArray()
            if (app_type_list != null) {
                val labelLayout = helper.getView<LinearLayout>(R.id.label_layout)
                LdChangeUtils.setClassifyLabel(
                    "",
                    app_type_list[0],
                    labelLayout,
                    context,
                    true,
                    false,
                    true,
                    10,
                    ""
                )
            }
            val content_tv: Int = R.id.content_tv
            helper.setText(content_tv, game.app_comment)
            // Both branches set content_tv and game_msg_ll visibility explicitly, because recycled
            // holders may still carry the other layout.
            if (allBean.isAdType) {
                helper.getView<TextView>(content_tv).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.game_msg_ll).visibility = View.VISIBLE
                helper.setText(R.id.download_tv, StringUtils.getDataSize(game.game_download_num))
                helper.setText(R.id.game_size_tv, StringUtils.sizeConvert(game.game_size))
                val ticket_ll = helper.getView<LinearLayout>(R.id.ticket_ll)
                val git_ll = helper.getView<LinearLayout>(R.id.git_ll)
                // Both badges start hidden and are shown only for non-empty lists. An empty list
                // leaves its badge hidden but writes "0"; a null list leaves the badge hidden and
                // its count text untouched.
                ticket_ll.visibility = View.GONE
                git_ll.visibility = View.GONE

                val packageInfos = game.packageInfos
                if (packageInfos != null) {
                    if (packageInfos.size > 0) {
                        git_ll.visibility = View.VISIBLE
                    }
                    helper.setText(R.id.git_tv, packageInfos.size.toString())
                }

                val couponConfigs = game.couponConfigs
                if (couponConfigs != null) {
                    if (couponConfigs.size > 0) {
                        ticket_ll.visibility = View.VISIBLE
                    }
                    helper.setText(R.id.ticket_tv, couponConfigs.size.toString())
                }

                // True for ad cards and false for normal cards, so the button is switched on every
                // bind.
                downloadView.isSingleCardDownType(true)
            } else {
                //普通状态
                downloadView.isSingleCardDownType(false)
                helper.getView<LinearLayout>(R.id.game_msg_ll).visibility = View.GONE
                helper.getView<TextView>(content_tv).visibility = View.VISIBLE
            }

            //图标
            GlideUtils.displayGameImage(
                game.game_slt_url,
                helper.getView<ImageView>(R.id.icon_img)
            )
            val playerStandard = helper.getView<View>(R.id.video_view) as JzVideoView
            val contentImg = helper.getView<ImageView>(R.id.gm_content_img)
            // The icon is loaded above, so this early return still leaves the icon set; keep the
            // icon load before this check.
            if (!allBean.showVideo) {
                contentImg.visibility = View.GONE
                playerStandard.visibility = View.GONE
                return
            }
            contentImg.visibility = View.VISIBLE
            playerStandard.visibility = View.VISIBLE
            // With a video URL, the player shows video_ad_img_url as its poster and the still
            // image is hidden. Without one, the player is hidden and the image shows
            // video_ad_img_url if non-empty, else app_img_url_1.
            if (!StringUtils.isEmpty(game.app_video_url)) {
                //设置预览图封面
                contentImg.visibility = View.GONE
                playerStandard.setUp(game.app_video_url, "")
                GlideUtils.displayArticleImage(game.video_ad_img_url, playerStandard.posterImageView)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    playerStandard!!.outlineProvider = object : ViewOutlineProvider() {
                        // For a 300x200 view the rect is (1, 0, 299, 220). Its bottom edge lies
                        // 20px below the view, so with clipping only the top corners look rounded
                        // by the 8dp radius.
                        override fun getOutline(view: View, outline: Outline) {
                            try {
                                val cornerRadius = UIUtil.dip2px(context, 8)
                                outline.setRoundRect(
                                    1,
                                    0,
                                    view.width - 1,
                                    view.height + 20,
                                    cornerRadius.toFloat()
                                )
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    }
                    playerStandard.clipToOutline = true
                }
            } else {
                playerStandard.visibility = View.GONE
                var url = game.app_img_url_1
                if (!StringUtils.isEmpty(game.video_ad_img_url)) url = game.video_ad_img_url
                GlideUtils.displayArticleImage(
                    url,
                    contentImg
                )

            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    /**
     * Reached on item click; opens details with the node's game id and fid.
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        try {
            val item = data as RecommGameInfoBean
            GameDetailsActivity.jumpDetailsActivity(context, item.game.id, item.fid)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Must equal the recommItemType that RecommendV2Adapter reads from the node, or the node is
     * routed to another provider.
     */
    override val itemViewType: Int
        get() {
        //这个 ItemViewType 就是 provider 的唯一表识，必须要实现
        return 3
    }
}
