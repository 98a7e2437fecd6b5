/*
 * Home recommendation list built on BaseNodeAdapter. init registers full-span providers.
 * getItemType returns each node's recommItemType, which picks the provider with the matching
 * itemViewType. For example, 3 picks RecommGameItemProvider, 7 RecommSubscribeProvider and 8
 * RecommendGameHSProvider. Every node must implement IRecommendInfo.
 */
package com.ld.game.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.fragment.RecommendPageFragment
import com.ld.game.model.IRecommendInfo

class RecommendV2Adapter (val recommendPageFragment: RecommendPageFragment) : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(TitleRootProvider())
        addFullSpanNodeProvider(RecommGameItemProvider())
        addFullSpanNodeProvider(RecentUpdatesProvider())
        addFullSpanNodeProvider(SubjectProvider())
        addFullSpanNodeProvider(RecommSubscribeProvider())
        addFullSpanNodeProvider(LegendProvider())
        addFullSpanNodeProvider(RecommendGameHSProvider())
        addFullSpanNodeProvider(KingKongProvider())
        addFullSpanNodeProvider(SubjectProvider2())
        addFullSpanNodeProvider(MediaProvider())
        addFullSpanNodeProvider(OldImageProvider(recommendPageFragment))

    }

    /**
     * The exception is not caught here, so a node that does not implement IRecommendInfo
     * propagates to the caller.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        //根据在数据源来区分多种条目
        val recommendInfo = data[position]
        if (recommendInfo is IRecommendInfo) {
            return recommendInfo.recommItemType
        }else{
            throw IllegalArgumentException("user RecommendV2Adapter's Bean muse implement IRecommendInfo class, current Bean :${recommendInfo}")
        }
    }
}
