package com.ld.phonestore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The mini-game zone: tab 0 the WeChat mini games, tab 1 the QQ mini games (MiniGameFragment),
 * titles drawn by MiniGameTitleAdapter, pager changes followed by MiniGamePageChangeCallback.
 */
class MiniGameContainerFragment : Fragment() {

    /** The two views of this page; the title adapter moves the pager through it. */
    class ViewBind(val root: LinearLayout, val magicIndicator: MagicIndicator, val viewpager: ViewPager2)

    lateinit var mViewBind: ViewBind

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val indicator = MagicIndicator(context)
        root.addView(indicator, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 44)))
        val pager = ViewPager2(context)
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mViewBind = ViewBind(root, indicator, pager)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val titles = listOf("微信小游戏", "QQ小游戏")
            val navigator = CommonNavigator(requireContext())
            navigator.adapter = MiniGameTitleAdapter(titles, this)
            mViewBind.magicIndicator.navigator = navigator
            mViewBind.viewpager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = titles.size

                override fun createFragment(position: Int): Fragment =
                    if (position == 0) WeChatMiniGameFragment() else MiniGameFragment()
            }
            mViewBind.viewpager.registerOnPageChangeCallback(
                MiniGamePageChangeCallback(mViewBind.magicIndicator, kotlin.jvm.internal.Ref.BooleanRef().apply { element = true })
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
