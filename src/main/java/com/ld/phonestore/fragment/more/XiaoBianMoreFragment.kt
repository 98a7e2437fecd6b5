/*
 * Shows a two-column grid of subjects and pages through them with pull-to-refresh and load-more.
 * onInitData copies the launching activity's extras into XiaoBianMoreState, builds the grid and
 * hooks the refresh layout, whose listeners call getData. getData sends one of two GetMoreIntent
 * requests to the view-model requester, chosen by whether the type state is empty. onOutput
 * receives the matching result, fills the adapter, stops the refresh layout and advances the
 * shared page offset. It also records aboutId, which an item click later passes with the subject
 * id to open its details.
 */
package com.ld.phonestore.fragment.more

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseFragment
import com.ld.game.entry.RecommendDataBean
import com.ld.phonestore.R
import com.ld.phonestore.adapter.XiaobianListGameAdapter
import com.ld.phonestore.databinding.XiaobianMoreLayoutBinding
import com.ld.phonestore.domain.intent.GetMoreIntent
import com.ld.phonestore.domain.request.GetMoreRequester
import com.ld.phonestore.fragment.SpecialSubjectFragment
import com.ld.phonestore.network.method.MethodExceptionHandler

class XiaoBianMoreFragment :
    BaseFragment<XiaoBianMoreFragment.XiaoBianMoreState, XiaobianMoreLayoutBinding>() {
    /**
     * Used three ways: as the requested item count, as the step added to page after each non-empty
     * result, and as the threshold for "no more data".
     */
    private val size = 2000
    /**
     * An item offset, not a page index: it goes 0, 2000, 4000 as results arrive, and a refresh
     * resets it to 0.
     */
    private var page = 0
    /**
     * Stays empty until the first non-empty result, so a click before that passes an empty string.
     */
    private var aboutId = ""

    private val requester: GetMoreRequester by viewModels()
    private val click by lazy {
        ClickProxy()
    }
    private var mAdapter: XiaobianListGameAdapter? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds the click proxy into the layout, so view clicks reach the listener that onInput
        // sets.
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    override fun onInitData() {
        try {
            // A missing "common_id" extra leaves the id at 0, and that 0 is then sent in every
            // request.
            mStates.id.set(requireActivity().intent.getIntExtra("common_id", 0))
            mStates.type.set(requireActivity().intent.getStringExtra("common_url"))
            mStates.cardType.set(requireActivity().intent.getStringExtra("CARD_TYPE"))
            mStates.title.set(requireActivity().intent.getStringExtra("common_title"))
            val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
            (mLayoutManager as GridLayoutManager).orientation = RecyclerView.VERTICAL
            mViewBind.recyclerView.layoutManager = mLayoutManager
            // The adapter starts with no data and is only filled from onOutput.
            mAdapter = XiaobianListGameAdapter(null)
            mViewBind.recyclerView.adapter = mAdapter
            // The first load goes through the refresh path rather than a direct getData call.
            mViewBind.refreshLayout.autoRefresh()
            mViewBind.refreshLayout.setOnRefreshListener {
                try {
                    // Resetting the offset first makes the result replace the list instead of
                    // being appended to it.
                    page = 0
                    getData(true)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.refreshLayout.setOnLoadMoreListener {
                try {
                    getData(false)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mAdapter!!.setOnItemClickListener { _, _, position ->
                try {
                    // The cast expects every adapter item to be a SubjectsDTO. Any other item type
                    // throws, and the catch below handles it.
                    val id = (mAdapter!!.data[position] as RecommendDataBean.DataDTO.SubjectsDTO).id
                    SpecialSubjectFragment.jumpDetailsActivity(context, aboutId, id)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    // Without a "common_url" type the editor's subject list is loaded, otherwise the home-page section
    private fun getData(isRefresh: Boolean) {
        try {
            if (mStates.type.get().isNullOrEmpty()) {
                requester.input(
                    GetMoreIntent.ByXiaoBianSubjectList(
                        mStates.id.get()!!.toString(),
                        page,
                        size,
                        "subject",
                        isRefresh
                    )
                )
            } else {
                // This branch only runs with a non-empty type, so the empty fallback is never the
                // value sent.
                requester.input(
                    GetMoreIntent.HomePageMore(
                        mStates.type.get() ?: "",
                        mStates.id.get()!!,
                        page,
                        size,
                        isRefresh = isRefresh
                    )
                )
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onInput() {
        try {
            // Only the back button acts, by finishing the host activity. All other clicked ids are
            // ignored.
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.iv_back -> {
                            requireActivity().finish()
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

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {

                        is GetMoreIntent.ByXiaoBianSubjectList -> {
                            val data = it.data
                            val refresh = it.isRefresh
                            // The refresh indicator is stopped before the empty check, so it also
                            // stops when nothing came back. In that case page is not advanced.
                            mViewBind.refreshLayout.finishRefresh()
                            if (data.isNullOrEmpty()) {
                                return@output
                            }
                            // Only the first returned entry is used, for both its aboutid and its
                            // subjects.
                            aboutId = data[0].aboutid
                            if (refresh) {
                                mAdapter?.setNewInstance(data[0].subjects)
                                mViewBind.refreshLayout.finishRefresh()
                            } else {
                                // A load-more appends the subjects, and a null subject list adds
                                // nothing.
                                data[0].subjects?.let { subjects -> mAdapter?.addData(subjects) }
                                if (data.size < size) {
                                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                                } else {
                                    mViewBind.refreshLayout.finishLoadMore()
                                }
                            }
                            // Advances after both refresh and append. After a refresh page becomes
                            // 2000, so the next load-more asks for offset 2000.
                            page += size
                        }

                        is GetMoreIntent.HomePageMore -> {
                            val homeMore = it.data
                            val refresh = it.isRefresh
                            mViewBind.refreshLayout.finishRefresh()
                            if (null == homeMore?.subjects || homeMore.subjects.size <= 0) {
                                return@output
                            }
                            // On this path the id passed on click comes from the "CARD_TYPE"
                            // extra, not from the response.
                            aboutId = mStates.cardType.get() ?: ""
                            if (refresh) {
                                mAdapter?.setNewInstance(homeMore.subjects)
                                mViewBind.refreshLayout.finishRefresh()
                            } else {
                                mAdapter?.addData(homeMore.subjects)
                                // A short page ends paging. For example, 150 subjects is fewer
                                // than 2000, so the layout is marked as having no more data.
                                if (homeMore.subjects.size < size) {
                                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                                } else {
                                    mViewBind.refreshLayout.finishLoadMore()
                                }
                            }
                            page += size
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
     * Holds the values read from the intent extras. The defaults are 0 and empty strings until
     * onInitData sets them.
     */
    class XiaoBianMoreState : StateHolder() {
        val id = State(0)
        val type = State("")
        val cardType = State("")
        val title = State("")
    }
}
