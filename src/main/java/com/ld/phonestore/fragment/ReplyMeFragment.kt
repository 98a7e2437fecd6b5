package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.adapter.community.ReplyMeAdapter
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.PostMessageItemLayoutBinding
import com.ld.phonestore.domain.intent.PostMessageIntent
import com.ld.phonestore.domain.request.PostMessageRequester
import com.ld.phonestore.network.entry.ReplyMeBean
import com.ld.phonestore.network.method.MethodExceptionHandler

class ReplyMeFragment : BaseFragment<ReplyMeFragment.ReplyMeState, PostMessageItemLayoutBinding>() {
    class ReplyMeState : StateHolder()

    private var mAdapter: ReplyMeAdapter? = null
    private val size = 10
    private var current = 1

    private val requester: PostMessageRequester by activityViewModels()

    /**
     * Requests page `current` of `size` items. `refresh` marks a first-page reload that replaces
     * the list.
     */
    private fun getData(refresh: Boolean) {
        try {
            requester.input(PostMessageIntent.GetMsgData(size, current, refresh))
        } catch (err: Throwable) {
            MethodExceptionHandler.handleException(err)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    /**
     *  当历史消息的指定小红点消失时调用
     */
    private fun refreshRedPoint(position: Int) {
        // `messageType` is set to 0 locally and the row redrawn, so the red dot clears at once.
        // The dot-count refresh and the read report follow.
        try {
            (mAdapter?.data?.get(position) as ReplyMeBean.Records?)?.messageType = 0
            mAdapter?.notifyItemChanged(position)
            //请求红点信息
            requester.input(PostMessageIntent.RefreashPointForRequest(false, 1))
            requester.input(
                PostMessageIntent.RedMsgData(
                    id, position
                )
            )
        } catch (err: Throwable) {
            MethodExceptionHandler.handleException(err)
        }
    }


    @SuppressLint("CheckResult")
    override fun onInitData() {

        try {
            mViewBind.contentRc.layoutManager = LinearLayoutManager(context)
            mAdapter = ReplyMeAdapter()
            mViewBind.contentRc.adapter = mAdapter

            // `mAdapter` was assigned just above, so `!!` holds here.
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                try {
                    val data = (adapter as ReplyMeAdapter).data[position] as ReplyMeBean.Records
                    // A non-zero `messageType` marks an unread item. It is cleared before the
                    // status check, so the dot goes even when the content is gone.
                    if (data.messageType != 0) {
                        refreshRedPoint(position)
                    }
                    // Any status other than 1 shows a toast and opens nothing.
                    if (data.status != 1) {
                        ToastUtils.showToastShortGravity("未找到相关内容")
                        return@setOnItemClickListener
                    }
                    // Type 0 opens the post. Other types open it at the comment given by `id` and
                    // `pid`.
                    if (data.type == 0) {
                        PostDetailsActivity.startActivity(view.context, data.tid)
                    } else {
                        PostDetailsActivity.startActivityOpenComment(
                            view.context,
                            data.tid,
                            data.id,
                            data.pid
                        )
                    }
                } catch (err: Throwable) {
                    MethodExceptionHandler.handleException(err)
                }
            }

            // A refresh restarts at page 1. The spinner is closed once the request is sent.
            mViewBind.refreshLayout.setOnRefreshListener {
                try {
                    current = 1
                    getData(true)
                    mViewBind.refreshLayout.finishRefresh()
                } catch (err: Throwable) {
                    MethodExceptionHandler.handleException(err)
                }
            }

            mViewBind.refreshLayout.setOnLoadMoreListener {
                try {
                    getData(false)
                } catch (err: Throwable) {
                    MethodExceptionHandler.handleException(err)
                }
            }
            // This fires the refresh listener, so the first page loads on open.
            mViewBind.refreshLayout.autoRefresh()
        } catch (err: Throwable) {
            MethodExceptionHandler.handleException(err)
        }


    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onOutput() {
        try {
            // The requester is shared across the activity. Only `GetMsgData` results are handled
            // here.
            requester.output(this) {
                try {
                    when (it) {
                        is PostMessageIntent.GetMsgData -> {
                            val data = it.data
                            // The load-more spinner stops before the null check, so it also stops
                            // when `records` is null. A null result leaves paging open.
                            mViewBind.refreshLayout.finishLoadMore()
                            if (data?.records != null) {
                                if (it.refresh == true) {
                                    //获取最新数据，将红点刷新
                                    requester.input(PostMessageIntent.RefreashPointForRequest(true))
                                    mAdapter?.setNewInstance(data.records)
                                } else {
                                    mAdapter?.addData(data.records)
                                }
                                // Advanced only when records arrive. Refresh gives page 1, so the
                                // next load-more asks for page 2.
                                current += 1
                                // With `size` 10, a page of 4 records ends paging.
                                if (data.records.size < size) {
                                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()//将不会再次触发加载更多事件
                                }
                            }
                            mAdapter?.setEmptyView(R.layout.empty_layout6)
                        }
                        else -> {}
                    }
                } catch (err: Throwable) {
                    MethodExceptionHandler.handleException(err)
                }
            }
        } catch (err: Throwable) {
            MethodExceptionHandler.handleException(err)
        }

    }
}
