package com.ld.game.intent

import com.ld.game.entry.BigEventBean
import com.ld.game.entry.CouponBean
import com.ld.game.entry.ForumBean
import com.ld.game.entry.GameBenefitBean
import com.ld.game.entry.GameCommendSubBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.entry.SearchInfo
import com.ld.phonestore.network.entry.ApiResponse

/**
 * Intents of the game pages (detail, search, download manager). A page sends one to its
 * requester; the requester answers with a copy whose `data` holds the result (null when the
 * request failed). Intents without data are only relayed to the other observers.
 */
sealed class GameIntent {

    /** Benefit articles of forum [fid] related to the games [relateIds]. */
    data class GetBenefitIntent(
        val fid: String,
        val relateIds: String,
        val data: List<GameBenefitBean>? = null,
    ) : GameIntent()

    /** A page of comments of type [type] on object [id]. */
    data class GetCommentIntent(
        val type: String,
        val id: String,
        val page: Int,
        val size: Int,
        val userId: String = "",
        val data: NewDiscussBean.DataDTO? = null,
    ) : GameIntent()

    /** The comment list page of a game (paged, with load-more). */
    data class GetCommentIntent2(
        val commentRefType: String,
        val objectId: String,
        val size: Int,
        val isLoadMore: Boolean = false,
        val current: Int = 1,
        val data: NewDiscussBean.DataDTO? = null,
    ) : GameIntent()

    /** Replies of comment [id], page [current] of [size], newest first when [desc]. */
    data class GetGameCommendSubData(
        val id: String,
        val size: Int,
        val current: Int,
        val desc: Boolean,
        val addData: Boolean,
        val data: GameCommendSubBean? = null,
    ) : GameIntent()

    /** Games of the type (menu) [typeId], for "related games". */
    data class GetGameListIntent(
        val typeId: String,
        val data: GameListBean? = null,
    ) : GameIntent()

    /** The coupons of a game were (re)loaded. */
    data class GetNewCouponIntent(
        val gameId: Int = 0,
        val data: List<CouponBean>? = null,
    ) : GameIntent()

    /** Big events of a game; [map] is the request body (gameId, uid, source). */
    data class GetBigEvent(
        val map: MutableMap<String, Any?>,
        val data: List<BigEventBean>? = null,
    ) : GameIntent()

    /** Books a big event; [map] is the request body (eventId, token, uid, appId, source). */
    data class BespeakBigEvent(
        val map: MutableMap<String, Any?>,
        val data: ApiResponse<Any>? = null,
    ) : GameIntent()

    /** Comments changed (posted, liked): observers reload them. */
    data class RefreshComments(val isCommend: Boolean) : GameIntent()

    /** Switches the host's pager to [page]. */
    data class ChangePage(val page: Int) : GameIntent()

    /** The share link of object [id] of type [type]. */
    data class ShareUrl(
        val id: String,
        val type: String,
        val data: String? = null,
    ) : GameIntent()

    /** Store data of the installed games [packageName] (comma separated), for updates. */
    data class ByPackageGetStoreData(
        val packageName: String,
        val data: List<GameInfoBean>? = null,
    ) : GameIntent()

    /** The download manager was seen: the "new download" dot is hidden. */
    class ShowHot : GameIntent()

    /** Detail of game [appId] ([isJY]: the id is a 9you id). */
    data class GetGameDetailIntent(
        val appId: Int,
        val isJY: Boolean,
        val userId: String,
        val data: List<GameInfoBean>? = null,
    ) : GameIntent()

    /** The forum plates of plate id [forumId]. */
    data class GetPlateInfoIntent(
        val forumId: Int,
        val data: List<ForumBean>? = null,
    ) : GameIntent()

    /** Search: [isEnter] "1" for a typed search, "-1" for the recommendations. */
    data class SearchGameNew(
        val isEnter: String,
        val from: Int,
        val to: Int,
        val searchName: String,
        val data: SearchInfo? = null,
    ) : GameIntent()

    /** Whether the empty (forum) page is in front and may jump. */
    data class SetEmptyFragmentCanJump(val canJump: Boolean) : GameIntent()
}
