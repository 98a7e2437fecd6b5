package com.ld.phonestore.client.nav

/**
 * Builds the app's internal links (ldzs://nav/...), which InternalLinkHelper opens.
 */
object InternalLink {
    private const val BASE = "${InternalLinkHelper.SCHEME_APP}://${InternalLinkHelper.HOST_NAV}"

    /** The link of a game's detail page, e.g. ldzs://nav/game/detail?id=12. */
    @JvmStatic
    fun getGameDetail(gameId: Int): String =
        "$BASE/${InternalLinkHelper.GAME}/${InternalLinkHelper.DETAIL}?${InternalLinkHelper.KEY_ID}=$gameId"
}
