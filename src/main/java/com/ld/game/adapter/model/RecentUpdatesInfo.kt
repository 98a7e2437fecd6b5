/*
 * Models the recent-updates section of the recommend list as a titled node of type 6 whose only
 * child is a BannerInfo built from its banner images. The title comes from listdesc, no "more"
 * link is shown, and clicking the title does nothing.
 */
package com.ld.game.adapter.model

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.entry.OldImage
import com.ld.game.model.IRecommendInfo
import com.ld.game.model.ITitleSectionInfo

/**
 * 最近更新
 */
class RecentUpdatesInfo(
    val id: Int,
    val menuname: String?,
    val listname: String?,
    val sort: Int,
    override val listdesc: String?,
    val status: Boolean,
    override val aboutid: String?,
    val size: Int,
    val platform: String?,
    val bannerlist: List<OldImage>
) : BaseNode(), IRecommendInfo, ITitleSectionInfo {
    override val marginTop: Int
        get() = 20

    override val childNode: MutableList<BaseNode>?
        get() {
            val list = mutableListOf<BaseNode>()
            // A fresh one-element list is built on each read. A null aboutid gives fid 0, while a
            // non-numeric one makes toInt throw.
            list.add(BannerInfo(bannerlist, sort, aboutid?.toInt() ?: 0))
            return list
        }

    override val recommItemType: Int
        get() = 6
    override val titleSection: String
        get() = listdesc ?: ""


    override val isShowMore: Boolean
        get() = false

    override fun onClickTitleMore(context: Context, view: View) {
    }

    data class BannerInfo(val list: List<OldImage>, val sort: Int, val fid: Int) : BaseNode(),
        IRecommendInfo {
        override val recommItemType: Int
            get() = 2

        override val childNode: MutableList<BaseNode>?
            get() = null
    }
}
