/*
 * Builds the community home screen: it asks a CommunityRequester for home data and for the notice
 * state, then shows the results. onInput sends both requests. onOutput receives the results, turns
 * the home data into list models for contentRc and sets the red dot on the message icon.
 * onInitData maps each model type to a layout and fills the banner, the hot-post rows and the
 * forum grid as rows are bound. The notice request is sent again on pull-to-refresh, onStart and
 * when the fragment is shown again, so the red dot follows the server state.
 */
package com.ld.phonestore.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jaeger.library.StatusBarUtil
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.base.BaseFragment
import com.ld.game.entry.CardBean
import com.ld.game.entry.ForumBean
import com.ld.game.entry.HotPostBean
import com.ld.game.utils.StringUtils
import com.ld.game.utils.UIUtil
import com.ld.game.view.BaseLoader
import com.ld.game.view.CusBaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.PostDetailsActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ScreenUtil
import com.ld.phonestore.databinding.CommunityBannerBinding
import com.ld.phonestore.databinding.CommunityPageFragmentBinding
import com.ld.phonestore.databinding.HotPostRecommendBinding
import com.ld.phonestore.databinding.OfficialForumsBinding
import com.ld.phonestore.domain.intent.CommunityIntent
import com.ld.phonestore.domain.request.CommunityRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.ui.model.CommunityPageModel
import com.ld.phonestore.utils.JumpUtils
import com.ld.sdk.account.AccountApiImpl
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class CommunityPageFragment :
    BaseFragment<CommunityPageFragment.CommunityPageState, CommunityPageFragmentBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        // Registers clickProxy as a layout binding variable so that click handlers declared in the
        // layout reach the Click instance.
        return DataBindingConfig(4)
            .addBindingParam(1, clickProxy)
    }


    /**
     * Lazy, so the inner Click is created on first use, whether that comes from
     * getDataBindingConfig or onInput.
     */
    private val clickProxy: Click by lazy { Click() }
    /**
     * Scoped to this fragment, so requests and results survive configuration changes together with
     * the fragment.
     */
    private val communityRequester by viewModels<CommunityRequester>()

    /**
     * 通过点击事件的效果，定义它的子类
     */
    inner class Click : ClickProxy() {
        // Sends both requests and then ends the refresh animation at once. It does not wait for
        // data; the list changes later, when onOutput receives the result.
        val onRefreshListener = OnRefreshListener { refreshLayout ->
            communityRequester.input(CommunityIntent.GetHomeData())
            communityRequester.input(CommunityIntent.NoticeMessage())
            refreshLayout.finishRefresh()
        }
    }

    class CommunityPageState : StateHolder() {
        //是否展示红点
        val redDotVisible = State(false)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun jump(context: Context?) {
            FragmentContainerActivity.jumpPage(context, PageConfig.COMMUNITY)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        // Screen width minus 18dp on each side, scaled to 16:9. Multiplying before dividing keeps
        // the integer result precise: a 1080px screen at density 3 gives (1080 - 108) * 9 / 16 =
        // 546.
        val bannerHeight =
            (ScreenUtil.getScreenWidth(context) - UIUtil.dip2px(context, 18) * 2) * 9 / 16
        mViewBind.topSearchTv.setOnClickListener {
            FragmentContainerActivity.jumpPage(requireActivity(), PageConfig.POST_SEARCH_PAGE)
        }
        mViewBind.scanIcon.setOnClickListener {
            // Opening messages requires a login; otherwise the user is sent to phone login.
            if (AccountApiImpl.getInstance().isLogin()) {
                FragmentContainerActivity.jumpPage(it.context, PageConfig.COMMUNITY_MESSAGE_PAGE)
                // Hides the dot right away; the next NoticeMessage result sets it again from the
                // server state.
                mViewBind.redPoint.visibility = View.GONE
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            }
        }

        // Each model class maps to one layout. onBind then branches on the generated binding type
        // to pick the fill logic.
        mViewBind.contentRc.setup {
            addType<CommunityPageModel.Banner> { R.layout.community_banner }
            addType<CommunityPageModel.HotCommend> { R.layout.hot_post_recommend }
            addType<CommunityPageModel.Forum> { R.layout.official_forums }
            onBind {
                val binding = getBinding<ViewBinding>()
                when (binding) {
                    is CommunityBannerBinding -> {
                        val communityPageModel = getModel<CommunityPageModel.Banner>()
                        val banner = binding.bannerView
                        // The banner view is 25dp taller than the image height that BannerLoader
                        // sets on each page.
                        banner.layoutParams.height =
                            bannerHeight + UIUtil.dip2px(context, 25)
                        // Configures a looping, auto-playing horizontal banner that moves every
                        // 3000ms with a 200ms animation.
                        banner.setIndicatorShow(true).setOffscreenPageLimit(1)
                            .setLoader(BannerLoader(bannerHeight)).setPagePadding(0, 0, 0, 0)
                            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL).setUserInputEnabled(true)
                            .setAutoPlay(true).setLoop(true).setPageInterval(3000)
                            .setAnimDuration(200)
                        banner.submitList(communityPageModel.list)
                    }

                    is HotPostRecommendBinding -> {
                        val hotCommend = getModel<CommunityPageModel.HotCommend>()
                        // Rows sit at children 1..3. Rows beyond the post count are hidden. With 2
                        // posts the range is 3..3, so only child 3 is hidden. With 0 posts,
                        // children 1 to 3 are hidden. With 3 or more posts the range 4..3 is
                        // empty.
                        for (i in hotCommend.list.take(3).size + 1..3) {
                            binding.llContainer.getChildAt(i)?.isVisible = false
                        }
                        hotCommend.list.take(3).forEachIndexed { index, postBean ->
                            postBean as HotPostBean
                            binding.llContainer.getChildAt(index + 1).apply {
                                // Rows are reused across binds, so a row hidden earlier must be
                                // shown again here.
                                isVisible = true
                                val textView =
                                    findViewById<TextView>(R.id.content_tv)
                                val image = findViewById<ImageView>(R.id.image)
                                val tab = findViewById<View>(R.id.tab_tv)
                                tab.isVisible = false
                                textView.text = postBean.title
                                image.setBackgroundResource(R.drawable.hot_top)
                                setOnClickListener {
                                    PostDetailsActivity.startActivity(this@onBind.context, postBean.id)
                                }
                            }
                        }
                    }

                    is OfficialForumsBinding -> {
                        val forum = getModel<CommunityPageModel.Forum>()
                        val constraintLayout = binding.constraintLayout
                        // Removes the forum views added by a previous bind and keeps only the
                        // child at index 0. Without this, rebinding would add the forums a second
                        // time.
                        if (constraintLayout.childCount > 1) {
                            constraintLayout.removeViews(1, constraintLayout.childCount - 1)
                        }
                        val referencedIds = binding.flow
                        // Collects forum ids in list order so that the flow arranges the views in
                        // that order.
                        val indexedIds = IntArray(forum.list.size)
                        forum.list.forEachIndexed { index, item ->
                            item as ForumBean
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.forum_item, null, false)
                            // Half the screen width minus one pixel, so two items fit side by side
                            // in each row.
                            view.layoutParams =
                                ViewGroup.LayoutParams(
                                    ScreenUtil.getScreenWidth(context) / 2 - 1,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            // The flow references views by id, so each forum id must be unique
                            // within this layout.
                            view.id = item.id
                            val imageView = view.findViewById<ImageView>(R.id.image_view)
                            GlideUtils.displayImage(item.icon, imageView)
                            view.findViewById<TextView>(R.id.title_tv).text = item.name
                            // Shows the formatted topic count and comment count, separated by a
                            // dot.
                            view.findViewById<TextView>(R.id.content_tv).text =
                                (StringUtils.getDataSize(item.topicNum) + "贴 · " +
                                        StringUtils.getDataSize(item.postNum) + "评论")
                            constraintLayout.addView(view)
                            indexedIds[index] = item.id
                            view.setOnClickListener {
                                FragmentContainerActivity.jumpPage(
                                    context,
                                    PageConfig.COMMUNITY_PLATE_PAGE,
                                    ("plate_id" to item.id),
                                    ("plate_info" to item)
                                )
                            }
                        }
                        // Set only after every view has been added, so the flow resolves each
                        // referenced id to a child.
                        referencedIds.referencedIds = indexedIds

                    }

                    else -> {

                    }
                }
            }
        }
    }


    override fun onInput() {
        // Initial requests. Their results arrive through the observer registered in onOutput.
        communityRequester.input(CommunityIntent.GetHomeData())
        communityRequester.input(CommunityIntent.NoticeMessage())
        clickProxy.setOnClickListener {
            // Handles clicks routed through clickProxy from the layout: back closes the host
            // activity, and the search icon opens post search.
            when (it.id) {
                R.id.iv_back -> activity?.finish()
                R.id.search_image -> FragmentContainerActivity.jumpPage(
                    requireContext(),
                    PageConfig.POST_SEARCH_PAGE
                )
            }
        }
    }

    override fun onOutput() {
        // The observer is tied to this fragment's lifecycle and receives each processed intent.
        communityRequester.output(this) {
            when (it) {
                is CommunityIntent.GetHomeData -> {
                    // A null result is ignored, so the list keeps its previous models.
                    it.data?.let { result ->
                        lifecycleScope.launch {
                            // Runs in lifecycleScope, so the work is cancelled when the fragment's
                            // lifecycle is destroyed.
                            mViewBind.contentRc.models = CommunityPageModel.convertData(result)
                        }
                    }
                }

                is CommunityIntent.NoticeMessage -> {
                    // Shows or hides the red dot from the value carried in the result.
                    mViewBind.redPoint.isVisible = it.redDotVisible
                }
                else -> {

                }
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, it sets the light status bar and fetches the
        // notice state again.
        if (!hidden) {
            StatusBarUtil.setLightMode(activity)
            communityRequester.input(CommunityIntent.NoticeMessage())
        }
    }

    /**
     * Loads each banner page; height is the pixel height applied to every page image.
     */
    class BannerLoader(val height: Int) : BaseLoader() {
        override fun createView(parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.community_banner_item, parent, false)
        }

        override fun display(holder: CusBaseViewHolder, content: Any, position: Int) {
            super.display(holder, content, position)
            // Throws ClassCastException if a banner item is not a CardBean.
            content as CardBean
            val imageView = holder.getView<ImageView>(R.id.item_img)
            imageView.layoutParams.height = height
            GlideUtils.displayImage(content.url, imageView)
            holder.setText(R.id.content_tv, content.remark)
            holder.itemView.setOnClickListener {
                // Hands the target type, related id, URL and title to JumpUtils, which decides
                // where a tap leads.
                JumpUtils.Instances.jump(
                    holder.itemView.context,
                    content.targetType,
                    content.relateId,
                    content.targetUrl,
                    content.title
                )
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // Fetches the notice state each time the fragment starts, so the dot is current after
        // returning from another screen.
        communityRequester.input(CommunityIntent.NoticeMessage())
    }




}
