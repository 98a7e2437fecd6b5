/*
 * Shows a paged, pull-to-refresh list of games for the id, title and layout type passed in the
 * host activity's intent. onInitData reads those extras into the state holder, builds the adapter
 * and wires the refresh layout, and its final autoRefresh triggers the first load. Each refresh or
 * load-more calls getData, which sends a request intent through the requester view model. onOutput
 * receives the answered intent, advances the from offset, and either replaces or appends adapter
 * data while closing the refresh layout's loading states. onInput routes back and download-button
 * clicks through the shared click proxy.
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
import com.ld.phonestore.databinding.ClassifyMoreBinding
import com.ld.phonestore.domain.intent.GetMoreIntent
import com.ld.phonestore.domain.request.GetMoreRequester
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.game.activity.GameManagerActivity
import com.ld.phonestore.network.method.MethodExceptionHandler

class ClassifyMoreFragment : BaseFragment<ClassifyMoreFragment.ClassifyMoreState, ClassifyMoreBinding>() {
    /**
     * Offset of the next page; it is reset to 0 on refresh and advanced by the number of games
     * each response returns.
     */
    private var from = 0
    /**
     * Page size: getData asks for from to from + 20, and a load-more page shorter than this marks
     * the list as having no more data.
     */
    private val to = 20
    private val click by lazy { ClickProxy() }
    /**
     * Set in onInitData; onOutput and the item click listener dereference it with !!, so they rely
     * on onInitData having run first.
     */
    private var mAdapter: ClassifyNewMoreAdapter? = null
    private val requester by viewModels<GetMoreRequester>()

    class ClassifyMoreState : StateHolder() {
        val aboutId = State(0)
        val type = State(0)
        val title = State("")

        // True only for layout types 1 and 3; every other type, including the default 0, gives
        // false.
        fun getDownImageVis(): Boolean {
            return when (type.get()) {
                1, 3 -> true
                else -> false
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * Reads from at call time, so callers must set the offset first; for example, with from = 20
     * it requests 20 to 40 for the stored aboutId. The answer arrives later in onOutput, carrying
     * the same isRefresh flag.
     */
    private fun getData(isRefresh: Boolean) {
        try {
            requester.input(
                GetMoreIntent.ByMenuIdGetGameNewList(
                    mStates.aboutId.get()!!.toString(),
                    from,
                    from + to, // ldzs/list takes the end of the range, as the other callers send it
                    isRefresh=isRefresh
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            val intent = requireActivity().intent
            // Missing extras fall back to 0 for the id and type, and the title may be null.
            mStates.aboutId.set(intent.getIntExtra("common_id", 0))
            mStates.title.set(intent.getStringExtra("common_title"))
            mStates.type.set(intent.getIntExtra("layout_type", 0))

            mViewBind.recyclerView.run {
                layoutManager = LinearLayoutManager(this@ClassifyMoreFragment.context)
                // Type 0 uses the adapter's default constructor; any other type is passed to it.
                adapter = when (val type = mStates.type.get()!!) {
                    0 -> {
                        ClassifyNewMoreAdapter(this@ClassifyMoreFragment)
                    }
                    else -> {
                        ClassifyNewMoreAdapter(this@ClassifyMoreFragment, type)
                    }
                }.also {
                    mAdapter = it
                }
            }
            mViewBind.refreshLayout.setOnRefreshListener {
                try {
                    // Resetting before getData makes the refresh request start at offset 0, and
                    // onOutput then counts forward from there.
                    from=0
                    getData(true)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.refreshLayout.setOnLoadMoreListener {
                try {
                    // Load-more keeps the current offset, so it fetches the page after everything
                    // already shown.
                    getData(false)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mAdapter!!.setOnItemClickListener { _, _, position ->
                try {
                    // The position indexes the adapter's current data, whose items are cast to
                    // GameInfoBean to read the id.
                    val info = mAdapter!!.data[position] as GameInfoBean
                    GameDetailsActivity.jumpDetailsActivity(requireContext(), info.id)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Starts the first load through the refresh listener above, so the initial request
            // uses from = 0.
            mViewBind.refreshLayout.autoRefresh()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // Only iv_back and iv_down react; clicks from any other id are ignored.
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back -> requireActivity().finish()
                        R.id.iv_down -> GameManagerActivity.jumpPage(context)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is GetMoreIntent.ByMenuIdGetGameNewList -> {
                            val respond = it.data
                            val isRefresh = it.isRefresh
                            // Ends the refresh indicator on every response, even a load-more one;
                            // a null load-more response only closes the load-more state and
                            // changes nothing else.
                            mViewBind.refreshLayout.finishRefresh()
                            if (respond == null && !isRefresh) {
                                mViewBind.refreshLayout.finishLoadMore()
                            }
                            if (respond != null) {
                                if (respond.games != null && respond.games.size > 0) {
                                    // Advance the paging offset by the number of games received
                                    from += respond.games.size
                                    if (isRefresh) {
                                        // A refresh replaces the whole list and does not compare
                                        // the page size with to.
                                        mAdapter!!.setNewInstance(respond.games)
                                    } else {
                                        // Example: with from at 20, a page of 7 games sets from to
                                        // 27 and stops further loading, while a full page of 20
                                        // keeps load-more open.
                                        if (respond.games.size < to) {
                                            mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                                        } else {
                                            mViewBind.refreshLayout.finishLoadMore()
                                        }
                                        mAdapter!!.addData(respond.games)
                                    }
                                } else {
                                    // A non-null response with a null or empty games list ends
                                    // loading in either mode.
                                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                                }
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
}
