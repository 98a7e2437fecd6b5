/*
 * Shows a board's posts, or post search results, in a paged list with load-more. Board mode works
 * in two steps. getData asks the fragment-scoped requester for the pinned posts, and the output
 * handler flags them as top and passes them to getPostList, which fetches the current page. In
 * search mode, a SearchPost event from the activity-scoped requester2 calls searchPost, and each
 * result page reports the total back through requester2. EventBus delete and post-sent events, and
 * needRefresh in onResume, set current back to 1 and reload.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.utils.StringUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.adapter.community.PlatePostAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.common.base.event.PostSendEvent
import com.ld.phonestore.databinding.PlateLayoutBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.PlateIntent
import com.ld.phonestore.domain.request.PlateRequester
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.ApiResponseResolver
import com.ld.phonestore.network.ApiResponseResolver.whenFailure
import com.ld.phonestore.network.ApiResponseResolver.whenSuccess
import com.ld.phonestore.network.entry.DelPostEvent
import com.ld.phonestore.network.entry.PlateBean
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.entry.PostListBean
import org.greenrobot.eventbus.Subscribe

/**
 * 帖子板块fragment
 */
class PlateFragment : BaseFragment<PlateFragment.PLateState,PlateLayoutBinding>(){
    /**
     * Scoped to this fragment; every board, search, detail and delete request goes through it, and
     * onOutput handles its results.
     */
    private val requester by viewModels<PlateRequester>()
    /**
     * Scoped to the activity, so it is shared with the host. Search requests arrive through it as
     * SearchPost, and result counts go back through it as CallBack.
     */
    private val requester2 by activityViewModels<PlateRequester>()
    private var postStyleDialog: PostStyleDialog? = null
    private var plateBean: PlateBean? = null
    /**
     * Read from the "style" argument and passed to the adapter.
     */
    private var style:Int = 0
    private var mAdapter :PlatePostAdapter? = null
    //搜索相关配置
    private var isNewInstance =false
    /**
     * fid and searchText keep the last search, so load-more can request the next page of it.
     */
    private var fid:Int = 0
    private var searchText:String = ""
    /**
     * Set from outside. onResume consumes it once, then clears the list and reloads it.
     */
    var needRefresh : Boolean = false
    /**
     * Sort order sent with the board requests. getPostList updates it, and the reloads and
     * load-more reuse it.
     */
    var order : Int = 1

    /**
     * 1-based page number for the next request. Each non-empty page adds one, so after two full
     * pages it is 3.
     */
    private var current : Int = 1
    /**
     * Page size. A page with fewer records than this ends paging, so 7 records out of 12 means
     * there is no more data.
     */
    private var size :Int = 12

    fun setCurrent(current: Int) {
        this.current = current
    }

    /**
     * 获取帖子最新列表
     */
    private fun getPostList(order: Int,
                            list: List<PostDetailContentBean>?) {
        // Stores the order, so later load-more and event reloads reuse it.
        this.order = order

        // Needs plateBean to be non-null because of the !! on fid. Every caller only reaches here
        // when plateBean is set.
        requester.input(
            PlateIntent.GetPlatePostListData(current,
                order,
                plateBean?.id ?:0,
                plateBean!!.fid,
                size,
                list),this)
    }

    /**
     * 根据搜索信息搜索帖子
     */
    private fun getSearchPostList(searchText: String, fid : Int) {
        requester.input(
            PlateIntent.GetSearchPostList(searchText,current, size, fid),this)
    }

    /**
     * 获取置顶帖子
     */
    private fun getTopPost(order: Int) {
        // Needs mAdapter, which onInitData creates. The page request is sent later, when the
        // pinned-post result arrives in onOutput.
        mAdapter!!.removeEmptyView()
        requester.input(
            PlateIntent.GetPlateTopPostListData(plateBean?.id ?: 0, order, plateBean?.fid ?: 0),this)
    }

    /**
     * 获取帖子数据
     * @param order 获取数据的排序
     * @param isRefresh 是否为重新加载数据
     */
    fun getData(order: Int, isRefresh: Boolean = false) {
        if(!isInState()) return
        // Clears any earlier no-more-data state, so load-more works again after a reload.
        mViewBind.refreshLayout.setNoMoreData(false)
        if(isRefresh) {
            mViewBind.loadingBar.visibility = View.VISIBLE
            mAdapter?.removeEmptyView()
        }
        // Without a plateBean (search mode), getData only resets the UI and sends no request.
        if (plateBean != null) {
            getTopPost(order)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onDestroyView() {
        // Balances the register call in onInitData, so events stop arriving once the view is gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onEventRefresh(event: DelPostEvent) {
        // Triggered by deletes, including this fragment's own delete result. It reloads from the
        // first page.
        if (event.delPost) {
            current = 1
            getData(order)
        }
    }

    override fun onInitData() {
        // Registered before the first load, so delete and post-sent events reach the two
        // @Subscribe methods.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        current = 1
        arguments?.apply {
            // The arguments must supply "plate_bean" for board mode. If it is absent, the fragment
            // only lists search results.
            plateBean = getSerializable("plate_bean") as PlateBean?
            style = getInt("style")
        }
        val refreshLayout = mViewBind.refreshLayout
        // Pull-to-refresh stays off, so paging happens only through load-more; searchPost keeps it
        // off.
        refreshLayout.setEnableRefresh(false)
        mAdapter = PlatePostAdapter(this,style)
        mViewBind.contentRc.adapter = mAdapter
        mViewBind.contentRc.layoutManager = LinearLayoutManager(context)
        // These child IDs must be registered before the child click listener below receives their
        // clicks.
        mAdapter?.addChildClickViewIds(R.id.more_image, R.id.share_ll,R.id.commend_ll)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val postDetailContentBean = (adapter as PlatePostAdapter).data[position] as PostDetailContentBean
            // Opens the post's details by its id.
            PostDetailsActivity.startActivity(context!!,postDetailContentBean.id)
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val postDetailContentBean = (adapter as PlatePostAdapter).data[position] as PostDetailContentBean
            when (view.id) {
                R.id.more_image -> {
                    //更多
                    postStyleDialog = PostStyleDialog(context!!)
                    // The dialog's options depend on whether the post is the user's own.
                    postStyleDialog!!.reportDialogBuilder(postDetailContentBean.isMine)
                        .setOnClickListener(View.OnClickListener { it ->
                            when (it.id) {
                                //举报
                                R.id.report_ll -> {
                                    postStyleDialog!!.reportPopWindowBuilder(postDetailContentBean)
                                }
                                //编辑
                                R.id.revise_ll -> {
                                    // The loading shown here is dismissed when the
                                    // GetPostDetailData result arrives in onOutput.
                                    LoadingUtils.showLoading(context)
                                    requester.input(
                                        PlateIntent.GetPostDetailData(
                                            postDetailContentBean.id,
                                            postDetailContentBean.fid,
                                            postDetailContentBean.isMine),this)
                                }
                                //删除
                                R.id.delete_ll -> {
                                    // A second confirmation dialog appears, and the delete is sent
                                    // only when sure_tv is clicked.
                                    PostStyleDialog(context!!)
                                        .deletePopWindowBuilder(0)
                                        .setOnClickListener(View.OnClickListener {
                                            when (it.id) {
                                                R.id.sure_tv -> {
                                                    requester.input(
                                                        PlateIntent.DelPostResult(
                                                            postDetailContentBean.id),this)
                                                }
                                            }
                                        })
                                }
                                //分享
                                R.id.share_ll -> {
                                    // Looks up the same row again by position and uses the first
                                    // image as the share picture. With no images the picture stays
                                    // empty.
                                    val postDetailContentBean =
                                        mAdapter!!.data[position] as PostDetailContentBean
                                    var avatar = ""
                                    if (postDetailContentBean.images?.isNotEmpty() == true) {
                                        avatar = postDetailContentBean.images[0]
                                    }
                                    ShareDialog.showInputComment(
                                        activity,
                                        postDetailContentBean.title,
                                        postDetailContentBean.content,
                                        "${postDetailContentBean.id}",
                                        avatar,
                                        ShareDialog.FromShare.from_post,
                                        postDetailContentBean != null && postDetailContentBean.fid == 999
                                    )
                                }
                            }
                        })
                }
                // The share button on the row does the same as the share option in the more
                // dialog.
                R.id.share_ll -> {
                    val postDetailContentBean =
                        mAdapter!!.data[position] as PostDetailContentBean
                    var avatar = ""
                    if (postDetailContentBean.images?.isNotEmpty() ?: false) {
                        avatar = postDetailContentBean.images[0]
                    }
                    ShareDialog.showInputComment(
                        activity,
                        postDetailContentBean.title,
                        postDetailContentBean.content,
                        "${postDetailContentBean.id}",
                        avatar,
                        ShareDialog.FromShare.from_post,
                        postDetailContentBean != null && postDetailContentBean.fid == 999
                    )
                }
                R.id.commend_ll -> {
                    // Opens the post's details at its comment section.
                    PostDetailsActivity.startActivityToComment(context!!,(mAdapter!!.data[position]  as PostDetailContentBean).id)
                }else->{}
            }
        }
        // In board mode this fetches the next board page without pinned posts. In search mode with
        // text it fetches the next search page. Otherwise it just ends the load-more spinner.
        refreshLayout!!.setOnLoadMoreListener { it ->
            if (plateBean != null) {
                getPostList(order, null)
            } else {
                if(!StringUtils.isEmpty(searchText)) {
                    getSearchPostList(searchText,fid)
                } else {
                    it.finishLoadMore()
                }
            }
        }
        refreshLayout!!.setEnableAutoLoadMore(true)
    }

    override fun onInput() {
        // The first load uses the default order of 1.
        getData(order)
    }

    override fun onOutput() {
        requester.output(this) { it ->
            when(it) {
                //搜索帖子结果
                is PlateIntent.GetSearchPostList -> {
                    var hasNoMore = false
                    val data = it.data
                    var dataValue: PostListBean? = null
                    // Only a non-empty record list counts as success. A null result and an empty
                    // page are both handled as no more data.
                    if(data?.records?.isNotEmpty() == true){
                        dataValue = data
                    }
                    val success = dataValue?.let {
                        if (isNewInstance) {
                            // The first page of a new search replaces the list cleared in
                            // searchPost; later pages are appended.
                            mAdapter?.setNewInstance(dataValue.records)
                            mViewBind.contentRc.adapter = mAdapter
                            isNewInstance = false
                        } else {
                            mAdapter?.addData(dataValue.records)
                        }
                        current++
                        hasNoMore = dataValue.records.size < size
                        // Every successful page sends the total count to the shared requester.
                        requester2.input(PlateIntent.CallBack(dataValue.total,true),this)
                        true
                    }?: run{
                        false
                    }
                    if(!success) {
                        // An empty result on the first page tells the host the search found
                        // nothing, with a count of 0 and false.
                        if(current == 1) {
                            requester2.input(
                                PlateIntent.CallBack(0, false), this
                            )
                        }
                        hasNoMore = true
                    }

                    mViewBind.loadingBar.visibility = View.GONE
                    // Ends load-more with no delay, marked as success, and passes hasNoMore as the
                    // no-more-data flag.
                    mViewBind.refreshLayout.finishLoadMore(0,true, hasNoMore)
                }
                //错误信息
                is PlateIntent.ErrorMsg -> {
                    ToastUtils.showToastShortGravity(it.msg)
                }
                //成功获取最新帖子列表数据
                is PlateIntent.GetPlatePostListData -> {
                    val data = it.data
                    mViewBind.refreshLayout.finishLoadMore()
                    // A missing page only shows the empty view and stops paging when nothing is
                    // listed yet. A failed later page keeps the rows already shown.
                    if (data == null || data.records == null) {
                        if (mAdapter!!.data.isEmpty()) {
                            mAdapter!!.setNewInstance(null)
                            mAdapter!!.setEmptyView(R.layout.empty_layout)
                            mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        // If the result carries a list r, it replaces all adapter data before this
                        // page is appended. load-more passes a null list, so its pages are only
                        // appended.
                        it.r?.apply {
                            mAdapter!!.setList(this)
                            mViewBind.contentRc.adapter = mAdapter
                        }
                        mAdapter!!.addData(data.records)
                        current++
                        if (data.records.size < size) {
                            mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // The empty view is set after the data, so it shows only when both lists
                        // came back empty.
                        mAdapter!!.setEmptyView(R.layout.empty_layout)


                    }
                    mViewBind.loadingBar.visibility = View.GONE
                }
                //获取获取置顶帖子数据
                is PlateIntent.GetPlateTopPostListData -> {
                    val data = it.data
                    // Marks the pinned posts, then requests the normal page with them attached, so
                    // they are shown above it.
                    data?.forEach {
                        it.top = true
                    }
                    getPostList(it.order,data)
                }
                //帖子详情信息
                is PlateIntent.GetPostDetailData -> {
                    val postDetailContentBean = it.data
                    // Ends the loading shown by the edit option. A null detail only dismisses it
                    // and opens nothing.
                    LoadingUtils.dismissLoading()
                    postDetailContentBean?.also { bean ->
                        FragmentContainerActivity.jumpPage(context, PageConfig.SEND_POST_PAGE,
                            "plate_id" to it.fid, /*键值对形式封装的集合*/
                            "post_data" to bean, "is_modify" to it.isMine)
                    }

                }
                //删除帖子结果
                is PlateIntent.DelPostResult -> {
                    // A successful delete posts a DelPostEvent, which reaches onEventRefresh here
                    // and reloads the list from page 1.
                    it.result.whenSuccess {
                        ToastUtils.showToastShortGravity("删除成功")
                        org.greenrobot.eventbus.EventBus.getDefault()
                            .post(DelPostEvent().apply { delPost = true })
                    }
                    it.result.whenFailure {_, errorMsg ->
                        ToastUtils.showToastShortGravity(errorMsg)
                    }
                }
                else -> {}
            }

        }

        // Observes search requests on the activity-scoped requester.
        requester2.output(this) {
            when(it) {
                is PlateIntent.SearchPost -> {
                    //搜索帖子后的结果

                    searchPost(it.searchText,it.fid)

                }
                else -> {}
            }
        }
    }

    @Subscribe
    fun onReceivePostSendEvent(event: PostSendEvent?) {
        // After a post is sent, the list reloads from the first page with the current order.
        current = 1
        getData(order)
    }

    override fun onResume() {
        super.onResume()
        if(needRefresh){
            needRefresh =false
            mAdapter?.apply {
                setNewInstance(null)
                // current is reset after getData, which is safe because getData does not read it.
                // getPostList reads it only when the pinned-post result arrives.
                getData(order,true)
                current  = 1
            }

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun searchPost(str: String, fid: Int) {
        // Empties the adapter's own list in place and notifies it, so old rows disappear before
        // the search results arrive.
        mAdapter?.data?.run {
            clear()
        }
        mAdapter?.notifyDataSetChanged()
        mViewBind.loadingBar.visibility = View.VISIBLE

        // The cast needs the loading bar's parent to be a FrameLayout. This centres the bar over
        // the emptied list.
        val layoutParams = mViewBind.loadingBar.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.topMargin = 0

        mViewBind.refreshLayout.setNoMoreData(false)
        mViewBind.refreshLayout.setEnableRefresh(false)
        // Resets all search paging state, so the first result replaces the list and load-more
        // continues this search.
        isNewInstance = true
        current = 1
        this.searchText = str
        size = 12
        this.fid = fid
        getSearchPostList(str, fid)
    }

    /**
     * An empty StateHolder, used only as the state type parameter of BaseFragment.
     */
    class PLateState : StateHolder()
}
