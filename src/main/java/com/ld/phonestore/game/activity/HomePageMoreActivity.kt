/*
 * Shows a paged list of games for a category that the launching intent describes, fetched through
 * HomeRequester in pages of 20. onInitData copies the intent extras into HomePageMoreState, and
 * onInitView binds the views, builds the adapter from the stored type and starts a refresh. The
 * refresh and load-more listeners send requests through getData. onOutput then receives each
 * GetMoreGameIntent result and either replaces or appends the list. The offset `from` is shared by
 * the listeners, getData and onOutput, and every callback hands any throwable to
 * MethodExceptionHandler.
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
import com.ld.game.adapter.ClassifyNewMoreAdapter
import com.ld.game.base.GameModelBaseActivity
import com.ld.game.entry.GameInfoBean
import com.ld.game.intent.HomeIntent
import com.ld.game.request.HomeRequester
import com.ld.gamemodel.R
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.Serializable
import java.util.ArrayList

class HomePageMoreActivity : GameModelBaseActivity<HomePageMoreActivity.HomePageMoreState>() {

    private var ivBack: ImageView? = null
    private var ivDown: ImageView? = null
    private var tvCenter: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: ClassifyNewMoreAdapter? = null
    /**
     * Page size sent as the count in every request; a returned page shorter than this ends paging.
     */
    private val to: Int = 20
    /**
     * Offset of the next page: reset to 0 on refresh and advanced by the games received, so after
     * two full pages it is 40.
     */
    private var from: Int = 0
    companion object {
        /**
         * Branches are tried in order, so the first matching type picks the putExtra overload;
         * values of any other type are dropped without an extra. onInitData reads the keys id,
         * attr, title and type.
         */
        fun jump(context: Context?, vararg pairs: Pair<String, Any>) {
            try {
                val intent = Intent(context, HomePageMoreActivity::class.java)
                for(i in pairs) {
                    val name = i.first
                    val value = i.second
                    when (value) {
                        is Boolean -> intent.putExtra(name, value)
                        is Int -> intent.putExtra(name, value)
                        is String -> intent.putExtra(name, value)
                        is Serializable -> intent.putExtra(name, value)
                        is ArrayList<*> -> intent.putParcelableArrayListExtra(name, value as ArrayList<out Parcelable>)
                    }
                }
                // With a null context the intent is built but nothing is started.
                context?.startActivity(intent)
            } catch (ex: Throwable) {
                MethodExceptionHandler.handleException(ex)
            }
        }
    }

    /**
     * Holds the query parameters that getData sends and the type that decides adapter and icon.
     */
    class HomePageMoreState : StateHolder() {
        val id = State<Int?>(0)
        val attr = State<String?>("")
        val title = State<String?>("")
        val type = State<Int?>(0) // 0：无   1：有可更多按钮

        /**
         * True only for type 1 or 3; for example, type 3 shows the down icon and type 0 or 2 hides
         * it.
         */
        val downImageVis: Boolean
            get() {
                val value = type.get()
                return value == 1 || value == 3
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_new_layout3
    }

    override fun onInitData() {
        try {
            val intent = intent
            // Missing extras leave id and type at 0 and attr and title null; getData later turns a
            // null attr into an empty string.
            val id = intent.getIntExtra("id", 0)
            val attr = intent.getStringExtra("attr")
            val title = intent.getStringExtra("title")
            val type = intent.getIntExtra("type", 0)
            mStates.id.set(id)
            mStates.attr.set(attr)
            mStates.title.set(title)
            mStates.type.set(type)

            // Takes effect only once onInitView has bound tvCenter; until then the safe call skips
            // it.
            tvCenter?.text = title

            if (mStates.downImageVis) {
                ivDown?.visibility = View.VISIBLE
            } else {
                ivDown?.visibility = View.GONE
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    override fun onInitView() {
        try {
            recyclerView = findViewById(R.id.recycler_view)
            refreshLayout = findViewById(R.id.refreshLayout)
            tvCenter = findViewById(R.id.tv_center)
            ivDown = findViewById(R.id.iv_down)
            ivBack = findViewById(R.id.iv_back)

            recyclerView?.layoutManager = LinearLayoutManager(this)

            // Type 0 uses the one-argument constructor and any other type is passed through. This
            // reads the type set in onInitData, so it sees the default 0 if that has not run.
            mAdapter = if ( mStates.type.get() == 0) {
                ClassifyNewMoreAdapter(this)
            } else {
                ClassifyNewMoreAdapter(this, mStates.type.get()!!)
            }

            // Restarting at offset 0 makes the answer a refresh, which replaces the list.
            refreshLayout?.setOnRefreshListener {
                try {
                    from = 0
                    getData(true)
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
            // Keeps the current offset, so the request continues after the items already shown.
            refreshLayout?.setOnLoadMoreListener {
                try {
                    getData(false)
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }

            mAdapter!!.setOnItemClickListener { _, _, position: Int ->
                try {
                    // Position indexes the adapter's data, and the cast item's id opens its detail
                    // page.
                    val gameinfo = mAdapter!!.data[position] as GameInfoBean
                    GameDetailsActivity.jumpDetailsActivity(this, gameinfo.id)
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
            // Fires the refresh listener, so the first page loads without the user pulling.
            refreshLayout?.autoRefresh()
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    override fun onInput() {
        try {
            ivDown?.setOnClickListener(object : View.OnClickListener {
                // Per-listener time of the last accepted click; a click within 1000 ms of it is
                // ignored unless the view is Checkable.
                var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    try {
                        val clickTime = SystemClock.elapsedRealtime()
                        // For example, a click accepted at 5000 ms makes one at 5800 ms drop and
                        // one at 6100 ms pass.
                        if (clickTime - lastClickTime > 1000 || v is Checkable) {
                            lastClickTime = clickTime
                            GameManagerActivity.jumpPage(this@HomePageMoreActivity)
                        }
                    } catch (ex: Throwable) {
                        MethodExceptionHandler.handleException(ex)
                    }
                }
            })

            // Same 1000 ms debounce as the down icon, but closes the screen.
            ivBack?.setOnClickListener(object : View.OnClickListener {
                var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    try {
                        val clickTime = SystemClock.elapsedRealtime()
                        if (clickTime - lastClickTime > 1000 || v is Checkable) {
                            lastClickTime = clickTime
                            finish()
                        }
                    } catch (ex: Throwable) {
                        MethodExceptionHandler.handleException(ex)
                    }
                }
            })
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    override fun onOutput() {
        try {
            // Only GetMoreGameIntent results are handled; any other intent falls through to the
            // empty branch.
            requester.output(this) {
                try {
                    when (it) {
                        is HomeIntent.GetMoreGameIntent -> {
                            val detailBean = it.data

                            // Called for every result, so the refresh header stops whether the
                            // request was a refresh or a load-more.
                            refreshLayout?.finishRefresh()
                            if ((detailBean?.games != null) && (detailBean.games!!.size > 0)) {
                                // The adapter is attached only when the first non-empty page
                                // arrives.
                                if (recyclerView?.adapter == null) recyclerView?.adapter = mAdapter

                                // For example, a refresh returning 20 games sets from to 20, which
                                // the next load-more request starts at.
                                from += detailBean.games!!.size

                                if (it.isRefresh) {
                                    // isRefresh is echoed back from the request, which decides
                                    // replace versus append.
                                    mAdapter!!.setNewInstance(detailBean.games)
                                } else {
                                    refreshLayout?.finishLoadMore()
                                    mAdapter!!.addData(detailBean.games!!)
                                }
                                // A short page, such as 12 games against 20, means the server has
                                // nothing beyond it.
                                if (detailBean.games!!.size < to) {
                                    refreshLayout?.finishRefreshWithNoMoreData()
                                }
                            } else {
                                // A null or empty game list marks the load-more footer as
                                // finished.
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                        }
                        else -> {}
                    }
                } catch (ex: Throwable) {
                    MethodExceptionHandler.handleException(ex)
                }
            }
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    private fun getData(isRefresh: Boolean) {
        try {
            // Sends attr, id, the current offset and the page size; the id read never sees null,
            // because it starts at 0 and getIntExtra always returns a number.
            requester.input(HomeIntent.GetMoreGameIntent(mStates.attr.get() ?: "", mStates.id.get()!!, from, to, isRefresh = isRefresh))
        } catch (ex: Throwable) {
            MethodExceptionHandler.handleException(ex)
        }
    }

    /**
     * Created lazily on first use and scoped to this activity, so results arrive through the same
     * instance that received the request.
     */
    private val requester by viewModels<HomeRequester>()
}
