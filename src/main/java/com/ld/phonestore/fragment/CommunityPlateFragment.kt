/*
 * Shows one forum plate: a header filled from the launching Intent, a hot-post strip of up to
 * three entries, a sort selector, a post button and one tab page per sub-plate. Lifecycle hooks
 * from BaseFragment drive it: onInitData reads the Intent and wires listeners, onInput sends
 * requests to the fragment-scoped CommunityRequester, and onOutput turns each result into UI or
 * into mStates.canSendPost. The ViewPager2 holds PlateFragment pages built by initPlates, and the
 * sort label, the popup and pull-to-refresh all act on the page at viewPager2.currentItem. plateId
 * and forumBean are set in onInitData and read by every later request and navigation.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.ForumBean
import com.ld.game.utils.StringUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.adapter.community.FragmentAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.CommunityPlateLayoutBinding
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.fragment.VerifyRealNameFragment
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import com.scwang.smart.refresh.header.MaterialHeader

import kotlin.math.abs

import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

/**
 * 帖子列表页面
 */
class CommunityPlateFragment :
    BaseFragment<CommunityPlateFragment.CommunityPlateState, CommunityPlateLayoutBinding>() {

    /**
     * Tab titles, rebuilt by initPlates so that entry i is the title of fragment i; getTitleView
     * reads it by that index.
     */
    var nameList: MutableList<String>? = null

    /**
     * Plate id from the "plate_id" Intent extra, 0 when absent; sent with every request this
     * fragment makes.
     */
    private var plateId = 0
    /**
     * Plate details from the "plate_info" extra; null when the extra is missing, in which case the
     * header stays unfilled and fid falls back to 0.
     */
    private var forumBean: ForumBean? = null
    /**
     * Scoped to this fragment by viewModels(), so requests and results live as long as this
     * fragment's ViewModel store.
     */
    private val communityRequester: CommunityRequester by viewModels()

    private val click: ClickProxy by lazy { ClickProxy() }
    /**
     * Keeps the RGB channels and scales only alpha by fraction, truncating toward zero; e.g.
     * #00D1FF (alpha 255) with fraction 0.5 gives alpha 127. The callers pass fractions in 0 to 1.
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        try {
            ScreenUtil.setStatusBar(activity, false)
            plateId = requireActivity().intent.getIntExtra("plate_id", 0)
            // The value is cast only when present; an object of another type would throw
            // ClassCastException, which the outer catch passes to MethodExceptionHandler.
            val forumBeam = requireActivity().intent.getSerializableExtra("plate_info")
            if (forumBeam != null) {
                forumBean = forumBeam as ForumBean
            }
            mViewBind.smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
            mViewBind.magicIndicator.setBackgroundColor(Color.WHITE)
            forumBean?.let {
                // A background image takes priority; the plate color is used only when no image
                // URL is set, and stateBarColor when neither is.
                if (!StringUtils.isEmpty(it.background)) {
                    GlideUtils.displayImage(it.background, mViewBind.bgImage)
                } else {
                    if (!StringUtils.isEmpty(it.colorValue)) {
                        var colorValue = it.colorValue
                        // Adds the leading '#' that Color.parseColor requires, so "00D1FF" becomes
                        // "#00D1FF"; a malformed value makes parseColor throw and drops to the
                        // fallback color.
                        if (!colorValue.contains("#")) {
                            colorValue = "#$colorValue"
                        }
                        try {
                            mViewBind.bgImage.setBackgroundColor(Color.parseColor(colorValue))
                        } catch (e: Exception) {
                            mViewBind.bgImage.setBackgroundColor(Color.parseColor(stateBarColor))
                        }
                    } else {
                        mViewBind.bgImage.setBackgroundColor(Color.parseColor(stateBarColor))
                    }
                }
                GlideUtils.displayImage(it.icon, mViewBind.image)
                mViewBind.titleTv.text = it.name
                GlideUtils.displayImage(it.icon, mViewBind.headerView)
                mViewBind.headerTv.text = it.name
                // Counts go through StringUtils.getDataSize before being joined with the post and
                // comment labels.
                mViewBind.contentTv.text =
                    StringUtils.getDataSize(it.topicNum) + "贴 · " + StringUtils.getDataSize(it.postNum) + "评论"
            }
            // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
            // collapses. Within the first 80dp the toolbar color and the compact header fade in by
            // |offset| / 80dp; e.g. if 80dp is 240px, an offset of -120 gives 0.5, so toolbar
            // alpha is 127 and header alpha is 0.5. Beyond that, all are fully opaque.
            mViewBind.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                try {
                    if (abs(verticalOffset) < Utils.dip2px(requireContext(), 80)) {
                        mViewBind.toolbarFl.setBackgroundColor(
                            changeAlpha(
                                Color.parseColor(
                                    stateBarColor
                                ), abs(verticalOffset * 1f) / Utils.dip2px(requireContext(), 80)
                            )
                        )
                        mViewBind.headerView.alpha =
                            abs(verticalOffset * 1f) / Utils.dip2px(requireContext(), 80)
                        mViewBind.headerTv.alpha =
                            abs(verticalOffset * 1f) / Utils.dip2px(requireContext(), 80)
                    } else {
                        mViewBind.toolbarFl.setBackgroundColor(Color.parseColor(stateBarColor))
                        mViewBind.headerView.alpha = 1f
                        mViewBind.headerTv.alpha = 1f
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
            // Re-requests hot posts and reloads the visible tab with its current order.
            // finishRefresh runs right away, without waiting for either result.
            mViewBind.smartRefreshLayout.setOnRefreshListener {
                try {
                    communityRequester.input(CommunityIntent.GetPlateHotPostIntent(plateId))
                    refreshChildPlate()
                    it.finishRefresh()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Keeps the sort label in step with the page being scrolled: order 0 shows reply time
            // and order 1 shows publish time. Any other order leaves the label unchanged.
            mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    try {
                        if (mViewBind.viewPager2.adapter != null) {
                            // Relies on the adapter being the FragmentAdapter installed by
                            // initPlates; before that the null check skips the work.
                            val fragmentAdapter = mViewBind.viewPager2.adapter as FragmentAdapter
                            val plateFragment =
                                fragmentAdapter.fragmentLis?.get(position) as PlateFragment?
                            if (plateFragment != null && plateFragment.order == 0) {
                                mViewBind.sortTime.text = "回复时间"
                            } else if (plateFragment != null && plateFragment.order == 1) {
                                mViewBind.sortTime.text = "发布时间"
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sends the initial requests. Post permission is asked for only when logged in, so canSendPost
     * stays null for guests until a tap on the post button asks again.
     */
    override fun onInput() {
        try {
            communityRequester.input(CommunityIntent.GetPlateHotPostIntent(plateId))
            communityRequester.input(CommunityIntent.GetPlateInfoIntent(plateId))
            if (AccountApiImpl.getInstance().isLogin) {
                communityRequester.input(CommunityIntent.GetCanSendPostIntent(plateId))
            }
            // ClickProxy is bound to the layout in getDataBindingConfig, so clicks on the views
            // below arrive here and are told apart by view id.
            click.setOnClickListener { view ->
                try {
                    when (view.id) {
                        R.id.search_image -> {
                            context?.let {
                                FragmentContainerActivity.jumpPage(it, PageConfig.POST_SEARCH_PAGE)
                            }
                        }
                        R.id.sort_ll -> {
                            initPopWindow(view, mViewBind.sortTime)
                        }
                        R.id.back_image -> {
                            requireActivity().finish()
                        }
                        R.id.send_post -> {
                            // Tri-state: null means not yet known, true allows posting, false
                            // means the plate refuses posts.
                            val canSend = mStates.canSendPost.get()
                            if (canSend == null) {
                                // When Utils.isFastClick() returns false, the click is dropped
                                // without doing anything.
                                if (!Utils.isFastClick()) {
                                    return@setOnClickListener
                                }
                                // When logged in, the permission is fetched; the result lands in
                                // mStates through onOutput, and only a later tap acts on it.
                                // Guests are sent to phone login instead.
                                if (AccountApiImpl.getInstance().isLogin) {
                                    communityRequester.input(
                                        CommunityIntent.GetCanSendPostIntent(
                                            plateId
                                        )
                                    )
                                } else {
                                    LoginManager.getInstance().jumpPhoneLoginPage(requireContext())
                                }
                            } else if (canSend) {
                                val session = AccountApiImpl.getInstance().curSession
                                // A missing session or an empty or null cardId sends the user to
                                // real-name verification before any post page opens.
                                if (session == null || session.cardId == null || session.cardId == "") {
                                    VerifyRealNameFragment.jumpVerifyRealNameFragment(context)
                                } else {
                                    // Requires forumBean, since its icon and name are passed with
                                    // the plate id to the post page.
                                    FragmentContainerActivity.jumpPage(
                                        requireContext(),
                                        PageConfig.SEND_POST_PAGE,
                                        *arrayOf(
                                            "plate_id" to plateId,
                                            "image_content" to forumBean!!.icon,
                                            "plate_text" to forumBean!!.name
                                        )
                                    )
                                }
                            } else {
                                ToastUtils.showToastShortGravity("该版块暂不支持发帖")
                            }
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

    /**
     * Each result comes back as the same intent type that was sent, carrying data, and the when
     * picks the handler; other intent types are ignored.
     */
    override fun onOutput() {
        try {
            communityRequester.output(this) {
                try {
                    when (it) {
                        is CommunityIntent.GetPlateHotPostIntent -> {
                            // Hidden first, so a null or empty list leaves the strip hidden; only
                            // initHots makes it visible again.
                            mViewBind.hotPostRecommend.visibility = View.GONE
                            it.data?.let { list ->
                                if (list.isNotEmpty()) {
                                    initHots(list)
                                }
                            }
                        }
                        is CommunityIntent.GetPlateInfoIntent -> {
                            initPlates(it.data)
                        }
                        is CommunityIntent.GetCanSendPostIntent -> {
                            // A null result keeps whatever permission state was already stored.
                            it.data?.let { canSend ->
                                mStates.canSendPost.set(canSend)
                            }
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

    /**
     * View state for this page; canSendPost starts as null, meaning unknown.
     */
    class CommunityPlateState : StateHolder() {
        val canSendPost = State<Boolean?>(null)
    }

    /**
     * 版块列表（全部+子版块）
     */
    private fun initPlates(list: List<PlateBean>?) {
        // Builds page 0 as an "All" entry with id 0, then one page per sub-plate in list order.
        // Each PlateBean gets fid set to the forum id (0 without forumBean) and goes to its
        // PlateFragment through the "plate_bean" argument.
        try {
            // Reset on each call so that titles and fragments are added in lockstep and stay
            // aligned by index.
            nameList = ArrayList()
            val adapter = FragmentAdapter(childFragmentManager, lifecycle)
            val fragments = ArrayList<Fragment>()
            //先加入全部版块
            val plateBean = PlateBean()
            plateBean.name = "全部"
            plateBean.id = 0
            plateBean.fid = forumBean?.id ?: 0
            val plateFragment = PlateFragment()
            val bundle = Bundle()
            bundle.putSerializable("plate_bean", plateBean)
            plateFragment.arguments = bundle
            nameList!!.add("全部")
            fragments.add(plateFragment)
            adapter.setFragmentLis(fragments)
            mViewBind.viewPager2.adapter = adapter
            // With a null or empty list only the "All" tab exists.
            if (!list.isNullOrEmpty()) {
                for (e in list) {
                    e.fid = forumBean?.id ?: 0
                    val plateFragment = PlateFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("plate_bean", e)
                    plateFragment.arguments = bundle
                    nameList!!.add(e.name)
                    fragments.add(plateFragment)
                }
            }
            //顶部的滑动tab
            val commonNavigator = CommonNavigator(requireContext())
            // The tab count comes from fragments.size and each title from nameList at the same
            // index, so both lists must have the same length.
            val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    simplePagerTitleView.text = nameList?.get(i)
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.normalColor = Color.parseColor("#B2999999")
                    simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                    // Tapping a tab switches the pager to that page; scrolling the pager moves the
                    // tab indicator through the bind call below.
                    simplePagerTitleView.setOnClickListener {
                        try {
                            mViewBind.viewPager2.currentItem = i
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator = LinePagerIndicator(context)
                    linePagerIndicator.setMode(1)
                    linePagerIndicator.roundRadius = 5f
                    // The indicator line is 15dp wide and 4dp high, with sizes converted to pixels
                    // by Utils.dip2px.
                    linePagerIndicator.lineWidth = Utils.dip2px(requireContext(), 15).toFloat()
                    linePagerIndicator.lineHeight = Utils.dip2px(requireContext(), 4).toFloat()
                    linePagerIndicator.setMode(2)
                    linePagerIndicator.setColors(Color.parseColor("#6ADBFF"))
                    return linePagerIndicator
                }
            }
            commonNavigator.adapter = commonNavigatorAdapter
            mViewBind.magicIndicator.navigator = commonNavigator
            // Links the tab strip to the pager so that scrolling and selection stay in step.
            ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager2)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 排序的弹窗（回复时间和发帖时间）
     */
    private fun initPopWindow(v: View, textView: TextView) {
        // Highlights whichever option matches the label's current text in dark and the other in
        // grey; for any other text both keep the layout's colors.
        try {
            val view: View =
                LayoutInflater.from(requireContext()).inflate(R.layout.sort_popupwindow, null, false)
            val firstTv = view.findViewById<TextView>(R.id.first_choose)
            firstTv.text = "发布时间"
            val secTv = view.findViewById<TextView>(R.id.second_choose)
            secTv.text = "回复时间"
            val string = textView.text.toString()
            when (string) {
                "发布时间" -> {
                    firstTv.setTextColor(textView.context.resources.getColor(R.color.C_333333))
                    secTv.setTextColor(textView.context.resources.getColor(R.color.C999999))
                }
                "回复时间" -> {
                    secTv.setTextColor(textView.context.resources.getColor(R.color.C_333333))
                    firstTv.setTextColor(textView.context.resources.getColor(R.color.C999999))
                }
            }
            // -2 is WRAP_CONTENT for both width and height; the last argument makes the popup
            // focusable.
            val popupWindow: PopupWindow = PopupWindow(view, -2, -2, true)
            popupWindow.isTouchable = true
            popupWindow.elevation = 11f
            popupWindow.setBackgroundDrawable(ColorDrawable(-0x1))
            // Drops down below the tapped sort control, 25 pixels lower.
            popupWindow.showAsDropDown(v, 0, 25)

            // Publish time maps to order 1 and reply time to order 0, the same mapping
            // onPageScrolled uses to choose the label.
            firstTv.setOnClickListener {
                try {
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                    textView.text = "发布时间"
                    changePostListSore(1)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            secTv.setOnClickListener {
                try {
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                    textView.text = "回复时间"
                    changePostListSore(0)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * 某一个版块的排序变化
     */
    private fun changePostListSore(order: Int) {
        // Reloads only the visible page with the chosen order, then calls setCurrent(1) on it;
        // other pages keep their own order.
        try {
            if (mViewBind.viewPager2.adapter != null) {
                val adapter = mViewBind.viewPager2.adapter as FragmentAdapter
                val plateFragment =
                    adapter.fragmentLis[mViewBind.viewPager2.currentItem] as PlateFragment?
                plateFragment?.getData(order)
                plateFragment?.setCurrent(1)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 更新帖子列表数据
     */
    private fun refreshChildPlate() {
        // Same as changePostListSore, but it reuses the page's own order, so a refresh keeps the
        // sort the user chose.
        try {
            if (mViewBind.viewPager2.adapter != null) {
                val adapter = mViewBind.viewPager2.adapter as FragmentAdapter
                val plateFragment =
                    adapter.fragmentLis[mViewBind.viewPager2.currentItem] as PlateFragment?
                plateFragment?.getData(plateFragment.order)
                plateFragment?.setCurrent(1)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Hands the ClickProxy to the layout binding; without it the ids handled in onInput would get
     * no clicks.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * 跳转发帖页面
     */
    fun jumpSentPostFragment(page: Int, aboutId: Int, image: String?, content: String?) {
        // Opens FragmentContainerActivity by an explicit component in this app's package and
        // passes the page, the related id, the image and the text as extras.
        try {
            val componentName = ComponentName(
                requireContext().packageName,
                "com.ld.phonestore.activity.FragmentContainerActivity"
            )
            val intent = Intent()
            intent.component = componentName
            intent.putExtra("common_page", page)
            intent.putExtra("common_id", aboutId)
            intent.putExtra("image_content", image)
            intent.putExtra("plate_text", content)
            startActivity(intent)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Fallback header background and the color the toolbar fades toward when the app bar
     * collapses.
     */
    private val stateBarColor = "#00D1FF"


    /**
     * 热门帖子
     */
    private fun initHots(list: List<PlateBean>) {
        // The strip has three child slots, and entry i fills child i. Slots from list.size up to 2
        // are hidden; e.g. with one post, children 1 and 2 are hidden and only child 0 is filled.
        try {
            mViewBind.hotPostRecommend.visibility = View.VISIBLE
            for (i in list.size until 3) {
                mViewBind.hotPostRecommend.getChildAt(i).visibility = View.GONE
            }
            for (i in list.indices) {
                // Posts after the third are ignored because only three slots exist.
                if (i == 3) {
                    break
                }
                val plateBean = list[i]
                val view = mViewBind.hotPostRecommend.getChildAt(i)
                val iv = view.findViewById<ImageView>(R.id.image)
                val tabTv = view.findViewById<TextView>(R.id.tab_tv)
                val contentTv = view.findViewById<TextView>(R.id.content_tv)

                // Labels without a mapped tag hide the tag view, so a slot reused after a refresh
                // does not keep an old tag.
                if (getTab(plateBean.label) == null) {
                    tabTv.visibility = View.GONE
                } else {
                    tabTv.text = getTab(plateBean.label)
                    tabTv.visibility = View.VISIBLE
                }
                // An empty title leaves the slot's previous text in place.
                if (!StringUtils.isEmpty(plateBean.title)) {
                    contentTv.text = plateBean.title
                }
                // The rank icon depends only on the slot position, not on the data.
                when (i) {
                    0 -> {
                        iv.setImageResource(R.drawable.hot_top)
                    }
                    1 -> {
                        iv.setImageResource(R.drawable.hot_top2)
                    }
                    2 -> {
                        iv.setImageResource(R.drawable.hot_top3)
                    }
                }
                view.visibility = View.VISIBLE
                // Captures this entry's bean, so each slot opens its own post by id.
                view.setOnClickListener {
                    try {
                        PostDetailsActivity.startActivity(
                            requireContext(),
                            plateBean.id
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 热门帖子的tab显示的内容
     */
    private fun getTab(label: Int): String? {
        // Maps label 6 to "hot", 7 to "event" and 8 to "notice", and every other label to null,
        // which hides the tag.
        return when (label) {
            6 -> {
                "热门"
            }
            7 -> {
                "活动"
            }
            8 -> {
                "公告"
            }
            else -> {
                null
            }
        }
    }

    /**
     * Sends SIGNAL_USR1 to this process. An Exception is swallowed silently; only other Throwables
     * reach MethodExceptionHandler.
     */
    private fun forceGC() {
        try {
            Process.sendSignal(Process.myPid(), Process.SIGNAL_USR1)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The base class is torn down first, and then forceGC runs.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            forceGC()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
