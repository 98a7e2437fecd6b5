/*
 * Binds a list of OldImage records into card rows, each showing a title, a time and an image whose
 * address is cdnl followed by urls. setData only swaps the list reference and does not notify the
 * RecyclerView, so a refresh has to be triggered separately before new data shows. On each bind, a
 * row with auth "1" and a non-null gameInfo reports an "ad_display" event. A click hands the row's
 * fields plus mFid to jumpUtils and then logs a click event whose parameters depend on auth.
 * Errors are routed to MethodExceptionHandler, except failures while building the click event,
 * which are dropped.
 */
package com.ld.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.entry.OldImage
import com.ld.game.utils.ApplicationUtils
import com.ld.game.view.CusBaseViewHolder
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import org.json.JSONObject

class StackedCardAdapter : RecyclerView.Adapter<CusBaseViewHolder>() {
    /**
     * Returns true both when no list has been set and when the list has zero items.
     */
    fun isEmpty(): Boolean {
        return mList == null || mList!!.isEmpty()
    }

    private var mList: List<OldImage>? = null
    /**
     * Read when a row is clicked, not when it is bound, so changing it also affects rows already
     * on screen; it is passed unchanged as the last argument to jumpUtils.
     */
    var mFid = 0
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    /**
     * Resolved once when the adapter is constructed and reused by every click listener.
     */
    private val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()
    /**
     * Keeps the caller's list by reference, and null is accepted; getItemCount then reports zero
     * rows.
     */
    fun setData(list: List<OldImage>?) {
        try {
            mList = list
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList!!.size else 0
    }

    override fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
        try {
            val data: OldImage? = mList?.get(position)
            if (data != null) {
                val mContext = holder.itemView.context
                holder.setText(R.id.title_tv, data.title.toString() + "")
                holder.setText(R.id.time_tv, data.reserTime.toString() + "")
                val imageView = holder.getView<ImageView>(R.id.item_img)
                GlideUtils.displayArticleImage(data.cdnl + data.urls, imageView)
                // This runs on every bind, so a card that scrolls off and back is reported again.
                if (data.auth.equals("1") && data.gameInfo != null) {
                    val data1 = data.gameInfo
                    ApplicationUtils.getGameModelInterface().onAdGamePvUa2(
                        "ad_display",
                        data1!!.app_package_name,
                        data1.id.toString()
                    )
                }
                // Each bind replaces the listener, so a recycled holder always acts on the item it
                // currently shows.
                holder.itemView.setOnClickListener {
                    try {
                        val auth = data.auth
                        val id = data.id
                        val link = data.link
                        val title = data.title
                        // Navigation runs before the tracking block, so a failure while building
                        // the event cannot stop the jump.
                        gameModelInterface.jumpUtils(mContext, auth, id, link, title, mFid)
                        try {
                            val eventParams = JSONObject()
                            var pageSkipType: String? = null
                            // Maps auth to a page-skip code: 1→1, 3→2, 10→3, 11→4, 12→6, 13→7. Any
                            // other auth leaves it null, and org.json's put with a null value
                            // removes the key, so such events carry only title_name.
                            when (data.auth) {
                                "1" -> {
                                    eventParams.put("game_name", data.gameInfo.gamename)
                                    eventParams.put("game_id", data.id)
                                    pageSkipType = "1"
                                }
                                "3" -> {
                                    pageSkipType = "2"
                                    eventParams.put("website_address", data.link)
                                }
                                "10" -> {
                                    eventParams.put("article_id", data.id)
                                    pageSkipType = "3"
                                }
                                "11" -> {
                                    pageSkipType = "4"
                                    eventParams.put("website_address", data.link)
                                }
                                "12" -> {
                                    pageSkipType = "6"
                                    eventParams.put("posts_id", data.id)
                                }
                                "13" -> {
                                    pageSkipType = "7"
                                }
                            }
                            eventParams.put("current_pageskip_type", pageSkipType)
                            eventParams.put("title_name", data.title)
                            ApplicationUtils.getGameModelInterface().gIOTrace(
                                "home_recentupdates_click_count",
                                eventParams
                            )
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        // Inflates against the parent so layout params resolve, but does not attach, leaving
        // attachment to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.default_card_itme2, parent, false)
        return CusBaseViewHolder(view)
    }

}
