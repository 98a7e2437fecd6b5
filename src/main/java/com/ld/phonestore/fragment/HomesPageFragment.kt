package com.ld.phonestore.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.cloud.fragment.CloudMainPageFragment
import com.ld.game.base.BaseFragment
import com.ld.game.entry.PageBean
import com.ld.game.fragment.RecommendPageFragment
import com.ld.phonestore.databinding.HomesPageFragmentBinding
import com.ld.phonestore.fragment.community.UniversityPageFragment
import com.ld.phonestore.fragment.findgame.LookForGameFragment2
import com.ld.phonestore.fragment.welfare.TabWelfareFragment
import com.ld.phonestore.manager.PageManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

/**
 * The home tab: a title strip over a pager of sub-pages. The pages come from the page modules
 * PageManager holds (a page named after a tab type, else page 0 = recommend and page 1 = find
 * game); without any, every tab is shown. RcEvent "home"/"legend" pick a tab by its type.
 */
class HomesPageFragment : BaseFragment<HomesPageFragment.HomeState, HomesPageFragmentBinding>() {

    private val click: ClickProxy by lazy { ClickProxy() }

    /** Tabs in pager order: type and title. */
    private val tabs = ArrayList<Pair<String, String>>()
    private val fragments = HashMap<String, Fragment>()

    /** A tab asked for before the pager was ready. */
    private var pendingType: String? = null

    /** Page modules that arrive after the tabs were built (the first start) build them again. */
    private val pageListener = object : PageManager.OnResultCallbackListener {
        override fun result(data: List<PageBean>?) {
            try {
                if (view == null) return
                buildTabs()
                mViewBind.magicIndicator.navigator?.notifyDataSetChanged()
                mViewBind.viewPager2.offscreenPageLimit = tabs.size
                mViewBind.viewPager2.adapter?.notifyDataSetChanged()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    class HomeState : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitView() {
        try {
            buildTabs()
            val navigator = CommonNavigator(requireContext())
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val titleView = SimplePagerTitleView(context)
                    titleView.textSize = 18f
                    titleView.normalColor = Color.parseColor("#B3B3B3")
                    titleView.selectedColor = Color.parseColor("#333333")
                    titleView.text = tabs[index].second
                    titleView.setOnClickListener { _: View? ->
                        try {
                            mViewBind.viewPager2.currentItem = index
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
            mViewBind.magicIndicator.navigator = navigator
            mViewBind.viewPager2.offscreenPageLimit = tabs.size
            mViewBind.viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabs.size

                // a tab keeps its page when the tabs are built again
                override fun getItemId(position: Int): Long = TITLES.keys.indexOf(tabs[position].first).toLong()

                override fun containsItem(itemId: Long): Boolean = tabs.any { TITLES.keys.indexOf(it.first).toLong() == itemId }

                override fun createFragment(position: Int): Fragment {
                    val fragment = createTab(tabs[position].first)
                    fragments[tabs[position].first] = fragment
                    return fragment
                }
            }
            ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager2)
            pendingType?.let { selectTab(it) }
            PageManager.registerListener(pageListener)
            if (PageManager.getData().isNullOrEmpty()) {
                PageManager.requestAppPage(false)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
    }

    override fun onDestroyView() {
        PageManager.unregisterListener(pageListener)
        super.onDestroyView()
    }

    private fun buildTabs() {
        tabs.clear()
        val pages = PageManager.getData().orEmpty()
        for (i in pages.indices) {
            val page = pages[i]
            val type = when {
                TITLES.containsKey(page.name) -> page.name
                i == 0 -> RECOMMEND
                i == 1 -> FIND
                else -> null
            } ?: continue
            if (tabs.none { it.first == type }) {
                tabs.add(type to (page.title?.takeIf { it.isNotEmpty() } ?: TITLES[type]!!))
            }
        }
        if (tabs.isEmpty()) {
            for ((type, title) in TITLES) tabs.add(type to title)
        }
    }

    private fun createTab(type: String): Fragment {
        return when (type) {
            FIND -> LookForGameFragment2()
            LEGEND -> LegendPageFragment()
            MINI -> MiniGameContainerFragment()
            WEB -> TabWelfareFragment()
            COLLEGE -> UniversityPageFragment()
            // MainHomeActivity hands the signed-in list only to a cloud page that exists: this new one asks for it; its tab index
            // starts at home, so it picks its view once, with the list and the trial flag in (a new user's intro stays until the next visit)
            CLOUD -> CloudMainPageFragment().apply { handleLogin() }
            else -> RecommendPageFragment()
        }
    }

    /** Shows the tab of this type ("rank" lives on the recommend page); unknown types do nothing. */
    fun selectTab(type: String?) {
        try {
            if (type.isNullOrEmpty()) return
            if (!isAdded || view == null) {
                pendingType = type
                return
            }
            val wanted = when (type) { "rank" -> RECOMMEND; "welfare", "activity" -> WEB; else -> type }
            val index = tabs.indexOfFirst { it.first == wanted }
            if (index < 0) return
            pendingType = null
            mViewBind.viewPager2.currentItem = index
            (fragments[wanted] as? TabWelfareFragment)?.selectTab(type)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /** Reloads the page of this type, e.g. "web" after a month card was bought. */
    fun refreshFragment(type: String?) {
        try {
            for (fragment in fragments.values) {
                if (fragment is TabWelfareFragment && type == WEB) {
                    fragment.refreshFragment(type)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        const val RECOMMEND = "recommend"
        const val FIND = "find"
        const val LEGEND = "legend"
        const val MINI = "mini"
        const val WEB = "web"
        const val COLLEGE = "college"
        const val CLOUD = "cloud"

        private val TITLES = linkedMapOf(
            RECOMMEND to "推荐",
            FIND to "找游戏",
            LEGEND to "传奇",
            MINI to "小游戏",
            WEB to "福利",
            COLLEGE to "学院",
            CLOUD to "云手机"
        )
    }
}
