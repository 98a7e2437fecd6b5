/*
 * Runs a mini-game zone page. The content stays hidden until a one-shot refresh animation ends; in
 * the same pass it requests one combined info payload and spreads it over a recent-play strip, a
 * recommend grid, a hot list, a tag flow and a per-tag game list. Requests go in through a
 * WebGameRequester view model, and the replies come back in onOutput as WebGameIntent variants.
 * Companion fields such as instance, currentTag, isNewTag, requestAllData and hotList are shared
 * by the fragment, the static launch path and the tag adapter, so a tag tap in the adapter calls
 * back into the live fragment. Every game tap logs a click event, then either launches the game
 * or, when loginStatusTip is 2, opens phone login first and launches only after the login type
 * becomes 2.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.drake.brv.utils.addModels
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.utils.getAppContext
import com.ld.architecture.utils.singleClick
import com.ld.commonlib.manager.AppActivityManager
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.MiniGameCategoryRequest
import com.ld.game.entry.MiniGameInfo
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.base.MiniGameManager
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.databinding.FragmentMineGameBinding
import com.ld.phonestore.domain.intent.WebGameIntent
import com.ld.phonestore.domain.request.WebGameRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.bean.LdUserInfo
import com.ld.phonestore.network.method.MethodExceptionHandler.handleException
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.widget.tag.CommonTagAdapter
import com.ld.phonestore.widget.tag.TagAdapter
import com.ld.sdk.account.AccountApiImpl
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import android.os.SystemClock
import android.widget.Checkable
import com.drake.brv.BindingAdapter
import com.ld.phonestore.activity.MineGameHotActivity
import com.ld.phonestore.databinding.MiniGameHotTagItemBinding
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlin.math.min

/**
 * Nearly every method body is wrapped in try/catch and passes any Throwable to handleException, so
 * a failing step ends only that method and does not crash the page. Callers cannot tell whether a
 * step succeeded.
 */
class MiniGameFragment : BaseFragment<MiniGameFragment.MineGameState, FragmentMineGameBinding>() {
    /**
     * Replaced with a new adapter each time showTagListData runs, which happens on every full info
     * reply.
     */
    private var miniGameTagAdapter: MiniGameTagAdapter? = null

    companion object {

        /**
         * Page size sent with each tag-list request. A reply shorter than this marks the list as
         * ended: asking for 20 and getting 13 calls finishRefreshWithNoMoreData, while getting 20
         * only ends the load-more state.
         */
        val PAGE_DATA_SZIE = 20
        /**
         * Column count for the recommend grid. With pages of six, the grid shows two rows of
         * three.
         */
        val COLUMN_COUNT = 3
        /**
         * Starts true so the first selection of tag position 0 sends a request. It is cleared
         * after that request and set again once any other tag is selected or a full reload binds
         * the default list, so picking position 0 twice in a row requests only once.
         */
        val requestAllData = AtomicBoolean(true)
        /**
         * Launches a mini game from whatever activity is in front, then reports the play. It
         * returns without launching or reporting when that activity is finishing or destroyed.
         * Because it sits in the companion, it runs even with no fragment view; the report step
         * then does nothing.
         */
        fun openMiniGame(appId: String) {
            try {

                val activity = AppActivityManager.getInstance().currentActivity
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                try {
                    MiniGameManager.startMiniAppById(activity, appId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Runs even when the launch above threw, because the inner catch only prints the
                // error.
                reportPlayLog(appId)
            } catch (e: Throwable) {
                handleException(e)
            }
        }

        /**
         * Forwards to the live fragment's reportLogPlay. When no view exists, instance is null and
         * no report is sent.
         */
        private fun reportPlayLog(appId: String) {
            try {

                instance?.reportLogPlay(appId)
            } catch (e: Throwable) {
                handleException(e)
            }
        }

        const val TAG = "mine_game"

        /**
         * Set in onCreateView, cleared in onDestroyView, and read by the static openMiniGame path
         * and by MiniGameTagAdapter.
         * When it is null, those calls are skipped by the safe call.
         */
        var instance: MiniGameFragment? = null
        /**
         * Holds the last non-empty default category list from a full info reply; initTagViewList
         * binds its records. Because it is a companion field, it outlives the fragment's view.
         */
        var allTagData: MiniGameInfo.MiniGameCategoryInfo? = null
        /**
         * Holds the id of the selected tag. MiniGameTagAdapter.onSelected writes it, and load-more
         * reads it, so later pages keep using the tag picked last.
         */
        var currentTag = 0
        /**
         * Set to true by a tag selection so the next tag reply replaces the list. Load-more sets
         * it to false so the pages after that are appended.
         */
        var isNewTag: Boolean = false

        /**
         * 热门网游列表
         */
        val hotList = arrayListOf<MiniGameInfo.HotGameListListDTO>()
    }

    /**
     * Has no fields of its own; it only fills the state type argument of BaseFragment.
     */
    class MineGameState : StateHolder()

    /**
     * Passes clickProxy to the layout binding. clickProxy is lazy, so this first access creates
     * it.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(
                1,
                clickProxy
            )
    }

    private val clickProxy: ClickProxy by lazy {
        ClickProxy()
    }
    /**
     * Fragment-scoped view model. input sends an intent, and output delivers each reply to the
     * lambda registered in onOutput.
     */
    private val requester by viewModels<WebGameRequester>()
    /**
     * Main-thread handler that delays the launch after a login by 2000 ms.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 推荐列表
     */
    private val recommendList = arrayListOf<MiniGameInfo.RecommendGameListDTO>()
    /**
     * Next page number for the tag list. It starts at 1, buildTagRequest takes it and increments
     * it, and showSelectTagList sets it back to 1. For example, selecting a tag requests page 1
     * and two load-mores then request pages 2 and 3.
     */
    private val current = AtomicInteger(1)
    /**
     * Gate that allows only one full info request at a time. getData clears it, and the
     * GetMiniGameInfoList reply sets it again; until that reply arrives, further pulls to refresh
     * send nothing.
     */
    private val requestDataFinish = AtomicBoolean(true)
    /**
     * Index of the next six-item recommend page shown by RefreshClick. It starts at 1 because page
     * 0 is what showRecommendData shows first.
     */
    private var refreshCount = AtomicInteger(1)

    /**
     * Publishes this fragment as instance before the base class inflates the view, so the static
     * launch path and the tag adapter can reach it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        instance = this
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The identity check keeps a newer fragment's registration if one has already replaced
        // this one.
        if (instance === this) {
            instance = null
        }
        super.onDestroyView()
    }

    /**
     * Shows the loading view and hides the list until the refresh animation ends. It then sets up
     * the login observer, the pull and load listeners, the click handlers and the inner lists.
     * Each step catches its own errors except the ones that share this outer catch, so a throw
     * here skips every setup step after it.
     */
    override fun onInitView() {
        try {

            super.onInitView()
            mViewBind.refreshLayout.visibility = View.INVISIBLE
            mViewBind.loading.visibility = View.VISIBLE
            listenerLogin()
            initRefresh()
            showRefreshImg()
            mViewBind.hotLayout.singleClick {
                try {

                    // The hot header is rebuilt from the stored list only when it holds at least
                    // three entries. Fewer entries leave the header as it is.
                    if (hotList.size >= 3) {
                        showHotData(hotList)
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
            // Shows the next page of six from the stored recommend list without a request.
            // recommendList holds the whole server list, not just the first six shown by
            // showRecommendData.
            mViewBind.recommendRefreshLayout.setOnClickListener(RefreshClick(1000, mViewBind.recommendRefreshLayout, this))
            // Opens the hot-list activity and reports the event; taps within 1000 ms of the last
            // accepted tap are ignored.
            mViewBind.moreLayout.setOnClickListener(MoreClick(1000, mViewBind.moreLayout, this))
            // All three inner lists are stopped from scrolling on their own, so the outer refresh
            // layout scrolls the whole page.
            adjustRecyclerViewScroller(mViewBind.mineGameContainer)
            adjustRecyclerViewScroller(mViewBind.recommendRv)
            adjustRecyclerViewScroller(mViewBind.hotRv)
        } catch (e: Throwable) {
            handleException(e)
        }

    }

    /**
     * 关闭列表自身的滚动，交由外层处理
     */
    private fun adjustRecyclerViewScroller(recyclerView: RecyclerView) {
        try {

            // Uses the application context rather than the fragment's, so the layout manager holds
            // no reference to the activity.
            val context: Context = MyApplication.getContext()
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setHasFixedSize(true)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Pull-down reloads the whole page through getData, and pull-up loads the next page of the
     * current tag. setDisableContentWhenRefresh blocks touches on the content while a refresh is
     * running.
     */
    private fun initRefresh() {
        try {

            mViewBind.refreshLayout.setEnableOverScrollBounce(false)
            mViewBind.refreshLayout.setDisableContentWhenRefresh(true)
            mViewBind.refreshLayout.setOnRefreshListener {
                try {

                    getData()
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
            mViewBind.refreshLayout.setOnLoadMoreListener {
                try {

                    // Clearing the flag makes the reply append its records instead of replacing
                    // the list.
                    isNewTag = false
                    getMoreTagData(currentTag)
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Sends the first full info request when the base class runs its input stage.
     */
    override fun onInput() {
        try {

            super.onInput()
            delayGetData()
        } catch (e: Throwable) {
            handleException(e)
        }

    }

    /**
     * Calls getData directly, adding its own catch around it.
     */
    private fun delayGetData() {
        try {

            getData()
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Handles each requester reply by its WebGameIntent subtype. All branches run on the callback
     * that output provides and update views directly.
     */
    override fun onOutput() {
        try {

            super.onOutput()
            requester.output(this) {
                try {

                    if (it is WebGameIntent.GetMiniGameInfoList) {
                        // Reopens the getData gate first, so the gate is set again even if a later
                        // step here throws into the catch.
                        requestDataFinish.set(true)
                        // Renders from the reply itself. The stored hot and recommend lists are
                        // refreshed next for later taps on the hot header and on the recommend
                        // refresh button.
                        refreshUI(it.data)
                        val hotGameListList = it.data?.hotGameListList ?: emptyList()
                        // The stored hot list is replaced as a whole; if the reply has no hot
                        // list, it ends up empty.
                        hotList.clear()
                        hotList.addAll(hotGameListList)
                        // recommendList is replaced but refreshCount is not reset. The next
                        // recommend refresh therefore continues from the old page index, which
                        // RefreshClick wraps against the new size.
                        recommendList.clear()
                        val recommendGameList = it.data?.recommendGameList ?: emptyList()
                        recommendList.addAll(recommendGameList)
                        // Ends the pull-to-refresh animation once the page has been rebuilt.
                        mViewBind.refreshLayout.finishRefresh()
                    } else if (it is WebGameIntent.GetMiniGameListByTag) {
                        // A reply with no data marks the list as ended, and nothing is bound.
                        if (it.data == null) {
                            mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                        }
                        it.data?.records?.apply {
                            // For example, a page of 20 records only ends load-more, while a page
                            // of 7 also marks that no more data follows.
                            val size = size
                            mViewBind.refreshLayout.finishLoadMore()
                            if (size < PAGE_DATA_SZIE) {
                                mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                            }
                            // A fresh tag selection replaces the shown games; a load-more page is
                            // appended to them.
                            if (isNewTag) {
                                mViewBind.mineGameContainer.models = this
                            } else {
                                mViewBind.mineGameContainer.addModels(this)
                            }
                        }
                    } else if (it is WebGameIntent.GetRecentPlayGameList) {
                        // Updates only the recent-play strip. A reply with null data leaves the
                        // strip unchanged.
                        it.data?.apply {
                            showLatestUIData(this)
                        }
                    } else if (it is WebGameIntent.GetPlayLogReport) {
                        val data = it.data
                        // After a play report, asks for the recent-play list again so the game
                        // just played shows up in the strip.
                        requester.input(WebGameIntent.GetRecentPlayGameList())
                    } else if (it is WebGameIntent.GetWebGameInfoList) {

                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Only calls the base class, inside the shared catch.
     */
    override fun onResume() {
        try {

            super.onResume()
        } catch (e: Throwable) {
            handleException(e)
        }

    }

    /**
     * 上报的时候记得请求一次最近在玩的游戏数据，以便刷新页面
     */
    fun reportLogPlay(appId: String) {
        try {

            // The reply arrives in onOutput as GetPlayLogReport, and that branch then requests the
            // recent-play list.
            requester.input(WebGameIntent.GetPlayLogReport(appId))
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Plays the asset APNG once. When it ends, the refresh layout becomes visible and the loading
     * view is hidden; no other code shown here makes the refresh layout visible.
     */
    private fun showRefreshImg() {
        try {

            val gifDrawable = APNGDrawable(AssetStreamLoader(requireActivity(), "apng/mini_game_refresh.png"))
            mViewBind.refreshImg.setImageDrawable(gifDrawable)
            // 设置播放次数
            gifDrawable.setLoopLimit(1)
            gifDrawable.start()
            // Registered after start. With a loop limit of 1, the end callback fires after the
            // single run. RefreshClick restarts the same drawable later, and each of those runs
            // calls this callback again and sets the same visibilities.
            gifDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    try {

                        super.onAnimationEnd(drawable)
                        mViewBind.refreshLayout.visibility = View.VISIBLE
                        mViewBind.loading.visibility = View.GONE
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
            })
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 监听登录情况
     */
    private fun listenerLogin() {
        try {

            LoginManager.getInstance().getUserInfoLiveData().observe(this, Observer<LdUserInfo?> {
                try {

                    // 根据登录信息决定是否显示最近在玩
                    if (AccountApiImpl.getInstance().isLogin) {
                        requester.input(WebGameIntent.GetRecentPlayGameList())
                    } else {
                        hideLatestUI()
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            })
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Starts a login-then-launch flow. It sets login type 2, observes the login type on the
     * hosting activity and opens the phone login page. When the type emits 2, the observer removes
     * every observer that activity holds on that LiveData, then after 2000 ms launches the game
     * through the static openMiniGame and runs the runnable. The observer is tied to the activity,
     * so it can fire after this fragment's view is gone.
     */
    internal fun handleUnLoginLink(gameId: String, runnable: Runnable?) {
        try {

            LoginManager.getInstance().setLoginType(2)
            LoginManager.getInstance().loginTypeLiveData
                .observe(activity ?: throw java.lang.NullPointerException()) { loginType ->
                    try {

                        if (loginType != null) {
                            if (loginType == 2) {
                                LoginManager.getInstance().loginTypeLiveData.removeObservers(requireActivity())
                                // The 2000 ms delay runs on the main looper; the runnable passed
                                // in runs only after the launch call.
                                handler.postDelayed({
                                    try {

                                        openMiniGame(gameId)
                                        if (runnable != null) {
                                            runnable.run()
                                        }
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }, 2000L)
                            }
                        }
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
            // Opens the login page only after the observer is in place, so the login result cannot
            // arrive unobserved.
            LoginManager.getInstance().jumpPhoneLoginPage(context)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Sends the open-game analytics event with the name, appid and display position. An Exception
     * from building or sending it is dropped silently; only a Throwable that is not an Exception
     * reaches handleException.
     */
    internal fun gameButtonOpenClick(gameName: String?, appId: String?, position: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("game_name", gameName)
            jsonObject.put("small_games_appid", appId)
            jsonObject.put("click_position", position)
            GrowUtils.reportEvent("smallgamesZone_opengames_butto_click_count", jsonObject)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Same event shape as gameButtonOpenClick under another event name. Tap handlers call it
     * before the login check, so it is logged even when login is required first.
     */
    internal fun gameOpenClick(gameName: String?, appId: String?, position: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("game_name", gameName)
            jsonObject.put("small_games_appid", appId)
            jsonObject.put("click_position", position)
            GrowUtils.reportEvent("smallgamesZone_games_click_count", jsonObject)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 用 " · " 拼接字符串列表
     */
    internal fun getText(stringList: List<String>): String {
        val stringBuffer = StringBuffer()
        // Adds the separator after every item except the last. For example, ["A","B","C"] becomes
        // "A · B · C", ["A"] stays "A", and an empty list gives "".
        for (i in 0 until stringList.size) {
            if (i != stringList.size - 1) {
                stringBuffer.append(stringList[i])
                stringBuffer.append(" \u00b7 ")
            } else {
                stringBuffer.append(stringList[i])
            }
        }
        if (stringBuffer.toString().isNotEmpty()) {
            return stringBuffer.toString()
        }
        return ""
    }

    /**
     * 请求已选tag的数据
     */
    private fun getMoreTagData(tag: Int) {
        try {

            // buildTagRequest uses current.getAndIncrement, so each call here asks for the page
            // after the previous one for the same tag.
            requester.input(WebGameIntent.GetMiniGameListByTag(null, buildTagRequest(tag)))
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 构造tag请求实体对象
     */
    private fun buildTagRequest(tag: Int) =
        MiniGameCategoryRequest(
            tag,
            true,
            current.getAndIncrement(),
            null,
            PAGE_DATA_SZIE
        )

    /**
     * Sends the full info request only when no earlier one is pending; two quick pulls produce one
     * request.
     */
    private fun getData() {
        try {

            if (requestDataFinish.get()) {
                requestDataFinish.set(false)
                requester.input(WebGameIntent.GetMiniGameInfoList())
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 刷新热门网游的UI数据
     */
    @SuppressLint("SetTextI18n")
    private fun showHotData(hotList: MutableList<MiniGameInfo.HotGameListListDTO>) {
        try {

            if (hotList.isNullOrEmpty()) {
                return
            }
            val head = mViewBind.hotHeadLayout
            if (hotList.isNotEmpty()) {
                head.findViewById<View>(R.id.firstLayout).visibility = View.VISIBLE
                val firstData = hotList[0]
                val headImg1 = head.findViewById<ImageView>(R.id.gameImg1)
                GlideUtils.displayGameImage(firstData.icon, headImg1)
                // An icon tap logs the tap, then either starts the login flow or logs the open and
                // launches the game.
                headImg1.singleClick {
                    try {

                        //点击热门网游的游戏图标
                        gameOpenClick(firstData.gameName, firstData.appId, 1)
                        // When loginStatusTip is 2, login comes first; after the delayed launch,
                        // the runnable logs the open with the same position.
                        val loginStatusTip = firstData.loginStatusTip
                        if (loginStatusTip == 2) {
                            handleUnLoginLink(firstData.appId, object : Runnable {
                                override fun run() {
                                    try {

                                        //点击热门网游的打开按钮（游戏未登录）
                                        gameButtonOpenClick(firstData.gameName, firstData.appId, 1)
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }
                            })
                            return@singleClick
                        }
                        //点击热门网游的打开按钮
                        gameButtonOpenClick(firstData.gameName, firstData.appId, 1)
                        openMiniGame(firstData.appId)
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
                val headTitle1 = head.findViewById<TextView>(R.id.gameNameTv1)
                headTitle1.text = firstData.gameName
                val headTag1 = head.findViewById<TextView>(R.id.gameLabelTv1)
                // Shows the first comma-separated tag. split always returns at least one element,
                // so a blank tags string gives an empty label; for example, "RPG,Casual" shows
                // "RPG".
                val firstTagInfo = firstData.tags.split(",")
                if (firstTagInfo.isNotEmpty()) {
                    headTag1.text = firstTagInfo[0]
                } else {
                    headTag1.text = ""
                }
                val openImg1 = head.findViewById<ImageView>(R.id.openImg1)
                // The open button behaves exactly like the icon for this slot.
                openImg1.singleClick {
                    try {

                        gameOpenClick(firstData.gameName, firstData.appId, 1)
                        val loginStatusTip = firstData.loginStatusTip
                        if (loginStatusTip == 2) {
                            handleUnLoginLink(firstData.appId, object : Runnable {
                                override fun run() {
                                    try {

                                        //点击热门网游的打开按钮（游戏未登录）
                                        gameButtonOpenClick(firstData.gameName, firstData.appId, 1)
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }
                            })
                            return@singleClick
                        }
                        //点击热门网游的打开按钮
                        gameButtonOpenClick(firstData.gameName, firstData.appId, 1)
                        openMiniGame(firstData.appId)
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
            } else {
                head.findViewById<View>(R.id.firstLayout).visibility = View.GONE
            }
            // The second slot is shown only when there are at least two entries, and it reports
            // position 2.
            if (hotList.size >= 2) {
                head.findViewById<View>(R.id.secondLayout).visibility = View.VISIBLE
                val secondData = hotList[1]
                val headImg2 = head.findViewById<ImageView>(R.id.gameImg2)
                GlideUtils.displayGameImage(secondData.icon, headImg2)
                headImg2.singleClick {
                    try {

                        //点击热门网游的游戏图标
                        gameOpenClick(secondData.gameName, secondData.appId, 2)
                        val loginStatusTip = secondData.loginStatusTip
                        if (loginStatusTip == 2) {
                            handleUnLoginLink(secondData.appId, object : Runnable {
                                override fun run() {
                                    try {

                                        //点击热门网游的打开按钮（游戏未登录）
                                        gameButtonOpenClick(secondData.gameName, secondData.appId, 2)
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }
                            })
                            return@singleClick
                        }
                        //点击热门网游的打开按钮
                        gameButtonOpenClick(secondData.gameName, secondData.appId, 2)
                        openMiniGame(secondData.appId)
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
                val headTitle2 = head.findViewById<TextView>(R.id.gameNameTv2)
                headTitle2.text = secondData.gameName
                val headTag2 = head.findViewById<TextView>(R.id.gameLabelTv2)
                val secondTagInfo = secondData.tags.split(",")
                if (secondTagInfo.isNotEmpty()) {
                    headTag2.text = secondTagInfo[0]
                } else {
                    headTag2.text = ""
                }
                val openImg2 = head.findViewById<ImageView>(R.id.openImg2)
                openImg2.singleClick {
                    try {

                        gameOpenClick(secondData.gameName, secondData.appId, 2)
                        val loginStatusTip = secondData.loginStatusTip
                        if (loginStatusTip == 2) {
                            handleUnLoginLink(secondData.appId, object : Runnable {
                                override fun run() {
                                    try {

                                        //点击热门网游的打开按钮（游戏未登录）
                                        gameButtonOpenClick(secondData.gameName, secondData.appId, 2)
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }
                            })
                            return@singleClick
                        }
                        //点击热门网游的打开按钮
                        gameButtonOpenClick(secondData.gameName, secondData.appId, 2)
                        openMiniGame(secondData.appId)
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
            } else {
                head.findViewById<View>(R.id.secondLayout).visibility = View.GONE
            }
            // The third slot is shown only when there are at least three entries, and it reports
            // position 3.
            if (hotList.size >= 3) {
                head.findViewById<View>(R.id.threeLayout).visibility = View.VISIBLE
                val thirdData = hotList[2]
                val headImg3 = head.findViewById<ImageView>(R.id.gameImg3)
                GlideUtils.displayGameImage(thirdData.icon, headImg3)
                headImg3.singleClick {
                    try {

                        //点击热门网游的游戏图标
                        gameOpenClick(thirdData.gameName, thirdData.appId, 3)
                        val loginStatusTip = thirdData.loginStatusTip
                        if (loginStatusTip == 2) {
                            handleUnLoginLink(thirdData.appId, object : Runnable {
                                override fun run() {
                                    try {

                                        //点击热门网游的打开按钮（游戏未登录）
                                        gameButtonOpenClick(thirdData.gameName, thirdData.appId, 3)
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }
                            })
                            return@singleClick
                        }
                        //点击热门网游的打开按钮
                        gameButtonOpenClick(thirdData.gameName, thirdData.appId, 3)
                        openMiniGame(thirdData.appId)
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
                val headTitle3 = head.findViewById<TextView>(R.id.gameNameTv3)
                headTitle3.text = thirdData.gameName
                val headTag3 = head.findViewById<TextView>(R.id.gameLabelTv3)
                val thirdTagInfo = thirdData.tags.split(",")
                if (thirdTagInfo.isNotEmpty()) {
                    headTag3.text = thirdTagInfo[0]
                } else {
                    headTag3.text = ""
                }
                val openImg3 = head.findViewById<ImageView>(R.id.openImg3)
                openImg3.singleClick {
                    try {

                        gameOpenClick(thirdData.gameName, thirdData.appId, 3)
                        val loginStatusTip = thirdData.loginStatusTip
                        if (loginStatusTip == 2) {
                            handleUnLoginLink(thirdData.appId, object : Runnable {
                                override fun run() {
                                    try {

                                        //点击热门网游的打开按钮（游戏未登录）
                                        gameButtonOpenClick(thirdData.gameName, thirdData.appId, 3)
                                    } catch (e: Throwable) {
                                        handleException(e)
                                    }
                                }
                            })
                            return@singleClick
                        }
                        //点击热门网游的打开按钮
                        gameButtonOpenClick(thirdData.gameName, thirdData.appId, 3)
                        openMiniGame(thirdData.appId)
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }
            } else {
                head.findViewById<View>(R.id.threeLayout).visibility = View.GONE
            }
            // Entries after the third go into the list, and the list is hidden otherwise.
            if (hotList.size > 3) {
                mViewBind.hotRv.visibility = View.VISIBLE
                // Takes at most three entries after the header: with size 8 the list shows indices
                // 3–5, and with size 4 only index 3. subList is a view backed by the list passed
                // in, not a copy.
                val subHotList = hotList.subList(3, Math.min(6, hotList.size))
                mViewBind.hotRv.linear(scrollEnabled = false).setup {
                    try {

                        addType<MiniGameInfo.HotGameListListDTO>(R.layout.mini_game_hot_item)
                        onBind {
                            try {

                                val data = getModel<MiniGameInfo.HotGameListListDTO>()
                                val icon = findView<ImageView>(R.id.gameIcon)
                                GlideUtils.displayGameImage(data.icon, icon)
                                val title = findView<TextView>(R.id.gameName)
                                title.text = data.gameName
                                val label = findView<TextView>(R.id.gameLabel)
                                val tags = data.tags.split(",")
                                if (tags.isNotEmpty()) {
                                    label.text = tags[0]
                                } else {
                                    label.text = ""
                                }
                            } catch (e: Throwable) {
                                handleException(e)
                            }
                        }
                        onClick(R.id.open) {
                            try {

                                // The first list row reports position 4, continuing after the
                                // three header slots. For example, the row at modelPosition 1
                                // reports 5.
                                val position = modelPosition + 4
                                val data = getModel<MiniGameInfo.HotGameListListDTO>()
                                gameOpenClick(data.gameName, data.appId, position)
                                val loginStatusTip = data.loginStatusTip
                                if (loginStatusTip == 2) {
                                    handleUnLoginLink(data.appId, object : Runnable {
                                        override fun run() {
                                            try {

                                                //点击热门网游的打开按钮（游戏未登录）
                                                gameButtonOpenClick(data.gameName, data.appId, position)
                                            } catch (e: Throwable) {
                                                handleException(e)
                                            }
                                        }
                                    })
                                    return@onClick
                                }
                                //点击热门网游的打开按钮
                                gameButtonOpenClick(data.gameName, data.appId, position)
                                openMiniGame(data.appId)
                            } catch (e: Throwable) {
                                handleException(e)
                            }
                        }
                    } catch (e: Throwable) {
                        handleException(e)
                    }
                }.models = subHotList
            } else {
                mViewBind.hotRv.visibility = View.GONE
            }
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 默认展示所有的tag标签以及相关游戏
     */
    private fun showTagAllData(data: MiniGameInfo.MiniGameCategoryInfo) {
        try {

            if (data.records.isNullOrEmpty()) {
                return
            }
            allTagData = data
            // Re-arming it lets one tap on tag position 0 after this reload request that tag's
            // list once.
            requestAllData.set(true)
            initTagViewList()
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Binds allTagData.records to mineGameContainer with a fresh setup, which replaces whatever a
     * tag reply had shown there. Rows report position modelPosition + 7, so the first row logs 7.
     */
    private fun initTagViewList() {
        try {

            mViewBind.mineGameContainer.linear(scrollEnabled = false).setup {
                try {

                    addType<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>(R.layout.mini_game_hot_tag_item)
                    onBind {
                        try {

                            val itemModel = getModel<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>()
                            val icon = findView<ImageView>(R.id.gameIcon)
                            GlideUtils.displayGameImage(itemModel.icon, icon)
                            val title = findView<TextView>(R.id.gameName)
                            title.text = itemModel.gameName
                            val label = findView<TextView>(R.id.gameLabel)
                            val tagInfo = itemModel.tags.split(",")
                            if (tagInfo.isNotEmpty()) {
                                label.text = tagInfo[0]
                            } else {
                                label.text = ""
                            }
                        } catch (e: Throwable) {
                            handleException(e)
                        }
                    }
                    onClick(R.id.open) {
                        try {

                            val itemModel = getModel<MiniGameInfo.MiniGameCategoryInfo.RecordsDTO>()
                            // The position is computed again inside the runnable, from the holder
                            // when the runnable runs.
                            gameOpenClick(itemModel.gameName, itemModel.appId, modelPosition + 7)
                            val loginStatusTip = itemModel.loginStatusTip
                            if (loginStatusTip == 2) {
                                handleUnLoginLink(itemModel.appId, object : Runnable {
                                    override fun run() {
                                        try {

                                            gameButtonOpenClick(itemModel.gameName, itemModel.appId, modelPosition + 7)
                                        } catch (e: Throwable) {
                                            handleException(e)
                                        }
                                    }
                                })
                                return@onClick
                            }
                            gameButtonOpenClick(itemModel.gameName, itemModel.appId, modelPosition + 7)
                            openMiniGame(itemModel.appId)
                        } catch (e: Throwable) {
                            handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }.models = allTagData?.records
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 展示tag标签数据
     */
    private fun showTagListData(tagListDTO: MutableList<MiniGameInfo.TagListDTO>) {
        try {

            mViewBind.tagFlowLayout.bindMoreResId(R.layout.mini_game_tag_more)
            mViewBind.tagFlowLayout.bindFoldResId(R.layout.mini_game_tag_fold)
            // Position 0 is this built entry. Selecting it goes through the requestAllData branch
            // of onSelected.
            tagListDTO.add(0, buildAllTags())
            miniGameTagAdapter = MiniGameTagAdapter(tagListDTO)
            // setAdapter takes a TagAdapter<Any>, so the typed adapter is cast without a check.
            @Suppress("UNCHECKED_CAST")
            mViewBind.tagFlowLayout.setAdapter(miniGameTagAdapter as TagAdapter<Any>, true)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    private fun buildAllTags(): MiniGameInfo.TagListDTO {
        return MiniGameInfo.TagListDTO.build()
    }

    /**
     * Wraps a copy of the tag list. Each selection restyles the view, records the tag id in
     * currentTag, sets isNewTag and asks the live fragment to load page 1 for that tag. Position 0
     * sends a request only while requestAllData is armed; any other position always sends one.
     */
    class MiniGameTagAdapter(datas: MutableList<MiniGameInfo.TagListDTO>) :
        CommonTagAdapter<MiniGameInfo.TagListDTO>(ArrayList(datas)) {
        /**
         * Position of the last selected tag; only onSelected can change it.
         */
        var selectPos: Int = 0
            private set

        override fun convert(itemView: View, position: Int, itemData: MiniGameInfo.TagListDTO) {
            try {

                itemView.findViewById<TextView>(R.id.tv)?.text = itemData.name
            } catch (e: Throwable) {
                handleException(e)
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.mini_game_tag_item_layout
        }

        /**
         * Applies the selected background and white text, then updates the shared tag state before
         * any request is sent.
         */
        override fun onSelected(position: Int, view: View?) {
            try {

                super.onSelected(position, view)
                view?.background = ResourcesCompat.getDrawable(getAppContext().resources, R.drawable.mini_game_tag_select, null)
                selectPos = position
                view?.findViewById<TextView>(R.id.tv)?.setTextColor(view.resources.getColor(R.color.white))
                // datas is the adapter's own copy, so position indexes the list that was built
                // with the entry at index 0.
                currentTag = datas[position].id
                isNewTag = true
                // For example: the first tap on position 0 requests and disarms the flag, a second
                // tap on 0 does nothing, a tap on position 3 requests and re-arms it, and a tap on
                // 0 then requests again.
                if (selectPos == 0) {
                    if (requestAllData.get()) {
                        requestAllData.set(false)
                        instance?.showSelectTagList(currentTag)
                    }
                } else {
                    requestAllData.set(true)
                    instance?.showSelectTagList(currentTag)
                }
            } catch (e: Throwable) {
                handleException(e)
            }
        }

        /**
         * Restores the unselected background and grey text.
         */
        override fun unSelected(position: Int, view: View?) {
            try {

                super.unSelected(position, view)
                view?.background = ResourcesCompat.getDrawable(getAppContext().resources, R.drawable.mini_game_tag_unselect, null)
                view?.findViewById<TextView>(R.id.tv)?.setTextColor(view.resources.getColor(R.color.B3B3B3))
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    /**
     * Sets the page back to 1 and clears no-more-data before requesting, so a tag whose last list
     * had ended can load pages again.
     */
    private fun showSelectTagList(tag: Int) {
        try {

            current.set(1)
            mViewBind.refreshLayout.setNoMoreData(false)
            getMoreTagData(tag)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 刷新推荐数据
     */
    private fun refreshRecommendUI(list: List<MiniGameInfo.RecommendGameListDTO>?) {
        try {

            if (list.isNullOrEmpty()) {
                return
            }
            mViewBind.recommendRv.grid(COLUMN_COUNT, scrollEnabled = false).setup {
                try {

                    addType<MiniGameInfo.RecommendGameListDTO>(R.layout.mini_game_recommend_item)
                    onBind {
                        try {

                            val data = getModel<MiniGameInfo.RecommendGameListDTO>()
                            val clRoot = findView<ConstraintLayout>(R.id.clRoot)
                            // The cell listener is set again on every bind and captures that
                            // bind's model, so a recycled cell opens the game it currently shows.
                            clRoot.singleClick {
                                try {

                                    val loginStatusTip = data.loginStatusTip
                                    if (loginStatusTip == 2) {
                                        handleUnLoginLink(data.appId, object : Runnable {
                                            override fun run() {
                                                try {

                                                    gameButtonOpenClick(data.gameName, data.appId, modelPosition + 4)
                                                } catch (e: Throwable) {
                                                    handleException(e)
                                                }
                                            }
                                        })
                                        return@singleClick
                                    }
                                    // When no login is needed, the launch happens before the
                                    // button event is logged.
                                    openMiniGame(data.appId)
                                    gameButtonOpenClick(data.gameName, data.appId, modelPosition + 4)
                                } catch (e: Throwable) {
                                    handleException(e)
                                }
                            }
                            val icon = findView<ImageView>(R.id.gameIcon)
                            GlideUtils.displayGameImage(data.icon, icon)
                            val title = findView<TextView>(R.id.gameName)
                            title.text = data.gameName
                            val tag = findView<TextView>(R.id.gameType)
                            val tagInfo = data.tags.split(",")
                            if (tagInfo.isNotEmpty()) {
                                tag.text = tagInfo[0]
                            } else {
                                tag.text = ""
                            }
                            // The need-login label is shown only when loginStatusTip is 2.
                            val loginTip = findView<TextView>(R.id.need_login)
                            val needLogin = data.loginStatusTip
                            if (needLogin == 2) {
                                loginTip.visibility = View.VISIBLE
                            } else {
                                loginTip.visibility = View.GONE
                            }
                        } catch (e: Throwable) {
                            handleException(e)
                        }
                    }
                    // Logs the tap event before the login check, then logs the open once the game
                    // launches or login completes.
                    onClick(R.id.open) {
                        try {

                            val data = getModel<MiniGameInfo.RecommendGameListDTO>()
                            gameOpenClick(data.gameName, data.appId, modelPosition + 4)
                            val loginStatusTip = data.loginStatusTip
                            if (loginStatusTip == 2) {
                                handleUnLoginLink(data.appId, object : Runnable {
                                    override fun run() {
                                        try {

                                            gameButtonOpenClick(data.gameName, data.appId, modelPosition + 4)
                                        } catch (e: Throwable) {
                                            handleException(e)
                                        }
                                    }
                                })
                                return@onClick
                            }
                            gameButtonOpenClick(data.gameName, data.appId, modelPosition + 4)
                            openMiniGame(data.appId)
                        } catch (e: Throwable) {
                            handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }.models = list
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * Does nothing when the payload is null. Otherwise it updates, in order, the recent strip,
     * recommend grid, hot list, default tag list and tag flow. Each of those methods catches its
     * own errors, so one failing section does not stop the ones after it.
     */
    private fun refreshUI(miniGameInfo: MiniGameInfo?) {
        try {

            miniGameInfo ?: return
            val recentPlayGameList = miniGameInfo.recentPlayGameList
            // An absent or empty recent list hides the whole recent section.
            if (recentPlayGameList.isNullOrEmpty()) {
                hideLatestUI()
            } else {
                showLatestUIData(recentPlayGameList)
            }
            val recommendGameList = miniGameInfo.recommendGameList
            showRecommendData(recommendGameList)
            val hotGameListList = miniGameInfo.hotGameListList
            showHotData(hotGameListList)
            val categoryDefaultGameList = miniGameInfo.categoryDefaultGameList
            showTagAllData(categoryDefaultGameList)
            val tagListDTO = miniGameInfo.tagList
            // Copies the tags so that adding the entry at index 0 does not change the reply data.
            showTagListData(tagListDTO.toMutableList())
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 展示推荐数据，最多取前6个
     */
    private fun showRecommendData(list: List<MiniGameInfo.RecommendGameListDTO>) {
        try {

            if (list.isNullOrEmpty()) {
                return
            }
            // For example, 10 items show indices 0–5, and 4 items show all four. subList is a
            // view, not a copy.
            val tempList: List<MiniGameInfo.RecommendGameListDTO> = if (list.size > 6) {
                list.subList(0, 6)
            } else {
                list
            }
            refreshRecommendUI(tempList)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 隐藏最近在玩的 UI
     */
    private fun hideLatestUI() {
        try {

            mViewBind.latestLayout.visibility = View.GONE
            val layoutParams: ViewGroup.MarginLayoutParams = mViewBind.recommendLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            mViewBind.recommendLayout.layoutParams = layoutParams
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 恢复显示最近在玩的UI
     */
    private fun showLatestUI() {
        try {

            mViewBind.latestLayout.visibility = View.VISIBLE
            val layoutParams: ViewGroup.MarginLayoutParams = mViewBind.recommendLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = UIUtil.dip2px(requireActivity(), 20)
            mViewBind.recommendLayout.layoutParams = layoutParams
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLatestUIData(recentPlayGameList: List<MiniGameInfo.RecentPlayGameListDTO>) {
        try {

            if (recentPlayGameList.isNullOrEmpty()) {
                hideLatestUI()
                mViewBind.latestLayout.visibility = View.GONE
                return
            }
            showLatestUI()
            mViewBind.latestLayout.visibility = View.VISIBLE
            mViewBind.latestRc.linear(orientation = RecyclerView.HORIZONTAL).setup {
                try {

                    addType<MiniGameInfo.RecentPlayGameListDTO>(R.layout.mini_game_latest_item)
                    onBind {
                        try {

                            val data = getModel<MiniGameInfo.RecentPlayGameListDTO>()
                            val clRoot = findView<ConstraintLayout>(R.id.clRoot)
                            clRoot.singleClick {
                                try {

                                    val loginStatusTip = data.loginStatusTip
                                    if (loginStatusTip == 2) {
                                        handleUnLoginLink(data.appId, object : Runnable {
                                            override fun run() {
                                                try {

                                                    gameButtonOpenClick(data.gameName, data.appId, modelPosition + 1)
                                                } catch (e: Throwable) {
                                                    handleException(e)
                                                }
                                            }
                                        })
                                        return@singleClick
                                    }
                                    openMiniGame(data.appId)
                                    gameButtonOpenClick(data.gameName, data.appId, modelPosition + 1)
                                } catch (e: Throwable) {
                                    handleException(e)
                                }
                            }
                            val gameIcon = findView<ImageView>(R.id.gameIcon)
                            GlideUtils.displayGameImage(data.icon, gameIcon)
                            val gameName = findView<TextView>(R.id.gameName)
                            gameName.text = data.gameName
                            val gameType = findView<TextView>(R.id.gameType)
                            val tagInfo = data.tags.split(",")
                            if (tagInfo.isNotEmpty()) {
                                gameType.text = tagInfo[0]
                            } else {
                                gameType.text = ""
                            }
                            val needLogin = findView<TextView>(R.id.need_login)
                            val loginStatus = data.loginStatusTip
                            if (loginStatus == 2) {
                                needLogin.visibility = View.VISIBLE
                            } else {
                                needLogin.visibility = View.GONE
                            }
                        } catch (e: Throwable) {
                            handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    handleException(e)
                }
            }.models = recentPlayGameList
            // Forces a full rebind after the models are replaced, so every visible cell picks up
            // the new data.
            mViewBind.latestRc.adapter?.notifyDataSetChanged()
        } catch (e: Throwable) {
            handleException(e)
        }
    }


    /**
     * Bind callback for a hot-tag row. It reuses the view binding stored on the holder, or creates
     * one through the generated static bind(View) and stores it, then fills the icon, name,
     * description and joined labels. An icon tap within 1000 ms of the last accepted tap is
     * ignored. Logged-in users get an immediate launch by gameId with position 5; others go
     * through the login flow first.
     */
    private class TagBinder internal constructor(private val owner: MiniGameFragment) :
        Function1<BindingAdapter.BindingViewHolder, Unit> {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            try {
                // The reflective call runs only on a holder's first bind; later binds reuse the
                // stored binding.
                val binding = holder.viewBinding as MiniGameHotTagItemBinding?
                    ?: (MiniGameHotTagItemBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    ).invoke(null, holder.itemView) as MiniGameHotTagItemBinding).also {
                        holder.viewBinding = it
                    }
                val model: MiniGameInfo.MiniGameCategoryInfo.RecordsDTO =
                    holder.getModel() as MiniGameInfo.MiniGameCategoryInfo.RecordsDTO
                GlideUtils.displayGameImage(model.icon, binding.gameImg)
                binding.gameImg.setOnClickListener(object : View.OnClickListener {
                    // 上次点击的时间
                    private var lastClickTime: Long = 0
                    override fun onClick(v: View?) {
                        try {
                            val nowTime: Long = SystemClock.elapsedRealtime()
                            // The anonymous listener is not Checkable, so only the time gate
                            // applies. The first tap passes because lastClickTime starts at 0; for
                            // example, a tap 500 ms after it is ignored and one 1200 ms after it
                            // is accepted.
                            if (nowTime - lastClickTime > 1000 || this is Checkable) {
                                lastClickTime = nowTime
                                if (AccountApiImpl.getInstance().isLogin) {
                                    // This path launches and logs by gameId, while the list
                                    // adapters in this fragment use appId.
                                    openMiniGame(model.gameId)
                                    owner.gameOpenClick(model.gameName, model.gameId, 5)
                                } else {
                                    owner.handleUnLoginLink(model.gameId,
                                        object : Runnable {
                                            override fun run() {
                                                try {
                                                    owner.gameOpenClick(
                                                        model.gameName,
                                                        model.gameId,
                                                        5
                                                    )
                                                } catch (e: Throwable) {
                                                    MethodExceptionHandler.handleException(e)
                                                }
                                            }
                                        })
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
                binding.gameNameTv.text = model.gameName
                binding.descTv.text = model.appDesc ?: ""
                val tags = model.tags
                val strList = tags.split(",").toMutableList()
                binding.labelTv.text = owner.getText(strList)
                // The tag marks which model the label belongs to. If the view is rebound for
                // another model before the posted block runs, the tag differs and trimming stops
                // at once.
                binding.labelTv.tag = model.gameUrl
                // Drop trailing tags until the label text fits its width
                binding.labelTv.post {
                    try {
                        // Measures the current text against the view width and removes the last
                        // tag until it fits. For example, "A · B · C" that is too wide becomes "A
                        // · B", and the loop stops when that fits. An empty list joins to "",
                        // which always fits. A width of 0 strips every tag.
                        while (binding.labelTv.tag == model.gameUrl) {
                            val labelTvWidth = binding.labelTv.width
                            val text = binding.labelTv.text.toString()
                            val measureText = binding.labelTv.paint.measureText(text)
                            if (measureText > labelTvWidth) {
                                if (strList.isNotEmpty()) {
                                    strList.removeLast()
                                }
                                binding.labelTv.text = owner.getText(strList)
                            } else {
                                // Sets the same text again, then leaves the loop.
                                binding.labelTv.text = text
                                break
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
    }

    /**
     * Click callback for a hot-tag row's button; the second argument is ignored. Logged-in users
     * launch by gameId and log the open at position 5 at once; otherwise login comes first and the
     * open is logged after the delayed launch.
     */
    private class TagClick internal constructor(private val owner: MiniGameFragment) :
        Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
        override fun invoke(p1: BindingAdapter.BindingViewHolder, i: Int) {
            try {
                val model = p1.getModel() as MiniGameInfo.MiniGameCategoryInfo.RecordsDTO
                if (AccountApiImpl.getInstance().isLogin) {
                    openMiniGame(model.gameId)
                    owner.gameButtonOpenClick(model.gameName, model.gameId, 5)
                } else {
                    owner.handleUnLoginLink(model.gameId, object : Runnable {
                        override fun run() {
                            try {
                                owner.gameButtonOpenClick(model.gameName, model.gameId, 5)
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * Click listener for a recommend game. Taps within time ms of the last accepted tap are
     * ignored. It logs gameOpenClick with position 2, either right after launching or, when not
     * logged in, after the login flow launches the game.
     */
    private class RecommendClick internal constructor(
        private val time: Long,
        private val target: View,
        private val model: MiniGameInfo.RecommendGameListDTO,
        private val owner: MiniGameFragment
    ) : View.OnClickListener {
        // 上次点击的时间
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            try {
                val nowTime: Long = SystemClock.elapsedRealtime()
                if (nowTime - lastClickTime > time || this is Checkable) {
                    lastClickTime = nowTime
                    if (AccountApiImpl.getInstance().isLogin) {
                        openMiniGame(model.gameId)
                        owner.gameOpenClick(model.gameName, model.gameId, 2)
                    } else {
                        owner.handleUnLoginLink(model.gameId, object : Runnable {
                            override fun run() {
                                try {
                                    owner.gameOpenClick(model.gameName, model.gameId, 2)
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                        })
                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }


    /**
     * Opens the hot-list activity and reports the event, ignoring taps within time ms of the last
     * accepted one.
     */
    private class MoreClick internal constructor(
        private val time: Long,
        private val target: View,
        private val owner: MiniGameFragment)
        : View.OnClickListener {
        // 上次点击的时间
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            try {
                val nowTime: Long = SystemClock.elapsedRealtime()
                if (nowTime - lastClickTime > time || this is Checkable) {
                    lastClickTime = nowTime
                    MineGameHotActivity.jumpHotActivity(owner.requireActivity())
                    GrowUtils.reportEvent("smallgamesZone_hotlist_more_click_count")
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * On a tap accepted by the time gate, it posts the next recommend page onto recommendRv's
     * queue and replays the refresh animation once.
     */
    private class RefreshClick internal constructor(
        private val time: Long,
        private val target: View,
        private val owner: MiniGameFragment
    ) : View.OnClickListener {
        // 上次点击的时间
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            try {
                val nowTime: Long = SystemClock.elapsedRealtime()
                if (nowTime - lastClickTime > time || this is Checkable) {
                    lastClickTime = nowTime
                    // Show the next page of six recommended games, wrapping to the first page
                    owner.mViewBind.recommendRv.post(object : Runnable {
                        override fun run() {
                            try {
                                // With six items or fewer the first page already shows everything,
                                // so nothing changes.
                                if (owner.recommendList.isNullOrEmpty()) return
                                val size = owner.recommendList.size
                                if (size <= 6) return
                                // Wraps to page 0 past the last page. With 12 items the pages are
                                // 0–1: refreshCount 1 shows 6–11, then 2 ≥ 2 resets it to 0 and
                                // shows 0–5. With 14 items the pages are 0–2: 2 is not more than
                                // 2, so 12–13 is shown, then 3 resets it.
                                if (owner.recommendList.size % 6 == 0) {
                                    if (owner.refreshCount.get() >= owner.recommendList.size / 6) {
                                        owner.refreshCount.set(0)
                                    }
                                } else {
                                    if (owner.refreshCount.get() > owner.recommendList.size / 6) {
                                        owner.refreshCount.set(0)
                                    }
                                }
                                val fromIndex: Int = owner.refreshCount.getAndIncrement() * 6
                                // Clips the last page at the list end; for example, 14 items from
                                // 12 give 12 + min(6, 2) = 14.
                                val toIndex: Int =
                                    fromIndex + min(6, owner.recommendList.size - fromIndex)
                                val list = owner.recommendList.subList(fromIndex, toIndex)
                                owner.refreshRecommendUI(list)
                                GrowUtils.reportEvent("smallgamesZone_pageturning_click_count")
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                    // The image holds the APNG set in showRefreshImg; restarting it with a loop
                    // limit of 1 plays it once more.
                    val drawable = owner.mViewBind.refreshImg.drawable
                    val apngDrawable = drawable as APNGDrawable
                    apngDrawable.setLoopLimit(1)
                    apngDrawable.start()
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }
}
