/*
 * Turns recommend-page responses into a flat list of BaseNode items for a node-based adapter.
 * convertRecommendMainData walks the sections in input order and maps each listname to its own
 * display model. Names it does not recognise are dropped, and several section types are produced
 * only when isLdApp is true. The legend section is handled separately: setLegendData stores a game
 * list in this object's state, and getLegendSubscribeInfo later builds a node from a copy of that
 * list. Unless setLegendData has been called first, the legend node has no games.
 */
package com.ld.game.fragment.data

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.game.adapter.model.OldImageInfo
import com.ld.game.adapter.model.RecentUpdatesInfo
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.RecommendDataBean
import com.ld.game.recom.model.BannerTileRecommendInfo
import com.ld.game.recom.model.GameSectionRecommendInfo
import com.ld.game.recom.model.KingKongInfo
import com.ld.game.recom.model.LegendSubscribeInfo
import com.ld.game.recom.model.LeiFenRecommInfo
import com.ld.game.recom.model.RecommGameInfoBean
import com.ld.game.recom.model.RecommSubscribeInfo
import com.ld.game.recom.model.RecommendGameHSInfo
import com.ld.game.recom.model.RedactorRecommendInfo
import com.ld.game.utils.ApplicationUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

object RecommendDataConverter {

    /**
     * Shared legend game list, written only by setLegendData and read by getLegendSubscribeInfo.
     */
    private var gameIngoBeans: ArrayList<GameInfoBean> = ArrayList()
    /**
     * Read once, when the object is first used; the "game&subscribe" branch uses this stored
     * value, while the other branches call getGameModelInterface each time.
     */
    private val gameModelInterface = ApplicationUtils.getGameModelInterface()


    /**
     * 将GameListBean转换为RecommGameInfoBean列表
     */
    fun convertGameListData(data: GameListBean): List<BaseNode> {
        // Each game becomes a RecommGameInfoBean with id 0, and a null games list yields an empty
        // list.
        return data.games?.map {
            RecommGameInfoBean(0, it)
        }?.toMutableList() ?: ArrayList()
    }

    /**
     * 将RecommendBean转换为对应类型的Info列表
     */
    fun convertRecommendMainData(dataList: List<RecommendDataBean.DataDTO>): MutableList<BaseNode> {
        // Keeps the input order; a "game&card" section adds one node per game, and every other
        // recognised type adds at most one node.
        val entities: MutableList<BaseNode> = ArrayList()
        dataList.forEach { data ->
            when (data.listname) {
                "subject" -> {
                    // Subject sections are kept only when isLdApp is true; otherwise nothing is
                    // added for them.
                    if (ApplicationUtils.getGameModelInterface().isLdApp()) {
                        val redactorRecomInfo = RedactorRecommendInfo(
                            id = data.id,
                            menuname = data.menuname,
                            listname = data.listname,
                            sort = data.sort,
                            listdesc = data.listdesc,
                            status = data.status,
                            aboutid = data.aboutid,
                            size = data.size,
                            platform = data.platform,
                            subject = data.subjects
                        )
                        entities.add(redactorRecomInfo)
                    }
                }
                "old_img" -> {
                    val oldImageInfo = OldImageInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.aboutid,
                        size = data.size,
                        platform = data.platform,
                        oldimgs = data.oldimgs
                    )
                    entities.add(oldImageInfo)
                }
                "article&img&log" -> {
                    if (ApplicationUtils.getGameModelInterface().isLdApp()) {
                        // The arguments are positional here, so their order must match
                        // LeiFenRecommInfo's constructor, unlike the named arguments used
                        // elsewhere.
                        val leiFenRecommInfo = LeiFenRecommInfo(
                            data.id,
                            data.menuname,
                            data.listname,
                            data.sort,
                            data.listdesc,
                            data.status,
                            data.aboutid,
                            data.size,
                            data.platform,
                            data.articles
                        )
                        entities.add(leiFenRecommInfo)
                    }
                }
                "media" -> {
                    // aboutid comes from data.id turned into text rather than from data.aboutid,
                    // and the images come from imgs.
                    val bannerTileRecommendInfo = BannerTileRecommendInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.id.toString(),
                        size = data.size,
                        platform = data.platform,
                        bannerlist = data.imgs
                    )
                    entities.add(bannerTileRecommendInfo)
                }
                "game&card" -> {
                    // Games are added as separate flat nodes, not wrapped in a section. aboutid is
                    // parsed to Int, with 0 for null, and non-numeric text makes toInt throw out
                    // of this method. For example, aboutid "12" with 3 games adds 3 nodes carrying
                    // 12 with isCount true.
                    val entitie = data.games?.map {
                        RecommGameInfoBean(
                            data.aboutid?.toInt() ?: 0,
                            it,
                            isCount = true
                        )
                    }?.toList()
                    if (entitie != null) {
                        entities.addAll(entitie)
                    }
                }
                "old_img_upcomming" -> {
                    // Like the media branch, aboutid comes from data.id, but the banner list is
                    // built from oldimgs.
                    val recentUpdatesInfo = RecentUpdatesInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.id.toString(),
                        size = data.size,
                        platform = data.platform,
                        bannerlist = data.oldimgs
                    )
                    entities.add(recentUpdatesInfo)
                }
                "game" -> {
                    // Unlike game&card, the games here are nested inside one section node with
                    // isCount false, and the trailing false is passed positionally.
                    val gameSectionRecommendInfo = GameSectionRecommendInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.aboutid,
                        size = data.size,
                        platform = data.platform,
                        games = data.games?.map {
                            RecommGameInfoBean(
                                data.aboutid?.toInt() ?: 0,
                                it,
                                isCount = false
                            )
                        }?.toMutableList(),
                        false
                    )
                    entities.add(gameSectionRecommendInfo)
                }
                "game&subscribe" -> {
                    //预约游戏
                    if (gameModelInterface.isLdApp()) {
                        // The type value 2 equals EXPECT_NEW_GAME_STYLE, and the check uses the
                        // cached gameModelInterface.
                        val recommSubscribeInfo = RecommSubscribeInfo(
                            id = data.id,
                            menuname = data.menuname,
                            listname = data.listname,
                            sort = data.sort,
                            listdesc = data.listdesc,
                            status = data.status,
                            aboutid = data.aboutid,
                            size = data.size,
                            platform = data.platform,
                            imgs = data.games,
                            withHeadPadding = true,
                            type = 2
                        )
                        entities.add(recommSubscribeInfo)
                    }
                }
                "game&test" -> {
                    // game&test and game&popular build the same RecommSubscribeInfo from the same
                    // fields and differ only in type.
                    val recommSubscribeInfo = RecommSubscribeInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.aboutid,
                        size = data.size,
                        platform = data.platform,
                        imgs = data.games,
                        withHeadPadding = true,
                        type = FIRST_TEST_STYLE
                    )
                    entities.add(recommSubscribeInfo)
                }
                "game&popular" -> {
                    val recommSubscribeInfo = RecommSubscribeInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.aboutid,
                        size = data.size,
                        platform = data.platform,
                        imgs = data.games,
                        withHeadPadding = true,
                        type = HOT_GAME_STYLE
                    )
                    entities.add(recommSubscribeInfo)
                }
                "functionDistrict" -> {
                    if (ApplicationUtils.getGameModelInterface().isLdApp()) {
                        // Only aboutid, with 0 for null and the same toInt rule as above, and the
                        // imgs list are carried over.
                        val kingKongInfo = KingKongInfo(
                            id = data.aboutid?.toInt() ?: 0,
                            list = data.imgs
                        )
                        entities.add(kingKongInfo)
                    }
                }
                "game&recommended" -> {
                    // Built like the subscribe sections from the games list, but as
                    // RecommendGameHSInfo and with no type field.
                    val recommendGameHSInfo = RecommendGameHSInfo(
                        id = data.id,
                        menuname = data.menuname,
                        listname = data.listname,
                        sort = data.sort,
                        listdesc = data.listdesc,
                        status = data.status,
                        aboutid = data.aboutid,
                        size = data.size,
                        platform = data.platform,
                        imgs = data.games,
                        withHeadPadding = true
                    )
                    entities.add(recommendGameHSInfo)
                }
            }
        }

        // An empty or fully unrecognised input returns an empty mutable list.
        return entities
    }

    /**
     * 预约游戏
     */
    const val EXPECT_NEW_GAME_STYLE = 2
    /**
     * Values for the type field: HOT_GAME_STYLE goes with game&popular, FIRST_TEST_STYLE with
     * game&test and LEGEND_STYLE with the legend node.
     */
    const val HOT_GAME_STYLE = 3
    const val FIRST_TEST_STYLE = 4
    const val LEGEND_STYLE = 5

    /**
     * imgs is a new ArrayList copy of the stored list, so later setLegendData calls do not change
     * a node already built, and size is the count at build time; after setLegendData with 5 games,
     * size is 5.
     */
    fun getLegendSubscribeInfo(): BaseNode {
        return LegendSubscribeInfo(
            id = 40058,
            menuname = "",
            listname = " ",
            sort = 0,
            listdesc = "传奇专区",
            status = true,
            aboutid = "0",
            size = gameIngoBeans.size,
            platform = "",
            imgs = ArrayList(gameIngoBeans),
            withHeadPadding = true,
            type = LEGEND_STYLE
        )
    }

    /**
     * Replaces the stored list rather than appending, so passing the same list twice does not
     * duplicate games, and null leaves the list empty.
     */
    fun setLegendData(list: List<GameInfoBean>?) {
        try {
            gameIngoBeans.clear()
            if (list != null) {
                gameIngoBeans.addAll(list)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
