/*
 * Shows the recommendation list. Pull-to-refresh sends a recommendation request through the
 * activity-shared HomeRequester, and onOutput turns each reply into adapter nodes, records the
 * "game" section's aboutId and offset for paging, and closes the refresh or load-more state.
 * Load-more then asks for size further games from that aboutId and offset. When isLdApp is true,
 * replies are saved as JSON and the static cacheList fills the list while it is empty; otherwise a
 * legend category call must return before the list is built, and hot-update flags toggle a badge.
 * onInitData uses rdRc and refreshLayout, which are lateinit and set in onInitView, so onInitView
 * must run first.
 */
package com.ld.game.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.gamemodel.jzvd.Jzvd
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.thread.ThreadManager
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.SPUtils
import com.ld.game.adapter.RecommendV2Adapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.entry.RecommendDataBean
import com.ld.game.fragment.data.RecommendDataConverter
import com.ld.game.intent.HomeIntent
import com.ld.game.network.GameApiManager
import com.ld.game.recom.model.RecommendGameHSInfo
import com.ld.game.request.HomeRequester
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.GameUtils
import com.ld.game.utils.UIUtil
import com.ld.gamemodel.R
import com.ld.phonestore.base.download.DownloadMgr
import com.ld.phonestore.base.download.SqliteDBMgr
import com.chad.library.adapter.base.entity.node.BaseNode
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 推荐页面
 */
class RecommendPageFragment : GameModelBaseFragment<RecommendPageFragment.RecommendState>() {

    /**
     * Holds no fields; it only fills the base fragment's state type parameter.
     */
    class RecommendState : StateHolder()

    /**
     * Obtained with activityViewModels, so fragments of the same activity share this requester and
     * its outputs.
     */
    private val homeRequester: HomeRequester by activityViewModels<HomeRequester>()

    private lateinit var rdRc: RecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private var recommendAdapter: RecommendV2Adapter? = null

    /**
     * 加载页面数据index
     */
    private var page: Int = 0
    /**
     * Id of the "game" section from the last recommendation reply; when it is empty after a
     * refresh, the list is marked as having no more data.
     */
    private var aboutId: String = ""

    /**
     * Main-thread handler used for the delayed second attempt to show cached data.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read once when the fragment is created; its isLdApp flag selects the caching, layout and
     * data-assembly branches throughout.
     */
    private val iGameModelInterface = ApplicationUtils.getGameModelInterface()

    //显示搜索栏
    lateinit var include: View

    override fun getLayoutId(): Int {
        return R.layout.recommend_page_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //断开下载管理连接
        DownloadMgr.getInstance().disConnect()
    }

    /**
     * 当fragment状态改变的时候回调(控制fragment显示隐藏的方法)
     *hide 为true时隐藏，反之显示
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Pushes ON_PAUSE and ON_RESUME into the registry on hide and show, so observers bound
            // to this lifecycle treat a hidden page as paused.
            if (lifecycle is LifecycleRegistry) {
                (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        } else {
            if (lifecycle is LifecycleRegistry) {
                (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        }
    }

    override fun onInitData() {
        recommendAdapter = RecommendV2Adapter(this)
        rdRc.apply {
            layoutManager = GridLayoutManager(activity, 1)
            adapter = recommendAdapter
        }
        refreshLayout.setHeaderHeight(60F)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.autoRefresh()
        refreshLayout.setOnRefreshListener {
            // The reply is handled by the GetRecommendIntent branch of onOutput.
            homeRequester.input(HomeIntent.GetRecommendIntent("LD_ZS_INDEX")) //下拉重新拉取数据
        }
        refreshLayout.setOnLoadMoreListener {
            // Asks for size games starting at offset page in section aboutId; the reply goes to
            // the GetGameListIntent branch.
            homeRequester.input(HomeIntent.GetGameListIntent(aboutId, page, size)) //加载更多游戏列表
        }
        rdRc.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Running sum of dy, so the listener gets the total vertical offset rather than each
            // delta; scrolls of 30 then -10 report 30 then 20.
            private var scroll: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scroll += dy
                if (onScrolledListener != null) onScrolledListener!!.onScrolled(scroll)
            }

        })

        loadCacheData()
    }

    /**
     * 列表数据为空时 显示缓存数据
     */
    private fun loadCacheData() {
        // Cached data is shown only in the isLdApp build.
        if (!iGameModelInterface.isLdApp()) return
        // Refills the list whenever the shared cache LiveData posts, for as long as this
        // fragment's lifecycle is active.
        cacheListLiveData.observe(this) {
            loadCacheDataInner()
        }
        //延迟200毫秒再尝试一次
        handler.postDelayed({ loadCacheDataInner() }, 200)
    }

    private fun loadCacheDataInner() {
        // Fills only an empty list, so cached nodes never replace data already shown; with a null
        // adapter the size is null, not 0, and nothing happens.
        if (recommendAdapter?.data?.size == 0) {
            val cacheList = cacheList
            if (cacheList.isNotEmpty()) {
                recommendAdapter?.setList(cacheList)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerLoginListener() {
        if (!iGameModelInterface.isLdApp()) return
        //增加用户登录后，需要刷新界面
        iGameModelInterface.addLoginListener(fun() {
            //延迟500毫秒刷新
            this.rdRc.postDelayed({
                // Rebinds every row after login.
                recommendAdapter?.notifyDataSetChanged()
            }, 500)
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitView() {
        rdRc = findViewById(R.id.rd_rc)
        rdRc.setHasFixedSize(true)
        refreshLayout = findViewById(R.id.refreshLayout)
        include = findViewById(R.id.include)
        val topSearchBtn = include.findViewById<View>(R.id.top_search_button)

        if (ApplicationUtils.getGameModelInterface().isLdApp()) {
            // Converts 120 dp and 45 dp to pixels for the list's top and bottom padding in the
            // isLdApp layout, where the search button is hidden.
            val padding120 = UIUtil.dip2px(ApplicationUtils.getApplication(), 120)
            val padding45 = UIUtil.dip2px(ApplicationUtils.getApplication(), 45)
            rdRc.setPadding(0, padding120, 0, padding45)
            topSearchBtn.visibility = View.GONE
        } else {
            val pkgName = ApplicationUtils.getApplication().packageName
            // Hosts whose package name contains com.ld.phonestore also hide the search button; all
            // other hosts show and configure it.
            if(pkgName.contains("com.ld.phonestore")){
                topSearchBtn.visibility = View.GONE
            }else{
                val searchButton = view?.findViewById<View>(R.id.top_search_button)
                searchButton?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.scan_icon)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.search_icon)
                    ?.setImageResource(R.drawable.main_top_search_img)
                val statusBarHeight = UIUtil.getStatusBarHeight(activity)
                val layoutParams = searchButton?.layoutParams as ViewGroup.MarginLayoutParams
                // Moves the search bar down by the status bar height.
                layoutParams.topMargin = statusBarHeight
                searchButton.layoutParams = layoutParams
                // Both listeners use a 1000 ms window, so a second tap within one second is
                // ignored.
                searchButton.findViewById<View>(R.id.search_bg)
                    ?.let { it.setOnClickListener(SearchClickListener(1000, it, this)) }
                //跳转游戏管理页面
                searchButton.findViewById<View>(R.id.download_icon)
                    ?.let { it.setOnClickListener(GameManagerClickListener(1000, it, this)) }
                val translationY = UIUtil.dip2px(ApplicationUtils.getApplication(), 10)
                findViewById<View>(R.id.see_more).translationY = translationY.toFloat()
            }

        }
        if (!iGameModelInterface.isLdApp()) {
            // Relays true hot-update flags from the download database into GameUtils.mHotLiveData,
            // which the observer below turns into hot_view visibility.
            SqliteDBMgr.getInstance().mHotLiveData.observe(this, HotLiveDataObserver())
            //根据热更标记显示或隐藏hot_view
            GameUtils.mHotLiveData.observe(this) {
                include.findViewById<View>(R.id.hot_view).visibility =
                    if (it == true) View.VISIBLE else View.GONE
            }
        }
        registerLoginListener()
    }

    override fun onInput() {
        //获取搜索栏显示的游戏名称
        homeRequester.input(HomeIntent.GetSearchTitleIntent())
    }

    @SuppressLint("SimpleDateFormat")
    override fun onOutput() {
        homeRequester.output(this, {
            //列表数据
            if (it is HomeIntent.GetRecommendIntent) {

                // Saved after the empty check, so an empty response keeps the stored data.
                // An empty list is treated like null: the refresh just ends.
                val data = it.data?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    // Written on a worker thread, and only in isLdApp builds.
                    saveRecommendPageData(data)
                    // Only the first entry with listname "game" drives paging: a section with 10
                    // games sets page to 10, so the next load-more asks for offset 10. If no entry
                    // matches, aboutId and page keep their previous values.
                    val dataDTO = data.find { it.listname == "game" }
                    dataDTO?.let { d ->
                        aboutId = d.aboutid
                        d.games?.let { games -> page = games.size }
                    }
                    iGameModelInterface.setCanReport()

                    if (iGameModelInterface.isLdApp()) {
                        val list = RecommendDataConverter.convertRecommendMainData(data)
                        recommendAdapter?.setList(list)
                        rdRc.adapter = recommendAdapter
                        refreshLayout.finishRefresh()
                        // With no section to page through, the footer is set to no more data, so
                        // load-more stops.
                        if (aboutId.isEmpty()) {
                            refreshLayout.finishRefreshWithNoMoreData()
                        }
                    } else {
                        //先获取传奇数据 再拼数据
                        GameApiManager.getInstance()
                            .getCategoryGameData(null, LEGEND_ID, 0, 15) {
                                // A null reply leaves the legend data unchanged, but the list is
                                // still built.
                                it?.games?.let { list ->
                                    RecommendDataConverter.setLegendData(list)
                                }
                                // The converter returns a mutable list, so the subscribe entry can
                                // be inserted before the list reaches the adapter.
                                val list = RecommendDataConverter.convertRecommendMainData(data)
                                //添加预约数据
                                // 找到 RecommendGameHSInfo 的位置
                                val indexRecommendGame =
                                    list.indexOfFirst { it is RecommendGameHSInfo }
                                // 如果找到了，就在它的下一个位置插入传奇预约数据
                                if (indexRecommendGame >= 0) {
                                    list.add(
                                        indexRecommendGame + 1,
                                        RecommendDataConverter.getLegendSubscribeInfo()
                                    )
                                }
                                recommendAdapter?.setList(list)
                                rdRc.adapter = recommendAdapter
                                refreshLayout.finishRefresh()
                                if (aboutId.isEmpty()) {
                                    refreshLayout.finishRefreshWithNoMoreData()
                                }
                            }

                    }
                } else {
                    // Null or empty data closes the refresh header and leaves the shown list
                    // unchanged.
                    refreshLayout.finishRefresh()
                }
            } else if (it is HomeIntent.GetGameListIntent) {
                // A null or empty game list appends nothing and does not mark the end.
                it.data?.let { dto ->
                    dto.games?.takeIf { it.isNotEmpty() }?.let {
                        recommendAdapter?.addData(RecommendDataConverter.convertGameListData(dto))
                        // Advances by size, not by the number received; a page shorter than size,
                        // such as 7 of 10, marks the end of the list.
                        page += size
                        if (it.size < size) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                // Runs for every list reply, including null or empty ones, so the footer is always
                // closed.
                refreshLayout.finishLoadMore()
            } else if (it is HomeIntent.RefreshRecommend) {
                //列表有子项时滚动回顶部
                if (rdRc.childCount > 0) {
                    rdRc.smoothScrollToPosition(0)
                }
            } else if (it is HomeIntent.GetSearchTitleIntent) {
                //搜索栏显示的游戏名称
                it.data?.takeIf { it.isNotEmpty() }?.let { data ->
                    include.findViewById<TextView>(R.id.top_search_tv).text = data[0].gamename
                }
            }
        })
    }

    /**
     * Implemented by the caller of setOnScrolledListener; it receives the accumulated scroll from
     * the listener added in onInitData.
     */
    interface OnScrolledListener {
        /**
         * @param dy 竖轴累计滚动的像素
         */
        fun onScrolled(dy: Int)
    }


    companion object {
        /**
         * 推荐游戏页面游戏列表缓存数据
         */
        val cacheList = mutableListOf<BaseNode>()

        fun clearCacheData() {
            cacheList.clear()
        }

        /**
         * Observed in loadCacheData; setCacheList only fills cacheList and does not post here.
         */
        val cacheListLiveData = MutableLiveData<List<BaseNode>>()

        fun setCacheList(data: Collection<BaseNode>?) {
            // Null or empty input keeps the existing cache.
            if (data.isNullOrEmpty()) return
            val cacheList = cacheList
            cacheList.clear()
            cacheList.addAll(data)
        }

        /**
         * Number of games requested per load-more page, also the step added to page.
         */
        private const val size = 10

        const val TAG = "recommend_page"

        /**
         * Category id passed to getCategoryGameData when building the non-isLdApp list.
         */
        const val LEGEND_ID = 40058
    }

    override fun onPause() {
        super.onPause()
        // Pauses Jzvd video playback when the page pauses; onResume resumes it.
        Jzvd.goOnPlayOnPause()
    }

    private fun saveRecommendPageData(data: List<RecommendDataBean.DataDTO>?) {
        if (!iGameModelInterface.isLdApp()) return
        // Gson serialisation and the write under the "main_data" key run on ThreadManager's worker
        // pool.
        ThreadManager.getInstance().executeTask {
            val jsondata = GsonUtil.listToJson(data)
            SPUtils.put(ApplicationUtils.getApplication(), "main_data", "main_data", jsondata)
        }
    }

    override fun onResume() {
        if (iGameModelInterface.isLdApp()) {
            // Tries the cache again on every resume in case the list is still empty.
            loadCacheDataInner()
        }
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    /**
     * Nullable; scroll events are dropped while no listener is set.
     */
    private var onScrolledListener: OnScrolledListener? = null
    fun setOnScrolledListener(listener: OnScrolledListener?) {
        onScrolledListener = listener
    }
}
