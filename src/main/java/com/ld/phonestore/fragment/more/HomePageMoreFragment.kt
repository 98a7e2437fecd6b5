/*
 * Shows a paged list of games for the id, attribute and type taken from the hosting activity's
 * intent. onInitData copies those extras into the state holder and builds the list, whose
 * autoRefresh starts the first request through GetMoreRequester. Each reply reaches onOutput,
 * which fills the adapter and advances the offset. Refresh resets the offset and replaces the
 * list, while load-more requests from the current offset and appends.
 */
package com.ld.phonestore.fragment.more

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.adapter.ClassifyNewMoreAdapter
import com.ld.game.base.BaseFragment
import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.R
import com.ld.phonestore.databinding.RecyclerNewLayout2Binding
import com.ld.phonestore.domain.intent.GetMoreIntent
import com.ld.phonestore.domain.request.GetMoreRequester
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.game.activity.GameManagerActivity

class HomePageMoreFragment : BaseFragment<HomePageMoreFragment.HomePageMoreState, RecyclerNewLayout2Binding>() {
    /**
     * Offset of the next page; grows by the number of games in each non-empty reply and is reset
     * to 0 only by the pull-to-refresh listener.
     */
    private var from = 0
    /**
     * Page size sent with every request; a reply shorter than this marks the list as exhausted.
     */
    private val to = 20
    private val click: ClickProxy by lazy { ClickProxy() }

    private val requester: GetMoreRequester by viewModels()

    class HomePageMoreState : StateHolder() {
        val id = State(0)
        val aboutId = State(0)
        val attr = State("")
        val title = State("")
        val type = State(0)

        // True only when type is 1 or 3; any other type, including the default 0, gives false.
        val downImageVis
            get() = when (type.get()) {
                1, 3 -> true;
                else -> false;
            }
    }

    private var mAdapter: ClassifyNewMoreAdapter? = null

    /**
     * Sends one page request built from the current states and offset; isRefresh travels inside
     * the intent so onOutput can tell whether to replace or append.
     */
    private fun getData(isRefresh: Boolean) {
        requester.input(
            GetMoreIntent.HomePageMore(
                mStates.attr.get() ?: "",
                mStates.id.get()!!,
                from,
                to,
                null,
                isRefresh
            )
        )
    }

    fun initView() {
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = if (mStates.type.get() == 0) {
            ClassifyNewMoreAdapter(this)
        } else {
            ClassifyNewMoreAdapter(
                this, mStates.type.get()!!
            )
        }

        //下拉刷新
        mViewBind.refreshLayout.setOnRefreshListener {
            from = 0
            getData(true)
        }

        //加载
        mViewBind.refreshLayout.setOnLoadMoreListener {
            getData(false)
        }

        mAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = mAdapter!!.data[position] as GameInfoBean
            GameDetailsActivity.jumpDetailsActivity(
                requireContext(), bean.id, (mStates.aboutId.get() ?: 0)
            )
        }
        // Starts the first load through the refresh listener set above, so it begins with from at
        // 0.
        mViewBind.refreshLayout.autoRefresh()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(
            1,
            click
        )
    }

    /**
     * Runs before initView because the adapter choice and every request read these states; absent
     * numeric extras become 0.
     */
    override fun onInitData() {
        val intent = requireActivity().intent
        val id = intent.getIntExtra("id", 0)
        val aboutId = intent.getIntExtra("aboutId", 0)
        val attr = intent.getStringExtra("attr")
        val title = intent.getStringExtra("title")
        val type = intent.getIntExtra("type", 0)

        mStates.id.set(id)
        mStates.aboutId.set(aboutId)
        mStates.attr.set(attr)
        mStates.title.set(title)
        mStates.type.set(type)


        initView()
    }

    override fun onInput() {
        click.setOnClickListener {
            when (it.id) {
                R.id.iv_back -> {
                    requireActivity().finish()
                }
                R.id.iv_down -> {
                    GameManagerActivity.jumpPage(context)
                }
            }
        }
    }

    /**
     * The adapter is attached only once a non-empty page arrives. For example, a refresh returning
     * 20 games sets from to 20 and replaces the list; a following load-more returning 7 appends
     * them and makes from 27, and since 7 < 20 it reports no more data.
     */
    override fun onOutput() {
        requester.output(this) {
            if (it is GetMoreIntent.HomePageMore) {
                val data = it.data
                mViewBind.refreshLayout.finishRefresh()
                // A null reply, null list or empty list falls to the else branch, which ends
                // loading with no more data.
                if (data?.games != null && data.games.size > 0) {
                    if (mViewBind.recyclerView.adapter == null) {
                        mViewBind.recyclerView.adapter = mAdapter
                    }
                    from += data.games.size
                    if (it.isRefresh) {
                        mAdapter!!.setNewInstance(data.games)
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                        mAdapter!!.addData(data.games)
                    }

                    if (data.games.size < to) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    }
                } else {
                    //刷新没有数据
                    mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }


}
