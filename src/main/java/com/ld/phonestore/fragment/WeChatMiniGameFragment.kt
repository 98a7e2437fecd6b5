/*
 * Shows a scrollable home page of mini games (category tags, a ranked hot list, recommended games
 * with video or banner, and a header strip of the user's played games), and opens a chosen game
 * through MiniGameManager. Requests go to the WeChatMiniGameRequester through input(), and results
 * come back in onOutput(). GetHomePage results replace the adapter's models; GetPlaysGame results
 * become the single list header. onResume loads the home page while the list is empty and reloads
 * the played games on later resumes when the user is logged in. The login LiveData clears and
 * refetches the header when the login state changes.
 */
package com.ld.phonestore.fragment

import android.graphics.Outline
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.BaseFragment
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.R
import com.ld.phonestore.base.MiniGameManager
import com.ld.phonestore.databinding.FragmentWechatMiniGameBinding
import com.ld.phonestore.databinding.ItemMiniGameCategoryBinding
import com.ld.phonestore.databinding.ItemMiniGameHeaderBinding
import com.ld.phonestore.databinding.ItemMiniGameHotBinding
import com.ld.phonestore.databinding.ItemMiniGameHotItemBinding
import com.ld.phonestore.databinding.ItemMiniGamePlayItemBinding
import com.ld.phonestore.databinding.ItemMiniGameRecommendBinding
import com.ld.phonestore.domain.intent.WeChatMiniGameIntent
import com.ld.phonestore.domain.request.WeChatMiniGameRequester
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.entry.WechatGameInfo
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.FontUtils
import com.ld.sdk.account.AccountApiImpl
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type parameters tie the base fragment to a state holder with no fields and to the generated
 * binding for the page layout; mViewBind used throughout is that binding.
 */
class WeChatMiniGameFragment : BaseFragment<WeChatMiniGameFragment.DefaultStateHolder, FragmentWechatMiniGameBinding>() {
    /**
     * Stays true until the end of the first onResume, so the played-games request in onResume is
     * skipped on the first resume and only sent on later ones.
     */
    private var isInit: Boolean = true
    /**
     * Scoped to this fragment through the viewModels delegate, so the same requester instance
     * outlives configuration changes and keeps its output stream.
     */
    private val requester: WeChatMiniGameRequester by viewModels()

    class DefaultStateHolder : StateHolder()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitView() {
        try {
            // The spinner stays visible until the first GetHomePage result hides it in onOutput.
            mViewBind.loading.visibility = View.VISIBLE
            mViewBind.refreshLayout.setEnableLoadMore(true)
            mViewBind.refreshLayout.setEnableOverScrollBounce(false)
            // Pull-to-refresh reloads both the home page rows and the played-games header; each
            // result arrives separately in onOutput.
            mViewBind.refreshLayout.setOnRefreshListener {
                try {
                    requester.input(WeChatMiniGameIntent.GetHomePage())
                    requester.input(WeChatMiniGameIntent.GetPlaysGame())
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // The adapter picks a layout by the model's class: Category, HotGames,
            // RecommendGamesDTO, String and Header each map to one item layout, and onBind then
            // branches on the generated binding class of that layout.
            mViewBind.rv.linear().setup {

                addType<WechatGameInfo.Category>(R.layout.item_mini_game_category)
                addType<WechatGameInfo.HotGames>(R.layout.item_mini_game_hot)
                addType<WechatGameInfo.RecommendGamesDTO>(R.layout.item_mini_game_recommend)
                addType<String>(R.layout.item_mini_game_title)
                addType<WechatGameInfo.Header>(R.layout.item_mini_game_header)
                onBind {
                    try {
                        // String rows use the title layout, whose binding matches none of the
                        // branches below, so this block adds nothing for them.
                        when (val binding = getBinding<ViewBinding>()) {
                            is ItemMiniGameCategoryBinding -> {
                                val category = (getModel<WechatGameInfo.Category>())
                                val categories = category.categories
                                val iterator = categories.iterator()
                                while (iterator.hasNext()) {
                                    val categoriesDTO = iterator.next()
                                    // Removes entries with no name or with the unKnow sentinel
                                    // from the model's own list, so the list stays filtered for
                                    // later binds and for the lists passed on click below.
                                    if (categoriesDTO.typeName.isNullOrEmpty() || categoriesDTO.typeName == unKnow) {
                                        iterator.remove()
                                    }
                                }
                                binding.tvTitle.typeface = FontUtils.Instance.typeface
                                // Shows at most eight tags; with 12 valid categories, tags 0 to 7
                                // appear, while clicks still pass all 12.
                                val subCategories = categories.subList(0, minOf(categories.size, 8))
                                // Inflates one tag view per category; the icon is hidden when the
                                // category has no icon URL, so tags without icons show only their
                                // name.
                                val mAdapter = object : TagAdapter<WechatGameInfo.CategoriesDTO>(subCategories) {
                                    override fun getView(parent: FlowLayout?, position: Int, t: WechatGameInfo.CategoriesDTO?): View {

                                        val tv = layoutInflater.inflate(R.layout.item_mini_game_catetory_tag, parent, false);
                                        val image = tv.findViewById<ImageView>(R.id.image);
                                        if (t?.icon.isNullOrEmpty()) {
                                            image.visibility = View.GONE
                                        } else {
                                            image.visibility = View.VISIBLE
                                            GlideUtils.displayIcon(t?.icon, image, 0)
                                        }

                                        tv.findViewById<TextView>(R.id.tvName).apply {
                                            text = t?.typeName
                                            // Filling and stroking the glyphs with a 0.7 px stroke
                                            // makes the tag text look slightly heavier without
                                            // switching typeface.
                                            paint.style = Paint.Style.FILL_AND_STROKE
                                            paint.strokeWidth = 0.7f
                                        }
                                        return tv
                                    }
                                }
                                binding.tagFlowLayout.apply {
                                    setIsLimitLine(2)
                                    // A tag click opens the more screen with the full filtered
                                    // list and position + 1, so tapping the third tag (position 2)
                                    // passes 3.
                                    setOnTagClickListener { view, position, parent ->
                                        val arrayList = ArrayList<WechatGameInfo.CategoriesDTO>()
                                        arrayList.addAll(categories)
                                        WechatMiniGameMoreActivity.startActivity(this@onBind.context, arrayList, position + 1)
                                        return@setOnTagClickListener true
                                    }

                                }

                                // The more link opens the same screen with the full filtered list
                                // and no position.
                                binding.moreLl.setOnClickListener {
                                    try {
                                        val arrayList = ArrayList<WechatGameInfo.CategoriesDTO>()
                                        arrayList.addAll(categories)
                                        WechatMiniGameMoreActivity.startActivity(context!!, arrayList)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                                binding.tagFlowLayout.adapter = mAdapter
                            }

                            is ItemMiniGameHotBinding -> {

                                // HotGames rows show up to three games in the head layout and the
                                // following ones, up to the tenth, in an inner list.
                                val hotGames = (getModel<WechatGameInfo.HotGames>()).hotGames
                                binding.tvTitle.typeface = FontUtils.Instance.typeface
                                val hotHeadLayout = binding.hotHeadLayout
                                // Each of the three fill lambdas reads one index and has its own
                                // try block, so a failure on one slot does not stop the others
                                // from being filled.
                                val initFirst = {
                                    try {
                                        val hotGamesDTO = hotGames[0]
                                        GlideUtils.displayGameImage(hotGamesDTO.appIcon, hotHeadLayout.gameImg1)
                                        hotHeadLayout.gameNameTv1.text = hotGamesDTO.appName
                                        // An empty or unKnow type clears the label text, because a
                                        // recycled slot may still hold the previous game's label.
                                        if (hotGamesDTO.appType.isNullOrEmpty() || hotGamesDTO.appType == unKnow) {
                                            hotHeadLayout.gameLabelTv1.setText("")
                                        } else {
                                            hotHeadLayout.gameLabelTv1.text = hotGamesDTO.appType

                                        }
                                        hotHeadLayout.firstLayout.setOnClickListener {
                                            try {
                                                // Hot-game entries pass 3 as the source value to the
                                                // jump call; the recommended and header entries
                                                // below pass 4 and 1.
                                                MiniGameManager.jumpWechatMiniGame(context, hotGamesDTO.appId, hotGamesDTO.userName, 3, hotGamesDTO.appName)
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                                val initSec = {
                                    try {
                                        val hotGamesDTO = hotGames[1]
                                        GlideUtils.displayGameImage(hotGamesDTO.appIcon, hotHeadLayout.gameImg2)
                                        hotHeadLayout.gameNameTv2.text = hotGamesDTO.appName
                                        if (hotGamesDTO.appType.isNullOrEmpty() || hotGamesDTO.appType == unKnow) {
                                            hotHeadLayout.gameLabelTv2.setText("")
                                        } else {
                                            hotHeadLayout.gameLabelTv2.text = hotGamesDTO.appType
                                        }

                                        hotHeadLayout.secondLayout.setOnClickListener {
                                            try {
                                                MiniGameManager.jumpWechatMiniGame(context, hotGamesDTO.appId, hotGamesDTO.userName, 3, hotGamesDTO.appName)
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                                val initThird = {
                                    try {
                                        val hotGamesDTO = hotGames[2]
                                        GlideUtils.displayGameImage(hotGamesDTO.appIcon, hotHeadLayout.gameImg3)
                                        hotHeadLayout.gameNameTv3.text = hotGamesDTO.appName
                                        if (hotGamesDTO.appType.isNullOrEmpty() || hotGamesDTO.appType == unKnow) {
                                            hotHeadLayout.gameLabelTv3.setText("")
                                        } else {
                                            hotHeadLayout.gameLabelTv3.text = hotGamesDTO.appType
                                        }
                                        hotHeadLayout.thirdLayout.setOnClickListener {
                                            try {
                                                MiniGameManager.jumpWechatMiniGame(context, hotGamesDTO.appId, hotGamesDTO.userName, 3, hotGamesDTO.appName)
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                                // With an empty list the whole row is hidden; otherwise all three
                                // slots are made visible first, since a recycled row may have had
                                // some hidden by an earlier bind.
                                if (hotGames.isNotEmpty()) {
                                    binding.root.visibility = View.VISIBLE

                                    hotHeadLayout.firstLayout.visibility = View.VISIBLE
                                    hotHeadLayout.secondLayout.visibility = View.VISIBLE
                                    hotHeadLayout.thirdLayout.visibility = View.VISIBLE
                                    // The count decides which slots are filled: one game shows
                                    // only the first slot, two games hide the third, and three or
                                    // more fill all three.
                                    when (hotGames.size) {
                                        1 -> {
                                            hotHeadLayout.secondLayout.visibility = View.GONE
                                            hotHeadLayout.thirdLayout.visibility = View.GONE
                                            initFirst()

                                        }

                                        2 -> {
                                            hotHeadLayout.thirdLayout.visibility = View.GONE
                                            initFirst()
                                            initSec()
                                        }

                                        3 -> {
                                            initFirst()
                                            initSec()
                                            initThird()
                                        }

                                        else -> {
                                            initFirst()
                                            initSec()
                                            initThird()
                                            // A fresh inner adapter is set up each time this row
                                            // binds, with its models taken from the same hot list.
                                            binding.rvInner.linear().setup {
                                                addType<WechatGameInfo.HotGamesDTO>(R.layout.item_mini_game_hot_item)
                                                onBind {
                                                    try {
                                                        val itemBinding = getBinding<ItemMiniGameHotItemBinding>()
                                                        val model = getModel<WechatGameInfo.HotGamesDTO>()
                                                        itemBinding.tvNum.typeface = FontUtils.Instance.typeface2
                                                        // The inner list starts at the fourth game, so row 0
                                                        // is numbered 4; with 15 hot games the sublist
                                                        // covers indexes 3 to 9, giving rows numbered 4 to
                                                        // 10.
                                                        itemBinding.tvNum.text = (layoutPosition + 4).toString()
                                                        GlideUtils.displayIcon(model.appIcon, itemBinding.imageIcon, 12)
                                                        itemBinding.tvName.text = model.appName
                                                        itemBinding.tvSec.text = model.appIntro
                                                        if (model.appType.isNullOrEmpty() || model.appType == unKnow) {
                                                            itemBinding.tvLabel.text = ""
                                                            itemBinding.tvLabel.visibility = View.GONE
                                                        } else {
                                                            itemBinding.tvLabel.text = model.appType
                                                            itemBinding.tvLabel.visibility = View.VISIBLE
                                                        }


                                                        // The last inner row gets no bottom margin and the
                                                        // others get 4 dp; both cases are set because rows
                                                        // are recycled.
                                                        val params = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                                                        if (modelPosition == adapter.modelCount - 1) {
                                                            params.bottomMargin = 0
                                                        } else {
                                                            params.bottomMargin = UIUtil.dip2px(context, 4)
                                                        }
                                                        itemBinding.root.setOnClickListener {
                                                            try {
                                                                MiniGameManager.jumpWechatMiniGame(context, model.appId, model.userName, 3, model.appName)
                                                            } catch (e: Throwable) {
                                                                MethodExceptionHandler.handleException(e)
                                                            }
                                                        }
                                                    } catch (e: Throwable) {
                                                        MethodExceptionHandler.handleException(e)
                                                    }
                                                }
                                            }.models = hotGames.subList(3, minOf(10, hotGames.size))

                                        }
                                    }
                                } else {
                                    binding.root.visibility = View.GONE
                                }

                            }

                            is ItemMiniGameRecommendBinding -> {
                                val model = getModel<WechatGameInfo.RecommendGamesDTO>()
                                // A recommended game with a video URL shows the video player with
                                // its cover image; without one it shows the banner image instead,
                                // and only one of the two views is visible.
                                val videoView = binding.videoView
                                if (model.videoUrl.isNullOrEmpty()) {
                                    videoView.visibility = View.GONE
                                    binding.gmContentImg.visibility = View.VISIBLE
                                    binding.gmContentImg.scaleType = ImageView.ScaleType.CENTER_CROP
                                    GlideUtils.displayImage(model.appBanner, binding.gmContentImg)

                                } else {
                                    videoView.visibility = View.VISIBLE
                                    binding.gmContentImg.visibility = View.GONE
                                    videoView.outlineProvider = object : ViewOutlineProvider() {
                                        override fun getOutline(view: View, outline: Outline) {
                                            try {
                                                val dip2px = DeviceUtils.dip2px(context, 8)
                                                // The outline runs from 1 px inside each side to 20
                                                // px below the view's bottom with an 8 dp radius, so
                                                // the lower rounded corners fall mostly outside the
                                                // view and the top corners look rounded.
                                                outline.setRoundRect(1, 0, view.width - 1, view.height + 20, dip2px.toFloat())
                                            } catch (e: Throwable) {
                                                MethodExceptionHandler.handleException(e)
                                            }
                                        }
                                    }
                                    // Clipping to the outline is what makes the rounded shape
                                    // above take effect on the player's content.
                                    videoView.setClipToOutline(true)
                                    videoView.setUp(model.videoUrl, "")
                                    GlideUtils.displayImage(model.videoCover, videoView.posterImageView)
                                }
                                GlideUtils.displayIcon(model.appIcon, binding.iconImg, 16)
                                binding.titleTextId.text = model.appName
                                // The type label is hidden for an empty or unKnow type and shown
                                // with the type text otherwise.
                                if (model.appType.isNullOrEmpty() || model.appType == unKnow) {
                                    binding.label.visibility = View.GONE
                                } else {
                                    binding.label.text = model.appType
                                    binding.label.visibility = View.VISIBLE
                                }
                                // Only the last model in the adapter gets a 16 dp bottom margin;
                                // every other row is reset to 0 because the view may be reused
                                // from the last position.
                                if (modelPosition == modelCount - 1) {
                                    (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UIUtil.dip2px(context, 16)
                                } else {
                                    (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UIUtil.dip2px(context, 0)
                                }
                                binding.contentTv.text = model.appIntro
                                binding.tvBtn.apply {
                                    paint.style = Paint.Style.FILL_AND_STROKE
                                    paint.strokeWidth = 0.7f
                                }
                                binding.root.setOnClickListener {
                                    try {
                                        // Tapping anywhere on the card opens the game with source
                                        // value 4.
                                        MiniGameManager.jumpWechatMiniGame(context, model.appId, model.userName, 4, model.appName)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                            }

                            is ItemMiniGameHeaderBinding -> {
                                // The Header row holds the played games and shows them in a
                                // horizontal inner list whose adapter is built on each bind.
                                val model = getModel<WechatGameInfo.Header>()
                                binding.rv.linear(RecyclerView.HORIZONTAL).setup {

                                    addType<WechatGameInfo.HotGamesDTO>(R.layout.item_mini_game_play_item)
                                    onBind {
                                        try {
                                            // These names shadow the outer model and binding, so
                                            // inside this block they refer to the inner item, not
                                            // the Header.
                                            val model = getModel<WechatGameInfo.HotGamesDTO>()
                                            val binding = getBinding<ItemMiniGamePlayItemBinding>()
                                            GlideUtils.displayIcon(model.appIcon, binding.image, 12)
                                            binding.tvName.text = model.appName
                                            binding.root.setOnClickListener {
                                                try {
                                                    MiniGameManager.jumpWechatMiniGame(context, model.appId, model.userName, 1, model.appName)
                                                } catch (e: Throwable) {
                                                    MethodExceptionHandler.handleException(e)
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            MethodExceptionHandler.handleException(e)
                                        }
                                    }
                                }.models = model.hotGames
                            }
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // The LiveData delivers login state changes; a login clears the old header without
            // animation and requests the new played list, while any other value just removes the
            // header with animation.
            LoginManager.getInstance().loginLiveData.observe(this) { type ->
                try {
                    if (type == "login") {
                        mViewBind.rv.bindingAdapter.clearHeader(false)
                        requester.input(WeChatMiniGameIntent.GetPlaysGame())
                    } else {
                        mViewBind.rv.bindingAdapter.clearHeader(true)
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
            // Results arrive as intents carrying their data, and the branch is chosen by the
            // intent's class.
            requester.output(this@WeChatMiniGameFragment) {
                try {
                    when (it) {
                        is WeChatMiniGameIntent.GetHomePage -> {
                            // The row list is built on the IO dispatcher, then assigned on the
                            // main thread, because the adapter and RecyclerView must only be
                            // touched there.
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The page's rows: the categories, the hot games, then each
                                // recommended game (the types registered in the setup above).
                                val models: List<Any?>? = it.data?.let { home ->
                                    mutableListOf<Any?>().apply {
                                        // Each missing section is skipped rather than added as an
                                        // empty row, so a null category list leaves out the
                                        // category row entirely.
                                        home.categories?.let { list -> add(WechatGameInfo.Category().also { row -> row.categories = list }) }
                                        home.hotGames?.let { list -> add(WechatGameInfo.HotGames().also { row -> row.hotGames = list }) }
                                        home.recommendGames?.let { list -> addAll(list) }
                                    }
                                }
                                withContext(Dispatchers.Main) {
                                    mViewBind.rv.bindingAdapter.models = models
                                }
                            }

                            // These run right after the coroutine is launched, not after the
                            // models are assigned.
                            mViewBind.refreshLayout.finishRefresh()
                            mViewBind.loading.visibility = View.GONE
                        }

                        is WeChatMiniGameIntent.GetPlaysGame -> {
                            // Played games are ignored while logged out, so a late result cannot
                            // bring back a header that logout cleared.
                            if (!AccountApiImpl.getInstance().isLogin) {
                                return@output
                            }
                            val data = it.data
                            // An empty or null result leaves any existing header untouched.
                            if (!data.isNullOrEmpty()) {
                                // When a header already exists it is replaced by a new one, so at
                                // most one played-games header is kept.
                                if (!mViewBind.rv.bindingAdapter.headers.isEmpty()) {
                                    val header = WechatGameInfo.Header()
                                    header.hotGames = it.data
                                    mViewBind.rv.bindingAdapter.headers = mutableListOf(header)
                                } else {
                                    val header = WechatGameInfo.Header()
                                    header.hotGames = it.data
                                    // True when the list is already at its top; only then is it
                                    // scrolled back to position 0 after the insert, so the new
                                    // header comes into view without moving a user who has
                                    // scrolled down.
                                    val canScrollUp = !mViewBind.rv.canScrollVertically(-1)
                                    mViewBind.rv.bindingAdapter.addHeader(header, animation = true)
                                    if (canScrollUp) {
                                        mViewBind.rv.scrollToPosition(0)
                                    }
                                }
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

    override fun onResume() {
        try {
            super.onResume()
            // The home page is requested whenever the list has no models, for example on the first
            // resume or after an earlier load left it empty.
            if (mViewBind.rv.bindingAdapter.modelCount == 0) {
                requester.input(WeChatMiniGameIntent.GetHomePage())
            }
            // The played list is refreshed on every resume after the first while logged in; the
            // first resume relies on the login observer or a pull-to-refresh instead.
            if (AccountApiImpl.getInstance().isLogin) {
                if (!isInit) {
                    requester.input(WeChatMiniGameIntent.GetPlaysGame())
                }
            }
            // Cleared after the checks above, so the first resume sees true and every later one
            // sees false.
            isInit = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * Sentinel value that category names and game types are compared against; a match is
         * treated like an empty value and hidden or cleared.
         */
        const val unKnow = "UNKNOW"

    }
}
