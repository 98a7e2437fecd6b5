/*
 * Binds a stacked-card ViewPager2 for recent updates and opens it at the first card updated today
 * or scheduled after now. onViewHolderCreated gives each holder one StackedCardAdapter with a card
 * transformer. convert resets the cached position in sort, computes it from the list, and loads
 * data and jumps to that position only while the adapter is still empty. A bind onto a holder that
 * already has cards changes nothing on screen.
 */
package com.ld.game.adapter

import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.game.adapter.model.RecentUpdatesInfo
import com.ld.game.entry.OldImage
import com.ld.game.widget.CardTypeTransformer
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

class RecentUpdatesProvider : BaseNodeProvider() {

    /**
     * Holds the last computed start position, where -1 means none found. It is shared by all
     * holders this provider binds and is reset at the start of each convert.
     */
    private var sort = -1

    // 返回第一个今天更新或更新时间晚于当前时间的卡片位置，没有则为-1
    private fun sort(list: List<OldImage>): Int {
        // Both "now" values come from the same moment, one in millis for the later-than check and
        // one formatted for the same-day check.
        val d = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val dateStr = sdf.format(Date())
        for (i in list.indices) {
            val image = list[i]
            // A cached position would be returned as is, but convert resets it to -1 before each
            // call.
            if (sort != -1) {
                return sort
            }
            if (null != image.updateTime && "" != image.updateTime) {
                try {
                    // The first 10 characters hold the date part of "yyyy-MM-dd HH:mm". A shorter
                    // updateTime makes substring throw, and the catch skips that card.
                    val day0 = image.updateTime.substring(0, 10)
                    val day = dateStr.substring(0, 10)
                    if (day0 == day) {
                        sort = i
                        return sort
                    }
                    // Reached only for cards from a different day. The card counts when its full
                    // timestamp is later than now, so a card from a later day is chosen. A value
                    // that cannot be parsed throws, and the catch skips it.
                    val date = sdf.parse(image.updateTime)
                    val l = Objects.requireNonNull(date).time - d
                    if (l > 0) {
                        sort = i
                        return sort
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Reached when no card qualifies, and then returns -1.
        return sort
    }

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.card_item_container

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        try {
            super.onViewHolderCreated(viewHolder, viewType)
            val adapter = StackedCardAdapter()
            val viewPager2 = viewHolder.getView<ViewPager2>(R.id.viewPager2)
            viewPager2.setPageTransformer(CardTypeTransformer(context))
            // Keeps two pages built on each side of the current one, so neighbouring cards exist
            // for the stacked transform.
            viewPager2.offscreenPageLimit = 2
            viewPager2.adapter = adapter
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        try {
            val recentUpdatesInfo = item as RecentUpdatesInfo.BannerInfo
            val viewPager2 = helper.getView<ViewPager2>(R.id.viewPager2)
            val stackedCardAdapter = viewPager2.adapter as StackedCardAdapter?
            sort = -1
            sort = sort(recentUpdatesInfo.list)
            // Only an empty adapter is filled, so later binds do not reset the user's position.
            // ViewPager2 clamps the index into the adapter's range, so a result of -1 opens the
            // first card.
            if (stackedCardAdapter != null && stackedCardAdapter.isEmpty()) {
                stackedCardAdapter.mFid = recentUpdatesInfo.fid
                stackedCardAdapter.setData(recentUpdatesInfo.list)
                viewPager2.setCurrentItem(sort, false)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
