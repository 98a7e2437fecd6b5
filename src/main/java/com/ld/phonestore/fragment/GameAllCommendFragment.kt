/*
 * Shows one game comment, read from the host activity's intent, as the list header, with its
 * replies loaded page by page below it. The user can reply, like, copy text, view images and
 * change the reply order. onInitData reads the intent extras and builds the list. onInput asks for
 * the first page and wires the click proxy. onOutput takes the requester's results and either
 * replaces or appends the reply models, then drives the load-more state of refreshLayout. The
 * paging fields current, size and desc are shared by getData, the output handler and the sort
 * popup. A reply must pass login and real-name checks, and a successful reply reloads from page 1.
 */
package com.ld.phonestore.fragment

import android.widget.TextView
import androidx.fragment.app.viewModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.CopyUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.NewDiscussBean.DataDTO
import com.ld.game.intent.GameIntent
import com.ld.game.utils.StringUtils
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.phonestore.R
import com.ld.phonestore.common.base.common.view.ReplyDialog
import com.ld.phonestore.databinding.GameAllCommendFragmentBinding
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.domain.request.GameRequester
import com.ld.phonestore.event.GameRefreshCommendEvent
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.fragment.VerifyRealNameFragment
import com.ld.phonestore.network.ApiResponseResolver.whenFailure
import com.ld.phonestore.network.ApiResponseResolver.whenSuccess
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.entry.CommentRsp
import com.ld.phonestore.network.entry.PublishCMBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.CommentModel
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import org.greenrobot.eventbus.EventBus

/**
 * 游戏所有评论
 */
class GameAllCommendFragment :
    BaseFragment<GameAllCommendFragment.GameAllCommendState, GameAllCommendFragmentBinding>() {
    /**
     * Bound as binding variable 1 in getDataBindingConfig; onInput sets its listener for the
     * submit and back buttons.
     */
    private val click by lazy { ClickProxy() }
    /**
     * ViewModel scoped to this fragment; input sends a request intent, and the result comes back
     * through output in onOutput.
     */
    private val requester: GameRequester by viewModels()
    /**
     * Page size sent with every request; it is also the end-of-list threshold, because a page
     * shorter than this stops load-more.
     */
    private val size = 20
    /**
     * Page number of the next request, starting at 1. getData(false) resets it to 1, and onOutput
     * adds one after each page whose records are not null.
     */
    private var current = 1
    /**
     * Reply order flag sent with each request; the sort popup sets it true for its first choice
     * and false for the other.
     */
    private var desc = true
    /**
     * State read by data binding and by the code below: recordsBean is the parent comment, and
     * data holds the reply models of the list.
     */
    class GameAllCommendState : StateHolder() {
        // 传递动态数据
        val recordsBean = State<DataDTO.RecordsDTO?>(null)

        //游戏名
        val gameName = State("")

        //列表数据
        val data = State<MutableList<Any>?>(null)
    }

    // binding variable ids of the layout: state holder and click proxy
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(4).addBindingParam(
            1,
            click
        )

    /**
     * recordsBean must be set before initView, which builds the header from it; a failed cast of
     * the extra is passed to MethodExceptionHandler like any other error.
     */
    override fun onInitData() {
        try {
            mStates.recordsBean.set(
                requireActivity().intent.getSerializableExtra("game_commend_data") as DataDTO.RecordsDTO?
            )
            mStates.gameName.set(requireActivity().intent.getStringExtra("game_name"))
            initView()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // The first page is requested as soon as input is wired, before any user action, and
            // replaces the list.
            getData(false)
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.submit_content -> {
                            // The submit button replies to the parent comment itself, so sourceId
                            // stays null and the bean keeps its default sourceId.
                            val t =
                                mStates.recordsBean.get() as DataDTO.RecordsDTO?
                            if (t?.userInfo != null) {
                                replyComment(t.id, t.userId, null, t.userInfo.userName)
                            } else {
                                // Without a parent record, nothing happens.
                                if (t != null) {
                                    replyComment(t.id, t.userId, null, null)
                                }
                            }
                        }
                        R.id.back_image -> {
                            requireActivity().finish()
                        }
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
     * A fresh load (addData false) restarts at page 1. Load-more keeps current, which onOutput
     * already advanced after the previous page. A missing parent id is sent as an empty string.
     */
    private fun getData(addData: Boolean) {
        try {
            if (!addData){
                current = 1
            }
            val t =
                mStates.recordsBean.get() as DataDTO.RecordsDTO?
            val intent =
                GameIntent.GetGameCommendSubData(t?.id?:"", size, current,  desc,addData)
            requester.input(intent)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            requester.output(this) {
                try {
                    when (it) {
                        is GameIntent.GetGameCommendSubData -> {
                            val response = it.data
                            val add = it.addData
                            // When records is null, current, data and the no-more-data flag stay
                            // as they were; the footer and the load-more spinner below are still
                            // updated.
                            if (response?.records != null) {
                                // Example: after page 1 comes back with 20 records, current
                                // becomes 2, so the next load-more asks for page 2.
                                current += 1
                                if (add) {
                                    // Appends in place to the existing list; if data is still
                                    // null, the safe call skips the append.
                                    mStates.data.get()?.addAll(response.records.map { CommentModel.Comment(it) })
                                } else {
                                    // A fresh load replaces the list and turns load-more back on,
                                    // since an earlier short page or another sort order may have
                                    // turned it off.
                                    mStates.data.set(response.records.map { CommentModel.Comment(it) }
                                        .toMutableList())
                                    mViewBind.refreshLayout.setNoMoreData(false)
                                }
                                // Example: 13 records is fewer than 20, so this is the last page.
                                // Exactly 20 keeps load-more on, and the next page may come back
                                // empty.
                                if (response.records.size < size) {
                                    mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                            // The footer is rebuilt on every result, so the empty footer appears
                            // only while there are no reply models.
                            mViewBind.contentRc.bindingAdapter.clearFooter()
                            if (mStates.data.get().isNullOrEmpty()) {
                                mViewBind.contentRc.bindingAdapter.addFooter(
                                    CommentModel.EmptyFooter()
                                )
                            }
                            // Ends the load-more spinner for both fresh and appended results.
                            mViewBind.refreshLayout.finishLoadMore()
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

    //发布评论
    private fun replyComment(t: String, userId: String, sourceId: String?, name: String?) {
        try {
            val curSession = AccountApiImpl.getInstance().curSession
            // A user who is not logged in goes to the phone login page, and no dialog opens.
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
                return
            }
            // A session with no card id on it sends the user to real-name verification instead of
            // the reply dialog.
            if ((curSession != null && curSession.cardId == null) || curSession!!.cardId == "") {
                VerifyRealNameFragment.jumpVerifyRealNameFragment(context)
            } else {
                // Example: name "Tom" gives the hint "回复Tom"; when StringUtils.isEmpty(name) is
                // true, the hint is "回复...".
                val tips: String = if (!StringUtils.isEmpty(name)) {
                    "回复${name}"
                } else {
                    "回复..."
                }
                val bean = CommentRsp.ReplyListBean().apply {
                    // aid is taken from the parent record's relateId, not from its id.
                    aid = (mStates.recordsBean.get() as DataDTO.RecordsDTO?)?.relateId.toString()
                    type = "game"
                    picture = ""
                    // sourceId is set only for replies to a reply; a reply to the parent comment
                    // leaves the bean's default value.
                    if (!StringUtils.isEmpty(sourceId)) {
                        this.sourceId = sourceId
                    }
                    this.targetId = t
                    this.replyUid = userId
                }

                // ReplyDialog collects the text and posts it; the server result comes back through
                // onCommitComment.
                ReplyDialog().inputComment2(bean,
                    false,
                    context,
                    tips,
                    object : ReplyDialog.InputCommentListener() {
                        override fun onCommitComment(datas: ApiResponse<PublishCMBean.DataDTO>) {
                            try {
                                // On success, GameRefreshCommendEvent is posted for other
                                // subscribers, and the list reloads from page 1 in the current
                                // order so the new reply shows.
                                datas.whenSuccess {
                                    try {
                                        EventBus.getDefault().post(GameRefreshCommendEvent())
                                        getData(false)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                                // On failure, the server's error message is shown as a toast and
                                // the list stays unchanged.
                                datas.whenFailure { errorCode, errorMessage ->
                                    try {
                                        ToastUtils.showToastShortGravity(errorMessage)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Registers the three item types and their click handlers, adds the parent comment as the
     * header and sets up load-more.
     */
    fun initView() {
        try {
            val itemDetails = mStates.recordsBean.get() as DataDTO.RecordsDTO?
            if (null == itemDetails) {
                requireActivity().finish()
            }
            // Each model class maps to its own layout: header for the parent comment, item for
            // each reply, footer for the empty state.
            mViewBind.contentRc.linear().setup {
                addType<CommentModel.CommentHeader>(R.layout.commend_header_view2)
                addType<CommentModel.Comment>(R.layout.commend_item2)
                addType<CommentModel.EmptyFooter>(R.layout.empty_layout3)
                // Replying to a reply targets that reply and its author, and passes the parent
                // comment id as sourceId.
                onClick(R.id.commend) {
                    try {
                        replyComment(
                            (model as CommentModel.Comment).item.id, (model as CommentModel.Comment).item.userId, itemDetails?.id,
                            (model as CommentModel.Comment).item.userName
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                onClick(R.id.header_image) {
                    try {
                        // A null or empty avatar URL leaves the click with no effect; otherwise
                        // the image viewer opens from the clicked view.
                        val headUrl = (model as CommentModel.Comment).item.headPortraitUrl.run {
                            if (isNullOrEmpty()) {
                                null
                            } else {
                                this
                            }
                        } ?: return@onClick
                        ImageViewerHelper.showSimpleImage(
                            requireContext(),
                            headUrl,
                            "",
                            findView(it)
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // The header's userInfo may be null; a missing or empty avatar URL returns from
                // the click without opening the viewer.
                onClick(R.id.head_header_image) {
                    try {
                        val str =
                            (model as CommentModel.CommentHeader).data.userInfo?.headPortraitUrl.run {
                                if (isNullOrEmpty()) {
                                    return@onClick
                                } else {
                                    this
                                }
                            }
                        ImageViewerHelper.showSimpleImage(
                            requireContext(),
                            str,
                            "",
                            findView(it)
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // Liking a reply needs a login; guests are sent to the login page instead.
                onClick(R.id.good_ll) {
                    try {
                        if (AccountApiImpl.getInstance().isLogin) {
                            (model as CommentModel.Comment).favoriteAction()
                        } else {
                            LoginManager.getInstance().jumpPhoneLoginPage(context)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // Same login rule, but this likes the header (parent) comment.
                onClick(R.id.good_image) {
                    try {
                        if (AccountApiImpl.getInstance().isLogin) {
                            (model as CommentModel.CommentHeader).favoriteAction()
                        } else {
                            LoginManager.getInstance().jumpPhoneLoginPage(context)
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // Opens the first image of the header comment's image list.
                onClick(R.id.content_image) {
                    try {
                        ImageViewerHelper.showSimpleImage(
                            requireContext(),
                            (model as CommentModel.CommentHeader).data.imgs[0],
                            "",
                            findView(it)
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // The sort popup opens only after replies are loaded. Either choice sets desc and
                // reloads from page 1, which replaces the list.
                onClick(R.id.sort_time) {
                    try {
                        val datas = mStates.data.get()
                        if (datas.isNullOrEmpty()) return@onClick
                        Utils.initPopWindow(
                            findView(it),findView<TextView>(R.id.sort_tv), "最新回复", "最早回复"
                        ) {
                            try {
                                current = 1
                                if (it.id == R.id.first_choose) {
                                    desc = true
                                    getData(false)
                                } else {
                                    desc = false
                                    getData(false)
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // A long press copies the header comment's text; the handler for content_tv below
                // does the same for a reply.
                onLongClick(R.id.head_content_tv) {
                    try {
                        CopyUtils.copy(
                            context,
                            (model as CommentModel.CommentHeader).data.content
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                onLongClick(R.id.content_tv) {
                    try {
                        CopyUtils.copy(context, (model as CommentModel.Comment).item.content)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            // The header is added after setup, so it sits above every reply model.
            mViewBind.contentRc.bindingAdapter.addHeader(CommentModel.CommentHeader(itemDetails!!))
            // Pulling up requests the next page and appends it.
            mViewBind.refreshLayout.setOnLoadMoreListener {
                getData(true)
            }
            // Pull-to-refresh is off; fresh loads come only from onInput, the sort popup and a
            // successful reply.
            mViewBind.refreshLayout.setEnableRefresh(false)
            mViewBind.contentRc.bindingAdapter.models
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
