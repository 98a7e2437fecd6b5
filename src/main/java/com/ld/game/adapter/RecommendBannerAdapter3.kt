/*
 * Feeds CardBean items to a banner. Each page shows an image, a title and a remark, and sends an
 * "ad_display" report for game cards (targetType 0 with gameInfo). A click first navigates through
 * jumpUtils with the card's target fields and fid. It then sends a "home_banner_click_count" trace
 * whose current_pageskip_type code comes from targetType, with banner_type fixed at 3. Bind and
 * click failures go to MethodExceptionHandler.
 */
package com.ld.game.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.entry.CardBean
import com.ld.game.utils.ApplicationUtils
import com.ld.game.view.CusBaseViewHolder
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import org.json.JSONObject

class RecommendBannerAdapter3() :
    BannerAdapter<CardBean, CusBaseViewHolder>(null) {
    /**
     * Read inside the click listener, so changes apply to pages that are already bound.
     */
    var fid = 0
        set(fid) {
            try {
                field = fid
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    /**
     * Not wrapped in try, unlike onBindView, so an inflation failure reaches the banner library.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        val view =
            BannerUtils.getView(parent, R.layout.item_recommend_big_image)
        return CusBaseViewHolder(view)
    }

    override fun onBindView(
        helper: CusBaseViewHolder,
        item: CardBean,
        position: Int,
        size: Int
    ) {
        try {
            val imageView = helper.getView<ImageView>(R.id.image)
            GlideUtils.displayGifCompat(item.url,imageView, 10)
            helper.setText(R.id.image_title, item.title)

            helper.setText(R.id.image_content, item.remark)
            // Sent on every bind, so a page that is bound again reports again.
            if (item.targetType == 0 && item.gameInfo != null) {
                ApplicationUtils.getGameModelInterface().onAdGamePvUa2("ad_display", item.gameInfo.app_package_name, item.gameInfo.id.toString())
            }
            helper.itemView.setOnClickListener {
                try {
                    ApplicationUtils.getGameModelInterface().jumpUtils(
                        helper.itemView.context, item.targetType,
                        item.relateId, item.targetUrl, item.title, fid
                    )
                    // Navigation has already run here. An Exception while building or sending the
                    // trace is dropped silently, while a non-Exception Throwable reaches the outer
                    // handler.
                    try {
                        val jsonObject = JSONObject()
                        var str: String? = null
                        // 0 and 5 map to "1" with game name and id, 1 to "3", 2 and 7 to "2", 4 to
                        // "7", 6 to "6" and 8 to "4". Example: targetType 6 gives
                        // posts_id=relateId, current_pageskip_type "6" and banner_type 3.
                        when(item.targetType){
                            0 -> {
                                str = "1"
                                jsonObject.put("game_name",item.gameInfo?.gamename)
                                jsonObject.put("game_id",item.relateId)
                            }
                            1 -> {
                                str = "3";
                                jsonObject.put("article_id",item.relateId)
                            }
                            2,7 -> {
                                str = "2";
                                jsonObject.put("website_address",item.targetUrl)}
                            4 -> {
                                str = "7";

                            }
                            5 -> {
                                str = "1";
                                jsonObject.put("game_name",item.gameInfo?.gamename)
                                jsonObject.put("game_id",item.relateId)
                            }
                            6 -> {
                                str = "6";
                                jsonObject.put("posts_id",item.relateId)
                            }
                            8 -> {
                                str = "4";
                                jsonObject.put("website_address",item.targetUrl)
                            }
                            else -> {
                                str = null
                            }
                        }
                        jsonObject.put("title_name",item.title)
                        // For an unmapped targetType, str is null; org.json's put with a null
                        // value removes the key, so the trace has no current_pageskip_type. The
                        // same applies to game_name when gameInfo is null.
                        jsonObject.put("current_pageskip_type",str)
                        jsonObject.put("banner_type",3)
                        ApplicationUtils.getGameModelInterface().gIOTrace("home_banner_click_count",jsonObject)
                    }catch (e: Exception){

                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
