/*
 * Drives a community screen that has a rotating banner, a tabbed pager of PlateFragment post lists
 * and two sort toggles. onInput sends intents to the activity-scoped CommunityRequester, and
 * onOutput gets the results back to fill the banner, build the pages, show the message red dot and
 * handle the certification check before posting. Pull-to-refresh asks for the banner data again
 * and reloads the current page. The icon field is set from the find-info result and read later
 * when opening the post page. refreshChildPlate and changePostListSore do nothing to pages until a
 * GetPlateInfoIntent result has run initPlates and set the pager adapter.
 */
package com.ld.phonestore.fragment.community

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.adapter.FindBannerAdapter
import com.ld.phonestore.adapter.community.FragmentAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.FragmentFindLayoutBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.fragment.PlateFragment
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.entry.FindInfoBean
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.utils.FontUtils
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

class FindFragment : BaseFragment<FindFragment.FindState, FragmentFindLayoutBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this requester and
     * see the same outputs.
     */
    private val communityRequester: CommunityRequester by activityViewModels()
    /**
     * Stays "" until a GetFindInfoBean result carries a bbsForumPlate, and is passed as
     * "image_content" when the send-post page opens.
     */
    var icon: String? = ""

    /**
     * Holds no state of its own and only satisfies BaseFragment's type parameter.
     */
    class FindState : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The banner is paused or resumed on hide and show only when isInState() is true, so
        // visibility changes outside that state leave it running as it was.
        if (isInState()) {
            if (hidden) {
                mViewBind.banner.stop()
            } else {
                mViewBind.banner.start()
            }
        }
    }

    override fun onInitView() {
        mViewBind.smartRefreshLayout.setEnableOverScrollBounce(false)
        // A refresh re-requests the banner data and reloads the current page's list.
        // refreshChildPlate ends the refresh indicator right away, without waiting for either
        // result.
        mViewBind.smartRefreshLayout.setOnRefreshListener {
            getData()
            refreshChildPlate()
        }
        mViewBind.banner.apply {
            // The banner waits 5000 between pages and uses 200 for the slide, in the banner's own
            // time units.
            setLoopTime(5000)
            setScrollTime(200)
            setAdapter(FindBannerAdapter())
            addBannerLifecycleObserver(this@FindFragment)
        }
        // On any login change, every PlateFragment attached to childFragmentManager gets
        // needRefresh set. Fragments that are not yet attached are not touched.
        LoginManager.getInstance().loginLiveData.observe(this) {
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is PlateFragment) {
                    fragment.needRefresh = true
                }
            }
        }
    }

    private fun refreshChildPlate() {
        if (mViewBind.viewPager2.adapter != null) {
            val adapter: FragmentAdapter = mViewBind.viewPager2.adapter as FragmentAdapter
            // Picks the page at the pager's current index and reloads it, keeping that page's own
            // order.
            val fragment = adapter.fragmentLis[mViewBind.viewPager2.currentItem] as PlateFragment?
            fragment?.getData(fragment.order, true)
            fragment?.setCurrent(1)
        }
        mViewBind.smartRefreshLayout.finishRefresh()
    }

    override fun onInitData() {

    }

    override fun onInput() {
        getData()
        // Both requests go out once per onInput, and their results arrive through onOutput.
        communityRequester.input(CommunityIntent.GetPlateInfoIntent(plateId))
        communityRequester.input(CommunityIntent.NoticeMessage())

        mViewBind.imageSearch.setOnClickListener {
            // The search page gets plateId under "FID", so it searches within the same plate.
            FragmentContainerActivity.jumpPage(requireContext(), PageConfig.POST_SEARCH_PAGE, Pair("FID", plateId))
        }
        mViewBind.flMsg.setOnClickListener {
            if (AccountApiImpl.getInstance().isLogin()) {
                FragmentContainerActivity.jumpPage(it.context, PageConfig.COMMUNITY_MESSAGE_PAGE)
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(requireContext())
            }
        }
        mViewBind.imageComment.setOnClickListener {
            val session = AccountApiImpl.getInstance().getCurSession()
            if (!AccountApiImpl.getInstance().isLogin()) {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            } else if (session != null && (session.cardId == null || session.cardId == "")) {
                LoginManager.getInstance().jumpPage(context, 21)
            } else {
                // The loading shown here is dismissed in onOutput when the CheckCertification
                // result arrives, whatever its outcome.
                LoadingUtils.showLoading(context)
                communityRequester.input(CommunityIntent.CheckCertification())
            }
        }
    }

    override fun onOutput() {
        communityRequester.output(this) {
            when (it) {
                is CommunityIntent.GetFindInfoBean -> {
                    it.data?.let { list ->
                        mViewBind.imageComment.visibility = View.VISIBLE
                        initBanner(list.universityBannerVOList)
                        // The icon is overwritten only when the result carries a plate, so an
                        // earlier value survives results without one.
                        list.bbsForumPlate?.let { plate ->
                            icon = plate.icon
                        }
                    }
                }
                is CommunityIntent.GetPlateInfoIntent -> {
                    initPlates(it.data)
                }

                is CommunityIntent.NoticeMessage -> {
                    mViewBind.redPoint.visibility =
                        if (!it.redDotVisible) View.INVISIBLE else View.VISIBLE
                }
                is CommunityIntent.CheckCertification ->{
                    LoadingUtils.dismissLoading()
                    // When certification holds, the post page opens with plateId, the stored icon
                    // and a fixed plate label. Otherwise a dialog is shown.
                    if(it.have){
                        FragmentContainerActivity.jumpPage(requireContext(),
                            PageConfig.SEND_POST_PAGE, Pair("plate_id",plateId), Pair("image_content",icon), Pair("plate_text","高校圈"))
                    }else{
                        context?.let { cxt ->
                            PostStyleDialog(cxt).apply {
                                sureDialog("提示", "需要先完成校园初阶认证任务后才能在高校圈发贴/回复哦~", "取消", "去完成")
                                // Any click dismisses the dialog, but only sure_tv also asks the
                                // requester to switch to page 1.
                                setOnClickListener { v ->
                                    if (v.id == R.id.sure_tv) {
                                        communityRequester.input(CommunityIntent.ChangePage(1))
                                    }
                                    dialogDismiss()
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }


    companion object {
        /**
         * Used as the FID for search, the fid written into every plate bean, the plate_id for
         * posting and the id in GetPlateInfoIntent.
         */
        const val plateId = 999

    }

    /**
     * Reloads the current page with the given order and resets it through setCurrent(1). This is
     * unlike refreshChildPlate, which keeps the page's existing order.
     */
    private fun changePostListSore(order: Int) {
        if (mViewBind.viewPager2.adapter != null) {
            val adapter: FragmentAdapter = mViewBind.viewPager2.adapter as FragmentAdapter
            val fragment = adapter.fragmentLis[mViewBind.viewPager2.currentItem] as PlateFragment?
            fragment?.getData(order, true)
            fragment?.setCurrent(1)
        }
    }


    private fun getData() {
        // tvEmpty is shown before each request and hidden again only when a non-empty banner list
        // comes back.
        mViewBind.tvEmpty.visibility = View.VISIBLE
        communityRequester.input(CommunityIntent.GetFindInfoBean())
    }

    private fun initBanner(universityBannerVOList: MutableList<FindInfoBean.UniversityBannerVOListDTO>?) {
        if (!universityBannerVOList.isNullOrEmpty()) {
            mViewBind.banner.setDatas(universityBannerVOList)
            // Swiping is allowed only with two or more items. With exactly one item, input is
            // disabled and that single banner stays put.
            mViewBind.banner.setUserInputEnabled(
                universityBannerVOList.size > 1)
            mViewBind.tvEmpty.visibility = View.INVISIBLE
        } else {
            // With a null or empty list the old banner data is kept, swiping is disabled and
            // tvEmpty remains visible.
            mViewBind.banner.setUserInputEnabled(false)
        }
    }

    private fun initPlates(data: List<PlateBean>?) {
        // Each plate result builds a new adapter and list, so every page is recreated from
        // scratch.
        val fragmentAdapter = FragmentAdapter(childFragmentManager, lifecycle)
        val fragments = mutableListOf<Fragment>()
        val indicatorNames = mutableListOf<String>()
        //第一项是全部
        val allPlate = PlateBean()
        allPlate.name = "全部"
        allPlate.id = 0
        allPlate.fid = plateId
        val allFragment = PlateFragment()
        val bundle = Bundle()
        bundle.putSerializable("plate_bean", allPlate)
        bundle.putInt("style", 1)
        allFragment.arguments = bundle
        indicatorNames.add("全部")
        fragments.add(allFragment)
        if (!data.isNullOrEmpty()) {
            for (plate in data) {
                // Every plate's fid is overwritten with plateId, whatever the server sent.
                plate.fid = plateId
                val fragment = PlateFragment()
                val bd = Bundle()
                bd.putInt("style", 1)
                bd.putSerializable("plate_bean", plate)
                fragment.arguments = bd
                indicatorNames.add(plate.name)
                fragments.add(fragment)
            }
        }
        fragmentAdapter.fragmentLis = fragments
        mViewBind.viewPager2.apply {
            (getChildAt(0) as RecyclerView).setItemViewCacheSize(fragments.size)
            adapter = fragmentAdapter
        }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Tab count and titles come from the same lists as the pages, so tab index i
                // always matches page i.
                return fragments.size
            }

            override fun getTitleView(
                context: Context,
                index: Int,
            ): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = indicatorNames[index]
                simplePagerTitleView.textSize =16f
                simplePagerTitleView.typeface = FontUtils.Instance.getTypeface()
                simplePagerTitleView.normalColor = Color.parseColor("#B3B3B3")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10.0),0,UIUtil.dip2px(context, 10.0),UIUtil.dip2px(context, 2.0))
                simplePagerTitleView.setOnClickListener {
                    // Tapping a tab jumps the pager to that page. ViewPagerHelper then keeps the
                    // indicator in step.
                    mViewBind.viewPager2.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 5F
                indicator.lineWidth = Utils.dip2px(requireContext(), 16).toFloat()
                indicator.lineHeight = Utils.dip2px(requireContext(), 3).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#3CF1FD"))
                return indicator
            }
        }
        mViewBind.magicIndicator.navigator = commonNavigator
        // Binds the indicator to the pager so swipes move the underline and tab colors.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager2)
        //排序部分
        val colorSelect = Color.parseColor("#666666")
        val colorUnselect = Color.parseColor("#B3B3B3")
        mViewBind.view1.paint.style = Paint.Style.FILL_AND_STROKE
        mViewBind.view2.paint.style = Paint.Style.FILL_AND_STROKE
        mViewBind.view1.paint.strokeWidth = 0.5f
        mViewBind.view2.paint.strokeWidth = 0.5f
        mViewBind.view1.text = "发布时间"
        mViewBind.view2.text = "回复时间"
        // onPageScrolled fires repeatedly during a swipe, with position being the leftmost visible
        // page. The sort labels therefore follow that page's order: 0 highlights view2 and 1
        // highlights view1. Any other order leaves the colors unchanged.
        mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                if (mViewBind.viewPager2.adapter != null) {
                    val adapter: FragmentAdapter = mViewBind.viewPager2.adapter as FragmentAdapter
                    val fragment =
                        adapter.fragmentLis?.get(position) as PlateFragment?
                    if (fragment != null && fragment.order == 0) {
                        mViewBind.view1.setTextColor(colorUnselect)
                        mViewBind.view2.setTextColor(colorSelect)
                    } else if (fragment != null && fragment.order == 1) {
                        mViewBind.view1.setTextColor(colorSelect)
                        mViewBind.view2.setTextColor(colorUnselect)
                    }
                }
            }
        })
        // view1 (publish time) selects order 1 and view2 (reply time) selects order 0, matching
        // the color mapping used in onPageScrolled.
        mViewBind.view1.setOnClickListener {
            mViewBind.view1.setTextColor(colorSelect)
            mViewBind.view2.setTextColor(colorUnselect)
            changePostListSore(1)
        }
        mViewBind.view2.setOnClickListener {
            mViewBind.view1.setTextColor(colorUnselect)
            mViewBind.view2.setTextColor(colorSelect)
            changePostListSore(0)
        }
    }
}
