/*
 * Adapter for the post detail screen. A header view holds the post content, and full-span node
 * rows follow for the placeholder, comment title, comments, replies and footer. getItemType asks
 * each node for its type through IPostDetailInfo, and the library matches that type against each
 * registered provider's itemViewType. scrollTop brings the list back to position 1.
 * setPostContentData creates the header on its first call and refreshes it on later calls. Every
 * public entry point except getItemType forwards throwables to MethodExceptionHandler.
 */
package com.ld.phonestore.client.community

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.method.MethodExceptionHandler

class PostDetailAdapterV2 : BaseNodeAdapter() {
    /**
     * Kept as a field so that every setPostContentData call goes through the same provider
     * instance.
     */
    private val postContentProvider = PostContentProvider()

    override fun addData(newData: Collection<BaseNode>) {
        try {
            super.addData(newData)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Providers are registered once, at construction. Full span makes each row take the whole
     * width under grid-style layout managers.
     */
    init {
        //添加占位
        addFullSpanNodeProvider(PostEmptyProvider())
        //添加评论标题
        addFullSpanNodeProvider(PostCommendTitleProvider())
        //添加评论图片
        addFullSpanNodeProvider(PostCommendProvider())
        //添加回复评论
        addFullSpanNodeProvider(PostCommendReplyProvider())
        //添加显示更多评论图片
        addFullSpanNodeProvider(PostCommendFooterProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {

        val node = data[position]
        // Any node without IPostDetailInfo throws here. Nothing in this method catches it, so the
        // exception reaches the RecyclerView caller.
        if (node is IPostDetailInfo) {
            return node.getRecommItemType()
        } else {
            throw IllegalArgumentException("user RecommendV2Adapter's Bean muse implement IPostDetailInfo class, current Bean :$node")
        }
    }

    /**
     * 快速滑动到首位
     */
    fun scrollTop() {
        try {
            val recyclerView = this.recyclerView
            // Throws if the layout manager is not a LinearLayoutManager, and the outer catch
            // handles it.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // The listener is added only when the list is at least two positions down. Once
            // scrolling goes idle it issues a zero smoothScrollBy and removes itself, so it acts a
            // single time.
            if (findFirstVisibleItemPosition >= 2) {
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        try {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // 立即停止recyclerView的执行
                                recyclerView.smoothScrollBy(0, 0)
                                recyclerView.removeOnScrollListener(this)
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
            }
            // For example, a first visible position of 15 jumps straight to position 1, while 5
            // animates there. Position 1 is the first node row when the header takes position 0.
            if (findFirstVisibleItemPosition > 10) {
                recyclerView.scrollToPosition(1)
            } else {
                recyclerView.smoothScrollToPosition(1)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setPostContentData(data: PostDetailContentBean) {
        try {
            // With a header already present, the provider only rebinds, and the returned view is
            // ignored. This keeps repeated calls from stacking headers.
            if (hasHeaderLayout())
                postContentProvider.setDataAndGetView(context, data)
            else addHeaderView(postContentProvider.setDataAndGetView(context, data))
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
