package com.ld.game.model

/**
 * A node of the home recommend list; [recommItemType] is the view type of the provider that shows
 * it (see IRecommendViewType).
 */
interface IRecommendInfo {
    val recommItemType: Int
}
