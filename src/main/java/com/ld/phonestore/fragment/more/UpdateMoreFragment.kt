/*
 * Shows the card list for the id passed in the hosting activity's intent, fetched in a single
 * request of up to 2000 items through GetMoreRequester. onInitData stores the extras, attaches the
 * adapter and starts a refresh. onOutput replaces the list with the returned cards and ends the
 * refresh. Load-more is switched off, so pull-to-refresh is the path that reloads the list.
 */
package com.ld.phonestore.fragment.more

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CardBean
import com.ld.phonestore.R
import com.ld.phonestore.adapter.RecyclerDefaultNewCardAdapter
import com.ld.phonestore.databinding.UpdateMoreLayoutBinding
import com.ld.phonestore.domain.intent.GetMoreIntent
import com.ld.phonestore.domain.request.GetMoreRequester
import com.ld.phonestore.utils.JumpUtils

class UpdateMoreFragment : BaseFragment<UpdateMoreFragment.UpdateMoreState, UpdateMoreLayoutBinding>() {
    private var page = 0
    /**
     * Item count asked for in each request; every request starts at offset 0 with this size.
     */
    private val size = 2000
    private val click: ClickProxy by lazy { ClickProxy() }

    private val requester: GetMoreRequester by viewModels()

    class UpdateMoreState : StateHolder() {
        val id = State(0)
        val title = State("")
    }

    private var mAdapter: RecyclerDefaultNewCardAdapter? = null

    /**
     * Always asks for the "imgs" attribute of the stored id; isRefresh only decides how onOutput
     * treats the reply.
     */
    private fun getData(isRefresh: Boolean) {
        requester.input(
            GetMoreIntent.HomePageMore("imgs", mStates.id.get()!!, 0, size, null, isRefresh)
        )
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(
            1,
            click
        )
    }

    override fun onInitData() {
        val intent = requireActivity().intent
        val id = intent.getIntExtra("id", 0)
        val title = intent.getStringExtra("title")

        mStates.id.set(id)
        mStates.title.set(title)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Attached before any data arrives, so the list starts empty until the first reply
        // replaces its contents.
        mAdapter = RecyclerDefaultNewCardAdapter(null, 0)
        mViewBind.recyclerView.adapter = mAdapter
        mViewBind.refreshLayout.autoRefresh()
        mViewBind.refreshLayout.setEnableLoadMore(false)
        //下拉刷新
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 0
            getData(true)
        }

        //加载
        mViewBind.refreshLayout.setOnLoadMoreListener {
            getData(false)
        }

        // Each card carries its own jump target; JumpUtils receives its type, related id, URL and
        // title.
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            val bean = mAdapter!!.data[position] as CardBean
            JumpUtils.Instances.jump(
                context, bean.targetType, bean.relateId, bean.targetUrl, bean.title
            )
        }
    }

    override fun onInput() {
        click.setOnClickListener {
            if (it.id == R.id.iv_back) {
                requireActivity().finish()
            }
        }
    }

    override fun onOutput() {
        requester.output(this) {
            if (it is GetMoreIntent.HomePageMore) {
                val data = it.data
                val isRefresh = it.isRefresh
                // Only a non-empty imgs list changes the adapter; a null or empty reply leaves the
                // current cards in place.
                if (data?.imgs != null && data.imgs.size > 0) {
                    if (isRefresh) {
                        mAdapter!!.setNewInstance(data.imgs)
                        mViewBind.refreshLayout.finishRefresh()
                    } else {
                        // A non-refresh reply shorter than size, for example 150 of 2000, is
                        // treated as the last page.
                        if (data.imgs.size < size) {
                            //刷新没有数据
                            mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            mViewBind.refreshLayout.finishLoadMore()
                        }
                    }
                    page += size
                }
                // Runs for every HomePageMore reply, empty or not, so the refresh indicator stops
                // in each case.
                mViewBind.refreshLayout.finishRefresh()
            }
        }
    }
}
