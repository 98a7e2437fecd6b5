/*
 * Binds a row of icon entries from a KingKongInfo node inside a node-based multi-type adapter.
 * When there are five or fewer entries, convert fills fixed child views of a LinearLayout, setting
 * each child's image, title, click jump and click trace by hand. Longer lists switch to the
 * horizontal RecyclerView built in onViewHolderCreated and are passed to KingKongAdapter2. The
 * provider-level dataList remembers the last list given to that adapter so an unchanged list is
 * not rebound. Every failure is routed to MethodExceptionHandler instead of being thrown.
 */
package com.ld.game.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.StringUtils
import com.ld.game.entry.CardBean
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.recom.model.KingKongInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.ChannelUtils
import com.ld.game.widget.NestScrollParentInterceptView
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

import org.json.JSONObject

class KingKongProvider : BaseNodeProvider() {
    /**
     * Holds a copy of the last list passed to the recycler adapter. It is one property on the
     * provider, so it is shared by every holder and replaced by a new empty list whenever a holder
     * is created.
     */
    var dataList: MutableList<CardBean>? = null
    private val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()

    override val layoutId: Int
        get() = R.layout.king_kong_layout

    /**
     * Builds the adapter and layout manager once per holder, so convert only pushes data. The cast
     * to KingKongAdapter2 in convert depends on this setup.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        kotlin.runCatching {
            super.onViewHolderCreated(viewHolder, viewType)
            // An empty list never equals the list of more than five entries that reaches the
            // recycler branch, so the next such bind always sets data.
            dataList = mutableListOf()
            viewHolder.getView<RecyclerView>(R.id.content_rc).apply {
                adapter = KingKongAdapter2(this@KingKongProvider.context)
                layoutManager = LinearLayoutManager(this@KingKongProvider.context, RecyclerView.HORIZONTAL, false)
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        kotlin.runCatching {
            // A node of any other type fails this cast, and the outer handler reports it.
            val info = item as KingKongInfo
            // With a null or empty list, the holder keeps whatever views an earlier bind left.
            if (info.list.isNullOrEmpty()) return@runCatching
            val childContainer = helper.getView<LinearLayout>(R.id.container_ll2)
            // Matching entries are removed from the node's own list before the size check, so the
            // filtered count picks the branch. For example, six entries with one match leave five,
            // which take the fixed-children path.
            if (ChannelUtils.getSunChannelId() == "14617") {
                val iterator = info.list.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.title == "自动点击") {
                        iterator.remove()
                    }
                }
            }
            // Five or fewer entries are bound into the fixed children of container_ll2, which must
            // have at least that many children. Otherwise getChildAt returns null and binding
            // stops in the outer handler. Children past the list size are hidden.
            if (info.list.size <= 5) {
                helper.getView<NestScrollParentInterceptView>(R.id.rc_container).visibility = View.GONE
                helper.getView<LinearLayout>(R.id.container_ll2).visibility = View.VISIBLE
                for (i in 0 until info.list.size) {
                    val view = childContainer.getChildAt(i)
                    view.visibility = View.VISIBLE
                    val imageKingKong = view.findViewById<ImageView>(R.id.image)
                    val itemName = view.findViewById<TextView>(R.id.item_name)
                    GlideUtils.displayGifCompat(info.list[i].url, imageKingKong)
                    itemName.text = info.list[i].title
                    // Each click listener captures its own index i and calls this local function.
                    fun traceData() {
                        kotlin.runCatching {
                            val cardBean = info.list[i]
                            val jsonObject = JSONObject()
                            // When the target type is not in the list, page is null, and org.json
                            // put with a null value removes the key, so current_pageskip_type is
                            // left out. A null gameInfo likewise drops game_name.
                            val page = when (cardBean.targetType) {
                                0, 5 -> {
                                    jsonObject.put("game_name", cardBean.gameInfo?.gamename)
                                    jsonObject.put("game_id", cardBean.relateId)
                                    "1"
                                }
                                1 -> {
                                    jsonObject.put("article_id", cardBean.relateId)
                                    "3"//文章
                                }
                                2, 7 -> {
                                    jsonObject.put("website_address", cardBean.targetUrl)
                                    "2"//网页
                                }
                                4 -> {
                                    "7"
                                }
                                6 -> {
                                    jsonObject.put("posts_id", cardBean.relateId)
                                    "6"
                                }
                                8 -> {
                                    jsonObject.put("website_address", cardBean.targetUrl)
                                    "4"
                                }
                                else -> {
                                    null
                                }
                            }
                            jsonObject.put("title_name", cardBean.title)
                            jsonObject.put("current_pageskip_type", page)
                            jsonObject.put("diamond_ascription_page", 1)
                            ApplicationUtils.getGameModelInterface().gIOTrace("home_diamond_click_count", jsonObject)
                        }.onFailure {
                            // ordinary exceptions from tracing are ignored
                            if (it !is Exception) MethodExceptionHandler.handleException(it)
                        }
                    }
                    // When a remark is present it is passed to jumpUtils in the label position;
                    // otherwise the title is passed. In both listeners, traceData runs only if
                    // jumpUtils returns without throwing.
                    if (!StringUtils.isEmpty(info.list[i].remark)) {
                        // The listener reads info.list[i] at click time, not bind time, so it sees
                        // the list as it is when clicked.
                        childContainer.getChildAt(i).setOnClickListener {
                            kotlin.runCatching {
                                val remark = info.list[i].remark
                                val targetType = info.list[i].targetType
                                val relateId = info.list[i].relateId
                                val targetUrl = info.list[i].targetUrl
                                gameModelInterface.jumpUtils(context, targetType, relateId, targetUrl, remark, info.id)
                                traceData()
                            }.onFailure {
                                MethodExceptionHandler.handleException(it)
                            }
                        }
                    } else {
                        childContainer.getChildAt(i).setOnClickListener {
                            kotlin.runCatching {
                                val targetType = info.list[i].targetType
                                val relateId = info.list[i].relateId
                                val targetUrl = info.list[i].targetUrl
                                val title = info.list[i].title
                                gameModelInterface.jumpUtils(context, targetType, relateId, targetUrl, title, info.id)
                                traceData()
                            }.onFailure {
                                MethodExceptionHandler.handleException(it)
                            }
                        }
                    }
                    // The display event fires on every bind of a game entry, including rebinds of
                    // a recycled holder.
                    if (info.list[i].targetType == 0 && info.list[i].gameInfo != null){
                        ApplicationUtils.getGameModelInterface()
                            .onAdGamePvUa2("ad_display", info.list[i].gameInfo.app_package_name,
                                info.list[i].gameInfo.id.toString(), info.list[i].gameInfo.app_download_url)
                    }
                }
                // This hides children left over from an earlier, longer bind. For example, three
                // entries in a five-child container hide children 3 and 4.
                for (i in info.list.size until childContainer.childCount) {
                    childContainer.getChildAt(i).visibility = View.GONE
                }
            } else {
                helper.getView<NestScrollParentInterceptView>(R.id.rc_container).visibility = View.VISIBLE
                helper.getView<LinearLayout>(R.id.container_ll2).visibility = View.GONE
                // Kotlin == compares the lists element by element. When they are equal, the
                // adapter is not reset and mFid is not updated.
                if (dataList == info.list) return@runCatching
                // The list is copied rather than kept by reference, so the comparison checks
                // contents as they were at the last rebind.
                dataList?.clear()
                dataList?.addAll(info.list)
                val rc = helper.getView<RecyclerView>(R.id.content_rc)
                (rc.adapter as KingKongAdapter2).also {
                    it.mFid = info.id
                    it.setData(info.list)
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The multi-type adapter looks providers up by this constant, so no other provider in the same
     * adapter may return 9.
     */
    override val itemViewType: Int
        get() = 9
}
