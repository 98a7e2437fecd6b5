/*
 * Opens the game manager screen from the fragment's context when a click arrives more than time
 * milliseconds after the last accepted click, so quick repeated taps open it once.
 */
package com.ld.game.fragment

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import com.ld.phonestore.game.activity.GameManagerActivity

/**
 * **********************
 * 描述：点击事件监听
 *
 * **********************
 */
class GameManagerClickListener(
    private val time: Long,
    private val clickedView: View, private val fragment: RecommendPageFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        val delayTime = currentTime - lastClickTime
        // With time 1000, a click 600 ms after an accepted one gives delayTime 600 and is dropped;
        // lastClickTime starts at 0, so the first click passes.
        if (delayTime > time || (this as Any) is Checkable) {
            lastClickTime = currentTime
            GameManagerActivity.jumpPage(fragment.context)
        }
    }

}
