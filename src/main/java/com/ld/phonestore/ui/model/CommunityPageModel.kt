package com.ld.phonestore.ui.model

import androidx.databinding.BaseObservable
import com.ld.game.entry.CardBean
import com.ld.game.entry.ForumBean
import com.ld.game.entry.HotPostBean
import com.ld.game.entry.RecommendDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommunityPageModel {

    /**
     * 轮播图
     * @property list List<CardBean>
     */
    data class Banner(
        val list: List<CardBean>
    ) : BaseObservable()

    /**
     * 热门推荐
     * @property title String
     * @property list List<HotPostBean>
     */
    data class HotCommend(
        val title: String,
        val list: List<HotPostBean>,
    ) : BaseObservable()

    /**
     * 精品版块
     * @property title String
     * @property list List<ForumBean>
     */
    data class Forum(
        val title: String,
        val list: List<ForumBean>,
    ) : BaseObservable()

    companion object {
        /**
         * 数据转换
         * @param originalData List<DataDTO>
         * @return List<Any>
         */
        suspend inline fun convertData(originalData: List<RecommendDataBean.DataDTO>): List<Any> {
            // The conversion runs on the IO dispatcher so the caller's thread is not blocked. The
            // result comes back in the caller's context.
            return withContext(Dispatchers.IO) {
                convertDataBlock(originalData)
            }
        }

        /**
         * The blocking part of convertData: the "bbs&plate" list becomes the forum block, a list
         * with hot posts the hot block, any other list with images a banner. Lists with nothing to
         * show are left out.
         */
        fun convertDataBlock(originalData: List<RecommendDataBean.DataDTO>): List<Any> {
            val result = ArrayList<Any>()
            for (item in originalData) {
                if (item.listname == "bbs&plate") {
                    if (!item.forumPlates.isNullOrEmpty()) {
                        result.add(Forum(item.menuname ?: "", item.forumPlates))
                    }
                } else if (!item.hotPosts.isNullOrEmpty()) {
                    result.add(HotCommend(item.menuname ?: "", item.hotPosts))
                } else if (!item.imgs.isNullOrEmpty()) {
                    result.add(Banner(item.imgs))
                }
            }
            return result
        }
}
}
