/*
 * Shows one community post with its paged comment list, driven by intents sent to
 * CommunityRequester and results read back in onOutput. onInitData reads the post id and optional
 * locate or scroll flags from the launch extras and sets up the list and refresh layout. onInput
 * wires the click handlers and asks for the post. Each post result fills the header and like bar,
 * then reloads comments from page 1. Each comment result either replaces or appends adapter data
 * and moves currentPage forward. Liking is applied to the UI at once and undone if the request
 * fails, and EventBus events trigger a reload of the post.
 */
package com.ld.phonestore.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.game.base.BaseActivity
import com.ld.game.utils.StringUtils
import com.ld.phonestore.R
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.client.community.PostCommendDataConverter
import com.ld.phonestore.client.community.PostDetailAdapterV2
import com.ld.phonestore.client.community.model.PostCommendFooterInfo
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.common.base.event.CommentSendEvent
import com.ld.phonestore.common.base.event.PostSendEvent
import com.ld.phonestore.common.base.event.RcEvent
import com.ld.phonestore.data.const_.PostCommendListSort
import com.ld.phonestore.databinding.PostDetailFragmentBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.api.ResultDataCallback
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.DelPostEvent
import com.ld.phonestore.network.entry.PostDetailContentBean
import com.ld.phonestore.network.entry.ReadRedPointEvent
import com.ld.phonestore.utils.GoodSaveUtil
import com.ld.phonestore.utils.JsoupUtil
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl

import java.io.IOException

import jp.wasabeef.richeditor.RichUtils

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe

/**
 * The state holder type and the generated binding type are handed to BaseActivity, which exposes
 * them here as mStates and mViewBind.
 */
class PostDetailsActivity : BaseActivity<PostDetailsActivity.PostDetailStateHolder, PostDetailFragmentBinding>() {

    /**
     * Created in onInitData. onStart and the output handlers read it, so they rely on onInitData
     * having run first.
     */
    private lateinit var mAdapter: PostDetailAdapterV2
    /**
     * Passed into data binding by getDataBindingConfig. onInput gives it one listener that
     * dispatches on the clicked view's id.
     */
    private val click: ClickProxy by lazy { ClickProxy() }
    /**
     * Scoped to this activity. Requests go in through input(), and their results come back through
     * the output() callback in onOutput.
     */
    private val communityRequester: CommunityRequester by viewModels()
    /**
     * Starts as posting time. The sort popup swaps it, and every later comment request sends the
     * current value.
     */
    private var currentSort: PostCommendListSort = PostCommendListSort.PostingTime
    /**
     * The next comment page to request. It is reset to 1 on a refresh and advanced by onOutput
     * after each comment result that has data.
     */
    private var currentPage: Int = 1
    /**
     * A comment response with fewer records than this tells the refresh layout that there is no
     * more data.
     */
    private val pageSize: Int = 15
    /**
     * Set only through setNeedToScroll when the launch extras carry scrollTop=true. scrollTop
     * consumes it once.
     */
    private var needToScroll = false
    /**
     * Copied from the post's oneself field. A non-zero value is passed as the flag to
     * postMoreDialogBuilder.
     */
    private var revise = 0
    /**
     * Shown in the toolbar once the list is scrolled far enough. It stays empty until a post with
     * a non-null title loads.
     */
    private var title = ""
    /**
     * Read from the launch extras, with 0 meaning no comment to locate. A non-zero value opens the
     * all-comments page once and is then cleared.
     */
    private var mInitLocatedCommentId = 0
    private var mInitLocatedCommentPid = 0
    /**
     * The most recent post result, null until the first GetPostData result arrives. The edit
     * branch of the more dialog dereferences it with !!.
     */
    private var mPostData: PostDetailContentBean? = null

    /**
     * 检查是否需要定位到帖子评论区
     */
    private fun checkLocatedComment(plateId: Int, fid: Int) {
        // Runs on every post result. Because the id is cleared after the jump, later reloads from
        // pull-to-refresh or events do not reopen the comments page. The first argument carries
        // the post id and is forwarded as post_id, while fid goes out as plate_id.
        if (mInitLocatedCommentId != 0) {
            FragmentContainerActivity.jumpPage(
                this, PageConfig.POST_ALL_COMMEND_PAGE,
                "post_id" to plateId,
                "comment_id" to mInitLocatedCommentId,
                "comment_pid" to mInitLocatedCommentPid,
                "plate_id" to fid
            )
            mInitLocatedCommentId = 0
        }
    }

    companion object {
        private const val INTERVAL_TIME = 300
        private var lastClickTime = 0L

        private fun isDoubleClick(): Boolean {
            val currentTime = System.currentTimeMillis()
            val isClick2 = (currentTime - lastClickTime) <= INTERVAL_TIME
            lastClickTime = currentTime
            return isClick2
        }

        /**
         * Opens the page for a post with no extra behaviour. onInitData reads postId with a
         * default of 0.
         */
        @JvmStatic
        fun startActivity(context: Context, postId: Int) {
            val componentName = ComponentName(context, PostDetailsActivity::class.java)
            val intent = Intent()
            intent.component = componentName
            intent.putExtra("postId", postId)
            context.startActivity(intent)
        }


        /**
         * 跳转到帖子详情页面
         *
         * @param postId        帖子ID
         * @param commentId     评论ID
         * @param commentPid    评论PID
         */
        @JvmStatic
        fun startActivityOpenComment(
            context: Context,
            postId: Int,
            commentId: Int,
            commentPid: Int
        ) {
            val componentName = ComponentName(context, PostDetailsActivity::class.java)
            val intent = Intent()
            intent.component = componentName
            intent.putExtra("postId", postId)
            // Read back in onInitData into mInitLocatedCommentId and mInitLocatedCommentPid. The
            // comment id must be non-zero for checkLocatedComment to jump.
            intent.putExtra("locate_comment_id", commentId)
            intent.putExtra("locate_comment_pid", commentPid)
            context.startActivity(intent)
        }


        @JvmStatic
        fun startActivityToComment(context: Context, postId: Int) {
            val componentName = ComponentName(context, PostDetailsActivity::class.java)
            val intent = Intent()
            intent.component = componentName
            intent.putExtra("postId", postId)
            // When onInitData sees this flag it calls setNeedToScroll, so the list is scrolled
            // once after the first comment page arrives.
            intent.putExtra("scrollTop", true)
            context.startActivity(intent)
        }

        /**
         * The context is cast to LifecycleOwner, so it must be null or a LifecycleOwner; any other
         * object makes the cast throw. The API response is forwarded to the callback unchanged.
         */
        @JvmStatic
        fun getCommendGoodResult(
            context: Context?,
            id: Int,
            status: Int,
            callback: ResultDataCallback<ApiResponse<String>>
        ) {
            ApiManager.getInstance().getCommendGoodResult(context as LifecycleOwner?, id, status) {
                callback.callback(it)
            }
        }


    }


    /**
     * The running sum of every dy reported by the list's scroll listener, i.e. how far the content
     * has moved vertically since the page opened.
     */
    private var scrollY: Int = 0
    /**
     * Flips the like state of the post at once, then sends the request and undoes the change if an
     * error comes back. For example, with give 0 and 10 likes, the count becomes 11, give becomes
     * 1 and status 1 is sent. With give 1 and 10 likes, the count becomes 9, give becomes 0 and
     * status 0 is sent.
     */
    private fun goodResult(result: PostDetailContentBean, v: View) {
        // A guest is sent to phone login, and neither the post object nor the UI changes.
        if (!AccountApiImpl.getInstance().isLogin) {
            LoginManager.getInstance().jumpPhoneLoginPage(this)
            return
        }
        // give 1 means liked and give 0 means not liked. Any other value takes the unlike branch
        // without lowering the count, and give is then set to 0.
        val liked = result.give == 1
        val iLiked = result.give == 0
        if (iLiked) {
            if (!liked) {
                result.thumbupNum++
            }
            mViewBind.goodImage.setImageResource(R.drawable.good_select)
            mViewBind.goodNum.setTextColor(Color.parseColor("#3CCFFD"))
        } else {
            if (liked) {
                result.thumbupNum--
            }
            mViewBind.goodImage.setImageResource(R.drawable.good)
            mViewBind.goodNum.setTextColor(Color.parseColor("#999999"))
        }
        mStates.likeNum.set("" + result.thumbupNum)
        // Records the new status, post id and count in GoodSaveUtil before the request is sent.
        GoodSaveUtil.INSTANCES.setGoodData(if (iLiked) 1 else 0, result.id, result.thumbupNum)
        result.give = if (iLiked) 1 else 0
        // The view stays disabled until the callback runs, so the user cannot send a second toggle
        // while a request is in flight.
        v.isEnabled = false
        ApiManager.getInstance()
            .getGoodResult(this, if (iLiked) 1 else 0, result.id) {
                v.isEnabled = true
                // A success response falls to the empty else branch, so the state set above is
                // kept. Only the two error types undo it.
                when (it) {
                    is ApiResponse.BizError -> {
                        val errorCode = it.errorCode
                        ToastUtils.showToastLongGravity(it.errorMessage)

                        //加上错误提示后再刷新一遍，防止意外出现
                        val restoreLiked = result.give == 0
                        if (restoreLiked) {
                            result.thumbupNum++
                            mViewBind.goodImage.setImageResource(R.drawable.good_select)
                            mViewBind.goodNum.setTextColor(Color.parseColor("#3CCFFD"))
                        } else {
                            result.thumbupNum--
                            mViewBind.goodImage.setImageResource(R.drawable.good)
                            mViewBind.goodNum.setTextColor(Color.parseColor("#999999"))
                        }
                        result.give =
                            if (restoreLiked) 1 else 0
                        mStates.likeNum.set("" + result.thumbupNum)
                        GoodSaveUtil.INSTANCES.setGoodData(result.give, result.id, result.thumbupNum)
                    }
                    is ApiResponse.UnknownError -> {
                        // Picks the toast text in this order. For an IOException while the device
                        // has no network, it uses the network-error text. Otherwise it uses the
                        // throwable's message, then its cause's message, and finally the generic
                        // fallback text.
                        var errorMessage = "未知错误"
                        if (it.throwable is IOException) {
                            if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                                errorMessage = "网络连接异常"
                            } else {
                                val message = it.throwable.message
                                if (message != null) {
                                    errorMessage = message
                                } else {
                                    val cause = it.throwable.cause?.message
                                    if (cause != null) {
                                        errorMessage = cause
                                    }
                                }
                            }
                        } else {
                            val message = it.throwable.message
                            if (message != null) {
                                errorMessage = message
                            } else {
                                val cause = it.throwable.cause?.message
                                if (cause != null) {
                                    errorMessage = cause
                                }
                            }
                        }
                        ToastUtils.showToastLongGravity(errorMessage)


                        // This rollback is the same as in the BizError branch: it inverts give and
                        // adjusts the count, icon, colour, state and GoodSaveUtil record to match.
                        val restoreLiked = result.give == 0
                        if (restoreLiked) {
                            result.thumbupNum++
                            mViewBind.goodImage.setImageResource(R.drawable.good_select)
                            mViewBind.goodNum.setTextColor(Color.parseColor("#3CCFFD"))
                        } else {
                            result.thumbupNum--
                            mViewBind.goodImage.setImageResource(R.drawable.good)
                            mViewBind.goodNum.setTextColor(Color.parseColor("#999999"))
                        }
                        result.give =
                            if (restoreLiked) 1 else 0
                        mStates.likeNum.set("" + result.thumbupNum)
                        GoodSaveUtil.INSTANCES.setGoodData(result.give, result.id, result.thumbupNum)
                    }
                    else -> {}
                }
            }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Passes the click proxy to the layout as a binding variable, so clicks declared in XML
        // reach the listener set in onInput.
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onInitData, so the @Subscribe handlers stop receiving
        // after destruction.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Any CommentSendEvent reloads this post, whatever its content. The post result in onOutput
     * then reloads comments from page 1.
     */
    @Subscribe
    fun onEventRefresh(event: CommentSendEvent?) {
        // postId is a State that starts at 0 and is set in onInitData, so the !! relies on that
        // state holder value.
        val intValue = mStates.postId.get()!!
        communityRequester.input(
            CommunityIntent.GetPostData(
                intValue
            )
        )
    }

    override fun onInitData() {
        // With no extras, postId stays 0 and the locate and scroll options stay off.
        val bundle = intent.extras
        var intValue = 0
        if (bundle != null) {
            intValue = bundle.getInt("postId")
            mInitLocatedCommentId = bundle.getInt("locate_comment_id", 0)
            mInitLocatedCommentPid = bundle.getInt("locate_comment_pid", 0)
            // This local shadows the field. Only a true value turns scrolling on, so a false extra
            // never clears a flag that is already set.
            val needToScroll = bundle.getBoolean("scrollTop")
            if (needToScroll) setNeedToScroll()
        }
        mStates.postId.set(intValue)

        // Adds 20dp below the last item only. For example, with 5 items, the child at adapter
        // position 4 gets the bottom offset and the others get none.
        mViewBind.contentRc.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            val space = Utils.dip2px(applicationContext, 20)
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                //最后一条数据，添加间距

                val adapter = parent.adapter

                if (adapter != null) {
                    val position = parent.getChildPosition(view)
                    val lastPosition = adapter.itemCount - 1
                    if (position == lastPosition) {
                        outRect.bottom = space
                    }
                }
            }
        })


        // Registration must come before any event arrives for onEventRefresh and
        // onReceivePostSendEvent to fire. A ReadRedPointEvent is posted each time the page is set
        // up.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        org.greenrobot.eventbus.EventBus.getDefault().post(ReadRedPointEvent())

        mAdapter = PostDetailAdapterV2()
        mViewBind.contentRc.adapter = mAdapter
        // Only the sort_time child view is routed to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.sort_time)
        //加载数据
        mViewBind.refreshLayout.autoRefresh()
        // Load more stays off until the first comment list result turns it on in onOutput.
        mViewBind.refreshLayout.setEnableLoadMore(false)
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // Requests currentPage with isRefresh false, so the page number is not reset and the
            // results are appended.
            inputGetCommendData(false)
        }
        mViewBind.refreshLayout.setHeaderHeight(60f)
        // The popup offers two choices. first_choose selects posting time and the other selects
        // reply time. Both restart comments from page 1 with the new sort.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.sort_time) {
                view.apply {
                    Utils.initPopWindow(
                        this, findViewById(R.id.sort_tv), "最新回复", "最早回复"
                    ) { view ->
                        currentPage = 1
                        if (view.id == R.id.first_choose) {
                            currentSort = PostCommendListSort.PostingTime
                            inputGetCommendData(true)
                        } else {
                            currentSort = PostCommendListSort.ReplyTime
                            inputGetCommendData(true)
                        }
                    }
                }
            }
        }

        // Content touches are blocked while a refresh is running.
        mViewBind.refreshLayout.setDisableContentWhenRefresh(true)

        mViewBind.contentRc.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                // The toolbar shows the post title once scrollY passes the title view's height
                // plus 200 pixels. For example, with a 48-pixel title view, it switches after more
                // than 248 pixels of scrolling, and it falls back to the fixed heading when the
                // title is empty or the list is scrolled back.
                if (scrollY > mViewBind.titleTv.height + 200) {
                    if (!StringUtils.isEmpty(title)) {
                        mViewBind.titleTv.text = title
                    } else mViewBind.titleTv.text = "帖子详情"
                } else {
                    mViewBind.titleTv.text = "帖子详情"
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onStart() {
        // On each return to the page, copies a like change recorded in GoodSaveUtil onto the
        // matching comment footer.
        super.onStart()
        //刷新点赞数据
        val goodSaveUtil = GoodSaveUtil.INSTANCES
        val position = goodSaveUtil.position
        // A position of -1 means nothing was recorded. The bounds check keeps the lookup inside
        // the current adapter data.
        if (position != -1 && position < mAdapter.data.size) {
            val commendGoodData = goodSaveUtil.commendGoodData
            // Going by its use below, index 0 holds the like status, index 1 the like count and
            // index 2 the comment id. Either of the first two being -1 skips the update.
            if (commendGoodData[0] != -1 && commendGoodData[1] != -1) {
                //当前数据数据
                val postCommendMainInfo = mAdapter.data[position] as BaseNode
                //下一条数据
                val nextPostCommendMainInfo =
                    if (position + 1 < mAdapter.data.size) mAdapter.data[position + 1] as BaseNode else null

                // The footer may sit at the recorded position or the one after it. Each `as` cast
                // throws when the node has another type, or is null for the next node, and the
                // catch turns that into trying the next option or giving up with null.
                val footInfo = try {
                    postCommendMainInfo as PostCommendFooterInfo
                } catch (e: Exception) {
                    try {
                        nextPostCommendMainInfo as PostCommendFooterInfo
                    } catch (e: Exception) {
                        null
                    }
                }

                // The update is applied only if the footer's comment id matches the recorded one,
                // so a stale position cannot change the wrong comment. The whole list is then
                // redrawn.
                if (footInfo != null && footInfo.commentData.id == commendGoodData[2]) {
                    footInfo.commentData.thumbupNum = commendGoodData[1]
                    footInfo.commentData.isThumbup = commendGoodData[0]
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 帖子数据
     */
    @SuppressLint("SetTextI18n")
    private fun loadData(result: PostDetailContentBean) {
        // Stores the post for the dialogs, the comment requests and the certification check. A
        // null title keeps the previous one.
        mPostData = result
        if (result.title != null)
            title = result.title
        mStates.commendNum.set("" + result.postNum)
        mStates.likeNum.set("" + result.thumbupNum)
        // Refreshed on each post load, so the more dialog reflects the latest result.
        revise = result.oneself
        if (result.give == 1) {
            mViewBind.goodImage.setImageResource(R.drawable.good_select)
            mViewBind.goodNum.setTextColor(Color.parseColor("#3CCFFD"))
        } else {
            mViewBind.goodImage.setImageResource(R.drawable.good)
            mViewBind.goodNum.setTextColor(Color.parseColor("#999999"))

        }
        // Rebound on each load to the newest result object, which is the object goodResult
        // mutates.
        mViewBind.goodImage.setOnClickListener {
            goodResult(result, it)
        }
    }

    /**
     * A refresh resets to page 1, and its response with data sets currentPage to 2. Each load-more
     * response with data then increments currentPage, so requests go 1, 2, 3, and so on.
     */
    private fun inputGetCommendData(isRefresh: Boolean) {
        if (isRefresh) {
            this.currentPage = 1
        }
        // The request carries the post id, the refresh flag, the current sort, the page size and
        // the page number. onOutput reads the refresh flag back from the returned intent.
        val intValue = mStates.postId.get()!!
        communityRequester.input(
            CommunityIntent.GetPostCommendListData(
                intValue,
                isRefresh,
                currentSort,
                pageSize,
                currentPage
            )
        )
    }

    /**
     * 底部评论滑动
     */
    private fun scrollTop() {
        if (needToScroll) {
            // The scroll is delayed 300 milliseconds after the first comment page arrives, then
            // moves to the item just after the adapter's header position.
            Handler().postDelayed({
                mViewBind.contentRc.scrollToPosition(mAdapter.headerViewPosition + 1)
            }, 300)

            // Cleared at once, so only one comment result ever triggers this scroll.
            needToScroll = false
        }
    }

    private fun initDialog() {
        PostStyleDialog(this).run {
            // The flag passed in is revise being non-zero. Each option is handled by the id of the
            // view that was clicked.
            postMoreDialogBuilder(revise != 0).setOnClickListener {
                when (it.id) {
                    R.id.delete_ll -> {
                        intDelDialog()
                    }
                    R.id.report_ll -> {
                        // The report dialog receives a new bean that carries only the current post
                        // id.
                        val obj = PostDetailContentBean()
                        obj.id = mStates.postId.get()!!
                        reportPopWindowBuilder(obj)
                    }
                    R.id.revise_ll -> {
                        // Opens the send-post page with the plate id, the isMine value and the
                        // full post. mPostData!! throws if this runs before a post has loaded.
                        FragmentContainerActivity.jumpPage(
                            this@PostDetailsActivity, PageConfig.SEND_POST_PAGE,
                            "plate_id" to mPostData!!.fid,
                            "is_modify" to mPostData!!.isMine,
                            "post_data" to mPostData
                        )
                    }

                    R.id.share_ll -> {

                        // Does nothing until a post has loaded. It shares the title,
                        // JsoupUtil.none applied to the content, the id as a string, the first
                        // image URL in the content and whether fid equals 999.
                        mPostData?.run {
                            ShareDialog.showInputComment(
                                this@PostDetailsActivity,
                                this@PostDetailsActivity.title,
                                JsoupUtil.none(content),
                                "$id",
                                RichUtils.getFirstImageUrl(content),
                                ShareDialog.FromShare.from_post,
                                fid == 999
                            )
                        }
                    }
                }
            }
        }
    }

    private fun intDelDialog() {
        // Only the sure_tv view starts the delete request.
        PostStyleDialog(this).deletePopWindowBuilder(0).setOnClickListener { view ->
            if (view.id == R.id.sure_tv) {
                ApiManager.getInstance().delPostResult(this, mStates.postId.get()!!) { result ->
                    if (result is ApiResponse.Success) {
                        // On success, a DelPostEvent with delPost set is posted and the page
                        // closes.
                        ToastUtils.showToastShortGravity("删除成功")
                        val event = DelPostEvent()
                        event.delPost = true
                        org.greenrobot.eventbus.EventBus.getDefault().post(event)
                        finish()
                    }
                    // Success matches neither branch below, so only the two error types show a
                    // toast. The message is chosen the same way as in goodResult.
                    if (result is ApiResponse.BizError) {
                        val errorCode = result.errorCode
                        ToastUtils.showToastShortGravity(result.errorMessage)
                    } else if (result is ApiResponse.UnknownError) {
                        var errorMessage = "未知错误"
                        if (result.throwable is IOException) {
                            if (!NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)) {
                                errorMessage = "网络连接异常"
                            } else {
                                val message = result.throwable.message
                                if (message != null) {
                                    errorMessage = message
                                } else {
                                    val cause = result.throwable.cause?.message
                                    if (cause != null) {
                                        errorMessage = cause
                                    }
                                }
                            }
                        } else {
                            val message = result.throwable.message
                            if (message != null) {
                                errorMessage = message
                            } else {
                                val cause = result.throwable.cause?.message
                                if (cause != null) {
                                    errorMessage = cause
                                }
                            }
                        }
                        ToastUtils.showToastShortGravity(errorMessage)
                    }
                }
            }
        }
    }

    override fun onInput() {
        // One listener on the click proxy handles every bound view, dispatching on the view id.
        click.setOnClickListener {
            when (it.id) {
                R.id.more_image -> {
                    initDialog()
                }
                R.id.commend_tv -> {
                    // Commenting needs a logged-in account with a non-empty cardId. Without one,
                    // the user is sent to the login manager's page 21.
                    if (!AccountApiImpl.getInstance().isLogin) {
                        LoginManager.getInstance().jumpPhoneLoginPage(this)
                    } else {
                        val cardId = AccountApiImpl.getInstance().curSession?.cardId
                        if (cardId.isNullOrEmpty()) {
                            //前往认证
                            LoginManager.getInstance().jumpPage(this, 21)
                        } else {
                            // Posts with fid 999 first show a loading view and send
                            // CheckCertification. onOutput hides the loading view and either opens
                            // the reply page or explains the requirement.
                            if (mPostData?.fid == 999) {
                                //该板块需先检查认证状态
                                LoadingUtils.showLoading(this)
                                communityRequester.input(CommunityIntent.CheckCertification())
                            } else {
                                FragmentContainerActivity.jumpPage(
                                    this, PageConfig.REPLY_POST_PAGE,
                                    "post_id" to mStates.postId.get(),
                                    "plate_id" to mPostData?.fid
                                )
                            }
                        }
                    }
                }
                R.id.commend_ll -> {
                    // Delegates to the adapter's own scrollTop, which is separate from this
                    // activity's scrollTop.
                    mAdapter.scrollTop()
                }
                R.id.back_image -> {
                    finish()
                }
            }
        }
        // Pull-to-refresh reloads the post only. The post result then restarts comments from page
        // 1.
        mViewBind.refreshLayout.setOnRefreshListener {
            val intValue = mStates.postId.get()!!
            communityRequester.input(
                CommunityIntent.GetPostData(
                    intValue
                )
            )
        }
        // Asks for the post as soon as the inputs are wired.
        val intValue = mStates.postId.get()!!
        communityRequester.input(
            CommunityIntent.GetPostData(
                intValue
            )
        )
    }

    override fun onOutput() {
        communityRequester.output(this) {
            when (it) {
                is CommunityIntent.GetPostData -> {
                    // A null post is ignored here, and in that case the refresh is not finished in
                    // this branch. Locating runs before loadData, and comments are reloaded after
                    // the header is set.
                    it.data?.let { it1 ->
                        mViewBind.refreshLayout.finishRefresh()
                        checkLocatedComment(it1.id, it1.fid)
                        loadData(it1)
                        mAdapter.setPostContentData(it1)
                        inputGetCommendData(true)
                    }
                }

                is CommunityIntent.GetPostCommendListData -> {
                    it.data?.let { result ->
                        val newList = if (it.isRefresh) {
                            // The converter's last argument is false for a refresh and true for a
                            // load-more. The plate id falls back to 0 if no post has loaded.
                            PostCommendDataConverter.convertPostCommendMainData(
                                result,
                                mPostData?.fid ?: 0,
                                false
                            )
                        } else {
                            PostCommendDataConverter.convertPostCommendMainData(
                                result,
                                mPostData?.fid ?: 0,
                                true
                            )
                        }
                        if (it.isRefresh) {
                            mAdapter.setNewInstance(newList)
                        } else {
                            mAdapter.addData(newList)
                        }
                        // Trace: a refresh requests page 1 and then sets this to 2. The first
                        // load-more requests 2 and then sets 3, and so on. Responses with null
                        // data leave the page number unchanged.
                        currentPage = if (it.isRefresh) 2 else currentPage + 1
                        // For example, 15 records keep loading possible, while 7 records mark the
                        // end of the list.
                        if (result.records.size < pageSize) {
                            mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                        }
                        scrollTop()
                    }
                    // Runs even when the result had no data, so the footer spinner always stops
                    // and load more stays enabled afterwards.
                    mViewBind.refreshLayout.finishLoadMore()
                    mViewBind.refreshLayout.setEnableLoadMore(true)
                }

                is CommunityIntent.CheckCertification -> {
                    LoadingUtils.dismissLoading()
                    // Users who pass the check go straight to the reply page. Others get a dialog
                    // whose confirm button posts an RcEvent and opens MainHomeActivity.
                    if (it.have) {
                        FragmentContainerActivity.jumpPage(
                            this, PageConfig.REPLY_POST_PAGE,
                            "post_id" to mStates.postId.get(),
                            "plate_id" to mPostData?.fid
                        )
                    } else {
                        //弹窗提示
                        PostStyleDialog(this).let { dialog ->
                            dialog.sureDialog(
                                "提示",
                                "需要先完成校园初阶认证任务后才能在高校圈发贴/回复哦~",
                                "取消", "去完成"
                            )
                            dialog.setOnClickListener {
                                if (it.id == R.id.sure_tv) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(RcEvent("bbs_authentication"))
                                    startActivity(Intent(this, MainHomeActivity::class.java))
                                }
                                // Any button in the dialog closes it, whether or not it was the
                                // confirm button.
                                dialog.dialogDismiss()
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Public so the flag can be set from outside. onInitData uses it when the scrollTop extra is
     * true.
     */
    fun setNeedToScroll() {
        needToScroll = true
    }

    @Subscribe
    fun onReceivePostSendEvent(event: PostSendEvent) {
        val postIdValue = mStates.postId.get()!!
        // The post is reloaded only when the event's fid equals this page's post id. The post
        // result then also reloads comments.
        if (postIdValue == event.fid) {
            communityRequester.input(
                CommunityIntent.GetPostData(
                    mStates.postId.get()!!
                )
            )
        }
    }


    /**
     * Observable values for the layout. postId starts at 0 until onInitData sets it, and the two
     * counts are kept as strings for direct display.
     */
    class PostDetailStateHolder : StateHolder() {
        val postId = State<Int>(0)
        val title = State<String>("")

        val commendNum = State<String>("")
        val likeNum = State<String>("")
    }
}
