/*
 * Sets up a coupon screen where a row of three pill-shaped tabs sits above a ViewPager2 that shows
 * one page per sort order. The adapter builds one indicator and one title view per entry in a
 * local list, and the same list feeds the pager adapter. Clicking a title moves the pager, and the
 * bound helper sends pager scrolling back to the indicator.
 */
package com.ld.phonestore.fragment.coupon

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.CouponCanUseBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

class CouponCanUseFragment : BaseFragment<CouponCanUseFragment.CouponCanUseState, CouponCanUseBinding>() {

    /**
     * Declares no fields, so the fragment keeps no page state of its own.
     */
    class CouponCanUseState : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(4)

    override fun onInitView() {
        try {
            // Tab count, title text and the pager adapter all come from this list, so adding an
            // entry adds both a tab and a page.
            val list = listOf("时间排序", "金额排序", "游戏名排序")
            mViewBind.magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg)
            val commonNavigator = CommonNavigator(context)
            // This 12dp value is the horizontal padding of each title; getIndicator declares its
            // own 2dp padding, which hides this one.
            val padding = UIUtil.dip2px(context, 12.0).toInt()
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return list.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator =
                        LinePagerIndicator(context)
                    val height = UIUtil.dip2px(context, 32.0)
                    val padding = UIUtil.dip2px(context, 2.0).toFloat()
                    // At density 3, height is 96px and padding is 6px, so the line is 84px tall
                    // with a radius of 42. That makes a fully rounded pill inset 6px from each
                    // edge.
                    indicator.lineHeight = height - 2 * padding
                    indicator.roundRadius = (height - 2 * padding) / 2
                    indicator.yOffset = padding
                    indicator.xOffset = padding
                    indicator.setColors(Color.WHITE)
                    return indicator
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val view =
                        ClipPagerTitleView(context)
                    view.setPadding(padding, 0, padding, 0)
                    view.text = list[index]
                    view.textSize = UIUtil.dip2px(context, 14.0).toFloat()
                    // Normal text color; setClipColor colors the part of the text the white pill
                    // covers while it slides.
                    view.setTextColor(ContextCompat.getColor(requireContext(), R.color.C_666666))
                    view.setClipColor(ContextCompat.getColor(requireContext(), R.color.C_333333))
                    view.setOnClickListener {
                        try {
                            // Assumes title index equals page index in the pager adapter.
                            mViewBind.viewPager2.currentItem = index
                        } catch (throwable: Throwable) {
                            MethodExceptionHandler.handleException(throwable)
                        }
                    }
                    return view
                }

            }

            val magicIndicator = mViewBind.magicIndicator
            magicIndicator.navigator = commonNavigator
            val mViewPager = mViewBind.viewPager2
            mViewPager.adapter = CouponPagerAdapter(list, childFragmentManager, lifecycle)

            // Keeps the indicator in sync with the pager's page changes
            ViewPagerHelper.bind(magicIndicator, mViewBind.viewPager2)
        } catch (throwable: Throwable) {
            // Any failure during setup is passed to the handler instead of thrown, which can leave
            // the tabs or pager partly set up.
            MethodExceptionHandler.handleException(throwable)
        }
    }
}
