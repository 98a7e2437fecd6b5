/*
 * Builds a screen with a four-title tab indicator over a ViewPager2 that holds four
 * LegendInfoPageFragment pages, created with fids 201 to 204. Titles and pages are paired by
 * index. ViewPagerHelper links the indicator to the pager, and tapping a title sets the pager
 * position. The back button finishes the host activity, and onInitData reports a page-view event.
 * Each step, including each click listener, catches its own Throwable and passes it to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.databinding.FragmentLegendInfoLayoutBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.TextSizePagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

class LegendInfoFragment : BaseFragment<LegendInfoFragment.LegendInformationState, FragmentLegendInfoLayoutBinding>() {

    /**
     * Holds no fields; it exists only to fill BaseFragment's state type parameter.
     */
    class LegendInformationState : StateHolder() {}

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        try {
            // Reporting sits inside its own try, so a failing analytics call is handed to the
            // handler instead of breaking data initialisation.
            GrowUtils.reportEvent("legendZone_information_more_pageview_count")
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {

            // Index i here must match fragment i below, and the counts are taken separately from
            // titles.size and fragments.size, so adding or reordering one list without the other
            // makes titles and pages disagree.
            val titles = listOf("精选", "活动", "公告", "攻略")
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                @SuppressLint("ResourceType")
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val simplePagerTitleView =
                        TextSizePagerTitleView(context)
                    // The view starts at 20, the same value as selectedTextSize, while
                    // normalTextSize is 16.
                    simplePagerTitleView.textSize = 20f
                    simplePagerTitleView.selectedTextSize = 20
                    simplePagerTitleView.normalTextSize = 16
                    simplePagerTitleView.selectedColor =
                        ContextCompat.getColor(requireContext(), R.color.C_333333)
                    simplePagerTitleView.normalColor =
                        ContextCompat.getColor(requireContext(), R.color.C999999)
                    simplePagerTitleView.text = titles[index]
                    // The listener runs after onInitView has returned, outside the enclosing try,
                    // so it needs its own catch; setting currentItem moves the pager, and the
                    // ViewPagerHelper binding then updates the indicator.
                    simplePagerTitleView.setOnClickListener {
                        try {
                            mViewBind.viewPager.currentItem = index
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = 2
                    // Sizes are given in dp and converted to pixels before being widened to Float;
                    // for example, at a density of 3.0, 15 dp becomes 45 px.
                    indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 10.0).toFloat()
                    indicator.setColors(ContextCompat.getColor(requireContext(), R.color.C_6ADBFF))
                    return indicator
                }
            }
            // All four pages are built once, up front; fid 201 pairs with title index 0 and fid
            // 204 with index 3.
            val fragments = mutableListOf<Fragment>()
            fragments.add(LegendInfoPageFragment.newInstance(201))
            fragments.add(LegendInfoPageFragment.newInstance(202))
            fragments.add(LegendInfoPageFragment.newInstance(203))
            fragments.add(LegendInfoPageFragment.newInstance(204))
            // childFragmentManager and this fragment's lifecycle nest the pages under this
            // fragment rather than under the activity.
            mViewBind.viewPager.adapter = object : FragmentStateAdapter(
                childFragmentManager,
                lifecycle
            ) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            mViewBind.magicIndicator.navigator = commonNavigator;
            // The navigator is assigned first, so the binding connects pager scrolling to an
            // indicator that already has its titles.
            ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
            mViewBind.back.setOnClickListener {
                try {
                    // This closes the whole activity rather than popping a fragment back stack.
                    requireActivity().finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
