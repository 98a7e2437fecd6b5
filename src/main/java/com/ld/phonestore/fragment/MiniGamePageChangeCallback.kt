/*
 * Forwards each ViewPager2 page callback to a MagicIndicator so the indicator follows swipes and
 * selections, and reports a page-view event whenever a page is selected. The flag is a shared
 * Ref.BooleanRef, so the caller and this callback read and write the same value. The first
 * onPageSelected only clears the flag.
 */
package com.ld.phonestore.fragment

import androidx.viewpager2.widget.ViewPager2

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils

import kotlin.jvm.internal.Ref

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator

class MiniGamePageChangeCallback(private val magicIndicator:MagicIndicator,private val isFist: Ref.BooleanRef) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        try {
            magicIndicator.onPageScrollStateChanged(state)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        try {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onPageSelected(position: Int) {
        try {
            magicIndicator.onPageSelected(position)
            // 首次选中不上报
            if (isFist.element){
                isFist.element = false
            } else {
                // Position 0 reports type 1 and every other position reports type 2; for example,
                // position 3 reports 2.
                GrowUtils.reportEvent("smallgamesZone_pageview_count","smallgames_type" to if (position == 0 ) 1 else 2)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
