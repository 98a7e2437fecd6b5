/*
 * Shows a paged list of comments for one game and lets the user post a comment, like one, copy its
 * text, view its image or avatar, and open its full thread. onInitData reads the game id and name
 * from the arguments and builds the list adapter, with a nested reply list inside each row.
 * onInput asks for page 1 and wires the add-comment button. onOutput listens to two
 * activity-scoped requesters: a GetCommentIntent2 result replaces or appends rows, advances the
 * page counter and switches between empty, content and no-more-data states. A RefreshComments
 * event reloads from page 1, but only after onInitData has run.
 */
package com.ld.phonestore.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.CopyUtils
import com.ld.game.base.BaseFragment
import com.ld.game.intent.GameIntent
import com.ld.game.model.GameModel
import com.ld.game.request.GameModuleRequester
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.UIUtil
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.GameCommendBinding
import com.ld.phonestore.domain.request.GameRequester
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import org.json.JSONObject

class GameCommentFragment :
    BaseFragment<GameCommentFragment.CommendState, GameCommendBinding>() {

    /**
     * Empty StateHolder subclass that only fills the state type parameter of BaseFragment; it adds
     * no fields.
     */
    class CommendState : StateHolder()

    /**
     * Shared with the host activity through activityViewModels; comment page requests go in here
     * and their results come back through output in onOutput.
     */
    private val gameRequester: GameRequester by activityViewModels()
    /**
     * onComment sends RefreshComments into this requester after a comment is posted, and onOutput
     * subscribes to it so that event reloads the list.
     */
    private val gameRequester2: GameModuleRequester by activityViewModels()

    /**
     * Read from the "appid" argument, or 0 when absent; it is sent as the objectId string in every
     * page request and passed to onComment.
     */
    private var appId = 0

    internal var gameName = ""

    /**
     * Next page number to request, starting at 1. A non-load-more request resets it to 1, and each
     * response with non-null records adds 1. Example: the first load sends 1 and moves it to 2, so
     * the next load-more sends 2.
     */
    private var current = 1

    /**
     * Set only in onInitData; refreshCommend checks it so refresh events that arrive before the
     * adapter exists do not start a request.
     */
    private var isInit = false

    /**
     * Only sends a request; the page arrives later in the gameRequester observer in onOutput. A
     * fresh load rewinds to page 1 first.
     */
    private fun getCommendData(isLoadMore: Boolean) {
        try {
            if (!isLoadMore) {
                current = 1
            }
            // isLoadMore travels with the intent so the observer can tell whether to append the
            // rows or replace the list.
            this.gameRequester.input(
                GameIntent.GetCommentIntent2(
                    commentRefType = "game",
                    objectId = appId.toString(),
                    size = size,
                    isLoadMore = isLoadMore,
                    current = current
                )
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Created with the fragment; onComment does nothing unless isLdApp returns true.
     */
    private val gameModelInterface = ApplicationUtils.getGameModelInterface()
    private fun onComment() {
        try {
            if (gameModelInterface.isLdApp()) {
                // requireActivity is cast to GameDetailsActivity, so another host activity throws,
                // and the outer catch handles it. The trailing lambda, when invoked, sends
                // RefreshComments to gameRequester2, whose observer reloads page 1.
                gameModelInterface.onComment(
                    appId,
                    this.requireActivity() as GameDetailsActivity,
                    mViewBind.editeAdd
                ) {
                    try {
                        this.gameRequester2.input(
                            GameIntent.RefreshComments(isCommend = true)
                        )
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // Tracking event for the comment button; any exception while building or sending
                // it is swallowed, so tracking cannot interrupt commenting.
                try {
                    val json = JSONObject()
                    json.put("game_name", gameName)
                    json.put("game_id", appId)
                    json.put("click_page", 2)
                    gameModelInterface.gIOTrace("detailspage_comment_button_click_count", json)
                } catch (e: Exception) {

                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        try {
            isInit = true
            this.appId = arguments?.getInt("appid") ?: 0
            this.gameName = arguments?.getString("gamename").toString()
            // StateConfig is a global object in the statelayout library, so this sets the default
            // empty layout for every StateLayout that relies on it, not just this one.
            StateConfig.emptyLayout = R.layout.empty_layout2
            mViewBind.contentRc.linear().setup {
                try {
                    // Picks how rows are registered: a concrete class goes straight into typePool
                    // keyed by that class, while an interface needs addInterfaceType so that
                    // implementing classes also match.
                    if (!GameModel.GameCommendItem::class.java.isInterface) {
                        typePool[GameModel.GameCommendItem::class.java] = {
                            R.layout.game_commend_item2
                        }
                    } else {
                        addInterfaceType(GameModel.GameCommendItem::class.java) {
                            R.layout.game_commend_item2
                        }
                    }
                    // Runs on every bind, so the nested reply list gets a new setup and its models
                    // are set again from m.comments() each time the row is recycled.
                    onBind {
                        try {
                            val m = getModel<GameModel.GameCommendItem>()
                            findView<RecyclerView>(R.id.sub_rv).linear().setup {
                                try {
                                    if (!CharSequence::class.java.isInterface) {
                                        typePool[CharSequence::class.java] = {
                                            R.layout.game_commend_item3
                                        }
                                    } else {
                                        addInterfaceType(CharSequence::class.java) {
                                            R.layout.game_commend_item3
                                        }
                                    }
                                    // A tap on any nested reply row opens the full-comment page
                                    // for the parent item m, not for the single reply.
                                    onClick(R.id.item) {
                                        try {
                                            FragmentContainerActivity.jumpPage(
                                                context, PageConfig.GAME_ALL_COMMEND,
                                                Pair("game_name", gameName),
                                                Pair("game_commend_data", m.item)
                                            )
                                        } catch (e: Throwable) {
                                            MethodExceptionHandler.handleException(e)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }.models = m.comments()
                            // The image view is resized on each bind. The width comes from
                            // UIUtil.dip2px of 120, and the height is set to 340 directly without
                            // going through dip2px.
                            findView<ImageView>(R.id.send_img).run {
                                val layoutParams = this.layoutParams
                                layoutParams.width = UIUtil.dip2px(ApplicationUtils.getApplication(), 120)
                                layoutParams.height = 340
                                this.layoutParams = layoutParams
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // Taps on either container open the same full-comment page, passing the game
                    // name and the raw comment item.
                    onClick(R.id.commend_ll, R.id.commend_container_ll) {
                        try {
                            val m = getModel<GameModel.GameCommendItem>()
                            FragmentContainerActivity.jumpPage(
                                context, PageConfig.GAME_ALL_COMMEND,
                                Pair("game_name", gameName),
                                Pair("game_commend_data", m.item)
                            )
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // Only the first entry of imgs is shown, and nothing happens when
                    // getImgsIsEmpty reports no images.
                    onClick(R.id.send_img) {
                        try {
                            val m = getModel<GameModel.GameCommendItem>()
                            if (!m.getImgsIsEmpty()) {
                                ImageViewerHelper.showSimpleImage(
                                    requireContext(),
                                    m.item.imgs[0],
                                    "",
                                    findView<ImageView>(R.id.send_img),
                                    true
                                )
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // Opens the avatar only when userInfo is non-null and its URL is non-empty;
                    // otherwise the tap is ignored.
                    onClick(R.id.header_image) {
                        try {
                            val m = getModel<GameModel.GameCommendItem>()
                            m.item.userInfo?.let {
                                if (m.item.userInfo.headPortraitUrl.isNotEmpty()) {
                                    ImageViewerHelper.showSimpleImage(
                                        requireActivity(),
                                        it.headPortraitUrl,
                                        "",
                                        findView<ImageView>(R.id.header_image),
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // A user who is not logged in is sent to the phone login page, and no like
                    // request is made.
                    onClick(R.id.good_ll) {
                        try {
                            if (!AccountApiImpl.getInstance().isLogin()) {
                                LoginManager.getInstance()
                                    .jumpPhoneLoginPage(context)
                                return@onClick
                            }
                            val commendItem = getModel<GameModel.GameCommendItem>()
                            // The like request is issued from inside the block handed to
                            // favoriteAction, using the id of this comment only.
                            commendItem.favoriteAction {
                                try {
                                    // supported 0 sends 1, and any other value sends 0. Example:
                                    // supported 1 with supportNum 10 sends 0, and on Success the
                                    // item becomes supported 0 with supportNum 9.
                                    val like = commendItem.item.numInfo.supported
                                    //取反
                                    val independentLikeState = if (like == 0) 1 else 0
                                    //这里点赞只需要针对评论id去点赞就好了。
                                    ApiManager.getInstance().getThumbGameCommendResult(
                                        null,
                                        commendItem.item.id,
                                        independentLikeState
                                    ) {
                                        try {
                                            when (it) {
                                                is ApiResponse.Success -> {
                                                    // Local counts change only on Success. notifyChange
                                                    // still runs on every response, so the row rebinds
                                                    // even when the request failed.
                                                    commendItem.item.numInfo.supported =
                                                        independentLikeState
                                                    if (like == 0) {
                                                        commendItem.item.numInfo.supportNum += 1
                                                    } else {
                                                        commendItem.item.numInfo.supportNum -= 1
                                                    }
                                                }
                                                else -> {

                                                }
                                            }
                                            commendItem.notifyChange()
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
                    // A long press on the comment text copies the item's content through
                    // CopyUtils.
                    onLongClick(R.id.content_text) {
                        try {
                            val m: GameModel.GameCommendItem = getModel<GameModel.GameCommendItem>()
                            CopyUtils.copy(context, m.item.content)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Pulling up requests the page held in current, which the previous response has
            // already advanced.
            mViewBind.refreshLayout.setOnLoadMoreListener {
                try {
                    getCommendData(isLoadMore = true)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Page 1 is requested here, after onInitData has set appId and the adapter, so the first
     * response has a list to fill.
     */
    override fun onInput() {
        try {
            getCommendData(false)
            mViewBind.editeAdd.setOnClickListener {
                try {
                    onComment()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reloads from page 1. Before onInitData runs, isInit is false and the call does nothing.
     */
    private fun refreshCommend() {
        try {
            if (isInit) {
                getCommendData(false)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onOutput() {
        try {
            this.gameRequester.output(this@GameCommentFragment) {
                try {
                    // Only comment-page results and refresh events are handled here; any other
                    // intent from this requester is ignored.
                    if (it is GameIntent.GetCommentIntent2) {
                        var isEmpty = false
                        try {
                            it.data?.let { data ->
                                if (data.records != null) {
                                    // Advances even when records is an empty list; only a null
                                    // records value leaves the page number unchanged.
                                    current += 1
                                    if (it.isLoadMore) {
                                        mViewBind.contentRc.bindingAdapter.addModels(data.records.map { comment ->
                                            GameModel.GameCommendItem(
                                                comment
                                            )
                                        }.toMutableList())
                                    } else {
                                        // Clears an earlier no-more-data state so a reloaded list
                                        // can page again.
                                        mViewBind.refreshLayout.setNoMoreData(false)
                                        mViewBind.contentRc.bindingAdapter.models = data.records.map { comment ->
                                            GameModel.GameCommendItem(
                                                comment
                                            )
                                        }.toMutableList()
                                    }
                                    // A page shorter than size ends paging. Example: 13 records
                                    // stops further loads, while exactly 20 allows one more
                                    // load-more, and a following empty page then ends it.
                                    if (data.records != null && data.records.size < size) {
                                        mViewBind.refreshLayout.finishLoadMoreWithNoMoreData()
                                    }
                                }
                            }
                            // Read from the adapter after the update. When data or records is null
                            // the adapter is unchanged, so the previous list decides whether the
                            // empty layout shows.
                            isEmpty = mViewBind.contentRc.bindingAdapter.models.isNullOrEmpty()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                            // On failure this returns without finishing load-more or changing the
                            // state layout.
                            return@output
                        }
                        try {
                            if (isEmpty) {
                                mViewBind.state.showEmpty()
                            } else {
                                mViewBind.state.showContent()
                            }
                            // Runs after every handled page, including right after
                            // finishLoadMoreWithNoMoreData, so the footer always stops its loading
                            // indicator.
                            mViewBind.refreshLayout.finishLoadMore()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    } else if (it is GameIntent.RefreshComments) {
                        this.refreshCommend()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // RefreshComments is handled from both requesters; this one receives the event sent
            // after posting in onComment.
            this.gameRequester2.output(this@GameCommentFragment) {
                try {
                    if (it is GameIntent.RefreshComments) {
                        this.refreshCommend()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {
        /**
         * Page size, sent in every request and compared with the number of returned records to
         * detect the last page.
         */
        private const val size = 20
        /**
         * The bundle should carry the "appid" int and the "gamename" string that onInitData reads;
         * missing values fall back as handled there.
         */
        fun newInstance(b: Bundle): GameCommentFragment {
            val gameCommentFragment = GameCommentFragment()
            gameCommentFragment.arguments = b
            return gameCommentFragment
        }
    }

}
