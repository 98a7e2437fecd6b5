package com.ld.game.fragment

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.fragment.download.DownloadTaskFragment
import com.ld.game.fragment.download.GameUpdateFragment
import com.ld.game.utils.ApplicationUtils
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 下载管理: two tabs, the download tasks (running and finished) and the updatable installed
 * games. Opened by GameManagerActivity and FragmentContainerActivity page 1600.
 */
class GameManagerFragment : GameModelBaseFragment<GameManagerFragment.GameManagerState>() {

    class GameManagerState : StateHolder()

    override fun getLayoutId(): Int = R.layout.game_manager_layout

    override fun onInitView() {
        try {
            val root = requireView() as LinearLayout
            val tabLayout = TabLayout(requireContext())
            val themeColor = ApplicationUtils.getGameModelInterface().setThemeColor()
            tabLayout.setSelectedTabIndicatorColor(themeColor)
            tabLayout.setTabTextColors(Color.parseColor("#666666"), themeColor)
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.setBackgroundColor(Color.WHITE)
            val pager = ViewPager2(requireContext())
            root.addView(tabLayout, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = TITLES.size

                override fun createFragment(position: Int): Fragment =
                    if (position == 0) DownloadTaskFragment() else GameUpdateFragment()
            }
            TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = TITLES[position] }.attach()
            pager.setCurrentItem(requireActivity().intent.getIntExtra("tab", 0), false)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        private val TITLES = arrayOf("下载任务", "游戏更新")
    }
}
