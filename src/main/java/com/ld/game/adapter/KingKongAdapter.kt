/*
 * Feeds a list of CardBean cards into a RecyclerView, inflating king_kong_item for each row.
 * setData replaces the backing list, and RecyclerView's generic bind call is routed to the typed
 * onBindViewHolder. That method loads the image and title, sets start and end margins from the
 * screen width, reports an ad display for game cards, and installs a click listener. A click opens
 * the card's target through the game model interface and then sends a click-tracking event. Each
 * step runs inside runCatching, which hands failures to MethodExceptionHandler so they are not
 * rethrown.
 */
package com.ld.game.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.ScreenUtils
import com.ld.commonlib.utils.StringUtils
import com.ld.game.entry.CardBean
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.CusBaseViewHolder
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import org.json.JSONObject

class KingKongAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setData is first called; it is read by index
     * during bind and again inside click listeners.
     */
    private var dataList: List<CardBean> = ArrayList()
    /**
     * Looked up once when the adapter is built and used for jumps, while the tracking and ad calls
     * fetch the interface again through ApplicationUtils.
     */
    private val gameModelInterface = ApplicationUtils.getGameModelInterface()

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holders come from onCreateViewHolder, which always builds a CusBaseViewHolder, so this cast
     * matches and the call resolves to the typed overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        kotlin.runCatching {
            this.onBindViewHolder(holder as CusBaseViewHolder, position)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter for RecyclerView to rebind
     * rows against the new list.
     */
    fun setData(list: List<CardBean>) {
        kotlin.runCatching {
            dataList = list
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
        kotlin.runCatching {
            val imageView = holder.getView(R.id.image) as ImageView

            GlideUtils.displayGifCompat(dataList[position].url, imageView)
            holder.setText(R.id.item_name, dataList[position].title)

            //Item距离
            val size = ScreenUtils.getScreenSize(context)
            // The gap between items comes from the screen width after px2dip: 214 is subtracted
            // and the rest is split by five with integer division. For example, a width of 360
            // gives (360-214)/5 = 29, which dip2px turns back into pixels below.
            val width = UIUtil.px2dip(context, size[0])
            val bigPadding = 16
            val leftRightPadding = 214
            val itemPadding = (width - leftRightPadding) / 5
            val linearParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Both margins are assigned on every bind because holders are recycled, and a holder
            // that was once first or last would otherwise keep its old margin.
            if (position == 0) {
                //第一个
                linearParams.marginStart = UIUtil.dip2px(context, bigPadding)
            } else {
                linearParams.marginStart = 0
            }
            // A single-item list hits both first and last branches, so that item gets the 16
            // margin on both sides.
            if (position == dataList.size - 1) {
                //最后一个
                linearParams.marginEnd = UIUtil.dip2px(context, bigPadding)
            } else {
                linearParams.marginEnd = UIUtil.dip2px(context, itemPadding)
            }

            // 点击埋点
            val trackClick: () -> Unit = {
                kotlin.runCatching {
                    try {
                        val item = dataList[position]
                        val trackBean = JSONObject()
                        var currentPageskipType: String? = null
                        // targetType decides which id fields are added and the skip-type code. An
                        // unlisted type such as 3 leaves currentPageskipType null, and org.json's
                        // put with a null value drops the key, as it also does when gameInfo or
                        // its gamename is null.
                        when (item.targetType) {
                            0, 5 -> {
                                trackBean.put("game_name", item.gameInfo?.gamename)
                                trackBean.put("game_id", item.relateId)
                                currentPageskipType = "1" //1-游戏详情
                            }
                            1 -> {
                                trackBean.put("article_id", item.relateId)
                                currentPageskipType = "3" //3-攻略详情
                            }
                            4 -> {
                                //攻略列表页
                                currentPageskipType = "7" //7-攻略列表页
                            }
                            6 -> {
                                trackBean.put("posts_id", item.relateId)
                                currentPageskipType = "6" //6-帖子详情
                            }
                            2, 7 -> {
                                trackBean.put("website_address", item.targetUrl)
                                currentPageskipType = "2" //2-H5/图文/跳转外接APP
                            }
                            8 -> {
                                trackBean.put("website_address", item.targetUrl)
                                currentPageskipType = "4" //礼库跳转H5
                            }
                        }
                        trackBean.put("title_name", item.title) //标题名称
                        trackBean.put("current_pageskip_type", currentPageskipType) //当前页面跳转类型
                        trackBean.put("diamond_ascription_page", 2) //钻石所属页面：1-首页营位,2-游戏页面营位

                        // Sent with diamond_ascription_page 2, while KingKongAdapter2 sends the
                        // same event name with 1.
                        ApplicationUtils.getGameModelInterface()
                            .gIOTrace("home_diamond_click_count", trackBean)
                    } catch (e: Exception) {
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }

            // position is captured at bind time but dataList is read at click time, so the
            // listener relies on the row being rebound whenever the list changes.
            holder.itemView.setOnClickListener {
                kotlin.runCatching {
                    // A non-empty remark is passed to jumpUtils in place of the title; the two
                    // calls are otherwise identical.
                    if (!StringUtils.isEmpty(dataList[position].remark)) {
                        gameModelInterface.jumpUtils(
                            context, dataList[position].targetType, dataList[position].relateId,
                            dataList[position].targetUrl, dataList[position].remark
                        )
                    } else {
                        gameModelInterface.jumpUtils(
                            context, dataList[position].targetType, dataList[position].relateId,
                            dataList[position].targetUrl, dataList[position].title
                        )
                    }
                    // Tracking follows the jump, so if jumpUtils throws, runCatching ends the
                    // block here and no click event is sent.
                    trackClick()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }

            // Runs on every bind, so a game card that scrolls back into view reports ad_display
            // again.
            if (dataList[position].targetType == 0 && dataList[position].gameInfo != null) {
                //广告 只对游戏有广告
                ApplicationUtils.getGameModelInterface().onAdGamePvUa2(
                    "ad_display",
                    dataList[position].gameInfo.app_package_name,
                    dataList[position].gameInfo.id.toString(),
                    dataList[position].gameInfo.app_download_url
                )
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * viewType is ignored; every row uses the same layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.king_kong_item, parent, false)
        return CusBaseViewHolder(v)
    }
}
