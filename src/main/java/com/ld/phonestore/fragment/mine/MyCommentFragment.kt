/*
 * Shows the signed-in user's own comments in a list and opens the article or game a tapped comment
 * belongs to. onInitData builds the list and its adapter, adding a header with the unread count
 * when that count is positive. onInput sends two requests to the requester and wires the back
 * button. onOutput then receives the comment list and shows either the empty image or the filtered
 * records. The adapter field is created in onInitData and dereferenced with !! by every later
 * callback, so it must exist before results or clicks arrive.
 */
package com.ld.phonestore.fragment.mine

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.adapter.NewMyCommentAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.MyFavoriteAfBinding
import com.ld.phonestore.domain.intent.MsgPageIntent
import com.ld.phonestore.domain.request.MsgPageRequester
import com.ld.phonestore.fragment.MinePageFragment
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.entry.NewMyCommentBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class MyCommentFragment :
    BaseFragment<MyCommentFragment.MyCommentState, MyFavoriteAfBinding>() {
    /**
     * 我的评论Adapter
     */
    private var mNewMyCommentAdapter: NewMyCommentAdapter? = null

    /**
     * 获取未读头部
     */
    private val unreadHeadView: View
        get() {
            // Each read of this property inflates a new, unattached view, since no parent is
            // passed.
            val views = LayoutInflater.from(context).inflate(
                R.layout.comment_unread_head_view, null, false
            )
            val textView = views.findViewById<TextView>(R.id.hot_view)
            // The count is read when the getter runs, so the header shows the value current when
            // onInitData adds it.
            textView.text = MinePageFragment.UNREAD_COMMENT.toString()
            return views
        }

    /**
     * viewModels() scopes the requester to this fragment, so its outputs outlive view rebuilds of
     * the same fragment instance.
     */
    private val requester: MsgPageRequester by viewModels()
    /**
     * Lazy keeps one ClickProxy, so the instance passed to the binding is the same one given a
     * listener in onInput.
     */
    private val click: ClickProxy by lazy { ClickProxy() }

    // Layout id 4, click proxy bound to variable id 1
    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(4)
        .addBindingParam(1, click)

    override fun onInitData() {
        try {
            mViewBind.tvCenter.text = "我的评论"
            // Pull-to-refresh is off, so the list is loaded only by the request sent in onInput.
            mViewBind.refreshLayout.setEnableRefresh(false)
            val recyclerView = mViewBind.contentRecycler
            val linearLayoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.setBackgroundColor(Color.parseColor("#ffffff"))
            mNewMyCommentAdapter = NewMyCommentAdapter()
            recyclerView.adapter = mNewMyCommentAdapter
            // A count of 0 or less adds no header, so removeHeadView later has nothing to remove.
            if (MinePageFragment.UNREAD_COMMENT > 0) {
                mNewMyCommentAdapter!!.addHeaderView(unreadHeadView)
            }
            mNewMyCommentAdapter!!.setOnItemClickListener { _, _, position ->
                try {
                    // A record with status -1 shows the toast instead of navigating; any other
                    // status goes to goToDetail.
                    if ((mNewMyCommentAdapter!!.data[position] as NewMyCommentBean.Records).status != -1) {
                        val records = mNewMyCommentAdapter!!.data[position] as NewMyCommentBean.Records
                        goToDetail(records)
                    } else {
                        ToastUtils.showToastShortGravity("该游戏已下架!")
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
     * Both requests are sent each time onInput runs; the second carries the current user id and
     * true.
     */
    override fun onInput() {
        try {
            requester.input(MsgPageIntent.GetNewMyCommentList())
            val userId = LoginManager.getInstance().userId
            requester.input(MsgPageIntent.GetCommendNumPoint(userId, true))
            click.setOnClickListener {
                try {
                    // Only the back button id is handled; clicks on any other bound view do
                    // nothing.
                    if (it.id == R.id.iv_back) {
                        requireActivity().finish()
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
            // Results are delivered with this fragment as lifecycle owner, and each result arrives
            // as an intent object.
            requester.output(this) {
                try {
                    // Any other intent type, including the GetCommendNumPoint result, is ignored
                    // here.
                    if (it is MsgPageIntent.GetNewMyCommentList) {
                        val newMyCommentBean = it.data
                        // A null bean, null records or an empty list shows the empty image and
                        // leaves the adapter's data unchanged.
                        if (newMyCommentBean?.records == null || newMyCommentBean.records.size == 0) {
                            mViewBind.bkEmptyView.apply {
                                setImageResource(R.drawable.comment_empty_img)
                                visibility = View.VISIBLE
                            }
                        } else {
                            mViewBind.bkEmptyView.visibility = View.GONE
                            // Video comments are not shown in this list
                            val iterator = newMyCommentBean.records.iterator()
                            while (iterator.hasNext()) {
                                val records = iterator.next()
                                if (records.type != null && records.type == "VIDEO") {
                                    iterator.remove()
                                }
                            }
                            // setNewInstance replaces the adapter's data with this same list
                            // object.
                            mNewMyCommentAdapter!!.setNewInstance(newMyCommentBean.records)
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
     * Holds no state of its own; it exists to satisfy the BaseFragment type parameter.
     */
    class MyCommentState : StateHolder()
    /**
     * 跳转详情
     * @param records
     */
    private fun goToDetail(records: NewMyCommentBean.Records) {
        try {
            // Routing depends only on the record type; VIDEO and unknown types do nothing.
            when (records.type) {
                // A null type is handled like ARTICLE, and both id and relateId must be non-null
                // before the article page opens.
                null, "ARTICLE" -> {
                    if (records.id != null && records.relateId != null) {
                        ArticleDetailsActivity.startActivity(
                            requireContext(),
                            records.relateId,
                            "活动详情",
                            true,
                            records.id
                        )
                        // The unread header is dropped only after a page was opened;
                        // MinePageFragment.UNREAD_COMMENT itself is not changed here.
                        removeHeadView()
                    }
                }

                "VIDEO" -> {

                }

                "GAME" -> {
                    // For GAME only id is checked before relateId is converted to Int for the game
                    // page.
                    if (records.id != null) {
                        GameDetailsActivity.jumpDetailsActivitySlideToComment(
                            requireContext(),
                            records.relateId.toInt(),
                            true,
                            records.id
                        )
                        removeHeadView()
                    }
                }

                else -> {}
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 移除头部视图
     */
    private fun removeHeadView() {
        try {
            // Checking the header count first means the call does nothing when no header was
            // added.
            if (mNewMyCommentAdapter!!.headerLayoutCount > 0) {
                mNewMyCommentAdapter!!.removeAllHeaderView()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
    companion object {
        /**
         * 跳转页面
         * @param context
         */
        @JvmStatic
        fun jump(context: Context?) {
            try {
                // A signed-out user goes to the phone login page instead of this comment page.
                if (AccountApiImpl.getInstance().isLogin) {
                    //跳转页面
                    FragmentContainerActivity.jumpPage(
                        context,
                        PageConfig.MY_COMMENT_PAGE
                    )
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

}
