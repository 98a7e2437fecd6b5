/*
 * Builds a tabbed game-discovery screen from the second entry of the page data held by
 * PageManager. The entry's titled pages become pages of a pager and a row of custom title views
 * from the magic indicator library. onInitView either shows the empty view or hands that entry to
 * initTabLayout. initTabLayout filters the pages, installs the pager adapter and the navigator,
 * then binds the two so swipes and tab taps stay in step. A click proxy bound into the layout
 * handles the search button, and each callback catches any Throwable and passes it to
 * MethodExceptionHandler instead of letting it escape.
 */
package com.ld.phonestore.fragment.findgame

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.PageBean
import com.ld.phonestore.R
import com.ld.phonestore.databinding.LookForGameFragment2Binding
import com.ld.phonestore.game.activity.SearchActivity
import com.ld.phonestore.manager.PageManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.FontUtils
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.utils.Utils
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

class LookForGameFragment2 : BaseFragment<LookForGameFragment2.LookForGameState, LookForGameFragment2Binding>() {

    /**
     * Created on first use, so the instance handed to the layout in getDataBindingConfig is the
     * same one that receives its listener in onInput.
     */
    private val clickProxy by lazy {
        ClickProxy()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, clickProxy)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            // When the fragment becomes visible again after being hidden, the status bar is
            // switched back to light mode for this screen.
            if (!hidden) {
                StatusBarUtil.setLightMode(activity)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {
            val pageList = PageManager.getData()
            // Index 1 is read below, so at least two entries are needed; null, an empty list or a
            // one-entry list all show the empty view instead of tabs.
            if (!pageList.isNullOrEmpty() && pageList.size >= 2) {
                mViewBind.emptyView.visibility = View.INVISIBLE
                initTabLayout(pageList[1])
            } else {
                mViewBind.emptyView.visibility = View.VISIBLE
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            clickProxy.setOnClickListener(View.OnClickListener {
                try {
                    when (it.id) {
                        // Opens the search screen with type 2; any other clicked view id falls
                        // through and does nothing.
                        R.id.search_btn -> {
                            SearchActivity.searchActivity(context, type = 2)
                        }

                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {

    }

    class LookForGameState : StateHolder()

    /**
     * If the entry has no page list or no page survives filtering, this returns without touching
     * the pager or the tab row, which stay empty.
     */
    private fun initTabLayout(titleBean: PageBean) {
        try {
            val pageList = titleBean.data?.pageList
            if (!pageList.isNullOrEmpty()) {
                val pageListDTOS = ArrayList<PageBean.DataDTO.PageListDTO>()
                for (i in pageList.indices) {
                    val pageListDTO = pageList[i]
                    // Entries are kept in their original order only if the title is non-empty and
                    // displayRule.showTitle is 1. Example: titles "Hot", "", "New" with showTitle
                    // 1, 1, 0 leave only "Hot".
                    if (!pageListDTO.title.isNullOrEmpty()) {
                        if (pageListDTO.displayRule.showTitle == 1) {
                            pageListDTOS.add(pageListDTO)
                        }
                    }
                }
                if (pageListDTOS.isNotEmpty()) {
                    // The cast assumes the pager's first child is a RecyclerView; raising its item
                    // view cache to the page count keeps each page's view built rather than
                    // recycled, so 5 tabs keep 5 views cached.
                    val rv = mViewBind.viewPager.getChildAt(0) as RecyclerView
                    rv.setItemViewCacheSize(pageListDTOS.size)
                    // The same filtered list drives both the pages and the titles below, so tab
                    // index i always matches page i.
                    mViewBind.viewPager.adapter = LookForGameViewPagerAdapter(
                        pageListDTOS,
                        childFragmentManager,
                        lifecycle
                    )
                    val commonNavigator = CommonNavigator(requireContext())
                    val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int {
                            return pageListDTOS.size
                        }

                        // Called once per index to build a tab from item_find_game_title; the
                        // listener set below restyles this view's own title and background as the
                        // pager moves.
                        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                            val commonPagerTitleView = CommonPagerTitleView(context)
                            commonPagerTitleView.setContentView(R.layout.item_find_game_title)
                            val imageBg = commonPagerTitleView.findViewById<ImageView>(R.id.image_bg)
                            val tvTitle = commonPagerTitleView.findViewById<TextView>(R.id.tv_title)
                            val root = commonPagerTitleView.findViewById<View>(R.id.root)
                            // Only the first tab gets a left inset of 16 dp, converted to pixels,
                            // so the row does not start flush with the edge.
                            if (index == 0) {
                                root.setPadding(Utils.dip2px(context, 16), 0, 0, 0)
                            }
                            tvTitle.typeface = FontUtils.Instance.getTypeface()
                            tvTitle.text = pageListDTOS[index].title
                            commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {

                                override fun onDeselected(index: Int, totalCount: Int) {
                                    try {
                                        tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.B3B3B3))
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }

                                // The background image is scaled by enterPercent as this tab comes
                                // in, so at 0.5 it is drawn at half size and at 1 at full size.
                                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                                    try {
                                        imageBg.setScaleX(enterPercent)
                                        imageBg.setScaleY(enterPercent)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }

                                // Leaving collapses the background to zero scale at once, without
                                // following leavePercent, so only the incoming tab shows a growing
                                // background.
                                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                                    try {
                                        imageBg.setScaleX(0f)
                                        imageBg.setScaleY(0f)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }

                                // Selection changes only the text colour; the highlight behind the
                                // title comes from the scaling in onEnter and onLeave.
                                override fun onSelected(index: Int, totalCount: Int) {
                                    try {
                                        tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.C_333333))
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }

                                }
                            })
                            // The listener captures its own index, so a tap moves the pager to
                            // this tab and reports the analytics event with this tab's title.
                            commonPagerTitleView.setOnClickListener {
                                try {
                                    mViewBind.viewPager.setCurrentItem(index)
                                    GrowUtils.reportEvent("findgame_topmenu_click_count",
                                        Pair("tag_name", pageListDTOS[index].title))
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                            return commonPagerTitleView
                        }

                        override fun getIndicator(context: Context?): IPagerIndicator? {
                            // No indicator is drawn under the tabs; the scaled background image
                            // inside each title view stands in for it.
                            return null
                        }
                    }
                    commonNavigator.setAdapter(commonNavigatorAdapter)
                    mViewBind.tabLayout.setNavigator(commonNavigator)
                    // Runs after the adapter and navigator are installed, so pager scrolling and
                    // page changes are forwarded to the tab row and drive the enter, leave and
                    // selection callbacks.
                    ViewPagerHelper.bind(mViewBind.tabLayout, mViewBind.viewPager)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
