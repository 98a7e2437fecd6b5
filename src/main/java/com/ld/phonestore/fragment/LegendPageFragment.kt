/*
 * Builds a page from one index request and three per-day requests, and fills a function-icon
 * strip, a banner whose background tint follows the selected image, a stacked article-card pager,
 * a three-day server-opening pager and a category child fragment. getData sends the requests
 * through requester, and onOutput routes each result by intent type and list name to the setter
 * for its section. The handlers use adapters that onInitView creates; if the day adapter is still
 * null, day results are stored but not shown. The banner pieces share ints and tempColor: getColor
 * fills ints from the images, and page changes animate the background from tempColor to the
 * selected entry.
 */
package com.ld.phonestore.fragment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.transition.Transition
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.adapter.KingKongAdapter
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CardBean
import com.ld.game.entry.GameCategoryBean
import com.ld.game.entry.RecommendDataBean
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.JumpWebUtils
import com.ld.game.utils.PaletteHelper
import com.ld.game.utils.StringUtils
import com.ld.game.widget.CardTypeTransformer
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.adapter.LegendBannerAdapter
import com.ld.phonestore.adapter.LegendGameOpenAdapter
import com.ld.phonestore.adapter.StackedCardAdapter2
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.client.nav.InternalLinkHelper
import com.ld.phonestore.databinding.FragmentLegendLayoutBinding
import com.ld.phonestore.domain.intent.LegendIntent
import com.ld.phonestore.domain.request.LegendRequester
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.network.entry.LegendGame
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.utils.JumpUtils
import com.ld.phonestore.utils.Utils
import com.youth.banner.listener.OnPageChangeListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.TextSizePagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper
import org.json.JSONObject

/**
 * Holds no page state of its own beyond the fields below; everything shown comes from requester
 * results delivered to onOutput.
 */
class LegendPageFragment() :
    BaseFragment<LegendPageFragment.LegendState, FragmentLegendLayoutBinding>() {
    /**
     * Pager adapter for the three day lists, created in initLegendOpen; day results reach the
     * pager only while this is non-null.
     */
    private var adapter: LegendGameOpenAdapter? = null


    /**
     * Three slots indexed by a day result's sort value: 0 is yesterday, 1 is today, 2 is tomorrow.
     * It is created on the first day result, and each slot stays null until a non-empty list for
     * that day arrives.
     */
    private var array: Array<List<LegendGame>?>? = null

    /**
     * Empty state holder that only fills BaseFragment's first type parameter.
     */
    class LegendState : StateHolder()


    private var stackedCardAdapter: StackedCardAdapter2? = null


    /**
     * A single lazily created instance, so the requests sent by getData and the subscription in
     * onOutput go through the same requester.
     */
    val requester: LegendRequester by lazy {
        LegendRequester()
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInput() {

    }


    var tempColor = 0
    /**
     * Animates the page background from tempColor to mCurrColor. An argument of 0 returns early,
     * so a banner slot whose palette colour has not been extracted yet leaves the background
     * unchanged.
     */
    private fun colorAnimator(mCurrColor: Int) {
        if (mCurrColor == 0) {
            return
        }
        //渐变动画
        val animator = ValueAnimator.ofInt(tempColor, mCurrColor)
        // tempColor is set to the target before the animation runs. A quick second page change
        // therefore starts from the previous target, not from the colour shown mid-fade.
        tempColor = mCurrColor
        animator.addUpdateListener { animation ->
            val intValue = animation.animatedValue as Int
            // Ticks can still arrive after the view stops being usable, so the binding is touched
            // only while isInState() holds.
            if (isInState()) {
                mViewBind.parent.setBackgroundColor(
                    //渐变色
                    intValue
                )
            }
        }
        animator.duration = 500
        // ArgbEvaluator blends the alpha, red, green and blue channels separately. Plain int
        // interpolation of packed colours would pass through unrelated hues.
        animator.setEvaluator(ArgbEvaluator())
        animator.start()
    }

    override fun onInitData() {
        getData()
    }

    private fun getData() {
        // Builds yesterday, today and tomorrow from one Calendar. If today is day D, adding -1
        // gives D-1, and then adding 2 gives D+1.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val instance = Calendar.getInstance()
        val currentDay = simpleDateFormat.format(instance.time)
        instance.add(Calendar.DATE, -1)
        val preDay = simpleDateFormat.format(instance.time)
        instance.add(Calendar.DATE, 2)
        val nextDay = simpleDateFormat.format(instance.time)
        // The second argument of each day request is the slot and page index that comes back as
        // sort: 1 today, 0 yesterday, 2 tomorrow. Each result is handled on its own, so the order
        // in which they arrive does not matter.
        requester.input(LegendIntent.GetLegendIntent("LEGEND_INDEX"))
        requester.input(LegendIntent.GetLegendGameIntent(currentDay, 1))
        requester.input(LegendIntent.GetLegendGameIntent(preDay, 0))
        requester.input(LegendIntent.GetLegendGameIntent(nextDay, 2))
    }

    /**
     * Creates the adapters and listeners that the output handlers later fill with data.
     */
    override fun onInitView() {
        initBanner()
        initLegendOpen()
        initCard()
        initRefresh()
    }


    private fun initLegendOpen() {
        adapter = LegendGameOpenAdapter(viewLifecycleOwner)
        // The three titles are in pager order, so title index i matches pager page i and array
        // slot i.
        val strList = ArrayList<String>()
        strList.add("昨日")
        strList.add("今日开服")
        strList.add("明日")
        mViewBind.magicIndicator.let {
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return strList.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at the fixed 15dp lineWidth rather than at the
                    // width of the title text.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                    indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 10.0).toFloat()
                    indicator.setColors(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.C_6ADBFF
                        )
                    )
                    return indicator
                }

                @SuppressLint("ResourceType")
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val pagerTitleView = TextSizePagerTitleView(context)
                    pagerTitleView.setSelectedTextSize(14)
                    pagerTitleView.setNormalTextSize(14)
                    pagerTitleView.setSelectedColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.C_333333
                        )
                    )
                    pagerTitleView.setNormalColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.C999999
                        )
                    )
                    pagerTitleView.text = strList[index]
                    // A tap selects the matching page. The event reports index + 1, so yesterday
                    // is 1, today 2 and tomorrow 3; infix to binds more loosely than +, so the
                    // pair's value is the sum.
                    pagerTitleView.setOnClickListener {
                        mViewBind.vpLegend.currentItem = index
                        GrowUtils.reportEvent("legendZone_openserver_click_count", "openserver_name" to index + 1)

                    }
                    return pagerTitleView
                }
            }
            it.navigator = commonNavigator
            // Keeps the indicator in step with swipes on vpLegend, not only with title taps.
            ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.vpLegend)
        }

    }

    private fun initRefresh() {
        mViewBind.refreshLayout.setEnableOverScrollBounce(false)
        // Blocks interaction with the content while a refresh is running.
        mViewBind.refreshLayout.setDisableContentWhenRefresh(true)
        mViewBind.refreshLayout.setOnRefreshListener {
            // A refresh re-sends all four requests. Only the index result ends the refresh
            // animation.
            getData()
        }
    }

    override fun onOutput() {
        requester.output(this) { mviResult: LegendIntent ->
            when (mviResult) {

                is LegendIntent.GetLegendIntent -> {
                    // A null or empty index result leaves the sections with their previous
                    // content.
                    mviResult.data.takeIf { !it.isNullOrEmpty() }?.let {
                        it.forEach {
                            // Dispatches on the list name. The banner entry feeds both the banner
                            // and the article cards, and unknown names are ignored.
                            when (it.listname) {
                                "functionDistrict" -> {
                                    setKingKongData(it)
                                }

                                "articleTab&banner" -> {
                                    setBannerData(it)
                                    setCardData(it)
                                }

                                "game_tab" -> {
                                    setLegendCategory(it)
                                }

                                else -> {}
                            }
                        }

                    }
                    // Every index result ends the pull-to-refresh. The day results never do.
                    mViewBind.refreshLayout.finishRefresh()

                }

                is LegendIntent.GetLegendGameIntent -> {
                    if (array == null) array = arrayOfNulls(3)
                    mviResult.data.takeIf { !it.isNullOrEmpty() }?.let {
                        // sort must be 0, 1 or 2, because the array has exactly three slots.
                        array?.set(mviResult.sort, it)

                        adapter?.let { openAdapter ->
                            @Suppress("UNCHECKED_CAST")
                            openAdapter.dataList = array?.toMutableList() as List<List<LegendGame>>?
                            mViewBind.vpLegend.adapter = openAdapter
                            mViewBind.vpLegend.setCurrentItem(1, false)
                            // The opening-server section stays hidden until the first non-empty
                            // day result.
                            mViewBind.llOpen.visibility = View.VISIBLE
                        }
                    }
                }

                else -> {

                }
            }

        }
    }


    /**
     * Uses a horizontal RecyclerView for more than five icons and the fixed child slots of
     * containerLl2 otherwise. For example, 7 icons go to the list. With 3 icons, slots 0 to 2 are
     * filled, the other slots are hidden, and the images are set to 42dp because there are no more
     * than four.
     */
    private fun setKingKongData(bean: RecommendDataBean.DataDTO) {
        if (bean.imgs.isNullOrEmpty()) return
        if (bean.imgs!!.size > 5) {
            mViewBind.rcContainer.visibility = View.VISIBLE
            mViewBind.containerLl2.visibility = View.GONE
            val adapter = KingKongAdapter(requireContext())
            mViewBind.contentRc.adapter = adapter
            mViewBind.contentRc.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter.setData(bean.imgs)
        } else {
            mViewBind.rcContainer.visibility = View.GONE
            mViewBind.containerLl2.visibility = View.VISIBLE
            bean.imgs?.let { imgs ->
                for (i in imgs.size until mViewBind.containerLl2.childCount) {
                    mViewBind.containerLl2.getChildAt(i).visibility = View.GONE
                }
                imgs.forEachIndexed { index, _ ->

                    mViewBind.containerLl2.getChildAt(index).run {
                        visibility = View.VISIBLE
                        val image = findViewById<ImageView>(R.id.image)
                        val itemName = findViewById<TextView>(R.id.item_name)
                        GlideUtils.displayGifCompat(imgs[index].url, image)
                        itemName.text = imgs[index].title
                        // With four or fewer icons the images are sized to 42dp. With five icons
                        // this block is skipped and the images keep whatever size they already
                        // have.
                        if (imgs.size <= 4) {
                            val layoutParams = image.layoutParams
                            layoutParams.width = Utils.dip2px(this@LegendPageFragment.context, 42)
                            layoutParams.height = Utils.dip2px(this@LegendPageFragment.context, 42)
                        }
                        // Builds the tracking payload for a tapped icon. Target types map to skip
                        // types as follows: 0 or 5 to "1", 1 to "3", 2 or 7 to "2", 4 to "7", 6 to
                        // "6", 8 to "4", and anything else to null. Any exception is swallowed,
                        // and navigation has already happened by the time this runs.
                        fun sendBigData() {
                            try {
                                val cardBean = bean.imgs[index]
                                val jsonObject = JSONObject()
                                val pageskiptype = when (cardBean?.targetType) {
                                    0, 5 -> {
                                        jsonObject.put(
                                            "game_name",
                                            cardBean?.gameInfo?.gamename
                                        )
                                        jsonObject.put("game_id", cardBean.relateId)
                                        "1"
                                    }

                                    1 -> {
                                        jsonObject.put("article_id", cardBean.relateId)
                                        "3"
                                    }

                                    2, 7 -> {
                                        jsonObject.put("website_address", cardBean.targetUrl)
                                        "2"
                                    }

                                    4 -> "7"
                                    6 -> {
                                        jsonObject.put("posts_id", cardBean.relateId)
                                        "6"
                                    }

                                    8 -> {
                                        jsonObject.put("website_address", cardBean.targetUrl)
                                        "4"
                                    }

                                    else -> null
                                }
                                jsonObject.put("title_name", cardBean?.title)
                                jsonObject.put("current_pageskip_type", pageskiptype)
                                jsonObject.put(
                                    "diamond_ascription_page",
                                    2
                                )
                                ApplicationUtils.getGameModelInterface().gIOTrace("home_diamond_click_count", jsonObject)

                            } catch (e: Exception) {
                            }
                        }
                        // A non-empty remark replaces the title as the last jump argument. Both
                        // branches jump first and then report the tap.
                        if (!StringUtils.isEmpty(imgs[index].remark)) {
                            setOnClickListener {
                                JumpUtils.Instances!!.jump(
                                    this@LegendPageFragment.context,
                                    imgs[index].targetType,
                                    imgs[index].relateId,
                                    imgs[index].targetUrl, imgs[index].remark
                                )
                                sendBigData()
                            }
                        } else {
                            setOnClickListener {
                                JumpUtils.Instances!!.jump(
                                    this@LegendPageFragment.context,
                                    imgs[index].targetType,
                                    imgs[index].relateId,
                                    imgs[index].targetUrl, imgs[index].title
                                )
                                sendBigData()
                            }
                        }
                    }

                }
            }
        }

    }


    /**
     * Converts the game tabs into a GameCategoryBean, passes aboutid as fid (0 when null), and
     * swaps a CategoryPageFragment into fr_container. commitAllowingStateLoss lets a late result
     * commit after state is saved, at the risk of the change not being restored.
     */
    private fun setLegendCategory(bean: RecommendDataBean.DataDTO) {
        bean.tabs?.takeIf { it.isNotEmpty() }?.let {
            val bundle = Bundle()
            val listInfo = ArrayList<GameCategoryBean.GameTypeListInfosDTO>(it.size)
            it.forEach {
                listInfo.add(GameCategoryBean.GameTypeListInfosDTO(it.tab, it.type.toInt()))
            }
            bundle.putSerializable("bean", GameCategoryBean(listInfo))
            bundle.putInt("fid", bean.aboutid?.toInt() ?: 0)
            val fragment = CategoryPageFragment.newInstance(bundle)
            childFragmentManager.beginTransaction()
                .replace(R.id.fr_container, fragment).commitAllowingStateLoss()
        }
        // The category section is shown even when tabs are null or empty; in that case
        // fr_container keeps whatever it held before.
        mViewBind.clLegend.visibility = View.VISIBLE
    }

    private fun initCard() {
        // The adapter is created here but attached to vpCard only when setCardData receives
        // articles.
        stackedCardAdapter = StackedCardAdapter2()
        mViewBind.imageMore.setOnClickListener {
            FragmentContainerActivity.jumpPage(context, PageConfig.LEGEND_INFO)
            GrowUtils.reportEvent("legendZone_selectednews_more_click_count")
        }
        mViewBind.vpCard.run {
            setPageTransformer(CardTypeTransformer(this@LegendPageFragment.context))
            // Keeps two pages on each side attached, so neighbouring cards exist for the page
            // transformer to lay out.
            offscreenPageLimit = 2
        }
    }

    private fun initBanner() {
        mViewBind.banner.run {
            addBannerLifecycleObserver(viewLifecycleOwner)
            val legendBannerAdapter = LegendBannerAdapter()
            setAdapter(legendBannerAdapter).apply {
                setOnBannerListener { data, position ->
                    var pageskiptype = 0
                    val json = JSONObject()
                    try {
                        val bean = data as CardBean
                        when (bean.targetType) {
                            0 -> {
                                GameDetailsActivity.jumpDetailsActivity(
                                    requireContext(),
                                    bean.gameInfo.id, legendBannerAdapter.fid
                                )
                                json.put("game_name", bean.gameInfo.gamename)
                                json.put("game_id", bean.gameInfo.id)
                                pageskiptype = 1
                            }

                            1 -> {
                                pageskiptype = 3
                                ArticleDetailsActivity.startActivity(
                                    requireContext(),
                                    "" + bean.relateId,bean.title, null
                                )
                                json.put("article_id", bean.relateId)
                            }

                            // This branch opens a detail page but adds nothing to the tracking
                            // json.
                            2 -> SpecialSubjectFragment.jumpDetailsActivity(
                                this@LegendPageFragment.context,
                                "" + bean.relateId,500
                            )

                            7 -> {
                                pageskiptype = 2
                                WebActivity.jumpWebPage(
                                    requireContext(),
                                    bean.title,
                                    bean.targetUrl,
                                    true
                                )
                                json.put("website_address", bean.targetUrl)
                            }

                            8 -> {
                                pageskiptype = 4
                                JumpWebUtils.jumpWeb(this@LegendPageFragment.context, "2",bean.targetUrl)
                                json.put("website_address", bean.targetUrl)
                            }
                            6 -> {
                                pageskiptype = 6
                                PostDetailsActivity.startActivity(requireContext(),bean.relateId)
                                json.put("posts_id", bean.relateId)
                            }

                            4 -> {
                                pageskiptype = 7
                                InternalLinkHelper.getInstance().nav(this@LegendPageFragment.context,bean.targetUrl)
                            }
                            else->{

                            }
                        }
                        json.put("current_pageskip_type", pageskiptype)
                        json.put("title_name", bean.title)
                        GrowUtils.reportEvent("legendZone_banner_click_count", json)
                    } catch (e: Exception) {
                    }
                }
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The colour for the new page is 0 when ints is null or that image's
                        // colour is still pending, and colorAnimator ignores 0.
                        val color = ints?.get(position) ?: 0
                        colorAnimator(color)
                        val indicatorContainer = mViewBind.indicatorContainer
                        val childCount = indicatorContainer.childCount
                        // Shows only the indicator segment at the selected position and hides the
                        // others.
                        for (i in 0 until childCount) {
                            if (position == i) {
                                indicatorContainer.getChildAt(i).visibility = View.VISIBLE
                            } else {
                                indicatorContainer.getChildAt(i).visibility = View.INVISIBLE
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
        }
    }


    /**
     * Needs at least two menu configs: the first supplies the banner images and the second the
     * article cards, as read by setCardData.
     */
    private fun setBannerData(bean: RecommendDataBean.DataDTO) {
        bean.menuConfigs.takeIf { it != null && it.size > 1 }?.let {
            // Colour extraction starts before the data is set, and its results land in ints as
            // each image loads.
            getColor(it[0].imgs)
            (mViewBind.banner.adapter as LegendBannerAdapter?)?.fid = bean.aboutid?.toInt() ?: 0

            mViewBind.banner.setDatas(it[0].imgs)
            // Auto-play stays off after new data until startOfStopBanner(true) is called.
            mViewBind.banner.stop()
            // Rebuilds the indicator segments to match the number of banner images.
            initIndicator(it[0].imgs.size)
        }
    }

    private fun setCardData(bean: RecommendDataBean.DataDTO) {
        bean.menuConfigs.takeIf { it != null && it.size > 1 }?.let {
            // Uses the second menu config's articles. If they are null, the adapter is not
            // attached, but clInfo is still made visible.
            it[1].articles?.let { articles ->
                stackedCardAdapter?.setData(articles)
                mViewBind.vpCard.adapter = stackedCardAdapter
            }
        }
        mViewBind.clInfo.visibility = View.VISIBLE
    }

    /**
     * One palette colour per banner image, in banner order. An entry is 0 until its image has been
     * processed, and the whole array is replaced on each getColor call.
     */
    private var ints: Array<Int>? = null

    /**
     * Resets ints to zeros and loads every image as a bitmap, skipping Glide's memory cache. Each
     * palette result is stored at its image's index, so results that arrive out of order still
     * land in the right slot.
     */
    fun getColor(imgs: List<CardBean>) {
        lifecycleScope.launch {
            ints = Array(imgs.size) { 0 }
            imgs.forEachIndexed { index, imgsDTO ->
                com.bumptech.glide.Glide.with(requireContext())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .load(imgsDTO.url).into(object :
                        com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            PaletteHelper.setPaletteColor(resource) { color ->
                                ints?.let { colors ->
                                    colors[index] = color
                                    // Paints directly only once the first image's colour is known
                                    // and no colour has been applied yet. For example, if image 2
                                    // resolves first, its colour is only stored. When image 0
                                    // resolves, it is painted and becomes tempColor, so later page
                                    // changes fade from it.
                                    if (colors[0] != 0 && tempColor == 0) {
                                        colors[0].apply {
                                            mViewBind.parent.setBackgroundColor(
                                                this
                                            )
                                            tempColor = this
                                        }
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Adds one equal-weight segment per banner image: width 0 with weight 1, so three images give
     * three thirds. Only the first segment starts visible, matching the banner's first page.
     */
    private fun initIndicator(size: Int) {
        var i = 0
        mViewBind.indicatorContainer.removeAllViews()
        while (i < size) {
            val sliderIndicator = View(context).apply {
                setLayoutParams(
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                setBackgroundColor(this@LegendPageFragment.resources.getColor(R.color.game_indicator_select))
                if (i == 0) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }

            }
            mViewBind.indicatorContainer.addView(sliderIndicator)
            i++
        }
    }


    /**
     * true starts banner auto-play and false stops it. The call does nothing unless isInState()
     * holds, and any throwable is swallowed.
     */
    fun startOfStopBanner(isOf: Boolean) {
        try {
            if (isInState()){
               if (isOf) {
                    mViewBind.banner.start()
                } else {
                    mViewBind.banner.stop()
        }
    }
}catch (e:Throwable){}
    }
}
