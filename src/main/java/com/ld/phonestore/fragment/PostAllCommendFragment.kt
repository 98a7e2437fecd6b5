/*
 * Shows one comment as a header with its paged reply list, and lets the user sort and page the
 * replies, like the header comment, copy a reply's text, reply to a reply through a dialog, and
 * send a reply from the input box. onInitData registers for EventBus, then initView copies the
 * intent extras into CheckAllCommendState, builds the adapter and starts a refresh, and initData
 * adds the header when comment data was passed in. Each load goes through getData, which sends a
 * CommunityIntent to the requester, and the results come back in onOutput, which fills the header
 * and list. The page counter, sort flag and state fields are shared by the refresh, sort, send and
 * event paths, and each of these resets the counter to page 1 before it reloads.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.PointsCollectionBody
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.phonestore.R
import com.ld.phonestore.activity.MainHomeActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.adapter.community.PostCommendAdapter
import com.ld.phonestore.base.utils.ToastUtils as AppToastUtils
import com.ld.phonestore.client.artedit.ArticleCommentHelper
import com.ld.phonestore.common.base.common.view.ReplyPlayerPostDialog
import com.ld.phonestore.common.base.event.CommentSendEvent
import com.ld.phonestore.common.base.event.RcEvent
import com.ld.phonestore.databinding.CheckAllCommendFragmentBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.login.utils.StringUtils
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.ApiResponseResolver
import com.ld.phonestore.network.ApiResponseResolver.whenFailure
import com.ld.phonestore.network.entry.PostCommendBean
import com.ld.phonestore.utils.GoodSaveUtil
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import jp.wasabeef.richeditor.RichUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 贴子-查看全部评论
 */
class PostAllCommendFragment :
    BaseFragment<PostAllCommendFragment.CheckAllCommendState, CheckAllCommendFragmentBinding>() {
    /**
     * Created in initView and dereferenced with !! everywhere else, so initView must run before
     * initData, before any onOutput result and before any click.
     */
    private var mAdapter: PostCommendAdapter? = null
    /**
     * Page size sent with each detail request; in onOutput a page with fewer than 20 records marks
     * the list as fully loaded.
     */
    private val size: Int = 20
    /**
     * 1-based page number for the next detail request. It is reset to 1 on refresh, on a new sort
     * order, after a send and on CommentSendEvent, and onOutput raises it after each page whose
     * records are non-null.
     */
    private var current = 1
    /**
     * Sort flag for the detail request: true after choosing "最新回复", false after "最早回复".
     */
    private var desc = true

    /**
     * Bound into the layout as parameter 1 in getDataBindingConfig; onInput gives it the single
     * listener for the back and submit buttons.
     */
    private val click: ClickProxy by lazy { ClickProxy() }

    private val requester by viewModels<CommunityRequester>()

    /**
     * Both views live inside the header, stay null until headerView runs, and onOutput
     * dereferences them with !! when a page arrives.
     */
    private var empty_data: View? = null
    private var all_commend: View? = null

    /**
     * Taken from the "plate_id" extra; the value 999 makes replying wait for a certification check
     * first.
     */
    private var plateId = 0

    /**
     * 评论pid不为0时先获取父评论信息，否则直接拉取回复列表
     */
    private fun getData(addData: Boolean) {
        // Only a pid of exactly 0 loads the replies directly. Any other value, null included,
        // first looks up the comment by commendId, and onOutput then stores it and calls
        // getDataReal.
        val integer = mStates.commentPid.get()
        if (integer != null && integer == 0) {
            getDataReal(addData)
        } else {
            requester.input(
                CommunityIntent.GetPostCommentId(
                    commentId = mStates.commendId.get()!!,
                    postId = mStates.postId.get()!!,
                    addData = addData
                )
            )
        }
    }

    /**
     * 拉取评论回复列表
     */
    private fun getDataReal(addData: Boolean) {
        // addData rides along in the intent so that onOutput knows whether to replace the list or
        // append to it.
        requester.input(
            CommunityIntent.GetPostCommentDetail(
                mStates.postId.get()!!,
                mStates.commendId.get()!!,
                desc,
                size,
                current,
                addData
            )
        )
    }

    /**
     * Inflates a new header on each call and rebinds empty_data and all_commend to it; commentData
     * must be non-null here, because every read uses !!.
     */
    @SuppressLint("SetTextI18n")
    private fun headerView(): View {
        val headView: View =
            LayoutInflater.from(context).inflate(R.layout.commend_header_view, null)
        val header_image = headView.findViewById<ImageView>(R.id.header_image)
        val name_tv = headView.findViewById<TextView>(R.id.name_tv)
        val time_tv = headView.findViewById<TextView>(R.id.time_tv)
        val good_tv = headView.findViewById<TextView>(R.id.good_tv)
        val content_tv = headView.findViewById<TextView>(R.id.content_tv)
        val good_image = headView.findViewById<ImageView>(R.id.good_image)
        val content_image = headView.findViewById<ImageView>(R.id.content_image)

        empty_data = headView.findViewById<View>(R.id.empty_data)
        all_commend = headView.findViewById<View>(R.id.all_commend)

        GlideUtils.displayImageHasDefaultHeader(
            mStates.commentData.get()!!.portrait,
            header_image
        )
        name_tv.text = mStates.commentData.get()!!.authorUname
        // Utils.getTime is first given the milliseconds since ctime; if that returns null, the raw
        // ctime is formatted instead.
        var tiemStr = ""
        if (Utils.getTime(
                System.currentTimeMillis() - (Utils.getLongTime(
                    mStates.commentData.get()!!.ctime
                ))
            ) != null
        ) {
            tiemStr = Utils.getTime(
                System.currentTimeMillis() - (Utils.getLongTime(
                    mStates.commentData.get()!!.ctime
                ))
            )
        } else {
            tiemStr = Utils.getTime(mStates.commentData.get()!!.ctime)
        }
        // When userIp is present, it is appended to the time text after " · ".
        if (!StringUtils.isEmpty(mStates.commentData.get()!!.userIp)) {
            tiemStr = "$tiemStr · ${mStates.commentData.get()!!.userIp}"
        }

        time_tv.text = tiemStr
        good_tv.text = "" + mStates.commentData.get()!!.thumbupNum
        content_tv.text = RichUtils.getText(mStates.commentData.get()!!.content)

        // Only the first image in the rich content is shown, and tapping it opens that image in
        // the viewer.
        val contentImageUrl = RichUtils.getFirstImageUrl(mStates.commentData.get()!!.content)

        if (!StringUtils.isEmpty(contentImageUrl)) {
            content_image.visibility = View.VISIBLE
            GlideUtils.displayImage(contentImageUrl, content_image)
            content_image.setOnClickListener {
                ImageViewerHelper.showSimpleImage(
                    requireContext(),
                    contentImageUrl, "", content_image
                )
            }
        } else {
            content_image.visibility = View.GONE
        }
        // isThumbup 0 draws the gray, unselected state; any other value draws the selected icon
        // with blue text.
        if (mStates.commentData.get()!!.isThumbup == 0) {
            good_image.setImageResource(R.drawable.good)
            good_tv.setTextColor(Color.parseColor("#999999"))
        } else {
            good_image.setImageResource(R.drawable.good_select)
            good_tv.setTextColor(Color.parseColor("#3CCFFD"))
        }
        good_image.setOnClickListener {

            // 判断是否已登录
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
                return@setOnClickListener
            }

            // The like is applied before the request is sent: isThumbup flips, thumbupNum moves by
            // one, and the UI and the GoodSaveUtil cache are updated. For example, isThumbup 0
            // with count 5 becomes isThumbup 1 with count 6.
            var isGood = mStates.commentData.get()!!.isThumbup == 1
            val isThumbup = if (mStates.commentData.get()!!.isThumbup == 0) {
                1
            } else {
                0
            }
            if (isThumbup == 1) {
                if (!isGood) {
                    mStates.commentData.get()!!.thumbupNum++
                    isGood = true
                }
                good_image.setImageResource(R.drawable.good_select)
                good_tv.setTextColor(Color.parseColor("#3CCFFD"))
            } else {
                if (isGood) {
                    mStates.commentData.get()!!.thumbupNum--
                    isGood = false
                }
                good_image.setImageResource(R.drawable.good)
                good_tv.setTextColor(Color.parseColor("#999999"))
            }
            good_tv.text = "" + mStates.commentData.get()!!.thumbupNum
            GoodSaveUtil.INSTANCES.setCommendGoodData(
                isThumbup,
                mStates.commentData.get()!!.id,
                mStates.commentData.get()!!.thumbupNum
            )
            mStates.commentData.get()!!.isThumbup = isThumbup
            // The icon stays disabled until the callback runs, so a second tap cannot start
            // another request while one is pending.
            it.isEnabled = false

            PostDetailsActivity.getCommendGoodResult(
                context,
                mStates.commentData.get()!!.id,
                isThumbup
            ) { response ->
                it.isEnabled = true
                // On failure, revertThumbup is the opposite of the already flipped value, so the
                // count goes back by one. For example, after a like, state 1 and count 6 become 0
                // and 5 with the gray icon.
                response.whenFailure { _, msg ->
                    AppToastUtils.showToastLongGravity(msg)
                    // 请求失败时回滚点赞状态
                    val revertThumbup =
                        if (mStates.commentData.get() != null && mStates.commentData.get()!!.isThumbup == 0) 1 else 0
                    mStates.commentData.get()?.let { data_get ->
                        if (revertThumbup == 0) {
                            data_get.thumbupNum--
                            good_image.setImageResource(R.drawable.good)
                            good_tv.setTextColor(Color.parseColor("#999999"))
                        } else {
                            data_get.thumbupNum++
                            good_image.setImageResource(R.drawable.good_select)
                            good_tv.setTextColor(Color.parseColor("#3CCFFD"))
                        }
                    }

                    mStates.commentData.get()
                        ?.let { data_get -> data_get.isThumbup = revertThumbup }
                    good_tv.setText("${mStates.commentData.get()?.thumbupNum}")


                }
            }
        }

        // Either menu choice resets to page 1 and reloads with addData false, so the new order
        // replaces the list.
        headView.findViewById<View>(R.id.sort_time).setOnClickListener {
            Utils.initPopWindow(
                it,
                it.findViewById<TextView>(R.id.sort_tv),
                "最新回复",
                "最早回复"
            ) { view ->
                current = 1
                if (view.id == R.id.first_choose) {
                    // 最新回复
                    desc = true
                    getData(false)
                } else {
                    // 最早回复
                    desc = false
                    getData(false)
                }
            }
        }

        return headView
    }

    /**
     * When the intent carried no comment data, the header is added later instead, once
     * GetPostCommentId returns in onOutput.
     */
    fun initData() {
        if (mStates.commentData.get() != null) {
            mAdapter!!.addHeaderView(headerView())
        }
    }

    /**
     * 获取传递数据
     */
    fun initView() {
        val intent = requireActivity().intent
        // A missing int extra defaults to 0, so a missing comment_pid takes the direct reply-list
        // path in getData.
        mStates.postId.set(intent.getIntExtra("post_id", 0))
        mStates.commendId.set(intent.getIntExtra("comment_id", 0))
        mStates.commentPid.set(intent.getIntExtra("comment_pid", 0))
        // The cast yields null when the extra is absent, which leaves the header and the adapter
        // pid unset here.
        mStates.commentData.set(intent.getSerializableExtra("comment_data") as PostCommendBean.Commend?)

        plateId = intent.getIntExtra("plate_id", 0)

        mStates.postId.get()
        if (mStates.commentData.get() == null) {
            mStates.commentPid.get()
        }
        mViewBind.refreshLayout.setEnableAutoLoadMore(true)//开启自动加载功能
        mAdapter = PostCommendAdapter()
        // 设置父评论id
        if (mStates.commentData.get() != null) {
            // The adapter's pid is the parent comment's id, known at this point only if the data
            // came in the intent.
            mAdapter!!.setPid(mStates.commentData.get()!!.id)
        }

        mViewBind.contentRc.layoutManager = LinearLayoutManager(context)
        mViewBind.contentRc.adapter = mAdapter
        // A tap on commend_ll in a reply row opens the reply dialog; a long press on content_tv
        // copies the text.
        mAdapter!!.addChildClickViewIds(R.id.commend_ll)
        mAdapter!!.addChildLongClickViewIds(R.id.content_tv)
        mAdapter!!.setOnItemChildClickListener { _, view, pos ->

            // 判断是否已登录，未登录跳转登录页
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
                return@setOnItemChildClickListener
            }
            if (AccountApiImpl.getInstance().curSession?.cardId.isNullOrEmpty()) {
                LoginManager.getInstance().jumpPage(context, 21)
                return@setOnItemChildClickListener
            }

            // For plate 999 the certification is fetched asynchronously. Only a true result opens
            // the reply dialog; anything else shows a prompt whose confirm button posts RcEvent
            // and opens MainHomeActivity.
            if (plateId == 999) { // 高校圈需先校验认证
                ApiManager.getInstance().getCertificationInfo {
                    if (it != null && it == true) {
                        if (view.id == R.id.commend_ll) {
                            if (mStates.commentData.get() != null) {
                                var dialog = ReplyPlayerPostDialog(requireContext())
                                // The dialog gets the post id, the parent comment, the tapped
                                // reply and its author name, the parent id and the plate id; it
                                // only opens when the parent comment is known.
                                dialog.dialogBuilder(
                                    mStates.postId.get()!!,
                                    mStates.commentData.get(),
                                    mAdapter!!.data[pos] as PostCommendBean.Commend,
                                    (mAdapter!!.data[pos] as PostCommendBean.Commend).authorUname,
                                    mStates.commentData.get()!!.id,
                                    plateId,
                                    null,
                                )
                            }
                        }
                    } else {
                        val dialog = PostStyleDialog(requireContext())
                        dialog.sureDialog(
                            "提示", "需要先完成校园初阶认证任务后才能在高校圈发贴/回复哦~",
                            "取消", "去完成"
                        )
                        dialog.setOnClickListener(View.OnClickListener {
                            // 完成认证
                            if (it.id == R.id.sure_tv) {
                                EventBus.getDefault().post(RcEvent("bbs_authentication"))
                                startActivity(Intent(context, MainHomeActivity::class.java))
                            }
                            dialog.dialogDismiss()
                        })
                    }
                }
            } else if (view.id == R.id.commend_ll) {
                if (mStates.commentData.get() != null) {
                    var dialog = ReplyPlayerPostDialog(requireContext())
                    dialog.dialogBuilder(
                        mStates.postId.get()!!,
                        mStates.commentData.get(),
                        mAdapter!!.data[pos] as PostCommendBean.Commend,
                        (mAdapter!!.data[pos] as PostCommendBean.Commend).authorUname,
                        mStates.commentData.get()!!.id,
                        plateId,
                        null,
                    )
                }
            }

        }
        // Copies the reply's raw content when it is non-empty. Returning true consumes long
        // presses on content_tv, and false leaves other views unhandled.
        mAdapter!!.setOnItemChildLongClickListener { _, view, pos ->
            lateinit var clipboard: ClipboardManager
            if (view.id == R.id.content_tv) {
                clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                val pasteStr: CharSequence? =
                    (mAdapter!!.data[pos] as PostCommendBean.Commend).content
                if (!pasteStr.isNullOrEmpty()) {
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            null,
                            (mAdapter!!.data[pos] as PostCommendBean.Commend).content
                        )
                    )
                    ToastUtils.showToastShortGravity(context, "已复制到剪贴板")
                }
                return@setOnItemChildLongClickListener true
            }
            false
        }
        //下拉刷新
        mViewBind.refreshLayout.setOnRefreshListener {
            // A refresh resets to page 1 and replaces the list; finishRefresh is called right away
            // rather than when the response arrives.
            current = 1
            getData(false)
            it.finishRefresh()
        }

        //上拉加载
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // Load more appends the page in current; onOutput calls finishLoadMore once the detail
            // result arrives.
            getData(true)
        }
        // Starts the first load through the refresh listener set above.
        mViewBind.refreshLayout.autoRefresh()

        // 输入框监听
        mViewBind.submitContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Characters up to ' ' are trimmed, so input made only of spaces keeps the submit
                // button disabled.
                mViewBind.submitBtn.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun onDestroyView() {
        // Pairs with the register call in onInitData, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onEventRefresh(event: CommentSendEvent?) {
        current = 1
        getData(false)
    }

    /**
     * The order matters: initView creates the adapter and starts loading, and initData then needs
     * that adapter to add the header.
     */
    override fun onInitData() {
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onInput() {
        // Submit uses the same login and cardId gates as the reply rows. For plate 999 the loading
        // shown here is dismissed in the CheckCertification branch of onOutput, which then calls
        // reply or shows the prompt.
        click.setOnClickListener { view ->
            when (view.id) {
                R.id.back_image -> {
                    requireActivity().finish()
                }
                R.id.submit_btn -> {
                    // 判断是否已登录
                    if (!AccountApiImpl.getInstance().isLogin) {
                        LoginManager.getInstance().jumpPhoneLoginPage(context)
                        return@setOnClickListener
                    }
                    if (AccountApiImpl.getInstance().curSession?.cardId.isNullOrEmpty()) {
                        LoginManager.getInstance().jumpPage(context, 21)
                        return@setOnClickListener
                    }

                    // 高校圈需先校验认证
                    if (plateId == 999) {
                        LoadingUtils.showLoading(context)
                        requester.input(CommunityIntent.CheckCertification())
                    } else {
                        reply()
                    }
                }
            }
        }
    }

    override fun onOutput() {
        requester.output(this) {
            when (it) {
                is CommunityIntent.GetPostCommentId -> {
                    // The comment that was found becomes both the header and the id for the reply
                    // list; setHeaderView replaces any earlier header, and the list request keeps
                    // the original addData flag.
                    it.data?.let { data ->
                        val addData = it.addData
                        mStates.commendId.set(data.id)
                        mStates.commentData.set(data)
                        mAdapter!!.setHeaderView(headerView())
                        getDataReal(addData)
                    }
                }
                is CommunityIntent.GetPostCommentDetail -> {
                    it.data?.let {data->
                        var addData = it.addData
                        // With addData false the page replaces the list and load-more is enabled
                        // again; with true it is appended. For example, a first page of 20 moves
                        // current to 2, and a later page of 7 is under 20 and ends loading. The
                        // empty view shows only when both the adapter and the page are empty.
                        data.records?.let {
                            if (!addData) {
                                mAdapter!!.setNewInstance(it)
                                mViewBind.refreshLayout.setNoMoreData(false)
                            } else {
                                mAdapter!!.addData(it)
                            }
                            all_commend!!.visibility = View.VISIBLE
                            current++
                            if (mAdapter!!.data.size == 0 && it.size == 0) {
                                empty_data!!.visibility = View.VISIBLE
                            } else {
                                empty_data!!.visibility = View.GONE
                            }

                            if (it.size < size) {
                                mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }
                    // Runs even when data or records are null, so the loading footer always stops.
                    mViewBind.refreshLayout.finishLoadMore()
                }
                is CommunityIntent.CheckCertification -> {
                    LoadingUtils.dismissLoading()
                    // Sending goes ahead only when the certification check reports success.
                    if (it.have) {
                        reply()
                    } else {
                        val dialog = PostStyleDialog(requireContext())
                        dialog.sureDialog(
                            "提示", "需要先完成校园初阶认证任务后才能在高校圈发贴/回复哦~",
                            "取消", "去完成"
                        )
                        dialog.setOnClickListener(View.OnClickListener {
                            if (it.id == R.id.sure_tv) {
                                EventBus.getDefault().post(RcEvent("bbs_authentication"))
                                startActivity(Intent(context, MainHomeActivity::class.java))
                            }
                            dialog.dialogDismiss()
                        })
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the input text as a reply to the header comment, using "" and 0 when commentData is
     * missing. On success it clears the input, reloads page 1, claims the daily comment quest for
     * plate 999 and posts CommentSendEvent; on failure it shows a toast with the message or a
     * fallback text.
     */
    private fun reply() {
        ArticleCommentHelper.get().sendCommend(
            requireContext(),
            mStates.postId.get()!!,
            mViewBind.submitContent.text.toString(),
            null,
            ArticleCommentHelper.ReplyComment(
                mStates.commentData.get()?.authorUid ?: "",
                mStates.commentData.get()?.id ?: 0
            ),
            onSuccessListener = {
                AppToastUtils.showToastLongGravity("评论成功")
                mViewBind.submitContent.setText("")
                current = 1
                getData(false)
                if (plateId == 999) {
                    val body = PointsCollectionBody()
                    body.questCode = "UNIVERSITY_COMMUNITY_DAY_POST_COMMENT"
                    ApiManager.getInstance().pointsCollection(body)
                }

                EventBus.getDefault().post(CommentSendEvent())

            },
            onFailListener = { AppToastUtils.showToastLongGravity(it ?: "未知错误") },
            sourceId = mStates.commentData.get()?.id ?: 0,
        )
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The click proxy is supplied to the layout binding as parameter 1.
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /** 界面状态 */
    class CheckAllCommendState : StateHolder() {
        /**
         * postId and commendId start at 0 and are overwritten from the intent; commendId can be
         * replaced again by the GetPostCommentId result.
         */
        val postId = State<Int>(0)
        val commendId = State<Int>(0)

        val commentPid = State<Int>(0)
        /**
         * Stays null until it is filled from the intent or by the comment lookup; the header and
         * the reply dialog both depend on it.
         */
        val commentData = State<PostCommendBean.Commend?>(null)
    }
}
