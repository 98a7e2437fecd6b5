/*
 * Binds a list of CardBean cards into a RecyclerView using the king_kong_item3 layout, with fixed
 * item margins and an mFid value forwarded on every jump. setData replaces the list, and the
 * generic bind call is cast and routed to the typed onBindViewHolder. That method sets the image,
 * title and margins, reports ad displays for game cards and installs the click listener. A click
 * calls jumpUtils with mFid, then builds and sends the click-tracking event inline. Failures at
 * each level go through runCatching to MethodExceptionHandler.
 */
package com.ld.game.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.StringUtils
import com.ld.game.entry.CardBean
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.CusBaseViewHolder
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import org.json.JSONObject

class KingKongAdapter2(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to an empty list in init, so the item count is 0 until setData is called.
     */
    private var dataList: List<CardBean>
    /**
     * Fetched once at construction for jumps; the ad and tracking calls look the interface up
     * again through ApplicationUtils.
     */
    private val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()
    /**
     * Passed as the last jumpUtils argument on each click and stays 0 unless a caller assigns it;
     * the listener reads the value current at click time, not at bind time.
     */
    var mFid = 0;

    init {
        dataList = ArrayList<CardBean>()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * onCreateViewHolder always returns a CusBaseViewHolder, so this cast holds and the call goes
     * to the typed overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        kotlin.runCatching {
            this.onBindViewHolder(holder as CusBaseViewHolder, position)
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Replaces the reference only; the caller has to notify the adapter before rows reflect the
     * new list.
     */
    fun setData(list: List<CardBean>) {
        kotlin.runCatching {
            dataList = list;
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
        kotlin.runCatching {
            val imageView = holder.getView(R.id.image) as ImageView
            GlideUtils.displayGifCompat(dataList[position].url, imageView)
            holder.setText(R.id.item_name, dataList[position].title)
            val linearParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // The first item gets 16 at the start and the last item gets 16 at the end, while
            // every other gap is a fixed 15 with no screen-width calculation. Both sides are set
            // on each bind so recycled holders do not carry old margins, and a one-item list gets
            // 16 on both sides.
            if (position == 0) {
                //第一个
                linearParams.marginStart =
                    UIUtil.dip2px(context, 16)
            } else {
                linearParams.marginStart = 0
            }
            if (position == dataList.size - 1) {
                //最后一个
                linearParams.marginEnd = UIUtil.dip2px(context, 16)
            } else {
                linearParams.marginEnd = UIUtil.dip2px(context, 15)
            }
            // Fires on each bind, so a game card bound again after scrolling reports ad_display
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
            // position is fixed when the row is bound, while dataList is looked up when the click
            // happens, so the row must be rebound after the list changes.
            holder.itemView.setOnClickListener {
                kotlin.runCatching {
                    if (!StringUtils.isEmpty(dataList[position].remark)) {

                        // A non-empty remark replaces the title as the text argument; both calls
                        // also pass mFid.
                        gameModelInterface.jumpUtils(
                            context, dataList[position].targetType, dataList[position].relateId,
                            dataList[position].targetUrl, dataList[position].remark,mFid
                        )


                    } else {
                        gameModelInterface.jumpUtils(
                            context, dataList[position].targetType, dataList[position].relateId,
                            dataList[position].targetUrl, dataList[position].title,mFid
                        )
                    }

                    // Reached only after jumpUtils returns, so an exception from the jump skips
                    // tracking entirely.
                    try{

                    // 点击埋点
                    val item = dataList[position]
                    val trackBean = JSONObject()
                    var currentPageskipType: String? = null
                    // Same mapping as in KingKongAdapter. A type outside the listed cases leaves
                    // currentPageskipType null, and putting null into the JSONObject drops that
                    // key.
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
                    trackBean.put("diamond_ascription_page", 1) //钻石所属页面：1-首页营位,2-游戏页面营位

                    // Reports page 1 where KingKongAdapter reports 2, so the two adapters share
                    // one event name and are told apart by diamond_ascription_page.
                    ApplicationUtils.getGameModelInterface()
                        .gIOTrace("home_diamond_click_count", trackBean)




                }catch (e:Exception){}



                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * viewType is not used; every row inflates king_kong_item3 into a CusBaseViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.king_kong_item3, parent, false)
        return CusBaseViewHolder(v)
    }

}
