/*
 * Shows one game's detail page as a ViewPager2 of fragments under a MagicIndicator tab strip. The
 * page is filled first from a JSON copy cached in SharedPreferences, then from a
 * GameModuleRequester request. The cache path (loadCacheData) and the request result (onOutput)
 * both hand a GameInfoBean to initTabLayout. The shared mUiInit flag lets whichever arrives first
 * build the tabs, while the later one only refreshes the detail fragment and each request result
 * is written back to the cache. Page selection recolours the header icons, status bar and titles,
 * and Jzvd playback follows lifecycle and tab changes. EventBus events, registered in onInitData
 * and unregistered in onDestroy, switch tabs or reload comments.
 */
package com.ld.phonestore.game.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.gamemodel.jzvd.Jzvd

import com.jaeger.library.StatusBarUtil
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.thread.ThreadManager
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.SPUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.entry.GameInfoBean
import com.ld.game.fragment.GameDetailFragment
import com.ld.game.fragment.GameInformationFragment
import com.ld.game.intent.GameIntent
import com.ld.game.interfacewrap.IGameModelInterface
import com.ld.game.request.GameModuleRequester
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.GameUtils
import com.ld.game.utils.GameWebUtils
import com.ld.game.utils.JumpWebUtils
import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.event.GameRefreshCommendEvent
import com.ld.phonestore.event.JumpPlateEvent
import com.ld.phonestore.network.method.MethodExceptionHandler

import java.util.concurrent.atomic.AtomicBoolean

import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.ViewPagerHelper

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Nothing tab-related exists until initTabLayout runs, so mCommonNavigator and mGameInfo are
 * lateinit and are checked with isInitialized wherever a callback can arrive earlier.
 */
class GameDetailsActivity : GameModelBaseActivity<GameDetailsActivity.GameDetailState>() {

    /**
     * Activity-scoped ViewModel that takes GameIntent requests through input and delivers results
     * through output; the detail request, comment refresh and page-jump flag all go through it.
     */
    private val gameRequester: GameModuleRequester by viewModels()
    /**
     * Set only in initTabLayout; onDestroy uses it to call destroyCustomTargetList on the detail
     * page.
     */
    private var gameDetailFragment: GameDetailFragment? = null
    private lateinit var mCommonNavigator: CommonNavigator
    private var magicIndicator: MagicIndicator? = null
    private var backImg: ImageView? = null
    private var moreImg: ImageView? = null
    /**
     * Assigned from the cached JSON or from the first element of a detail request result;
     * initTabLayout, the title click trace and the more button all read it, so none of them may
     * run before it is assigned.
     */
    lateinit var mGameInfo: GameInfoBean
    var vp2: ViewPager2? = null
    /**
     * Holds the isInformation flag from the cached copy so a later request result keeps that flag
     * when it is cached again in onOutput.
     */
    private var isInformation = false
    private var isJY: Boolean = false
    /**
     * Game id from the "gameid" extra, 0 when missing; it names the cache entry and is sent with
     * the detail request.
     */
    private var appId = 0
    /**
     * True once the tab layout is built; the cache path and the request path both check and set it
     * on the main thread, so initTabLayout runs a single time.
     */
    private var mUiInit: AtomicBoolean = AtomicBoolean(false)
    /**
     * Fetched when the activity object is constructed; its isLdApp answer decides the comment and
     * forum tabs, the more button, and the extra statistics and destroy-dialog calls.
     */
    val gameModelInterface: IGameModelInterface = ApplicationUtils.getGameModelInterface()

    /**
     * Sends a click trace only when the activity was opened with a non-zero "fid" extra, so
     * jumpDetailsActivity's default fid of 0 records nothing. Failures while building or sending
     * the JSON are silently dropped by the inner catch.
     */
    private fun gio(gameInfoBean: GameInfoBean) {
        try {
            val zoneID = intent.getIntExtra("fid", 0)
            if (zoneID == 0) {
                return
            }
            try {
                val gIOBean = JSONObject()
                gIOBean.put("game_name", gameInfoBean.gamename)
                gIOBean.put("game_id", gameInfoBean.id)
                gIOBean.put("zone_ID", zoneID)
                gameModelInterface.gIOTrace("home_game_click_count", gIOBean)
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the more button's space in the header when it is hidden
     * outside the Ld app.
     */
    private fun handleView() {
        try {
            if (gameModelInterface.isLdApp()) {
                moreImg?.visibility = View.VISIBLE
            } else {
                moreImg?.visibility = View.INVISIBLE
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Requires mGameInfo to be assigned and vp2 to be found (vp2!! below), so it can only run
     * after onInitView and after a GameInfoBean has arrived. Tab order is fixed: detail first,
     * then comment, information and forum, each only when its condition holds. For example, a game
     * in the Ld app with comments on, a non-zero forumPlateId and no information gets three tabs:
     * detail, comment and forum.
     */
    @SuppressLint("SetTextI18n")
    private fun initTabLayout() {
        try {
            val fragments = ArrayList<Fragment>()
            val titles = ArrayList<String>()
            // Every key is put before the adapter exists, and this same Bundle object is set as
            // the arguments of whichever fragment the pager asks for.
            val bundle = Bundle()
            bundle.putInt("appid", appId)
            bundle.putSerializable("mGameInfo", mGameInfo)
            gameDetailFragment = GameDetailFragment()
            fragments.add(gameDetailFragment!!)
            titles.add("详情")
            bundle.putString("gamename", mGameInfo.gamename)
            if (gameModelInterface.isLdApp() && mGameInfo.gameExtInfo != null && mGameInfo.gameExtInfo!!.commentSwitch == 1) {
                fragments.add(gameModelInterface.getGameCommentFragment())
                titles.add("评论")
            }
            // Records whether an information or forum tab was added; without either, the strip
            // gets 55dp side padding and 3dp bottom padding, which narrows the area the
            // adjust-mode titles share.
            var specialAdd = false
            if (mGameInfo.isInformation) {
                fragments.add(GameInformationFragment())
                titles.add("资讯")
                specialAdd = true
            }
            if (gameModelInterface.isLdApp() && mGameInfo.forumPlateId != 0) {
                bundle.putInt("forumPlateId", mGameInfo.forumPlateId)
                fragments.add(gameModelInterface.getEmptyFragment())
                titles.add("论坛")
                specialAdd = true
            }
            if (!specialAdd) {
                magicIndicator?.setPadding(UIUtil.dip2px(this, 55), 0, UIUtil.dip2px(this, 55), UIUtil.dip2px(this, 3))
            }
            vp2?.run {
                // Hands back the prebuilt fragment instances by position instead of creating new
                // ones, so the item count is fixed at the list size built above.
                adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                    override fun createFragment(position: Int): Fragment {
                        fragments[position].arguments = bundle
                        return fragments[position]
                    }

                    override fun getItemCount(): Int {
                        return fragments.size
                    }
                }
            }
            // Turns off the pager view's own instance-state saving, so its state is not restored
            // from a saved bundle.
            vp2?.setSaveEnabled(false)
            // Adjust mode spreads the titles across the indicator's width instead of letting them
            // scroll.
            mCommonNavigator = CommonNavigator(this)
            mCommonNavigator.setAdjustMode(true)
            mCommonNavigator.setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                @SuppressLint("ResourceType", "InflateParams")
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each title is a game_lin layout inside a CommonPagerTitleView; text_view
                    // carries the title and text_view2 the comment count badge.
                    val commonPagerTitleView = net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(context)
                    val customLayout =
                        LayoutInflater.from(context).inflate(R.layout.game_lin, null)
                    val textview: TextView = customLayout.findViewById(R.id.text_view)

                    textview.text = titles[index]

                    commonPagerTitleView.setContentView(customLayout)
                    // mOnPagerTitleChangeListener is a property initialised with the activity, so
                    // it is already set when the navigator asks for title views.
                    commonPagerTitleView.onPagerTitleChangeListener = mOnPagerTitleChangeListener

                    // Only the second title shows the badge; its text is filled in onOutput when a
                    // GetCommentIntent reports a non-zero total.
                    if (index == 1) {
                        val textview2: TextView = customLayout.findViewById(R.id.text_view2)
                        textview2.visibility = View.VISIBLE
                    }
                    // Deferred with post so the title view's width is read later than this call,
                    // once it can have been measured; the custom layout is then kept at least that
                    // wide.
                    commonPagerTitleView.post {
                        try {
                            customLayout.minimumWidth = commonPagerTitleView.width
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // A tap selects its page and traces the 1-based tab position, so tapping the
                    // third title sends 3 as detailspage_topmenu_name.
                    commonPagerTitleView.setOnClickListener {
                        try {
                            vp2?.currentItem = index
                            try {
                                val gIOBean = JSONObject()
                                gIOBean.put("game_name", mGameInfo.gamename)
                                gIOBean.put("game_id", mGameInfo.id)
                                gIOBean.put("detailspage_topmenu_name", index + 1)
                                gameModelInterface.gIOTrace("detailspage_topmenu_click_count", gIOBean)
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = 2
                    // Sizes are converted with dip2px: a 15dp by 4dp line with a 3dp corner
                    // radius.
                    indicator.lineWidth = UIUtil.dip2px(context, 15).toFloat()
                    indicator.lineHeight = UIUtil.dip2px(context, 4).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 3).toFloat()
                    // A theme color of 0 falls back to the C_6ADBFF color resource.
                    val themeColor = gameModelInterface.setThemeColor()
                    if (themeColor != 0) {
                        indicator.setColors(themeColor)
                    } else {
                        indicator.setColors(
                            ContextCompat.getColor(
                                context,
                                R.color.C_6ADBFF
                            )
                        )
                    }
                    return indicator
                }

            })
            magicIndicator?.setNavigator(mCommonNavigator)
            // Links the strip to the pager, so page scrolls and selections drive the indicator and
            // the title listener.
            ViewPagerHelper.bind(magicIndicator, vp2!!)

            // Page 0 gets white icons, a 0.6 alpha more icon and dark status bar mode. Any other
            // page gets grey icon tints, a fully opaque more icon and light status bar mode, and
            // releases every Jzvd video.
            vp2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    try {
                        super.onPageSelected(position)
                        if (position > 0) {
                            backImg?.imageTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this@GameDetailsActivity,
                                        R.color.C999999
                                    )
                                )
                            moreImg?.imageTintList = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this@GameDetailsActivity,
                                        R.color.D9D9D9
                                    )
                                )
                            moreImg?.alpha = 1f
                            StatusBarUtil.setLightMode(this@GameDetailsActivity)
                            Jzvd.releaseAllVideos()
                        } else {
                            backImg?.imageTintList = ColorStateList.valueOf(Color.WHITE)
                            moreImg?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@GameDetailsActivity, R.color.white))
                            moreImg?.alpha = 0.6f
                            StatusBarUtil.setDarkMode(this@GameDetailsActivity)
                        }
                        // Every page except the last sends SetEmptyFragmentCanJump(true); with
                        // three tabs, selecting positions 0 and 1 sends it and position 2 does
                        // not.
                        if (vp2!!.adapter != null && position < (vp2!!.adapter as FragmentStateAdapter).itemCount - 1) {
                            gameRequester.input(GameIntent.SetEmptyFragmentCanJump(true))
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
     * The selected title grows to 20sp and deselected ones drop to 16sp, with colours that depend
     * on whether the first tab is selected, matching the icon tints set in onPageSelected. Each
     * title view is looked up again through mCommonNavigator, so this listener only works once
     * initTabLayout has assigned it.
     */
    private val mOnPagerTitleChangeListener: CommonPagerTitleView.OnPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            try {
                val commonPagerTitleView: CommonPagerTitleView =
                    mCommonNavigator.getPagerTitleView(index) as CommonPagerTitleView
                val textview: TextView = commonPagerTitleView.findViewById(R.id.text_view)
                // On the first tab the selected title is white and the other titles and the badge
                // use C99FFFFFF; on any other tab the selected title uses C151E2D and the rest use
                // C999999.
                if (index == 0) {
                    textview.setTextColor(Color.WHITE)
                    setOtherTitlesColor(mCommonNavigator, ContextCompat.getColor(
                        this@GameDetailsActivity,
                        R.color.C99FFFFFF
                    ), index)
                    setCommendNumColor(mCommonNavigator, ContextCompat.getColor(
                        this@GameDetailsActivity,
                        R.color.C99FFFFFF
                    ))
                } else {
                    textview.setTextColor(
                        ContextCompat.getColor(
                            this@GameDetailsActivity,
                            R.color.C151E2D
                        )
                    )
                    setOtherTitlesColor(mCommonNavigator, ContextCompat.getColor(
                        this@GameDetailsActivity,
                        R.color.C999999
                    ), index)
                    setCommendNumColor(mCommonNavigator, ContextCompat.getColor(
                        this@GameDetailsActivity,
                        R.color.C999999
                    ))
                }
                textview.textSize = 20f
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            try {
                val commonPagerTitleView: CommonPagerTitleView = mCommonNavigator.getPagerTitleView(index) as CommonPagerTitleView
                val textview: TextView = commonPagerTitleView.findViewById(R.id.text_view)
                textview.textSize = 16f
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        }
    }

    /**
     * Recolours text_view of every title except the one at index; with three titles and index 1,
     * titles 0 and 2 change.
     */
    private fun setOtherTitlesColor(
        commonNavigator: CommonNavigator,
        color: Int,
        index: Int
    ) {
        try {
            val adapter = commonNavigator.adapter
            val count = adapter.count
            for (i in 0 until count) {
                if (i == index) {
                    continue
                }
                val commonPagerTitleView: CommonPagerTitleView =
                    commonNavigator.getPagerTitleView(i) as CommonPagerTitleView
                val textview: TextView = commonPagerTitleView.findViewById(R.id.text_view)
                textview.setTextColor(color)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Recolours every text_view2 badge that is currently visible and leaves hidden ones alone.
     */
    private fun setCommendNumColor(
        commonNavigator: CommonNavigator,
        color: Int
    ) {
        try {
            val count = commonNavigator.adapter.count
            for (i in 0 until count) {
                val commonPagerTitleView: CommonPagerTitleView =
                    commonNavigator.getPagerTitleView(i) as CommonPagerTitleView
                val textView: TextView = commonPagerTitleView.findViewById(R.id.text_view2)
                if (textView.visibility == View.VISIBLE) {
                    textView.setTextColor(color)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reads the cached JSON for appId on a ThreadManager task, so appId must already hold the
     * requested id when this runs. An empty string means there is no cache and nothing happens.
     * Otherwise the parsed bean is applied on the main thread, and only if the request result has
     * not built the tabs first.
     */
    private fun loadCacheData() {
        try {
            ThreadManager.getInstance().executeTask {
                try {
                    // The same "GAME_DETAIL_INFO" + appId string is passed for both name
                    // arguments, matching what saveCacheData writes for a bean whose id equals
                    // appId.
                    val infoStr = SPUtils.get(
                        ApplicationUtils.getApplication(),
                        "GAME_DETAIL_INFO$appId",
                        "GAME_DETAIL_INFO$appId",
                        ""
                    ) as String
                    if (infoStr.isNotEmpty()) {
                        val gameInfoBean: GameInfoBean = GsonUtil.getDataInfo(infoStr, GameInfoBean::class.java)
                        runOnUiThread {
                            try {
                                if (!mUiInit.get()) {
                                    mGameInfo = gameInfoBean
                                    mUiInit.set(true)
                                    // Kept separately because a later request result replaces
                                    // mGameInfo and would otherwise lose this flag before it is
                                    // cached again.
                                    isInformation = mGameInfo.isInformation
                                    initTabLayout()
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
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
     * Asks the requester to reload comments; it is reached through the GameRefreshCommendEvent
     * subscriber.
     */
    private fun refreshCommend() {
        try {
            gameRequester.input(GameIntent.RefreshComments(true))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Serialises the bean off the main thread and stores it under its own id; an empty or null
     * JSON string is not written, which leaves any older entry in place.
     */
    private fun saveCacheData(gameInfoBean: GameInfoBean) {
        try {
            ThreadManager.getInstance().executeTask {
                try {
                    val str = GsonUtil.toJson(gameInfoBean)
                    if (!str.isNullOrEmpty()) {
                        SPUtils.put(
                            ApplicationUtils.getApplication(), "GAME_DETAIL_INFO${gameInfoBean.id}",
                            "GAME_DETAIL_INFO${gameInfoBean.id}", str
                        )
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
     * Empty state holder that only serves as the base activity's type argument.
     */
    class GameDetailState : StateHolder()

    override fun getLayoutId(): Int {
        return R.layout.game_detail_activity
    }

    /**
     * Runs on the main thread and, after 200 ms, selects the second-to-last page; with four tabs
     * that is index 2. The event's contents are not read, so a null event behaves the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jump(event: JumpPlateEvent?) {
        try {
            Handler().postDelayed({
                try {
                    if (vp2!!.adapter != null) {
                        vp2!!.currentItem = vp2!!.adapter!!.itemCount - 2
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 200)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * When Jzvd.backPress returns true, the player has handled the key and the activity stays
     * open.
     */
    override fun onBackPressed() {
        try {
            if (Jzvd.backPress()) {
                return
            }
            super.onBackPressed()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * The cache read runs as a background task, so onCreate returns without waiting for it, and
     * the web process is started right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setNotchScreenStatus(false)
            //优先根据本地缓存数据展示列表
            loadCacheData()
            GameWebUtils.sendStartGameWebProcess()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Releases videos and unregisters from EventBus, pairing the register call in onInitData,
     * before super.onDestroy runs; in the Ld app the destroy dialog is also shown here.
     */
    override fun onDestroy() {
        try {
            Jzvd.releaseAllVideos()
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
            if (gameModelInterface.isLdApp()) {
                gameModelInterface.showDestroyDialog()
            }
            if (gameDetailFragment != null) {
                gameDetailFragment!!.destroyCustomTargetList()
            }
            super.onDestroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Registers for EventBus first so jump and refreshCommend events can arrive, then reads the
     * extras that start() writes. Any non-empty "AutoDownLoad" value sets GameUtils.gameId to the
     * "AutoDownLoad" marker, whatever the value itself is.
     */
    override fun onInitData() {
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
            intent.run {
                LdChangeUtils.initData()
                appId = getIntExtra("gameid", 0)
                isJY = getBooleanExtra("isJY", false)
                val autoDownLoad = getStringExtra("AutoDownLoad")
                if (!autoDownLoad.isNullOrEmpty()) {
                    GameUtils.gameId = "AutoDownLoad"
                }
            }
            if (gameModelInterface.isLdApp()) {
                gameModelInterface.reportLdStatistics(appId)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Looks up the pager, header icons and tab strip, which initTabLayout and the click handlers
     * need; an id missing from the layout leaves its field null.
     */
    override fun onInitView() {
        try {
            super.onInitView()
            vp2 = findViewById(R.id.vp2)
            moreImg = findViewById(R.id.more_image)
            magicIndicator = findViewById(R.id.magic_indicator)
            backImg = findViewById(R.id.back_img)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sends the detail request for appId with isJY and the current user id; the answer comes back
     * through onOutput. The back and more icons then get debounced click handlers.
     */
    override fun onInput() {
        try {
            handleView()
            gameRequester.input(GameIntent.GetGameDetailIntent(appId, isJY, gameModelInterface.getUserId()))
            // clicks within 1000 ms of the last handled one are ignored
            backImg?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    try {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // For example, after a handled click at 5000 ms, a click at 5800 ms is
                        // ignored and one at 6200 ms is handled, because only a gap above 1000 ms
                        // counts.
                        if (elapsedRealtime - lastClickTime > 1000L || this is Checkable) {
                            lastClickTime = elapsedRealtime
                            finish()
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            moreImg?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    try {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        if (elapsedRealtime - lastClickTime > 1000L || this is Checkable) {
                            lastClickTime = elapsedRealtime
                            // The comment input needs a loaded game with a non-empty app_context;
                            // before a bean arrives, a click still updates lastClickTime but does
                            // nothing else.
                            if (this@GameDetailsActivity::mGameInfo.isInitialized && mGameInfo.app_context != null && mGameInfo.app_context.isNotEmpty()) {
                                gameModelInterface.showInputComment(this@GameDetailsActivity, mGameInfo.app_context, mGameInfo.gamename, mGameInfo.id.toString(), mGameInfo.game_slt_url, true)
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
     * Handles requester results by intent type; any type not listed is ignored.
     */
    override fun onOutput() {
        try {
            gameRequester.output(this) {
                try {
                    when (it) {
                        is GameIntent.GetGameDetailIntent -> {
                            // An empty result closes the activity with a toast only when no cached
                            // bean was shown; if a cached bean is already in place, the page keeps
                            // showing it.
                            if (it.data.isNullOrEmpty()) {
                                if (!this::mGameInfo.isInitialized) {
                                    ToastUtils.showToastLongGravity(this, "数据获取异常")
                                    finish()
                                }
                            } else {
                                mGameInfo =
                                    (it as GameIntent.GetGameDetailIntent).data!![0] as GameInfoBean
                                // If the tabs already exist, the detail page is found by
                                // FragmentStateAdapter's "f" + item id tag ("f0" with the default
                                // ids) and refreshed, and a missing fragment is skipped. Otherwise
                                // this result builds the tabs.
                                if (mUiInit.get()) {
                                    val fragment = supportFragmentManager.findFragmentByTag(
                                        "f${vp2?.adapter?.getItemId(0)}"
                                    )
                                    if (fragment == null || fragment is GameDetailFragment) {
                                        (fragment as GameDetailFragment?)?.refreshData(
                                            mGameInfo
                                        )
                                    }
                                } else {
                                    mUiInit.set(true)
                                    initTabLayout()
                                }
                                // Carries over the flag kept from the cached copy, so
                                // saveCacheData below stores it again.
                                if (isInformation) {
                                    mGameInfo.isInformation = true
                                }
                                saveCacheData(mGameInfo)
                                gio(mGameInfo)
                            }
                        }
                        is GameIntent.ChangePage -> {
                            // ViewPager2 clamps the requested index to its item range.
                            vp2?.currentItem = (it as GameIntent.ChangePage).page
                        }
                        is GameIntent.GetCommentIntent -> {
                            // The badge always sits on title 1; a zero total or a navigator not
                            // yet built leaves its text unchanged, and GameUtils.changeText
                            // formats the count.
                            val baseCircleBean = (it as GameIntent.GetCommentIntent).data
                            if (baseCircleBean != null && baseCircleBean.total != 0 && this::mCommonNavigator.isInitialized) {
                                val commonPagerTitleView: CommonPagerTitleView =
                                    mCommonNavigator.getPagerTitleView(1) as CommonPagerTitleView
                                val textview: TextView =
                                    commonPagerTitleView.findViewById(R.id.text_view2)
                                textview.text = GameUtils.changeText(baseCircleBean.total)
                            }
                        }
                        is GameIntent.ShareUrl -> {
                            // A null URL opens nothing; otherwise the URL goes to
                            // JumpWebUtils.jumpWeb with "2" as its second argument.
                            val url = (it as GameIntent.ShareUrl).data
                            url?.let { url ->
                                JumpWebUtils.jumpWeb(this, "2", url)
                            }
                        }
                        else -> {}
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
     * Pauses Jzvd playback after the activity pauses; onResume resumes it.
     */
    override fun onPause() {
        try {
            super.onPause()
            Jzvd.goOnPlayOnPause()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Exceptions thrown while resuming are only printed; other Throwables reach
     * MethodExceptionHandler.
     */
    override fun onResume() {
        try {
            try {
                super.onResume()
                Jzvd.goOnPlayOnResume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Main-thread EventBus entry point that forwards to the private refreshCommend; the event's
     * contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCommend(event: GameRefreshCommendEvent?) {
        try {
            refreshCommend()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {

        const val TAG = "GameDetailsActivity"
        const val QQDefaultGroup = "123456789"

        /**
         * Every form opens the page for gameId ("gameid"); the others add the extras onInitData
         * reads: "fid" (zone), "isJY", "AutoDownLoad" (any non-empty value starts the download).
         */
        private fun start(context: Context, gameId: Int, extras: Intent.() -> Unit = {}) {
            // "gameid" is written before the extras block runs, so a block that also put "gameid"
            // would replace it.
            try {
                val intent = Intent(context, GameDetailsActivity::class.java)
                intent.putExtra("gameid", gameId)
                intent.extras()
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun jumpDetailsActivity(context: Context, gameId: Int, fid: Int = 0) {
            start(context, gameId) { putExtra("fid", fid) }
        }

        @JvmStatic
        fun jumpDetailsActivityIsJY(context: Context, gameId: Int, isJY: Boolean) {
            start(context, gameId) { putExtra("isJY", isJY) }
        }

        @JvmStatic
        fun jumpDetailsActivitySlideToComment(context: Context, gameId: Int, slideToComment: Boolean, commentId: String?) {
            start(context, gameId) {
                putExtra("slideToComment", slideToComment)
                putExtra("commentId", commentId)
            }
        }

        @JvmStatic
        fun jumpDetailsActivityByFirstInstall(context: Context, gameId: Int) {
            start(context, gameId) { putExtra("firstInstall", true) }
        }

        /**
         * A null url falls back to the "AutoDownLoad" string, so onInitData still sees a non-empty
         * value; an empty url would not set the marker.
         */
        @JvmStatic
        fun jumpDetailsAutoDownload(context: Context, gameId: Int, url: String?) {
            start(context, gameId) { putExtra("AutoDownLoad", url ?: "AutoDownLoad") }
        }

        /**
         * Sets the same auto-download marker as the url overload, plus a fid, so gio also traces
         * this opening when fid is non-zero.
         */
        @JvmStatic
        fun jumpDetailsAutoDownload(context: Context, gameId: Int, fid: Int) {
            start(context, gameId) {
                putExtra("fid", fid)
                putExtra("AutoDownLoad", "AutoDownLoad")
            }
        }
    }
}
