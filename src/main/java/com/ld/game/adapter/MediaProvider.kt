/*
 * Binds a recommendation row whose banner list decides the layout. A single entry shows either a
 * still-image tile or a video tile, and sets a row click that navigates and then sends a
 * click-tracking event. Two or more entries show a looping carousel, and a null or empty list
 * hides every container. Each branch sets visibility for all three containers and replaces or
 * clears the row click, so a recycled holder keeps nothing from its previous bind. Any throwable
 * in binding is passed to MethodExceptionHandler and ends the bind at that point.
 */
package com.ld.game.adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.CardBean
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.recom.model.BannerTileRecommendInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.game.view.JzVideoView
import com.ld.game.widget.BlueDownloadButton
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import org.json.JSONObject

class MediaProvider : BaseNodeProvider() {
    /**
     * Fetched once per provider and used by the click handler. Other calls in convert fetch the
     * interface again through ApplicationUtils.
     */
    private val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()

    /**
     * The node adapter picks this provider for nodes whose item type is 14, so it must be unique
     * among the registered providers.
     */
    override val itemViewType: Int
        get() = 14

    override val layoutId: Int
        get() = R.layout.media_layout

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            // Only BannerTileRecommendInfo nodes are valid here. Any other node type fails the
            // cast, and the outer catch leaves the views as they were from the previous bind.
            val recommendBannerInfo = item as BannerTileRecommendInfo
            val data = recommendBannerInfo.bannerlist
            val imageContainer = helper.getView<View>(R.id.image_container)
            val videoContainer = helper.getView<View>(R.id.video_container)
            val banner = helper.getView<Banner<CardBean, RecommendBannerAdapter3>>(R.id.banner)
            // A null or empty list hides all content and clears the row click, so a recycled
            // holder shows nothing from its previous bind.
            if (data != null && data.isNotEmpty()) {
                // Exactly one entry gives a static tile. The carousel is hidden and this entry's
                // fields fill either the image container or the video container.
                if (data.size == 1) {
                    banner.visibility = View.GONE
                    val recommendBannerBean = data[0]
                    // 点击埋点的banner类型：2为视频，3为图片
                    var bannerType = 0
                    // A null or empty videoUrl selects the image layout, and any other value
                    // selects the video layout.
                    if (recommendBannerBean.videoUrl == null || recommendBannerBean.videoUrl.isEmpty()) {
                        bannerType = 3
                        imageContainer.visibility = View.VISIBLE
                        videoContainer.visibility = View.GONE
                        val image = helper.getView<ImageView>(R.id.image)
                        // The image is loaded through the GIF-capable helper, so an animated url
                        // also shows. The 10 is passed through to GlideUtils unchanged.
                        GlideUtils.displayGifCompat(recommendBannerBean.url, image, 10)
                        helper.setText(R.id.image_title, recommendBannerBean.title)
                        helper.setText(R.id.image_content, recommendBannerBean.remark)
                        if (recommendBannerBean.targetType == 0 && recommendBannerBean.gameInfo != null) {
                            // An ad display is reported on every bind of an image tile whose
                            // targetType is 0 and whose game info is present. Scrolling the row
                            // off screen and back reports it again.
                            ApplicationUtils.getGameModelInterface().onAdGamePvUa2(
                                "ad_display",
                                recommendBannerBean.gameInfo.app_package_name,
                                recommendBannerBean.gameInfo.id.toString(),
                                recommendBannerBean.gameInfo.app_download_url
                            )
                        }
                    } else {
                        bannerType = 2
                        imageContainer.visibility = View.GONE
                        videoContainer.visibility = View.VISIBLE
                        helper.setText(R.id.title_tv, recommendBannerBean.title)
                        helper.setText(R.id.desc_tv, recommendBannerBean.remark)
                        val video = helper.getView<JzVideoView>(R.id.video)
                        // A new outline provider is set on each bind. The rectangle is inset 1px
                        // on the left and right and ends 20px below the view's bottom, so clipping
                        // rounds only the top two corners. For example, a 300x200 view gets the
                        // rect (1, 0, 299, 220) with an 8dp radius.
                        video.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                try {
                                    val radius = DeviceUtils.dip2px(context, 8) //圆角的半径
                                    outline.setRoundRect(
                                        1,
                                        0,
                                        view.width - 1,
                                        view.height + 20,
                                        radius.toFloat()
                                    )
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        }
                        // Without this flag the outline above would not clip the video surface,
                        // and the corners would stay square.
                        video.clipToOutline = true
                        video.setUp(recommendBannerBean.videoUrl, "")
                        // The poster image is loaded from the same url field that the image layout
                        // uses as its picture.
                        GlideUtils.displayImage(recommendBannerBean.url, video.posterImageView)
                        val button = helper.getView<BlueDownloadButton>(R.id.download_button)
                        button.isBannerDownType()
                        // The button is hidden first and shown again only when game info exists,
                        // so a recycled holder does not keep a previous game's button.
                        button.visibility = View.GONE
                        if (recommendBannerBean.gameInfo != null) {
                            button.visibility = View.VISIBLE
                            val gameInfo = recommendBannerBean.gameInfo
                            // This requires itemView's context to be a LifecycleOwner. Otherwise
                            // the cast throws, the outer catch ends the bind, and the video never
                            // starts and the click listener is not set. A null aboutid is sent as
                            // 0.
                            button.setDownloadData(
                                helper.itemView.context as LifecycleOwner,
                                gameInfo.id,
                                gameInfo.game_size,
                                gameInfo.status,
                                gameInfo.version_code,
                                gameInfo.app_type_list,
                                gameInfo.app_download_url,
                                gameInfo.gamename,
                                gameInfo.game_slt_url,
                                gameInfo.app_package_name,
                                "",
                                if (recommendBannerInfo.aboutid != null) recommendBannerInfo.aboutid.toInt() else 0
                            )
                        }
                        // Playback is started only after setUp and the poster, so the player
                        // already has its url when preloading ends.
                        video.startVideoAfterPreloading()
                    }
                    // Each bind replaces the listener, and the lambda captures this bind's entry
                    // and bannerType. Navigation runs first, and the tracking event is built only
                    // after jumpUtils returns.
                    helper.itemView.setOnClickListener {
                        try {
                            gameModelInterface.jumpUtils(
                                helper.itemView.context,
                                recommendBannerBean.targetType,
                                recommendBannerBean.relateId,
                                recommendBannerBean.targetUrl,
                                recommendBannerBean.title,
                                recommendBannerInfo.id
                            )
                            // Tracking has its own catch that swallows errors, so a failure while
                            // building or sending the event never reaches the handler and never
                            // undoes the navigation.
                            try {
                                val jsonObject = JSONObject()
                                var type: String? = null
                                // Maps targetType to the page-skip code sent to tracking. For
                                // example, targetType 1 gives type "3" and adds article_id =
                                // relateId. A targetType not listed here, such as 3, leaves type
                                // null. Putting null into a JSONObject removes the key, so
                                // current_pageskip_type is then left out of the event.
                                when (recommendBannerBean.targetType) {
                                    0, 5 -> {
                                        type = "1" //游戏详情页
                                        jsonObject.put(
                                            "game_name",
                                            recommendBannerBean.gameInfo?.gamename
                                        )
                                        jsonObject.put("game_id", recommendBannerBean.relateId)
                                    }

                                    1 -> {
                                        type = "3" //文章详情
                                        jsonObject.put("article_id", recommendBannerBean.relateId)
                                    }

                                    2, 7 -> {
                                        type = "2" //自定义h5页面
                                        jsonObject.put("website_address", recommendBannerBean.targetUrl)
                                    }

                                    6 -> {
                                        type = "6" //动态详情
                                        jsonObject.put("posts_id", recommendBannerBean.relateId)
                                    }

                                    8 -> {
                                        type = "4"
                                        jsonObject.put("website_address", recommendBannerBean.targetUrl)
                                    }

                                    4 -> {
                                        type = "7"
                                    }
                                }
                                // These three keys are added for every targetType. banner_type is
                                // the 2 or 3 chosen during bind.
                                jsonObject.put("title_name", recommendBannerBean.title)
                                jsonObject.put("current_pageskip_type", type)
                                jsonObject.put("banner_type", bannerType)
                                ApplicationUtils.getGameModelInterface()
                                    .gIOTrace("home_banner_click_count", jsonObject)
                            } catch (f: Exception) {
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } else {
                    // The carousel has no row-level click, so any listener left by a single-entry
                    // bind is removed.
                    helper.itemView.setOnClickListener(null)
                    imageContainer.visibility = View.GONE
                    videoContainer.visibility = View.GONE
                    banner.visibility = View.VISIBLE
                    // Slides advance every 5000 ms.
                    banner.setLoopTime(5000)
                    banner.setIndicator(RectangleIndicator(context), true)
                    banner.setIndicatorGravity(1)
                    // A new adapter is created on each bind. Its fid carries this row's id.
                    val bannerAdapter = RecommendBannerAdapter3()
                    bannerAdapter.fid = recommendBannerInfo.id
                    banner.setAdapter(bannerAdapter)
                    // The indicator config is read after setIndicator, so these sizes apply to the
                    // RectangleIndicator just set. Normal dots are 6dp wide, the selected dot is
                    // 12dp wide, and all are 4dp tall with a 4dp radius and 2dp gaps on each side.
                    val indicatorConfig = banner.indicator.indicatorConfig
                    indicatorConfig.setRadius(BannerUtils.dp2px(4f))
                    indicatorConfig.setNormalWidth(BannerUtils.dp2px(6f))
                    indicatorConfig.setSelectedWidth(BannerUtils.dp2px(12f))
                    indicatorConfig.setHeight(BannerUtils.dp2px(4f))
                    indicatorConfig.setMargins(
                        IndicatorConfig.Margins(
                            BannerUtils.dp2px(
                                2f
                            ), 0, BannerUtils.dp2px(2f), 0
                        )
                    )
                    indicatorConfig.setNormalColor(context.resources.getColor(R.color.C_CCFFFFFF))
                    indicatorConfig.setSelectedColor(Color.WHITE)
                    // Raises the indicator 12dp above the banner's bottom edge.
                    banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, BannerUtils.dp2px(12f)))
                    // The data is set last, after the adapter and indicator are configured.
                    banner.setDatas(data)
                }
            } else {
                helper.itemView.setOnClickListener(null)
                imageContainer.visibility = View.GONE
                videoContainer.visibility = View.GONE
                banner.visibility = View.GONE
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
