/*
 * On each scroll of the top banner list, reads the first visible item and uses it to resize the
 * banner through the fragment. It also updates currentPosition, animates the color to that item's
 * color and selects the matching indicator. mGameDetailBannerBean remembers the item last handled,
 * so the color animation runs when the leading item changes or when the list reaches its end.
 */
package com.ld.game.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.game.adapter.GameDetailBannerAdapter
import com.ld.game.entry.GameDetailBannerBean
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 顶部横幅的滑动监听
 */
class TopBannerScrollListener(private val adapter: GameDetailBannerAdapter, private val fragment: GameDetailFragment) : RecyclerView.OnScrollListener() {
    private var mGameDetailBannerBean: GameDetailBannerBean? = null
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        try {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val position = layoutManager?.findFirstVisibleItemPosition() ?: -1
            if (position != -1) {
                val item = adapter.getItem(position) as GameDetailBannerBean

                if (!item.h) {
                    fragment.becomeSmall(recyclerView)
                } else {
                    fragment.becomeBig(recyclerView)
                }

                fragment.currentPosition = position

                // The items are compared by identity. On the first scroll the remembered item is
                // null, so control always goes to the end check.
                if (mGameDetailBannerBean != null && mGameDetailBannerBean !== item) {
                    fragment.colorAnimator(item.color)
                } else {
                    //最后一项完全可见时切换到最后一项
                    val last = layoutManager!!.findLastCompletelyVisibleItemPosition()
                    if (last == adapter.itemCount - 1) {
                        fragment.colorAnimator((adapter.getItem(last) as GameDetailBannerBean).color)
                        fragment.currentPosition = last
                        mGameDetailBannerBean = adapter.getItem(last) as GameDetailBannerBean
                        fragment.selectIndicator(fragment.currentPosition)
                        return
                    }
                }
                mGameDetailBannerBean = item
                fragment.selectIndicator(fragment.currentPosition)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
