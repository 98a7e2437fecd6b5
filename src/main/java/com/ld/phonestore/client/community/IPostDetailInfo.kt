package com.ld.phonestore.client.community

/** A row of the post detail list; the type is one of IPostDetailViewType. */
interface IPostDetailInfo {
    fun getRecommItemType(): Int
}
