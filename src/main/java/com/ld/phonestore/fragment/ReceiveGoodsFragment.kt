/*
 * Shows a paged list of like notifications in a RecyclerView and opens the liked post or comment
 * when an item is tapped. Pull-to-refresh and load-more send GetLikeData intents to the shared
 * requester, and onOutput receives the results and fills the adapter. The page counter current is
 * shared by both paths: refresh resets it to 1, and each non-null result advances it by one.
 * Tapping an unread item first marks it read locally, then sends read and red-dot intents before
 * it navigates.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.adapter.community.LikeAdapter
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.PostMessageItemLayoutBinding
import com.ld.phonestore.domain.intent.PostMessageIntent
import com.ld.phonestore.domain.request.PostMessageRequester
import com.ld.phonestore.network.entry.LikeBean
import com.ld.phonestore.network.method.MethodExceptionHandler

class ReceiveGoodsFragment :
    BaseFragment<ReceiveGoodsFragment.ReceiveGoodState, PostMessageItemLayoutBinding>() {
    class ReceiveGoodState : StateHolder()

    private var mAdapter: LikeAdapter? = null
    /**
     * Page size sent with every request; a result with fewer than this many items ends paging.
     */
    private val size = 10
    /**
     * Next page to request; it is advanced only in onOutput, so a load-more sent before the
     * previous result arrives asks for the same page again.
     */
    private var current = 1

    /**
     * Scoped to the host activity, so this requester instance is shared with anything else in the
     * activity that uses it.
     */
    private val requester: PostMessageRequester by activityViewModels()

    private fun getData(refresh: Boolean) {
        try {
            requester.input(PostMessageIntent.GetLikeData(size, current, refresh))
        } catch (err: Throwable) {
            MethodExceptionHandler.handleException(err)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    private fun readLike(id: Int, type: Int, position: Int) {
        // A nonzero read marks an item as unread. Setting it to 0 and redrawing that row clears
        // its unread mark before the server is told.
        try {
            (mAdapter?.data?.get(position) as LikeBean.Data?)?.read = 0
            mAdapter?.notifyItemChanged(position)
            //请求红点信息
            requester.input(PostMessageIntent.RefreashPointForRequest(false, 2))
            requester.input(
                PostMessageIntent.RedLikeData(
                    id, type, position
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
            mAdapter = LikeAdapter()
            mViewBind.contentRc.adapter = mAdapter

            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                try {
                    val data = (adapter as LikeAdapter).data[position] as LikeBean.Data
                    // A type of 1 means the like was on a topic; every other type is handled as a
                    // like on a comment (postActionVo) and is reported to readLike as type 2.
                    if ((adapter.data[position] as LikeBean.Data).type == 1) {//帖子被点赞
                        // Marking the item read happens before the status check, so an item whose
                        // content has a status other than 1 still becomes read even though nothing
                        // opens.
                        if (data.read != 0) {
                            readLike(
                                (adapter.data[position] as LikeBean.Data).id, 1, position
                            )
                        }
                        if (data.topicActionVo.status != 1) {
                            ToastUtils.showToastShortGravity("未找到相关内容")
                            return@setOnItemClickListener
                        }
                        PostDetailsActivity.startActivity(view.context, data.topicActionVo.tid)
                    } else {
                        if (data.read != 0) {
                            readLike(
                                (adapter.data[position] as LikeBean.Data).id, 2, position
                            )
                        }
                        if (data.postActionVo.status != 1) {
                            ToastUtils.showToastShortGravity("未找到相关内容")
                            return@setOnItemClickListener
                        }
                        // Opens the topic scrolled to the liked comment; the topic tid is passed
                        // twice.
                        PostDetailsActivity.startActivityOpenComment(
                            view.context,
                            data.postActionVo.tid,
                            data.postActionVo.postId,
                            data.postActionVo.tid
                        )
                    }
                } catch (err: Throwable) {
                    MethodExceptionHandler.handleException(err)
                }

            }

            mViewBind.refreshLayout.setOnRefreshListener {
                try {
                    // Resets paging so the result replaces the list. For example, a refresh
                    // requests page 1, and a full result of 10 moves current to 2 for the next
                    // load-more.
                    current = 1
                    getData(true)
                    // Called right after the request is sent, so the refresh indicator closes
                    // without waiting for the data.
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
            // Starts a refresh as soon as the view is set up, which runs the listener above and
            // loads the first page.
            mViewBind.refreshLayout.autoRefresh()
        } catch (err: Throwable) {
            MethodExceptionHandler.handleException(err)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is PostMessageIntent.GetLikeData -> {
                            val data = it.data
                            if (data?.data != null) {
                                // Only a refresh result asks for the red-dot counts to be reloaded
                                // and replaces the whole list; a load-more result is appended.
                                if (it.refresh) {
                                    //获取最新数据，将红点刷新
                                    requester.input(PostMessageIntent.RefreashPointForRequest(true))
                                    mAdapter?.setNewInstance(data.data)
                                } else {
                                    mAdapter?.addData(data.data)
                                }
                                current += 1
                                // For example, a page of 4 items (fewer than 10) means there is
                                // nothing left to load.
                                if (data.data.size < size) {
                                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()//将不会再次触发加载更多事件
                                }
                            } else {
                                // A null body is treated as the end of the list.
                                mViewBind.refreshLayout.finishLoadMoreWithNoMoreData() //将不会再次触发加载更多事件
                            }
                            // Runs for every GetLikeData result, so the load-more indicator always
                            // closes. The empty view set here shows only when the adapter holds no
                            // items.
                            mViewBind.refreshLayout.finishLoadMore()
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
