/*
 * Opens the search screen from the fragment's context when a tap arrives more than time
 * milliseconds after the last accepted one, passing the game name shown in the include's
 * top_search_tv, which onOutput fills from GetSearchTitleIntent.
 */
package com.ld.game.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.SearchActivity

/**
 * **********************
 * 描述：点击事件监听
 *
 * **********************
 */
class SearchClickListener(
    private val time: Long,
    private val clickedView: View, private val fragment: RecommendPageFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        val delayTime = currentTime - lastClickTime
        // With time 1000, a tap 400 ms after an accepted one is dropped; lastClickTime starts at
        // 0, so the first tap passes.
        if (delayTime > time || (this as Any) is Checkable) {
            lastClickTime = currentTime
            SearchActivity.searchActivity(
                fragment.context,
                fragment.include.findViewById<TextView>(
                    R.id.top_search_tv
                ).text.toString()
            )
        }
    }

}
