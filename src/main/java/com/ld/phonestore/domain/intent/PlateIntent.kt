package com.ld.phonestore.domain.intent

import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.entry.PostListBean

/**
 * Forum plate page intents (post lists, search, edit, delete); data null when a request failed.
 */
sealed class PlateIntent {
    /** One page of the plate's posts; r (the top posts) is put before the first page. */
    data class GetPlatePostListData(
        val current: Int,
        val order: Int,
        val plateId: Int,
        val fid: Int,
        val size: Int,
        val r: List<PostDetailContentBean>? = null,
        val data: PostListBean? = null
    ) : PlateIntent()

    /** The top posts of plate plateId (0 = every plate of forum fid). */
    data class GetPlateTopPostListData(
        val plateId: Int,
        val order: Int,
        val fid: Int = 0,
        val data: List<PostDetailContentBean>? = null
    ) : PlateIntent()

    data class GetSearchPostList(
        val searchText: String,
        val current: Int,
        val size: Int,
        val fid: Int,
        val data: PostListBean? = null
    ) : PlateIntent()

    /** Loads a post for editing. */
    data class GetPostDetailData(
        val id: Int,
        val fid: Int,
        val isMine: Boolean,
        val data: PostDetailContentBean? = null
    ) : PlateIntent()

    data class DelPostResult(val id: Int, val result: ApiResponse<String>? = null) : PlateIntent()

    data class ErrorMsg(val msg: String = "") : PlateIntent()

    /** Search result count shared with the search page (success false: the first page failed). */
    /** A search answer: how many posts it found (num) and whether it found any (hasResult). */
    data class CallBack(val num: Int, val hasResult: Boolean) : PlateIntent()

    data class SearchPost(val searchText: String, val fid: Int) : PlateIntent()
}
