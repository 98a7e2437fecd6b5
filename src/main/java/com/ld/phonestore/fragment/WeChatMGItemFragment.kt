/*
 * Shows one category of WeChat mini games as a paged list, where pulling down past the top or up
 * past the last page moves to the previous or next category. onInitData reads the category from
 * the arguments and sets up the pull-down header, and onInitView wires the refresh layout and list
 * binding. onResume requests the first page while the list is empty, and onOutput adds each
 * returned page, advances the page counter and swaps the footer. The fragment-scoped requester
 * loads this category's pages, while the activity-scoped one only receives ChangeAppType steps of
 * -1 or +1.
 */
package com.ld.phonestore.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.BaseFragment
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.base.MiniGameManager
import com.ld.phonestore.databinding.FragmentWechatMgItemBinding
import com.ld.phonestore.databinding.ItemMiniGameHotItemBinding
import com.ld.phonestore.domain.intent.WeChatMiniGameIntent
import com.ld.phonestore.domain.request.WeChatMiniGameRequester
import com.ld.phonestore.network.entry.WechatGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.widget.NextFooter
import com.ld.phonestore.widget.PreviousHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeChatMGItemFragment : BaseFragment<WeChatMGItemFragment.DSH,FragmentWechatMgItemBinding>() {
    /**
     * Activity-scoped, so the ChangeAppType steps sent here reach the requester shared with the
     * hosting activity; this fragment never observes it.
     */
    private val requester by activityViewModels<WeChatMiniGameRequester>()
    /**
     * Fragment-scoped: each instance requests and observes its own category pages through this
     * one.
     */
    private val requester0 by viewModels<WeChatMiniGameRequester>()
    var mAppType = ""
    var mTypeName = ""
    var mNextName = ""
    /**
     * Page number for the next request, starting at 1; onOutput advances it only after a full page
     * arrives, so a short or failed page leaves it unchanged.
     */
    private var current = 1
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    /**
     * Needs mViewBind already bound, since the header and refresh switch are set here; with an
     * empty previousName, pulling down is disabled.
     */
    override fun onInitData() {
        try {
            arguments?.apply {
                getParcelable<WechatGameInfo.CategoriesDTO?>(categoryItem)?.apply {
                    mAppType = appType
                    mTypeName = typeName
                    if (previousName.isNullOrEmpty()) {
                        mViewBind.refreshLayout.setEnableRefresh(false)
                    } else {
                        (mViewBind.refreshLayout.refreshHeader as PreviousHeader?)?.apply {
                            setText(previousName!!)
                            mViewBind.refreshLayout.setEnableRefresh(true)
                        }
                    }
                    // Left as "" when there is no next category; onOutput then turns load-more off
                    // instead of showing a NextFooter.
                    if (!nextName.isNullOrEmpty()) {
                        mNextName = nextName!!
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    override fun onInitView() {
        try {
            // Stays visible until the first GetCateGoryGame output hides it.
            mViewBind.loading.visibility = View.VISIBLE
            val refreshLayout = mViewBind.refreshLayout
            refreshLayout.setEnableOverScrollBounce(false)//是否启用越界回弹
            // The pull is finished at once and only the shared requester is told to step -1; this
            // fragment's own list is not reloaded.
            refreshLayout.setOnRefreshListener { refreshLayout ->
                try {
                    refreshLayout.finishRefresh()
                    requester.input(WeChatMiniGameIntent.ChangeAppType(-1))
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }

            // The footer's type picks the action. While a ClassicsFooter is installed, pulling up
            // fetches page current with loadMore true; once onOutput has installed a NextFooter,
            // it steps the shared requester +1 and closes the load state.
            refreshLayout.setOnLoadMoreListener { refreshLayout ->
                try {
                    mViewBind.refreshLayout.refreshFooter?.apply {
                        if (this is ClassicsFooter) {
                            requester0.input(
                                WeChatMiniGameIntent.GetCateGoryGame(
                                    mAppType, current, size, true
                                )
                            )
                        } else {
                            requester.input(WeChatMiniGameIntent.ChangeAppType(1))
                            refreshLayout.finishLoadMore()
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }
            refreshLayout.setDragRate(0.7f)

            refreshLayout.setEnableAutoLoadMore(true)

            // Replaces any footer from the layout so that load-more starts in fetching mode.
            val footerRefresh = ClassicsFooter(refreshLayout.context)
            footerRefresh.setFinishDuration(250)
            refreshLayout.setRefreshFooter(footerRefresh)
            refreshLayout.setFixedHeaderViewId(R.id.tv)//固定头部View，其他View滚动超过headfix将会在它的下方

            val rv = mViewBind.rv
            rv.linear().setup {
                try {
                    // The only item type; all rows use the binding set up in onBind below.
                    addType<WechatGameInfo.HotGamesDTO>(R.layout.item_mini_game_hot_item)
                    onBind {
                        try {
                            val binding = getBinding<ItemMiniGameHotItemBinding>()
                            val data = getModel<WechatGameInfo.HotGamesDTO>()
                            // The number view and the 10dp side margins are set on every bind, so
                            // reused views get the same values.
                            binding.tvNum.visibility = View.GONE
                            (binding.imageIcon.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                                UIUtil.dip2px(context, 10)
                            (binding.tvBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                                UIUtil.dip2px(context, 10)
                            GlideUtils.displayIcon(data.appIcon, binding.imageIcon, 12)
                            binding.tvName.text = data.appName
                            binding.tvSec.text = data.appIntro

                            // The label appears only when the category name is "全部" and the item
                            // has an appType other than empty or "UNKNOW"; otherwise it is hidden
                            // so reused rows don't keep an old label.
                            if (mTypeName == "全部" && !data.appType.isNullOrEmpty() && data.appType != "UNKNOW") {
                                binding.tvLabel.text = data.appType
                                binding.tvLabel.visibility = View.VISIBLE
                            } else {
                                binding.tvLabel.visibility = View.GONE
                            }

                            binding.root.apply {
                                val lp = layoutParams as ViewGroup.MarginLayoutParams
                                // The last model gets no bottom margin and every other row gets
                                // 4dp; this is reset on each bind.
                                if (modelPosition == adapter.modelCount - 1) {
                                    lp.bottomMargin = 0
                                } else {
                                    lp.bottomMargin = UIUtil.dip2px(context, 4)
                                }
                            }

                            // Opens the mini game with the item's appId, userName and appName; the
                            // 2 is passed unchanged.
                            binding.root.setOnClickListener {
                                try {
                                    MiniGameManager.jumpWechatMiniGame(
                                        context, data.appId, data.userName, 2, data.appName
                                    )
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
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
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Reacts only to GetCateGoryGame results from the fragment requester; all other intents fall
     * into the empty branch.
     */
    override fun onOutput() {
        try {
            requester0.output(this) {
                try {
                    when (it) {
                        is WeChatMiniGameIntent.GetCateGoryGame -> {
                            mViewBind.tv.text = mTypeName
                            mViewBind.loading.visibility = View.GONE
                            // loadMore true (pull-up) appends the page; the first request from
                            // onResume replaces the list.
                            if (it.loadMore)
                                mViewBind.rv.bindingAdapter.addModels(it.data)
                            else
                                mViewBind.rv.bindingAdapter.setModels(it.data)
                            if (it.data != null) {
                                mViewBind.refreshLayout.finishLoadMore()
                                // With size 20, a page of 20 items increments current and keeps
                                // auto-load on. A page of 7 counts as the last one, so auto-load
                                // stops and the footer becomes a NextFooter, or load-more is
                                // disabled when there is no next name.
                                if (it.data!!.size < size) {
                                    mViewBind.refreshLayout.setEnableAutoLoadMore(false)
                                    if (mNextName.isNotEmpty()) {
                                        val footerNext = NextFooter(requireContext())
                                        footerNext.setText(mNextName)
                                        // Dispatchers.Main queues the block rather than running it
                                        // inline, so the footer swap and finishLoadMore run after
                                        // this callback returns.
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            mViewBind.refreshLayout.setRefreshFooter(footerNext)
                                            mViewBind.refreshLayout.finishLoadMore()
                                        }
                                    } else {
                                        mViewBind.refreshLayout.setEnableLoadMore(false)
                                    }
                                } else {
                                    current++
                                }
                            } else {
                                val footerRefresh = ClassicsFooter(mViewBind.refreshLayout.context)
                                mViewBind.refreshLayout.setRefreshFooter(footerRefresh)
                                mViewBind.refreshLayout.finishLoadMore(0, false, false)
                            }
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

    /**
     * Requests page current whenever the list is still empty on resume, so an empty or failed
     * first load is retried on each return.
     */
    override fun onResume() {
        try {
            super.onResume()
            if (mViewBind.rv.models.isNullOrEmpty()) {
                requester0.input(
                    WeChatMiniGameIntent.GetCateGoryGame(
                        mAppType, current, size
                    )
                )
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    class DSH : StateHolder()
    companion object {
        const val categoryItem = "categoryItem"
        /**
         * Both the page size sent with each request and the count below which onOutput treats a
         * page as the last.
         */
        const val size = 20
        /**
         * The parcel is stored under categoryItem, where onInitData reads it back as a
         * WechatGameInfo.CategoriesDTO.
         */
        fun newInstance(
            mCategoryItem: Parcelable?
        ): WeChatMGItemFragment {
            val args = Bundle()
            args.putParcelable(categoryItem, mCategoryItem)
            val fragment = WeChatMGItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
