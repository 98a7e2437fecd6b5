/*
 * Paged list loading for a screen: the implementer supplies the adapter, result LiveData, optional
 * state view and page size, and initLoadMore wires them together. It requests page 1 at once. Each
 * LiveData result then either replaces the list and sets the state view (first load) or appends to
 * it (load-more). The adapter's load-more listener requests the next page. The page counter and
 * load-more flag are locals captured by these callbacks.
 */
package common.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.ui.widget.MultiStateView

interface ILoadMore<T> {

    /**
     * 初始化分页加载
     * @param owner 观察数据所用的生命周期
     * @param request 发起请求，参数为页码，第一页为1
     * @param success 请求成功时调用，参数为是否为加载更多
     * @param failure 请求失败时调用，参数为是否为加载更多
     */
    fun initLoadMore(
        owner: LifecycleOwner,
        request: (Int) -> Unit = {},
        success: (Boolean) -> Unit = {},
        failure: (Boolean) -> Unit = {}
    ) {
        val mAdapter = onLoadMoreAdapter()
        // The next page to request; it becomes 2 after a non-empty first page and grows by one
        // only after a full load-more page.
        var currentStart = 1
        var isLoadMore = false
        val viewState = onLoadMoreStateView()
        val loadMoreModule = mAdapter.loadMoreModule
        request(currentStart)
        onLoadMoreLiveData()
            .observe(owner) { result ->
                result.result(
                    { data ->
                        loadMoreModule.isEnableLoadMore = true
                        success.invoke(isLoadMore)
                        when {
                            isLoadMore.not() -> {
                                // A value that is not a MutableList reaches setNewData as null and
                                // then selects the empty state.
                                mAdapter.setNewData(data as? MutableList<T>)
                                when (data !is MutableList || data.isEmpty()) {
                                    // 空数据状态
                                    true -> viewState?.viewState = 2
                                    else -> {
                                        // A short first page ends paging at once: with the default
                                        // size 20, a 15-item page calls loadMoreEnd, yet
                                        // currentStart is still set to 2.
                                        if (data.size < onLoadMoreSize()) {
                                            loadMoreModule.loadMoreEnd(false)
                                        }
                                        currentStart = 2
                                        // 内容状态
                                        viewState?.viewState = 0
                                    }
                                }

                            }
                            else -> {
                                // With size 20, a 7-item page is appended and paging ends without
                                // advancing, while a 20-item page is appended, completed and moves
                                // the page number forward.
                                if (data !is MutableList || data.isEmpty()) {
                                    loadMoreModule.loadMoreEnd(false)
                                } else if (data.size < onLoadMoreSize()) {
                                    mAdapter.addData(data)
                                    loadMoreModule.loadMoreEnd(false)
                                } else {
                                    // Only a full page advances the page number.
                                    mAdapter.addData(data)
                                    loadMoreModule.loadMoreComplete()
                                    currentStart++
                                }
                            }
                        }
                    },
                    {
                        loadMoreModule.isEnableLoadMore = true
                        failure.invoke(isLoadMore)
                        when {
                            // A failed first load shows the error state, while a failed load-more
                            // only marks the load-more module as failed and keeps the list.
                            isLoadMore.not() -> {
                                // 错误状态
                                viewState?.viewState = 3
                            }
                            else -> {
                                loadMoreModule.loadMoreFail()
                            }
                        }
                    }
                )
            }

        loadMoreModule.setOnLoadMoreListener {
            // Once set, every later result takes the appending branch, since nothing in this
            // method resets it.
            isLoadMore = true
            request(currentStart)
        }
    }

    fun onLoadMoreLiveData(): LiveData<LoadMoreResult<List<T>>>

    fun onLoadMoreStateView(): MultiStateView?

    fun onLoadMoreRecyclerView(): RecyclerView

    fun onLoadMoreAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    fun onLoadMoreSize(): Int {
        return 20
    }
}
