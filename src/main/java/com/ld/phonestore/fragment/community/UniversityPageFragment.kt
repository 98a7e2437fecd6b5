/*
 * Hosts a four-tab pager with a custom title strip: tab 0 shows a FindFragment and tabs 1 to 3
 * show CollegeActivityFragment pages built from getUrl. onInitView builds the title navigator and
 * the FragmentStateAdapter, links them, and sends page selections to refresh(position) on the
 * CollegeActivityFragment children. Companion fields hold state shared across instances: the
 * pager's measured top offset, a one-shot request to open tab 1, and a LiveData whose non-empty
 * values trigger refreshFragment. Page switches can also come from the activity-scoped
 * CommunityRequester through onOutput. Each callback catches Throwable and passes it to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.fragment.community

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.databinding.FragmentUniversityLayoutBinding
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.fragment.CollegeActivityFragment
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.FontUtils

import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener as OnPagerTitleChangeListener
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper as IndicatorHelper

class UniversityPageFragment :
    BaseFragment<UniversityPageFragment.UniversityState, FragmentUniversityLayoutBinding>() {
    class UniversityState : StateHolder()

    /**
     * The requester is scoped to the host activity, so other fragments in that activity share this
     * instance and its intents.
     */
    private val communityRequester by activityViewModels<CommunityRequester>()
    /**
     * Raises the pager's drag threshold through reflection. A horizontal swipe must then travel
     * further before the pager takes the gesture, which leaves shorter drags to the child pages.
     * For example, a slop of 16 px becomes 80 px.
     */
    private fun adjustVp2TouchSlop() {
        try {
            try {
                // VP2 内部 RecyclerView 的字段名
                val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                field.isAccessible = true
                val rv = field.get(mViewBind.viewPager) as RecyclerView

                // RecyclerView.mTouchSlop 是 private int，通过反射修改
                val slopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                slopField.isAccessible = true
                val originalSlop = slopField.get(rv) as Int

                // 设为原来的5倍
                slopField.set(rv, originalSlop * 5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    /**
     * Each time visibility changes, refreshFragment runs. Becoming visible also sends a
     * NoticeMessage intent to the shared requester.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            if (!hidden) {
                communityRequester.input(CommunityIntent.NoticeMessage())
            }
            refreshFragment()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        const val FID = "FID"
        const val JUMP_BEAN = "jump_bean"
        const val SEARCH_TEXT = "search_text"

        /**
         * This lives in the companion, so one instance is shared by every UniversityPageFragment.
         * Any non-empty value posted to it makes an observing fragment call refreshFragment.
         */
        val liveData = MutableLiveData<String>()

        // ViewPager 顶部位置（px）
        var heightPx: Int = 0
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        // ViewPager 顶部位置减去 1.5 倍状态栏高度后的 dp 值
        var heightDp: Int = 0
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

        /**
         * This is a one-shot flag. It must be set before onInitView runs. onInitView then opens
         * tab 1 without animation and clears the flag, so later views start on tab 0.
         */
        var needScrollToSec: Boolean = false
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
    }


    /**
     * Pages are appended in the order the adapter creates them.
     */
    internal val fragmentList = ArrayList<Fragment>()

    /**
     * This only acts while tab 0 is showing. It then calls onHiddenChanged(true) on every attached
     * CollegeActivityFragment so those background pages behave as hidden. On tabs 1 to 3 it does
     * nothing.
     */
    private fun refreshFragment() {
        try {
            if (mViewBind.viewPager.currentItem == 0) {
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is CollegeActivityFragment && fragment.isAdded) {
                        fragment.onHiddenChanged(true)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {


            // The top offset is only valid after layout, so the read is posted to the pager's
            // message queue instead of being done right away.
            mViewBind.viewPager.post {
                try {
                    heightPx = mViewBind.viewPager.top
                    heightDp = UIUtil.px2dip(
                        MyApplication.getContext(),
                        (heightPx - UIUtil.getStatusBarHeight(MyApplication.getContext()) * 1.5).toInt()
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // The observer is tied to this fragment's lifecycle. Null or empty strings are
            // ignored.
            liveData.observe(this) {
                try {
                    if (!it.isNullOrEmpty()) {
                        refreshFragment()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            // These four titles must match the count of 4 in getItemCount, because each title
            // index selects the pager page with the same number.
            val list = listOf("发现", "高校任务", "体验有奖", "积分商城")
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter =
                object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return list.size
                    }

                    override fun getTitleView(context: Context?, index: Int): PagerTitleView {
                        val titleView =
                            CommonPagerTitleView(context)
                        titleView.setContentView(R.layout.item_university_title)
                        val root = titleView.findViewById<View>(R.id.root)
                        val tv = titleView.findViewById<TextView>(R.id.tv)

                        val params = root.layoutParams
                        // The first tab is narrower: 64 dp wide, against 96 dp for the others.
                        if (index == 0) {
                            params.width = UIUtil.dip2px(context, 64)
                        } else {
                            params.width = UIUtil.dip2px(context, 96)
                        }
                        tv.text = list[index]
                        tv.typeface = FontUtils.Instance.typeface
                        tv.setTextColor(Color.WHITE)
                        titleView.onPagerTitleChangeListener =
                            object : OnPagerTitleChangeListener {
                                override fun onDeselected(index: Int, totalCount: Int) {
                                    try {
                                        // Both color stops are the same, so the text is painted in
                                        // one flat color. Clearing the background drops the
                                        // highlight set by onSelected.
                                        val textRadialGradient = LinearGradient(
                                            0F, 0F, 0f, 0f,
                                            intArrayOf(
                                                Color.parseColor("#B3B3B3"),
                                                Color.parseColor("#B3B3B3")
                                            ), null, Shader.TileMode.CLAMP
                                        )
                                        tv.paint.shader = textRadialGradient
                                        tv.invalidate()
                                        root.setBackgroundResource(0)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }

                                override fun onSelected(index: Int, totalCount: Int) {
                                    try {
                                        // The gradient runs from x equal to the measured text
                                        // width back to x = 0. For a title measuring 80 px, the
                                        // first color sits at the right edge and the second at the
                                        // left. A shader is needed because the text color set
                                        // earlier does not apply while a shader is on the paint.
                                        val textRadialGradient = LinearGradient(
                                            tv.paint.measureText(tv.text.toString()),
                                            0F,
                                            0f,
                                            0f,
                                            intArrayOf(
                                                Color.parseColor("#5A9FFF"),
                                                Color.parseColor("#3CCFFD")
                                            ),
                                            null,
                                            Shader.TileMode.CLAMP
                                        )
                                        tv.paint.shader = textRadialGradient
                                        tv.invalidate()
                                        root.setBackgroundResource(R.drawable.university_title_bg)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }

                                // Only the selected and deselected states are styled. No effect is
                                // drawn during a swipe.
                                override fun onEnter(
                                    index: Int,
                                    totalCount: Int,
                                    enterPercent: Float,
                                    fromLeftToRight: Boolean
                                ) {
                                }

                                override fun onLeave(
                                    index: Int,
                                    totalCount: Int,
                                    leavePercent: Float,
                                    fromLeftToRight: Boolean
                                ) {
                                }
                            }
                        titleView.setOnClickListener {     //点击事件
                            try {
                                mViewBind.viewPager.currentItem = index
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                        return titleView
                    }

                    // Returning null means no indicator is drawn under the titles, so the selected
                    // style above is the only marker.
                    override fun getIndicator(context: Context?): PagerIndicator? {
                        return null
                    }
                }

            mViewBind.magicIndicator.navigator = commonNavigator

            val mPageAdapter =
                object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    // Each page is created at most once per adapter lifetime, and every created
                    // page is recorded in fragmentList.
                    override fun createFragment(position: Int): Fragment {
                        if (position == 0) {
                            val fragment = FindFragment()
                            fragmentList.add(fragment)
                            return fragment
                        } else {
                            // Each web page fragment receives its address and position through
                            // arguments. It also receives a reference to the pager it lives in.
                            val communityFragment = CollegeActivityFragment().apply {
                                val bundle = Bundle()
                                bundle.putString("url", this@UniversityPageFragment.getUrl(position))
                                bundle.putInt("position", position)
                                val viewPager2 = this@UniversityPageFragment.mViewBind.viewPager
                                setViewPager2(viewPager2)
                                setRechargeChangeListener(object :
                                    CollegeActivityFragment.IRechargeChangeListener {
                                    // The change is handled only while a tab other than 0 is
                                    // current. Every CollegeActivityFragment is then refreshed
                                    // with the position of the page that raised it, not the
                                    // current one.
                                    override fun onChange() {
                                        try {
                                            if (this@UniversityPageFragment.mViewBind.viewPager.currentItem != 0) {
                                                this@UniversityPageFragment.childFragmentManager.fragments.forEach { f ->
                                                    if (f is CollegeActivityFragment) {
                                                        f.refresh(position)
                                                    }
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            MethodExceptionHandler.handleException(e)
                                        }
                                    }
                                })
                                arguments = bundle
                            }
                            fragmentList.add(communityFragment)
                            return communityFragment
                        }
                    }

                    override fun getItemCount() = 4
                }
            mViewBind.viewPager.adapter = mPageAdapter

            // With four pages in total, a limit of 4 keeps every page within range. All of them
            // are created and kept after layout.
            mViewBind.viewPager.offscreenPageLimit = 4
            // Links the title strip to the pager, so swipes and selections reach the title
            // listeners that restyle the tabs.
            IndicatorHelper.bind(
                mViewBind.magicIndicator,
                mViewBind.viewPager
            )

            mViewBind.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Selecting tabs 1 to 3 refreshes every CollegeActivityFragment with the new
                // position. Selecting tab 0 refreshes none.
                override fun onPageSelected(position: Int) {
                    try {
                        super.onPageSelected(position)
                        if (position != 0) {
                            childFragmentManager.fragments.forEach { f ->
                                if (f is CollegeActivityFragment) {
                                    f.refresh(position)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })


            // This check runs after the adapter is attached, so page 1 exists when the jump is
            // made.
            if (needScrollToSec) {
                mViewBind.viewPager.setCurrentItem(1, false)
                needScrollToSec = false
            }

            adjustVp2TouchSlop()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Maps pager positions 1 to 3 to their web page addresses. Position 0 never reaches here,
     * because createFragment builds a FindFragment for it.
     */
    private fun getUrl(position: Int): String {
        return when (position) {
            1 -> {
                "https://activity.store.example/universityTask/#/university-tasks"
            }
            2 -> {
                "https://activity.store.example/ldqDjgx/#/djgxTask"
            }
            3 -> {
                "https://activity.store.example/ldqDjgx/#/pointsMall"
            }

            else -> ""
        }
    }


    override fun onInput() {
    }

    /**
     * Output from the shared requester is observed with this fragment as lifecycle owner.
     * ChangePage moves to the page it carries. Authentication moves to tab 1. All other intents
     * are ignored.
     */
    override fun onOutput() {
        try {
            communityRequester.output(this) {
                try {
                    when (it) {
                        is CommunityIntent.ChangePage -> {
                            // setCurrentItem without a second argument scrolls with animation, and
                            // the title strip restyles through the pager link.
                            mViewBind.viewPager.setCurrentItem(it.p)
                        }
                        is CommunityIntent.Authentication -> {
                            mViewBind.viewPager.setCurrentItem(1)
                        }
                        else -> {
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
