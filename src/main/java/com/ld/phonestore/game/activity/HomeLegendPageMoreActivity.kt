/*
 * Shows one category's games as a list that pages forward, with pull-to-refresh and load-more. The
 * companion jump packs its pairs into Intent extras, and onInitData copies the id, title and type
 * extras into HomePageMoreState. onInitView binds the views, picks an adapter by type and hooks
 * both refresh gestures to getData, which sends a page request to HomeRequester. onOutput gets
 * each result back and either replaces or appends the list. The field from is the shared paging
 * offset: the refresh listener resets it and every non-empty result advances it.
 */
package com.ld.phonestore.game.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.adapter.LegendMoreAdapter
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.intent.HomeIntent
import com.ld.game.request.HomeRequester
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.Serializable

class HomeLegendPageMoreActivity : GameModelBaseActivity<HomeLegendPageMoreActivity.HomePageMoreState>() {

    /**
     * The requester carries both sides of loading: getData sends requests through input, and
     * onOutput receives the results through output.
     */
    private val requester by viewModels<HomeRequester>()

    private var mAdapter: LegendMoreAdapter? = null

    //默认每次加载20条
    private val to = 20

    /**
     * Offset of the next page to request. It goes back to 0 on pull-to-refresh and grows by the
     * number of games each non-empty result holds, so after two full pages it is 40 and the next
     * request asks for 40 to 60.
     */
    private var from = 0

    private var recyclerView: RecyclerView? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var tvCenter: TextView? = null

    private var ivDown: ImageView? = null

    private var ivBack: ImageView? = null


    companion object {
        /**
         * Each pair becomes an extra chosen by the runtime type of its value. A value that matches
         * no branch is dropped without notice, and any exception is passed to
         * MethodExceptionHandler instead of escaping.
         */
        fun jump(context: Context?, vararg pairs: Pair<String, Any>) {
            try {
                val intent = Intent(context, HomeLegendPageMoreActivity::class.java)
                for ((first, second) in pairs) {
                    when (second) {
                        is Boolean -> intent.putExtra(first, second)
                        is Int -> intent.putExtra(first, second)
                        is String -> intent.putExtra(first, second)
                        is Serializable -> intent.putExtra(first, second)
                        is ArrayList<*> -> intent.putParcelableArrayListExtra(
                            first,
                            second as ArrayList<out Parcelable>?
                        )
                    }
                }
                context?.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_new_layout3
    }

    override fun onInitData() {
        try {
            val intent = intent
            // Missing extras fall back to id 0 and type 0, and the title becomes null.
            val id = intent.getIntExtra("id", 0)
            val title = intent.getStringExtra("title")
            val type = intent.getIntExtra("type", 0)
            mStates.id.set(id)
            mStates.title.set(title)
            mStates.type.set(type)
            tvCenter?.text = title

            // The top-right entry is shown only when the stored type is 1 or 5.
            if (mStates.downImageVis) {
                ivDown?.visibility = View.VISIBLE
            } else {
                ivDown?.visibility = View.GONE
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitView() {
        try {
            recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            tvCenter = findViewById<TextView>(R.id.tv_center)
            ivDown = findViewById<ImageView>(R.id.iv_down)
            ivBack = findViewById<ImageView>(R.id.iv_back)
            recyclerView?.layoutManager = LinearLayoutManager(this)
            // This choice reads mStates.type, so it only sees the intent's type if onInitData has
            // already stored it. Type 0 uses the one-argument constructor, and every other value
            // is passed on to the adapter.
            mAdapter =
                if (mStates.type.get() == 0) {
                    LegendMoreAdapter(this)
                } else {
                    LegendMoreAdapter(this, mStates.type.get()!!)
                }
            refreshLayout?.setOnRefreshListener {
                try {
                    // Resetting the offset makes a refresh always reload from the first page.
                    // Load-more keeps the current offset.
                    from = 0
                    getData(false)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            refreshLayout?.setOnLoadMoreListener {
                try {
                    getData(true)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mAdapter!!.setOnItemClickListener { _, _, position ->
                try {
                    // The position indexes the adapter's current data, and the item is cast to
                    // GameInfoBean to get the id for the details screen.
                    val gameInfoBean = mAdapter!!.data[position] as com.ld.game.entry.GameInfoBean
                    GameDetailsActivity.jumpDetailsActivity(this, gameInfoBean.id)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // This runs the refresh listener above, so the first request goes out with from set to
            // 0.
            refreshLayout?.autoRefresh()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            ivDown?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    try {
                        // 1秒内的重复点击忽略
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // Debounce: a click counts only when more than 1000 ms have passed since
                        // the last accepted click. Each listener object keeps its own timestamp,
                        // so the two buttons do not share a timer.
                        if (elapsedRealtime - lastClickTime > 1000L || (this as Any) is Checkable) {
                            lastClickTime = elapsedRealtime
                            GameManagerActivity.jumpPage(this@HomeLegendPageMoreActivity)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            ivBack?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    try {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // This uses the same 1000 ms debounce as the download icon, so a double
                        // tap calls finish only once.
                        if (elapsedRealtime - lastClickTime > 1000L || (this as Any) is Checkable) {
                            lastClickTime = elapsedRealtime
                            finish()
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

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    // Only GetCategoryGameData results are handled. The refresh indicator is
                    // stopped for every such result, whether it was a refresh or a load-more.
                    if (it is HomeIntent.GetCategoryGameData) {
                        val data = it.data
                        refreshLayout?.finishRefresh()
                        if (data?.games != null && data.games.size > 0) {
                            // The adapter is attached only when the first non-empty page arrives,
                            // so the list stays unbound until real data exists.
                            if (recyclerView?.adapter == null) {
                                recyclerView?.adapter = mAdapter
                            }
                            from += data.games.size
                            // A refresh result replaces the whole list, and a load-more result is
                            // appended after the current items.
                            if (!it.loadMore) {
                                mAdapter!!.setNewInstance(data.games)
                            } else {
                                refreshLayout?.finishLoadMore()
                                mAdapter!!.addData(data.games)
                            }
                            // A page shorter than the page size marks the end. For example, 12
                            // games after 20 leaves from at 32 and stops further paging.
                            if (data.games.size < this.to) {
                                refreshLayout?.finishRefreshWithNoMoreData()
                            }
                        } else {
                            // A null or empty result leaves from unchanged and switches load-more
                            // to its no-more-data state.
                            refreshLayout?.finishLoadMoreWithNoMoreData()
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

    private fun getData(isMore: Boolean) {
        try {
            // The request carries the range from to from plus 20, for example 20 to 40 on the
            // second page, and the loadMore flag comes back in the result so onOutput can tell
            // whether to append or replace.
            requester.input(HomeIntent.GetCategoryGameData(mStates.id.get()!!, from, from + this.to, loadMore = isMore))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Holds the category id, its title and its type, filled in from the intent extras by
     * onInitData.
     */
    class HomePageMoreState : StateHolder() {
        val id = State<Int>(0)
        val title = State<String>("")

        /**
         * Type is the only nullable state here. A null value counts as neither 0 nor 1 or 5.
         */
        val type = State<Int?>(0)

        // 类型为1或5时显示右上角入口
        val downImageVis: Boolean
            get() = type.get().let { it == 1 || it == 5 }
    }

}
