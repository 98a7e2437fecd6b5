/*
 * Shows the signed-in user's collected articles in a list that supports pull-to-refresh and
 * paging. onInitData sets up the adapter, item clicks, load-more and refresh, then starts an
 * automatic refresh. Each refresh or load-more sends a GetMyCollectData intent to the requester,
 * carrying the current page counter. onOutput receives the result, fills or extends the list, and
 * advances the counter. EventBus is registered in onStart and unregistered in onDestroyView, so a
 * Touch_Like_Event whose message is "Updata" restarts the refresh.
 */
package com.ld.phonestore.fragment.mine

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.ArticleNewDataBean
import com.ld.phonestore.R
import com.ld.phonestore.activity.ArticleDetailsActivity
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.adapter.FavoriteAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.common.base.common.view.ShareDialog
import com.ld.phonestore.common.base.event.Touch_Like_Event
import com.ld.phonestore.databinding.MyFavoriteAfBinding
import com.ld.phonestore.domain.intent.ArticleIntent
import com.ld.phonestore.domain.request.ArticleRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.CardJumpUtils
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jsoup.Jsoup

class MyFavoriteFragment :
    BaseFragment<MyFavoriteFragment.MyFavouriteState, MyFavoriteAfBinding>() {
  /**
   * Created in onInitData. The listeners and the onOutput callback dereference it with !!, so they
   * assume it already exists.
   */
  private var mArticleAdapter: FavoriteAdapter? = null
  /**
   * Page number used by the next request. It starts at 1, is reset to 1 on refresh, and is
   * incremented after each response with non-null records. For example, once page 1 arrives it
   * becomes 2, so the next load-more asks for page 2.
   */
  private var mCurrent = 1
  private val click: ClickProxy by lazy { ClickProxy() }
  private val requester: ArticleRequester by viewModels()

  override fun getDataBindingConfig(): DataBindingConfig {
    // Passes the click proxy into the binding so that clicks declared in the layout reach the
    // listener set in onInput.
    return DataBindingConfig(4).addBindingParam(1, click)
  }

  /**
   * 跳转到帖子详情
   *
   * @param title   标题
   * @param aboutId 帖子ID
   */
  fun jumpArticleDetailPageSlideToComment(
    title: String?,
    aboutId: String?,
    slideToComment: Boolean,
    commentId: String?
  ) {
    try {
      val mContext = requireContext()
      // A null aboutId throws here. The exception goes to the handler below and no page opens.
      ArticleDetailsActivity.startActivity(mContext, aboutId!!, "活动详情", slideToComment, commentId)
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }

  }

  override fun onDestroyView() {
    try {
      // Paired with the registration in onStart, so events stop arriving once the view is torn
      // down.
      EventBus.getDefault().unregister(this)
      super.onDestroyView()
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }

  }

  override fun onInitData() {
    try {
      Utils.tagf.clear()
      mViewBind.contentRecycler.layoutManager = LinearLayoutManager(context)
      mArticleAdapter = FavoriteAdapter(activity)
      mViewBind.contentRecycler.adapter = mArticleAdapter
      // Chooses the destination by the record's type string. "2" calls CardJumpUtils with 2 and
      // the remark. "3" calls it with 1, the remark and the title. Any other value opens the
      // article details by id.
      mArticleAdapter!!.setOnItemClickListener { _, _, i ->
        try {
          val type = (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).type
          if (type == "2") {
            CardJumpUtils.jump(context, 2, (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).remark)
          } else if (type == "3") {
            CardJumpUtils.jump(context, 1, (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).remark, (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).title)
          } else {
            val mContext2 = requireContext()
            val id = (mArticleAdapter!!.data[i] as ArticleNewDataBean.DataDTO.RecordsDTO).id
            ArticleDetailsActivity.startActivity(mContext2, id, "活动详情", null)
          }
        } catch (e: Throwable) {
          MethodExceptionHandler.handleException(e)
        }
      }
      // Appends the next page; isRefresh false tells onOutput to add rather than replace.
      mArticleAdapter!!.loadMoreModule.setOnLoadMoreListener {
        try {
          getArticleData(false)
        } catch (e: Throwable) {
          MethodExceptionHandler.handleException(e)
        }
      }
      // The comment button opens the details scrolled to comments. The share button parses the
      // remark as HTML and keeps only the body text as the share description. Types 0 and 3 share
      // the id, while 2 and 4 share the remark. A non-numeric type throws at toInt, and any other
      // number shows no dialog.
      mArticleAdapter!!.setmOnItemOverListener { v: View, article: ArticleNewDataBean.DataDTO.RecordsDTO ->
        try {
          val objectI = article.id
          val articleTitle = article.title
          val objectUrl = article.remark
          if (v.id == R.id.layout_comment) {
            jumpArticleDetailPageSlideToComment("活动详情", "" + objectI, true, null)
          } else if (v.id == R.id.share_button) {
            val type = article.type
            val t = type.toInt()
            val doHtml = Jsoup.parse(objectUrl).body().text()
            when (t) {
              0 -> {
                ShareDialog.showInputComment(activity, articleTitle, doHtml, objectI, "", ShareDialog.FromShare.from_article)
              }
              2 -> {
                ShareDialog.showInputComment(activity, articleTitle, doHtml, objectUrl, "", ShareDialog.FromShare.from_other)
              }
              3 -> {
                ShareDialog.showInputComment(activity, articleTitle, doHtml, objectI, "", ShareDialog.FromShare.from_activity)
              }
              4 -> {
                ShareDialog.showInputComment(activity, articleTitle, doHtml, objectUrl, "", ShareDialog.FromShare.from_activity)
              }
            }
          }
        } catch (e: Throwable) {
          MethodExceptionHandler.handleException(e)
        }
      }
      mViewBind.refreshLayout.autoRefresh()
      // Resets the counter and clears Utils.tagf before asking for page 1 with isRefresh true, so
      // onOutput replaces the list.
      mViewBind.refreshLayout.setOnRefreshListener {
        try {
          mCurrent = 1
          Utils.tagf.clear()
          getArticleData(true)
        } catch (e: Throwable) {
          MethodExceptionHandler.handleException(e)
        }
      }
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  override fun onInput() {
    try {
      click.setOnClickListener { view: View ->
        try {
          // Only the back icon is handled; it closes the host activity.
          if (view.id == R.id.iv_back) {
            val mContext1 = requireActivity()
            mContext1.finish()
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
      requester.output(this) {
        try {
          if (it is ArticleIntent.GetMyCollectData) {
            val articleData = it.data
            val isRefresh = it.isRefresh
            // Null records count as a failure: a refresh finishes unsuccessfully, or load-more is
            // marked failed. The counter stays unchanged, so a retry asks for the same page.
            if (articleData?.records != null) {
              if (isRefresh) {
                mArticleAdapter!!.setNewInstance(articleData.records)
                mViewBind.refreshLayout.finishRefresh(true)
              } else {
                mArticleAdapter!!.addData(articleData.records)
                // Fewer than 10 records on a load-more is taken as the last page. For example, 7
                // records calls loadMoreEnd and paging stops. The refresh branch does not change
                // the load-more state.
                if (articleData.records.size < 10) {
                  mArticleAdapter!!.loadMoreModule.loadMoreEnd()
                } else {
                  mArticleAdapter!!.loadMoreModule.loadMoreComplete()
                }
              }
              mCurrent++
            } else {
              if (isRefresh) {
                mViewBind.refreshLayout.finishRefresh(false)
              } else {
                mArticleAdapter!!.loadMoreModule.loadMoreFail()
              }
            }
            // Runs after every result, failures included. A failed refresh that leaves old rows
            // keeps the list visible rather than showing the empty image.
            val empty = mArticleAdapter?.data.isNullOrEmpty()
            if (!empty) {
              mViewBind.bkEmptyView.visibility = View.GONE
            } else {
              mViewBind.bkEmptyView.setImageResource(R.drawable.search_empty_img)
              mViewBind.bkEmptyView.visibility = View.VISIBLE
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

  override fun onStart() {
    try {
      super.onStart()
      // onStart runs each time the page returns to the foreground, while unregistering happens
      // only in onDestroyView. The check prevents a second registration, which EventBus rejects
      // with an exception.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
      }
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  private fun getArticleData(isRefresh: Boolean) {
    try {
      // Read at request time, so each page uses whichever user is logged in at that moment.
      val userid = LoginManager.getInstance().userId
      requester.input(ArticleIntent.GetMyCollectData(mCurrent, userid, isRefresh))
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }

  }

  @Subscribe
  fun onUserEvent(event: Touch_Like_Event) {
    try {
      // Only the "Updata" message triggers a reload, which runs through the refresh listener and
      // starts again from page 1.
      if (event.getMsg() != null && event.getMsg() == "Updata") {
        mViewBind.refreshLayout.autoRefresh()
      }
    } catch (e: Throwable) {
      MethodExceptionHandler.handleException(e)
    }
  }

  /**
   * Holds no state of its own; it only satisfies the BaseFragment type parameter.
   */
  class MyFavouriteState : StateHolder()

  companion object {

    @JvmStatic
    fun jump(context: Context?) {
      try {
        // Users who are not logged in are sent to the phone login page instead of this page.
        if (AccountApiImpl.getInstance().isLogin) {
          FragmentContainerActivity.jumpPage(context, PageConfig.MY_FAVORITE)
        } else {
          LoginManager.getInstance().jumpPhoneLoginPage(context)
        }
      } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
      }
    }
  }
}
