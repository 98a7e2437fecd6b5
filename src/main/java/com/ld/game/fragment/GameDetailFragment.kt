/*
 * Builds the game detail screen from a GameInfoBean held in GameDetailState.gameInfo: header
 * banner, description, channel picker, download button, gifts and coupons, benefits, reservation
 * stages, events, comments and related games. onInitData reads the arguments, onInitView finds
 * views, onInput draws sections and sends GameIntent requests through the activity-scoped
 * gameRequester, and onOutput routes each reply to its drawing method. Choosing a channel writes
 * that channel's fields into the shared bean before the download button is refreshed. Banner
 * colours come first from a preference cache read on a worker thread, then from
 * ColorPaletteLoader. Every method and callback passes caught Throwables to
 * MethodExceptionHandler, so one failing section leaves the others drawn.
 */
package com.ld.game.fragment

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.page.StateHolder
import com.ld.architecture.ui.state.State
import com.ld.commonlib.thread.ThreadManager
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.commonlib.utils.SPUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.adapter.ChannelAdapter
import com.ld.game.adapter.GameCommendAdapter
import com.ld.game.adapter.GameDetailBannerAdapter
import com.ld.game.base.GameModelBaseFragment
import com.ld.game.bean.Session
import com.ld.game.constant.PageConfig
import com.ld.game.entry.BigEventBean
import com.ld.game.entry.GameBenefitBean
import com.ld.game.entry.GameDetailBannerBean
import com.ld.game.entry.GameInfoBean
import com.ld.game.entry.GameListBean
import com.ld.game.entry.NewDiscussBean
import com.ld.game.fragment.data.BannerCustomTarget
import com.ld.game.intent.GameIntent
import com.ld.game.request.GameModuleRequester
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.DateHelper
import com.ld.game.utils.GameUtils
import com.ld.game.utils.JumpWebUtils
import com.ld.game.utils.LdChangeUtils
import com.ld.game.utils.StringUtils
import com.ld.game.utils.UIUtil
import com.ld.game.utils.WebLinkHandler
import com.ld.game.view.BaseLoader
import com.ld.game.view.CusBaseViewHolder
import com.ld.game.view.MVPager2
import com.ld.game.widget.HighBlueDownloadButton
import com.ld.game.widget.MarqueeTextView
import com.ld.game.widget.MySnapHelper
import com.ld.game.widget.ScrollOffsetTransformer
import com.ld.game.widget.ScrollerUtil.AdjustLinearLayoutManager
import com.ld.game.widget.allText.ShowAllTextView
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.gamemodel.R
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.game.activity.GameWebActivity
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler

import java.io.IOException
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 游戏详情页
 */
class GameDetailFragment : GameModelBaseFragment<GameDetailFragment.GameDetailState>(), View.OnClickListener {


    /**
     * Scoped to the host activity, so every fragment of that activity sends and observes the same
     * GameIntent stream; onInput sends requests and onOutput receives the replies.
     */
    internal val gameRequester: GameModuleRequester by activityViewModels()

    /**
     * Assigned in onInitView; any use before that throws UninitializedPropertyAccessException,
     * which the callers' catch blocks hand to MethodExceptionHandler.
     */
    private lateinit var downloadButton: HighBlueDownloadButton
    /**
     * Play-in-browser frame and its icon, both looked up in onInitView; showPlayImage and
     * initChannelView show or hide them depending on openWebGame().
     */
    private var playFl: FrameLayout? = null
    private var playImage: ImageView? = null

    /**
     * Comment entry button, shown only when isLdApp() is true and the game's commentSwitch is 1;
     * onComment also passes it to the host as the anchor view.
     */
    private var editAdd: LinearLayout? = null
    private var mOnClickListener: View.OnClickListener? = null

    /**
     * Dot row under the banner: addTopView shows one child per banner item and selectIndicator
     * marks one as selected, so it needs at least as many children as initList can return (six).
     */
    private lateinit var indicatorContainer: LinearLayout

    /**
     * Overlay listing download channels; the source button toggles it, any touch on it hides it,
     * and picking an item in it hides it.
     */
    private lateinit var channelLayout: FrameLayout

    /**
     * Channel display names from LdChangeUtils.getChannelList, read by the same position as
     * appPlatformInfos in setChannelInfo; null until initChannelView finds platform infos.
     */
    private var mChannelStrList: List<String>? = null
    /**
     * Comment list adapter created in initCommends; loadCommentData can only fill it after
     * initCommends ran, which happens only when isLdApp() is true.
     */
    private var mGameDetailsAdapter: GameCommendAdapter? = null

    //渠道相关
    private var mChannelAdapter: ChannelAdapter? = null

    /**
     * Game id from the "appid" argument, 0 when the argument is absent; it goes into the benefit,
     * comment, event and download requests.
     */
    private var appId = 0

    var currentPosition = -1
    /**
     * Host bridge used for login state, tracing, navigation and the theme colour; fetched once
     * when the fragment object is constructed.
     */
    val gameModelInterface= ApplicationUtils.getGameModelInterface()
    /**
     * Collects BannerCustomTarget objects so destroyCustomTargetList can clear each one and then
     * empty the list.
     */
    val bannerCustomTargetList: MutableList<BannerCustomTarget> = ArrayList()

    /**
     * Reads the bean and id from the arguments set by newInstance, sets up the comment button,
     * then sends the page-view trace.
     */
    override fun onInitData() {
        try {
            // A missing argument stores null; a value of another type throws ClassCastException,
            // which the outer catch handles, leaving the rest of this method skipped.
            mStates.gameInfo.set(arguments?.getSerializable("mGameInfo") as GameInfoBean?)
            appId = arguments?.getInt("appid") ?: 0
            //判断评论开关
            if (gameModelInterface.isLdApp()) {
                val gameInfoBean = mStates.gameInfo.get()
                val gameExtInfoBean = gameInfoBean?.gameExtInfo
                if (gameExtInfoBean != null && gameExtInfoBean.commentSwitch == 1) {
                    // Depends on onInitView having assigned editAdd; while it is null these safe
                    // calls change nothing.
                    editAdd?.visibility = View.VISIBLE
                    // Each listener instance keeps its own lastClickTime, so repeated taps within
                    // a second open the comment UI only once.
                    editAdd?.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime = 0L

                        override fun onClick(v: View?) {
                            // 1秒内的重复点击不处理
                            val now = System.currentTimeMillis()
                            // Example: taps at 5000, 5600 and 6100 ms run onComment at 5000 and
                            // 6100 only, because 600 is not more than 1000 while 1100 is; a
                            // skipped tap does not move lastClickTime. The first tap always passes
                            // because lastClickTime starts at 0.
                            if (now - lastClickTime > 1000L) {
                                lastClickTime = now
                                onComment()
                            }
                        }
                    })
                } else {
                    editAdd?.visibility = View.GONE
                }
            } else {
                editAdd?.visibility = View.GONE
            }
            try {
                // Trace failures are swallowed here so they cannot abort initialisation; game_name
                // and game_id are put as null when no bean was passed.
                val jsonObject = JSONObject()
                jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                gameModelInterface.gIOTrace( "detailspage_pageview_count", jsonObject)
            } catch (e: Exception) {
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Looks up the views kept in fields; the lateinit ones must be set here before onInput,
     * onResume or the bespeak callback read them.
     */
    override fun onInitView() {
        try {
            downloadButton = findViewById(R.id.download_button)
            // After a reservation the cached reser_num is raised by one locally and redrawn
            // through datingText, without fetching a new bean.
            downloadButton.setBespeakListener {
                try {
                    val bean = mStates.gameInfo.get()
                    if (bean != null) {
                        bean.reser_num++
                    }
                    datingText()
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }
            channelLayout = findViewById(R.id.channel_layout)
            indicatorContainer = findViewById(R.id.indicator_container)
            editAdd = findViewById(R.id.edite_add)

            //视频播放
            playImage = findViewById(R.id.imagePlay)
            playFl = findViewById(R.id.image_fl)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Fills the sections in order: header and banner first, then requests whose replies arrive in
     * onOutput, then sections drawn straight from the bean. Events, gifts, comments and
     * reservation stages are only set up when isLdApp() is true.
     */
    override fun onInput() {
        try {
            addTopView()
            if (gameModelInterface.isLdApp()) {
                // The observer fires on each login-state change, and at once if the LiveData
                // already holds a value, so the event list is re-requested with the current user
                // id.
                gameModelInterface.getLoginLiveData()?.observe(this, object : Observer<String?> {
                    override fun onChanged(s: String?) {
                        try {
                            gameRequester.input ( GameIntent.GetBigEvent(mutableMapOf(
                                "gameId" to appId,"uid" to gameModelInterface.getUserId(),"source" to 2)) )
                        }catch (e:Throwable){
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
            }
            // Benefit list request; addBenefitView draws the reply.
            gameRequester.input ( GameIntent.GetBenefitIntent("31", appId.toString()))
            if (gameModelInterface.isLdApp()) {
                updateGiftAndCouponView()
                initCommends ();
                val gameInfoBean = mStates.gameInfo.get()
                val gameExtInfoBean = gameInfoBean?.gameExtInfo
                if (gameExtInfoBean != null && gameExtInfoBean.commentSwitch == 1) {
                    // Comments are only requested when commentSwitch is 1, the same rule that
                    // shows editAdd in onInitData.
                    gameRequester.input (GameIntent.GetCommentIntent("game", appId.toString(), 1, 3,gameModelInterface.getUserId()))
                }
                addDatingView ()
            }
            initChannelView ();
            addGameMsgView ()
            //处理相关应用数据
            addRelatedGamesView ( );

            // Any touch on the overlay hides it and returns true, consuming the event so taps
            // never reach the views beneath it.
            channelLayout.setOnTouchListener (object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                   v?.visibility = View.GONE
                    return true
                }
            })
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Subscribes with this fragment as lifecycle owner and routes each reply by intent type;
     * intent types not listed here are ignored.
     */
    override fun onOutput() {
        try {
            gameRequester.output ( this) { output ->
                try {
                // RefreshComments, sent from onComment after a post, re-requests comments so
                // loadCommentData redraws them; GetNewCouponIntent redraws the gift card with the
                // default platform.
                when (output) {
                    is GameIntent.GetNewCouponIntent->updateGiftAndCouponView()
                    is GameIntent.GetGameListIntent->initGameList(output.data)
                    is GameIntent.GetBenefitIntent->addBenefitView (output.data)
                    is GameIntent.GetCommentIntent->loadCommentData (output.data)
                    is GameIntent.RefreshComments ->
                        gameRequester.input ( GameIntent.GetCommentIntent("game", appId.toString(), 1, 3))
                    is GameIntent.GetBigEvent->initBigEvent(output.data)
                    is GameIntent.BespeakBigEvent->refreshBigEvent(output)
                    else -> {}
                }}catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Draws comments only when records exist; null or empty records change nothing, so list, count
     * and dividers keep their earlier state. Example: total 12 shows "(12)" and makes both
     * dividers and the view-all row visible; total 0 hides all three.
     */
    private fun loadCommentData(dataDTO: NewDiscussBean.DataDTO?) {
        try {
        if (dataDTO != null && dataDTO.records != null && dataDTO.records.isNotEmpty( )) {
            mGameDetailsAdapter?.setList(dataDTO.records)
            findViewById<View>(R.id.view1).visibility = if (dataDTO.total > 0) View.VISIBLE else View.GONE
            findViewById<View>(R.id.view2).visibility = if (dataDTO.total > 0) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.commend_num).text = "(" + dataDTO.total + ")"
            val allContainer = findViewById<View>(R.id.all_container)
            allContainer.visibility = if (dataDTO.total > 0) View.VISIBLE else View.GONE
            allContainer.setOnClickListener(this)
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.game_detail
    }

    /**
     * Shared handler for every view registered with setOnClickListener(this); ids not listed here
     * do nothing.
     */
    override fun onClick(v: View?) {
        try {
        when (v?.id) {
            R.id.rc_list -> setChannelHeight(false)
            // Toggles the overlay, reloading the adapter with the bean's current platform list
            // before showing it so the list follows any refreshData.
            R.id.source_all_button -> if (channelLayout.visibility == View.GONE) {
                if (mChannelAdapter != null) {
                    mChannelAdapter!!.setNewInstance(mStates.gameInfo.get()?.appPlatformInfos)
                }
                setChannelHeight(true)
            } else {
                setChannelHeight(false)
            }
            R.id.qq_group -> {
                // Copies the shown text of the group row, which is the getQQ result, including its
                // fallback value when the bean has no qq.
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val myClip = ClipData.newPlainText(null, (v as TextView).text.toString())
                clipboard.setPrimaryClip(myClip)
                ToastUtils.showToastShortGravity(requireContext(),
                        "已复制到剪贴板")
            }
            // Asks the host, through the shared requester, to switch to page 1; the view-all row
            // is only clickable after loadCommentData registered it.
            R.id.all_container -> gameRequester.input(GameIntent.ChangePage(1))
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * 初始化评论模块
     */
    private fun initCommends() {
        // Wires the comment list and its child clicks; the adapter made here is what
        // loadCommentData later fills.
        try {
        val mGameDetailsRv = findViewById<RecyclerView>(R.id.rc_list)
        mGameDetailsRv.setOnClickListener(this)
        val mLinearLayoutManager = AdjustLinearLayoutManager(requireActivity())
        mGameDetailsAdapter = GameCommendAdapter()
        mGameDetailsRv.layoutManager = mLinearLayoutManager
        mGameDetailsRv.adapter = mGameDetailsAdapter
        // Only child views with these ids reach the listener below.
        mGameDetailsAdapter!!.addChildClickViewIds(R.id.commend_container_ll, R.id.commend_ll, R.id.send_img, R.id.commend_size_tv, R.id.header_image);
        mGameDetailsAdapter!!.setOnItemChildClickListener { _, view, position ->
                try {
                // A tap on the comment body, its container or its count opens the all-comments
                // page with this record and the game name; the image opens the first attached
                // image; the avatar opens the portrait URL. Taps without a bean, images or
                // portrait do nothing.
                val data = mGameDetailsAdapter!!.getItem(position) as NewDiscussBean.DataDTO.RecordsDTO
                if (view.id == R.id.commend_container_ll || view.id == R.id.commend_ll || view.id == R.id.commend_size_tv) {
                    val gameInfoBean = mStates.gameInfo.get()
                    if (gameInfoBean != null) {
                        gameModelInterface!!.fragmentContainerActivityJumpPage(requireContext() ,
                                PageConfig.GAME_ALL_COMMEND,
                                "game_name" to gameInfoBean.gamename,
                                "game_commend_data" to  data)
                    }
                } else if (view.id == R.id.send_img) {
                    val imgs = data.imgs
                    if (imgs != null && imgs.size > 0) {
                        ImageViewerHelper.showSimpleImage(requireActivity(), data.imgs[0], "", view, true)
                    }
                } else if (view.id == R.id.header_image) {
                    val userInfo = data.userInfo
                    if (userInfo != null && userInfo.headPortraitUrl != null) {
                        ImageViewerHelper.showSimpleImage(requireActivity(), data.userInfo.headPortraitUrl, "", view)
                    }
                }
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
        }
        // The section title follows getType2, so apps and games get different wording.
        val commend_title = findViewById<TextView>(R.id.commend_title)
        commend_title.text = mStates.getType2()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * 初始化全部游戏相关模块
     */
    private fun initGameList(gameListBean: GameListBean?) {
        // Draws related games into fixed grid cells; null or empty games leave the section hidden.
        // The title switches wording when other_app_types contains "40010" and stays as laid out
        // when other_app_types is null.
        if (gameListBean != null) {
            try {
            if (gameListBean.games == null || gameListBean.games.isEmpty()) {
                return
            }
            val game_list_ll = findViewById<ViewGroup>(R.id.gr)
            game_list_ll.visibility = View.VISIBLE
            val gameListGridLayout = game_list_ll.findViewById<GridLayout>(R.id.game_container)
            val title = game_list_ll.findViewById<TextView>(R.id.title_tv)
            if (mStates.gameInfo.get()?.other_app_types != null) {
                if (mStates.gameInfo.get()!!.other_app_types.contains("40010")) {
                    title.text = "相关应用"
                } else {
                    title.text = "相关游戏"
                }
            }
            // The grid must hold at least as many children as there are games; past its last child
            // getChildAt returns null, the next call throws, and the catch stops the loop with the
            // earlier cells already drawn.
            var i = 0
            val count = gameListBean.games.size
            while (i < count) {

                val gamesBean = gameListBean.games[i]
                val childAt = gameListGridLayout.getChildAt(i)

                val imageView1 = childAt.findViewById<ImageView>(R.id.game_image)
                GlideUtils.displayImage(gamesBean.game_slt_url, imageView1)
                (childAt.findViewById<View>(R.id.game_name) as TextView).text = gamesBean.gamename
                childAt.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        try {
                        GameDetailsActivity.jumpDetailsActivity(requireContext(), gamesBean.id)
                        }catch (e:Throwable){
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                })
                // An ad display trace is sent for each listed game whose package differs from the
                // current game's, so the game on this page is not reported.
                if (mStates.gameInfo.get()?.app_package_name != gamesBean.app_package_name) {
                    ApplicationUtils.getGameModelInterface().onAdGamePvUa("ad_display",gamesBean.app_package_name, gamesBean.id.toString() + "",gamesBean.app_download_url)
                }
                i++
            }
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    /**
     * 添加提前福利的view
     *
     * @param benefitBeans
     */
    private fun addBenefitView(benefitBeans: List<GameBenefitBean>?) {
        // Fills the benefit card with an optional top picture and up to five text rows; null or
        // empty input returns before the card is made visible.
        try {
        val game_benefit_ll = findViewById<ViewGroup>(R.id.gb)
        val imageView = game_benefit_ll
                .findViewById<ImageView>(R.id.image)
        val ll = game_benefit_ll
                .findViewById<LinearLayout>(R.id.tv_container)
        if (benefitBeans == null || benefitBeans.isEmpty( )) {
            return
        }
        // 有顶部图片时多显示一条文字
        var GBONE = 5
        var i = 0
        val count = benefitBeans.size
        while (i < count) {
            val gameBenefitBean = benefitBeans[i]
            if (i == GBONE) {
                break
            }
            // Only the first item can become the picture; later items with a resourceImg still go
            // to text rows.
            if (i == 0 && !StringUtils.isEmpty(gameBenefitBean.resourceImg)) {
                imageView.visibility = View.VISIBLE
                GlideUtils.displayImage(gameBenefitBean.resourceImg, imageView)
                imageView.setOnClickListener( {v->
                    try {
                    jump(gameBenefitBean)
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }
                })
                GBONE = 6
            } else {
                ll.visibility = View.VISIBLE
                var ll1: LinearLayout?
                ll1 = if (GBONE == 6) {
                    ll.getChildAt(i - 1) as LinearLayout
                } else {
                    ll.getChildAt(i) as LinearLayout
                }
                ll1.visibility = View.VISIBLE
                (ll1.getChildAt(0) as TextView).text =
                    benefitBeans[i].title
                ll1.setOnClickListener {  v->
                    try {
                    jump(gameBenefitBean)
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
            i++
        }
        game_benefit_ll.visibility = View.VISIBLE
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Opens a benefit by its type. Outside the Ld app, type "0" asks the requester for a share URL
     * and any other type opens remark as a web page. Inside it, "0" opens an article, "2" a web
     * link, "3" a game and "4" a gift page; null or other types open nothing, yet the click trace
     * is still sent.
     */
    private fun jump(gameBenefitBean: GameBenefitBean) {
        try {
        val type = gameBenefitBean.type
        if (!gameModelInterface!!.isLdApp()) {
            if (type == "0") {
                val id = gameBenefitBean.id
                gameRequester.input(GameIntent.ShareUrl(id, "article"))
            } else {
                JumpWebUtils.jumpWeb(requireActivity(),"2", gameBenefitBean.remark)
            }
        } else {
            if (type != null) {
                when (type) {
                    "0" -> {
                        //文章
                        gameModelInterface!!.articleDetailsActivityJump(requireActivity() ,
                                gameBenefitBean.id ,
                                 "活动详情",
                                false
                        )
                    }
                    "2" -> //网页
                        if (!WebLinkHandler.handle(requireContext(),
                                        gameBenefitBean.remark, false)) {
                            // Falls back to the in-app web page only when WebLinkHandler.handle
                            // returns false for remark.
                            JumpWebUtils.jumpWeb(requireContext(), "2",
                                    gameBenefitBean.remark)
                        }
                    "3" -> //游戏
                        if (!WebLinkHandler.handle(requireContext(),
                                        gameBenefitBean.remark, false)) {
                            // Same order for games: WebLinkHandler first, then the host game jump
                            // with remark and title.
                            gameModelInterface!!.jump(requireContext(),
                                    1, gameBenefitBean.remark, gameBenefitBean.title)
                        }
                    "4" -> //礼包
                        gameModelInterface!!.jump(requireContext(),
                                6, gameBenefitBean.remark, gameBenefitBean.title)
                }
            }
            try {
                val jsonObject = JSONObject()
                jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                // login_state is 1 when logged in and 2 otherwise, the same coding used by the
                // gift and coupon traces.
                jsonObject.put("login_state", if (gameModelInterface!!.isLogin()) 1 else
                    2)
                jsonObject.put("article_id", gameBenefitBean.id)
                gameModelInterface!!.gIOTrace("detailspage_activity_click_count", jsonObject)
            } catch (e: Exception) {
            }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Draws the introduction block from the bean: category labels, version, date and size rows,
     * the group number, the filing line, the collapsible description and update notes. Rows hide
     * when their value is missing: version via getVersionVis, size unless game_size is above 0,
     * filing line via getIcpVis.
     */
    private fun addGameMsgView() {

        try {

        if (mStates.gameInfo.get() != null) {
            LdChangeUtils.setClassifyLabel( "",
                    mStates.gameInfo.get()!!.app_type_list,
                    findViewById<LinearLayout>(R.id.label_layout), requireActivity() , true, true, true)
        }

        val game_content_item = findViewById<ViewGroup>(R.id.game_content_item)
        val itemType = game_content_item.findViewById<TextView>(R.id.item_name)
        itemType.text = mStates.getType() //游戏介绍与应用介绍
        //版本与大小
        (game_content_item.findViewById<View>(R.id.update_date) as TextView).text = mStates.getUpdateTime()
        (game_content_item.findViewById<View>(R.id.update_version) as TextView).text = mStates.gameInfo.get()?.app_version
        val update_version_layout = game_content_item.findViewById<LinearLayout>(R.id.update_version_layout)
        update_version_layout.visibility = if (mStates.getVersionVis())  View.VISIBLE  else View.GONE
        val ll_size = game_content_item.findViewById<LinearLayout>(R.id.update_game_size_layout)
        ll_size.visibility = if ((mStates.gameInfo.get()?.game_size ?: 0L) > 0L) View.VISIBLE else View.GONE
        (game_content_item.findViewById<View>(R.id.update_game_size) as TextView).text = mStates.getGameSize()
        //QQ群
        val qqGoup = game_content_item.findViewById<TextView>(R.id.qq_group)
        qqGoup.text = mStates.getQQ()
        qqGoup.setOnClickListener(this)
        val tvMust = game_content_item.findViewById<TextView>(R.id.tv_must)
        tvMust.text = "APP备案:  " + mStates.gameInfo.get()?.icpNumber
        tvMust.visibility =
                if ( mStates.getIcpVis()) View.VISIBLE
                else View.GONE
        // Descriptions start collapsed, 5 lines here and 3 for update notes, and expand by raising
        // the limit to 1000 lines when the show-all span is tapped.
        val describetext = game_content_item.findViewById<ShowAllTextView>(R.id.describe_text)
        describetext.setCanCLick(true)
        describetext.setMaxShowLines(5)
        describetext.setColor(gameModelInterface!!.setThemeColor())
        // 更新描述
        val update_describe = game_content_item.findViewById<ShowAllTextView>(R.id.update_describe_text)
        update_describe.setCanCLick(true)
        update_describe.setMaxShowLines(3)
        update_describe.setColor(gameModelInterface!!.setThemeColor())
        if (mStates.gameInfo.get() != null) {
            val gameInfoBean = mStates.gameInfo.get()
            if (gameInfoBean!!.app_context != null && gameInfoBean.app_context.length > 0) {
                var spannedStr: Spanned? = null
                // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spannedStr = Html.fromHtml(StringUtils.countStr(gameInfoBean.app_context), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    spannedStr = Html.fromHtml(StringUtils.countStr(gameInfoBean.app_context))
                }
                describetext.setMyText(spannedStr)
            }
            // The expand listener parses app_context again because spannedStr above is local to
            // that if block.
            describetext.setOnAllSpanClickListener( {
                try {
                describetext.setMaxShowLines(1000)
                if (gameInfoBean.app_context != null && gameInfoBean.app_context.length > 0) {
                    var spannedStr: Spanned? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spannedStr = Html.fromHtml(StringUtils.countStr(gameInfoBean.app_context), Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        spannedStr = Html.fromHtml(StringUtils.countStr(gameInfoBean.app_context))
                    }
                    describetext.setMyText(spannedStr)
                }
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            })
        }
        // 更新内容
        val update_html = StringUtils.countStr(mStates.gameInfo.get()?.update_context)
        val ss: String
        if (StringUtils.isEmpty(update_html)) {
            ss = "更新内容:  " + "暂无更新内容"
        } else {
            var spannedStr: Spanned? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannedStr = Html.fromHtml(StringUtils.countStr(update_html), Html.FROM_HTML_MODE_LEGACY)
            } else {
                spannedStr = Html.fromHtml(StringUtils.countStr(update_html))
            }
            // Concatenating the Spanned into a String keeps only its text, so HTML styling in
            // update_context does not survive and only the prefix colour set below applies.
            ss = "更新内容:  " + spannedStr
        }
        val stringBuilder = SpannableStringBuilder(ss)
        // The span covers characters 0 to 7, exactly the prefix: four Chinese characters, a colon
        // and two spaces. Changing the prefix text needs this end index changed with it.
        stringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.C_666666)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        update_describe.setMyText(stringBuilder)
        update_describe.setOnAllSpanClickListener( {
            try {
            update_describe.setMaxShowLines(1000)
            update_describe.setMyText(stringBuilder)
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        })

        //设置颜色
        val color = gameModelInterface!!.setThemeColor()
        // A theme colour of 0 leaves the layout's own text colour on the group number.
        if (color != 0) {
            qqGoup.setTextColor(color)
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Background colour last applied, or the target of the running fade; 0 means none yet.
     * loadCacheColor sets it once from the cache and colorAnimator fades from it.
     */
    var tempColor = 0
    /**
     * Builds the header: banner list, indicator dots, cached then computed colours, icon, title,
     * summary, and the download or reservation counts.
     */
    private fun addTopView() {
        //顶部
        try {
        val rv = findViewById<RecyclerView>(R.id.banner_view)
        val adapter = GameDetailBannerAdapter()
        val picList = initList()

        // Shows one dot per banner item; dots past the list keep the visibility the layout gives
        // them.
        for (h in 0 until picList.size) {
            indicatorContainer.getChildAt(h).visibility = View.VISIBLE
        }
        // Cached colours are applied first and the runnable then starts palette extraction, so on
        // first load the background can change twice.
        loadCacheColor(picList,
                Runnable {
                    try {
                    getColor( picList)
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }
                })
        rv.adapter = adapter

        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val snapHelper = MySnapHelper()
        snapHelper.attachToRecyclerView(rv)
        rv.addOnScrollListener(TopBannerScrollListener( adapter, this))
        rv.addOnChildAttachStateChangeListener(TopBannerAttachListener())
        // Tapping an item opens the viewer over every item's image, starting at the tapped
        // position; for the video item that image is its cover.
        adapter.setOnItemClickListener { _, _, position ->
            try {
            ImageViewerHelper.showImages(requireActivity(),
                    ArrayList(adapter.data.map { (it as GameDetailBannerBean).image }),position)
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

        // The cast keeps the same list object; loadCacheColor writes colours into these beans, and
        // getColor copies the list but keeps the same beans.
        adapter.setNewInstance(picList as MutableList<Any>)
            val icon = findViewById<ImageView>(R.id.icon_img)
            GlideUtils.displayGameImage(mStates.gameInfo.get()?.game_slt_url, icon)
        val title = findViewById<MarqueeTextView>(R.id.title_text_id)
            title.text = mStates.gameInfo.get()?.gamename
        title.marqueeStart()
            (findViewById<View>(R.id.content_text_id) as TextView).text =
            mStates.gameInfo.get()?.app_comment ?: ""
            val downImage = findViewById<ImageView>(R.id.download_img)

            // Status 3 switches the header to reservation mode: the download icon and download
            // count hide and, in the Ld app, the reservation label shows.
            downImage.visibility = if (mStates.gameInfo.get() != null && mStates.gameInfo.get()!!.status == 3)
                View.GONE else View.VISIBLE

            downImage.setColorFilter(mStates.getThemeColor())
        //预约游戏
            val datingText = findViewById<TextView>(R.id.dating_text)
            datingText.visibility = if (mStates.gameInfo.get() != null && mStates.gameInfo.get()!!.status == 3 && gameModelInterface!!.isLdApp())
                View.VISIBLE else View.GONE
            (findViewById<View>(R.id.tv_download_num) as TextView).visibility = if (mStates.gameInfo.get() != null && mStates.gameInfo.get()!!.status == 3)
                View.GONE else View.VISIBLE
            (findViewById<View>(R.id.tv_download_num) as TextView).text = StringUtils.getDataSize((mStates.gameInfo.get()?.game_download_num ?: 0).toDouble())
            datingText()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds banner items in fixed order: the video first (cover image, video URL, flag true),
     * then image slots 1 to 5, skipping empty ones. So at most six items, and an empty list
     * without a bean. Example: video plus slots 1 and 3 gives three items with the video at
     * position 0.
     */
    private fun initList(): MutableList<GameDetailBannerBean> {
        val list: MutableList<GameDetailBannerBean> = ArrayList()
        val gameInfoBean = mStates.gameInfo.get()
        if (gameInfoBean != null) {
            if (!StringUtils.isEmpty(gameInfoBean.app_video_url)) {
                // video_ad_img_url is trimmed without a null check, so it must be present whenever
                // app_video_url is set.
                list.add(GameDetailBannerBean(gameInfoBean.video_ad_img_url.trim(), gameInfoBean.app_video_url.trim(), true))
            }
            if (!StringUtils.isEmpty(gameInfoBean.app_img_url_1)) {
                list.add(GameDetailBannerBean(gameInfoBean.app_img_url_1.trim(), null))
            }
            if (!StringUtils.isEmpty(gameInfoBean.app_img_url_2)) {
                list.add(GameDetailBannerBean(gameInfoBean.app_img_url_2.trim(), null))
            }
            if (!StringUtils.isEmpty(gameInfoBean.app_img_url_3)) {
                list.add(GameDetailBannerBean(gameInfoBean.app_img_url_3.trim(), null))
            }
            if (!StringUtils.isEmpty(gameInfoBean.app_img_url_4)) {
                list.add(GameDetailBannerBean(gameInfoBean.app_img_url_4.trim(), null))
            }
            if (!StringUtils.isEmpty(gameInfoBean.app_img_url_5)) {
                list.add(GameDetailBannerBean(gameInfoBean.app_img_url_5.trim(), null))
            }
        }
        return list
    }

    /**
     * Fades the root and toolbar backgrounds from tempColor to mCurrColor over 500 ms; a 0 target
     * is ignored. tempColor is set before the fade runs, so a second call mid-fade starts from the
     * previous target rather than the colour on screen. With tempColor 0 the first fade starts
     * from fully transparent.
     */
    fun colorAnimator(mCurrColor: Int) {
        if (mCurrColor == 0) {
            return
        }
        try {
        val colorAnim = ValueAnimator.ofInt(tempColor, mCurrColor)
        tempColor = mCurrColor
        colorAnim.addUpdateListener( object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
               try {
                val animatedColor = animator.animatedValue as Int
                findViewById<View>(R.id.root_layout).setBackgroundColor(animatedColor)
                findViewById<View>(R.id.coll_tl).setBackgroundColor(animatedColor)
               }catch (e:Throwable){
                   MethodExceptionHandler.handleException(e)
               }
            }
        })
        colorAnim.duration = 500
        // ArgbEvaluator blends each channel on its own; without it the ints would be interpolated
        // as one number and pass through unrelated colours.
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.start()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * True after becomeBig started and until becomeSmall runs, so repeated calls in the same
     * direction do nothing.
     */
    private var isBig = false


     /**
      * Animates the view's height to 366 dp over 200 ms through a wrapper that exposes a height
      * property to ObjectAnimator. If cancelled, it clears isBig and starts again, so the view
      * still ends large. Without a context nothing runs and isBig stays false.
      */
     @SuppressLint("AnimatorKeep")
    fun becomeBig(view: View) {
        try {
        if (isBig) {
            return
        }
        val target = MySnapHelper.ViewWrapper(view)
        val context = context
        if (context != null) {
            val animator = ObjectAnimator.ofInt(target, "height", UIUtil.dip2px(context, 366))
            animator.duration = 200
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {
                    try {
                    isBig = false
                    becomeBig(view)
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
            animator.start()
            isBig = true
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reverse of becomeBig: 220 dp over 200 ms, only while isBig is true; there is no cancel
     * listener here, so a cancelled shrink is not restarted.
     */
    fun becomeSmall(view: View) {
        try {
        if (!isBig) {
            return
        }
        val target = MySnapHelper.ViewWrapper(view)
        val context = context
        if (context != null) {
            ObjectAnimator.ofInt(target, "height", UIUtil.dip2px(context, 220)).setDuration(200).start()
            isBig = false
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Shows the play frame and sets its icon from the host when openWebGame() is true, otherwise
     * hides the frame; null views are skipped.
     */
    private fun showPlayImage() {
        try {
        if (ApplicationUtils.getGameModelInterface().openWebGame()) {
            if (playFl != null) {
                playFl!!.visibility = View.VISIBLE
            }
            if (playImage != null) {
                playImage!!.setImageResource(ApplicationUtils.getGameModelInterface().getGameWebIconResId())
            }
        } else {
            if (playFl != null) {
                playFl!!.visibility = View.GONE
            }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 当前游戏 更新礼包、代金券、 优惠卷 view
     */
    @SuppressLint("SetTextI18n")
    private fun updateGiftAndCouponView( platform: Int=0) {
        // Hides both gift cards, then shows at most one. platform 0 means the first platform
        // info's platform, or 0 if none. Coupons only count for platform 101, the OfficialChannel
        // value: gifts are filtered to 101 and the combined card shows when both exist, the single
        // card when one does. Any other platform shows only its own gifts. Example: platform 205
        // with coupons and two gifts for 205 shows "游戏礼包*2" alone.
        try {
        val gift_cdk_ll = findViewById<ViewGroup>(R.id.ggac)
        gift_cdk_ll.visibility = View.GONE
        val gift_only_ll=findViewById<ViewGroup>(R.id.ggoc)
        gift_only_ll.visibility=View.GONE
        // Outside the Ld app both cards stay hidden.
        if (!gameModelInterface.isLdApp()) return
        val coupons = mStates.gameInfo.get()?.couponConfigs
        val hasGift = mStates.gameInfo.get()?.packageInfos?.isNotEmpty() == true
        var mPlatform=platform
        if(mPlatform==0){
            mPlatform =
                mStates.gameInfo.get()?.appPlatformInfos?.takeIf { it.isNotEmpty()}?.get(0)?.platform ?:0
        }

        if (coupons != null && mPlatform==101 ) {
            val list = mStates.gameInfo.get()?.packageInfos?.filter { it.platform==101 }
            // hasSelfGift needs gifts for platform 101 specifically, not just any gifts.
            val hasSelfGift = hasGift  &&list?.isNotEmpty() ==true
            if (!coupons.isEmpty() && hasSelfGift) {
                //组合的卡片
                gift_cdk_ll.visibility = View.VISIBLE
                val leftTv = gift_cdk_ll.findViewById<TextView>(R.id.gift_tv)
                val center = gift_cdk_ll.findViewById<TextView>(R.id.coupon_tv)
                leftTv.setText("游戏礼包*" + list?.size)
                center.text = "优惠券*" + coupons.size
                gift_cdk_ll.findViewById<View>(R.id.gift_container).setOnClickListener {
                    try {
                    gameModelInterface!!.fragmentContainerActivityJumpPage(context ,
                            PageConfig.GIFT_MORE_PAGE,
                            "common_list" to list
                   )
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                            jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                            jsonObject.put("login_state", if (gameModelInterface!!.isLogin()) 1 else
                               2)
                            gameModelInterface!!.gIOTrace( "detailspage_giftpack_click_count", jsonObject)
                        } catch (e: Exception) {
                        }
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }}
                gift_cdk_ll.findViewById<View>(R.id.coupon_container).setOnClickListener {
                    try {
                    gameModelInterface!!.fragmentContainerActivityJumpPage(context, PageConfig.COUPON_MORE_PAGE,
                            "common_id" to mStates.gameInfo.get()?.id,
                            "common_type" to mStates.gameInfo.get()?.app_package_name,
                            "common_list" to coupons,
                            "game_id" to appId,
                            "game_name" to mStates.gameInfo.get()?.gamename)
                        try {
                        val jsonObject = JSONObject()
                        jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                        jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                        jsonObject.put("login_state", if (gameModelInterface!!.isLogin()) 1 else
                            2)
                        gameModelInterface!!.gIOTrace("detailspage_coupon_click_count", jsonObject)
                    } catch (e: Exception) {
                    }
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }else if (hasSelfGift || !coupons.isEmpty()) {
                gift_only_ll.setVisibility(View.VISIBLE)
                val giftCouponIV = gift_only_ll.findViewById<ImageView>(R.id.image)
                val giftDescTV = gift_only_ll.findViewById<TextView>(R.id.game_tv)
                val container = gift_only_ll.findViewById<View>(R.id.container_ll)
                // Exactly one of gifts or coupons is present here, since having both took the
                // combined branch.
                if (hasSelfGift) {
                    giftCouponIV.setImageResource(R.drawable.game_gift)
                    giftDescTV.text = "游戏礼包*" + list?.size
                    container.setOnClickListener {
                        try {
                        gameModelInterface!!.fragmentContainerActivityJumpPage(context,
                                PageConfig.GIFT_MORE_PAGE,"common_list" to list)
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                            jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                            jsonObject.put("login_state", if (gameModelInterface!!.isLogin()) 1 else
                                2)
                            gameModelInterface!!.gIOTrace( "detailspage_giftpack_click_count", jsonObject)
                        } catch (e: Exception) {
                        }
                        }catch (e:Throwable){
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } else if (!coupons.isEmpty()) {
                    giftCouponIV.setImageResource(R.drawable.game_coupon)
                    giftDescTV.text = "优惠券*" + coupons.size
                    container.setOnClickListener {
                        try {
                        gameModelInterface!!.fragmentContainerActivityJumpPage(context ,
                                PageConfig.COUPON_MORE_PAGE,
                                "common_id" to mStates.gameInfo.get()?.id,
                                "common_type" to mStates.gameInfo.get()?.app_package_name,
                                "common_list" to coupons,
                                "game_id" to appId,
                                "game_name" to mStates.gameInfo.get()?.gamename)
                            try {
                            val jsonObject = JSONObject()
                            jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                            jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                            jsonObject.put("login_state", if (gameModelInterface!!.isLogin()) 1 else
                                2)
                            gameModelInterface!!.gIOTrace( "detailspage_coupon_click_count", jsonObject)
                        } catch (e: Exception) {
                        }
                        }catch (e:Throwable){
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                }
            }

        } else if (hasGift) {

            val giftDescTV = gift_only_ll.findViewById<TextView>(R.id.game_tv)
            val giftCouponIV = gift_only_ll.findViewById<ImageView>(R.id.image)
            giftCouponIV.setImageResource(R.drawable.game_gift)
            val list = mStates.gameInfo.get()?.packageInfos?.filter { it.platform==mPlatform }
            // The card hides when no gift matches the chosen platform, for example gifts only for
            // 101 while 205 is chosen.
            gift_only_ll.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE

            giftDescTV.text = "游戏礼包*" + list?.size
            val container = gift_only_ll.findViewById<View>(R.id.container_ll)
            container.setOnClickListener {
                try {
                gameModelInterface!!.fragmentContainerActivityJumpPage(context ,
                        PageConfig.GIFT_MORE_PAGE,
                        "common_list" to list)
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                        jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                        jsonObject.put("login_state", if (gameModelInterface!!.isLogin()) 1 else
                            2)
                        gameModelInterface!!.gIOTrace("detailspage_giftpack_click_count", jsonObject)
                    } catch (e: Exception) {
                    }
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Sets up the play-in-browser button, the download button, the channel picker and any
     * auto-download. refreshData runs it again, which re-registers the listeners and builds a new
     * channel adapter.
     */
    private fun initChannelView() {
            try {
        if (mStates.gameInfo.get() != null) {
            val gameExtInfoBean = mStates.gameInfo.get()!!.gameExtInfo
            if (gameExtInfoBean != null) {
                val targetType = gameExtInfoBean.targetType
                if (gameExtInfoBean.targetUrl != null && gameExtInfoBean.targetUrl.isNotEmpty( )) {
                    // Only target types 0 and 1 get the play button; type 0 opens GameWebActivity
                    // and type 1 the generic web page, both with session data appended by
                    // addUserData.
                    if (targetType == 0 || targetType == 1) {
                        showPlayImage()
                        if (ApplicationUtils.getGameModelInterface().openWebGame()) {
                            val playFl = this.playFl
                            if (playFl != null) {
                                playFl.visibility = View.VISIBLE
                                playFl.setOnClickListener {
                                    try {
                                    // Without login the login page opens and the URL is not
                                    // opened.
                                    if (!gameModelInterface!!.isLogin()) {
                                        gameModelInterface!!.jumpPhoneLoginPage(playFl.context)
                                        return@setOnClickListener
                                    }
                                    if (targetType == 0) {
                                        GameWebActivity.jumpWebPage(activity,
                                                addUserData(gameExtInfoBean.targetUrl), 2)
                                    } else {
                                        JumpWebUtils.jumpWeb(requireContext(), "2",
                                                addUserData(gameExtInfoBean.targetUrl))
                                    }
                                    // The play trace is sent after navigation and its failure is
                                    // ignored.
                                    try {
                                        val jsonObject = JSONObject()
                                        jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                                        jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                                        gameModelInterface!!.gIOTrace( "detailspage_Playseconds_click_count",
                                                jsonObject)
                                    } catch (e: Exception) {
                                    }
                                    }catch (e:Throwable){
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fills the button from the bean before any channel is chosen; setChannelInfo below then
        // replaces that with channel 0's data.
        updateDownloadBtn("")
        val appPlatformInfos = mStates.gameInfo.get()?.appPlatformInfos
        val source_all_button = findViewById<View>(R.id.source_all_button)
        source_all_button.setOnClickListener(this)
        if (appPlatformInfos == null || appPlatformInfos.isEmpty( )) {
            source_all_button.visibility = View.GONE
        } else {
            // When getChannelList returns null the button keeps its layout visibility and no
            // adapter or initial channel is set.
            val channelStrList = LdChangeUtils.getChannelList(appPlatformInfos)
            mChannelStrList = channelStrList
            if (channelStrList != null) {
                source_all_button.visibility = View.VISIBLE
                mChannelAdapter = ChannelAdapter(appPlatformInfos, channelStrList)
                val channelRecycler = findViewById<RecyclerView>(R.id.channel_recycler)
                channelRecycler.layoutManager = LinearLayoutManager(requireActivity())
                channelRecycler.adapter = mChannelAdapter
                //设置初始值
                setChannelInfo(appPlatformInfos, 0, true)
                // Picking a channel closes the overlay, applies it to the bean and button, redraws
                // gifts for its platform and sends an ad display trace for it.
                mChannelAdapter!!.setOnItemClickListener { _, _, position ->
                    try {
                        channelLayout.visibility = View.GONE
                        setChannelInfo(mChannelAdapter!!.data as List<GameInfoBean.AppPlatformInfosBean>,position, true)
                        val infosBean=mChannelAdapter!!.data[position] as GameInfoBean.AppPlatformInfosBean
                        updateGiftAndCouponView(infosBean.platform)
                        gameModelInterface.onAdGamePvUa("ad_display",
                            infosBean.app_package_name, infosBean.id.toString(),
                            infosBean.app_download_url)
                    }catch (e:Throwable){
                        MethodExceptionHandler.handleException(e)
                    }
                }
            }
        }
        // 自动下载时按下载地址匹配渠道
        val auto_download = requireActivity().intent.getBooleanExtra(
                "auto_download", false)
        // With auto_download, every platform whose download URL is contained in auto_download_url
        // is applied in list order, so the last match is the one left on the button; then the
        // download starts. No match keeps channel 0.
        val auto_download_url = requireActivity().intent.getStringExtra(
                "auto_download_url")
        val needDownLoad = requireActivity().intent.getBooleanExtra("needDownLoad",false)
        if (auto_download && mChannelStrList != null) {
            if (!StringUtils.isEmpty(auto_download_url)) {
                val gameInfoBean = mStates.gameInfo.get()
                if (gameInfoBean?.appPlatformInfos != null && gameInfoBean.appPlatformInfos.size > 0) {
                    val beanList = gameInfoBean.appPlatformInfos
                    for (i in beanList.indices) {
                        val bean = beanList[i]
                        val downLoadUrl = bean.app_download_url
                        if (auto_download_url != null && !StringUtils.isEmpty(downLoadUrl) &&
                                auto_download_url.contains(downLoadUrl)) {
                            setChannelInfo( beanList, i, true)
                        }
                    }
                }
            }
            downloadButton.downloadBtnClick()
        }
        // needDownLoad clicks the button regardless of auto_download or any channel matching.
        if (needDownLoad){
            downloadButton.downloadBtnClick()
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Pushes the bean's current fields into the download button; channelStr is the channel label,
     * "" when none. The size goes in both raw and as sizeConvert text, and fid comes from the
     * activity intent, 0 when missing.
     */
    private fun updateDownloadBtn(channelStr: String) {
        try {
        val gameInfoBean = mStates.gameInfo.get()
        if (gameInfoBean != null) {
            downloadButton.setDetails()

            downloadButton.setDownloadData(
                    viewLifecycleOwner,
                    appId,
                    gameInfoBean.game_size,
                    gameInfoBean.status,
                    gameInfoBean.version_code,
                    gameInfoBean.app_type_list,
                    gameInfoBean.app_download_url,
                    StringUtils.sizeConvert(gameInfoBean.game_size),
                    gameInfoBean.gamename,
                    gameInfoBean.game_slt_url,
                    gameInfoBean.app_package_name,
                    "",
                    channelStr,
                    activity?.intent?.getIntExtra("fid",0) ?: 0)
            // GameUtils.gameId works as a one-shot request: when non-empty and status is not 3 the
            // button is clicked with true, and the id is cleared in every case so later refreshes
            // such as onResume do not click again.
            val gameId = GameUtils.gameId
            if (gameId.length > 0 && gameInfoBean.status != 3) {
                downloadButton.downloadBtnClick(true)
            }
            GameUtils.gameId = ""
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Appends the session's uid, username, portraiturl, phone and token, each URL-encoded as
     * UTF-8, plus a fixed appId parameter. Null or empty url gives "". Null session fields become
     * empty values; no current session returns url unchanged.
     */
    private fun addUserData(url: String?): String {
        if (url == null || url.isEmpty()) {
            return ""
        }
        var user: Session? = gameModelInterface!!.getCurSession()
        var u_id = ""
        var u_name = ""
        var u_head = ""
        var u_mobile = ""
        var u_token = ""
        // Example: "a/b" becomes "a/b?uid=…", "a/b?x=1" becomes "a/b?x=1&uid=…", and "a/b?appId=2"
        // is returned as it is because it already contains "appId".
        if (!url!!.contains("?")) {
            //如果url中不含参数开始开始加参数
            if (user != null) {
                if (user!!.sessionId != null) u_id = user!!.sessionId
                if (user!!.nickName != null) u_name = user!!.nickName
                if (user!!.avatarUrl != null) u_head = user!!.avatarUrl
                if (user!!.mobile != null) u_mobile = user!!.mobile
                if (user!!.loginInfo != null) u_token = user!!.loginInfo
                return url + "?uid=" + URLEncoder.encode(u_id, "UTF-8") + "&username=" + URLEncoder.encode(u_name, "UTF-8") + "&portraiturl=" +
                        URLEncoder.encode(u_head, "UTF-8") + "&phone=" + URLEncoder.encode(u_mobile, "UTF-8") + "&token=" + URLEncoder.encode(u_token, "UTF-8") + "&appId=YOUR_APP_ID"
            }
        } else if (!url.contains("appId")) {
            if (user != null) {
                if (user!!.sessionId != null) u_id = user!!.sessionId
                if (user!!.nickName != null) u_name = user!!.nickName
                if (user!!.avatarUrl != null) u_head = user!!.avatarUrl
                if (user!!.mobile != null) u_mobile = user!!.mobile
                if (user!!.loginInfo != null) u_token = user!!.loginInfo
                return url + "&uid=" + URLEncoder.encode(u_id, "UTF-8") + "&username=" + URLEncoder.encode(u_name, "UTF-8") +
                        "&portraiturl=" + URLEncoder.encode(u_head, "UTF-8") + "&phone=" + URLEncoder.encode(u_mobile, "UTF-8") + "&token=" +
                        URLEncoder.encode(u_token, "UTF-8") + "&appId=YOUR_APP_ID"
            }
        }
        return url
    }

    /**
     * Returns the first position whose image equals the given one; null or empty input, or no
     * match, returns 0, so callers must check that the item at that position really matches.
     */
    private fun getIndex(image: String?, picList: List<GameDetailBannerBean?>?): Int {
        if (picList == null || picList.isEmpty( ) || image == null || image.isEmpty()) {
            return 0
        }
        for (i in picList.indices) {
            if (image == picList[i]!!.image) {
                return i
            }
        }
        return 0
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted to the caller or to this app.
     */
    private fun hasPermission(): Boolean {
        return PermissionChecker.checkCallingOrSelfPermission(requireContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * Stores the banner list with its colours as JSON on a worker thread; an empty list stores
     * nothing. loadCacheColor reads back under the same key.
     */
    fun saveCacheColor(picList: List<GameDetailBannerBean>) {
        try {
        if (picList.isEmpty( )) {
            return
        }
        // Key is game name plus id as text, e.g. "Foo" and 12 give "Foo12"; a missing bean gives
        // "nullnull".
        val keyStr = mStates.gameInfo.get()?.gamename + mStates.gameInfo.get()?.id
        ThreadManager.getInstance().executeTask {
          try {
              val listInfoStr = GsonUtil.listToJson(picList)
              SPUtils.put(ApplicationUtils.getApplication(), keyStr,
                      keyStr, listInfoStr)
          }catch (e:Throwable){
              MethodExceptionHandler.handleException(e)
          }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * On a worker thread, reads the cached list and copies its colours onto picList beans with the
     * same image, then runs runnable whether or not the cache was used.
     */
    private fun loadCacheColor(picList: List<GameDetailBannerBean>, runnable: Runnable) {
        try {
        //加载暂时缓存数据颜色
        val keyStr = mStates.gameInfo.get()?.gamename + mStates.gameInfo.get()?.id
        ThreadManager.getInstance().executeTask {
          try {
              val temStr = SPUtils.get(ApplicationUtils.getApplication(), keyStr, keyStr, "") as String
              if (temStr.isNotEmpty()) {
                  val listValue = GsonUtil.jsonToList(temStr, GameDetailBannerBean::class.java)
                  // The cache is used only if every cached bean has a non-zero colour and the
                  // count equals picList's. Example: three cached beans with one colour 0 are all
                  // ignored.
                  var canUseCacheColor = true
                  for (bean in listValue) {
                      if (bean.color == 0) {
                          //如果所有的bean都有颜色那么认为缓存是有用的，
                          canUseCacheColor =false
                          break
                      }
                  }
                  if (canUseCacheColor) {
                      if (listValue.size == picList.size) {
                          for (bean in listValue) {
                              val imageUrl = bean.image
                              val realPosition = getIndex(imageUrl, picList)
                              val typicalBean = picList[realPosition]
                              // Guards against getIndex's 0 fallback: a cached image no longer in
                              // picList yields 0 and is skipped instead of colouring item 0.
                              val color = if (typicalBean.image == imageUrl) bean.color else 0
                              if (color != 0) {
                                  //只有使用颜色就进行初始化
                                  typicalBean.color = color
                                  // The first usable colour paints the backgrounds once, posted to
                                  // the main thread since this runs on a worker, and sets
                                  // tempColor so colorAnimator later fades from it.
                                  if (tempColor == 0) {
                                      //只用一次的初始化颜色
                                      lifecycleScope.launch( Dispatchers.Main) {
                                        try {
                                          findViewById<View>(R.id.root_layout).setBackgroundColor(color)
                                          findViewById<View>(R.id.coll_tl).setBackgroundColor(color)
                                        }catch (e:Throwable){
                                            MethodExceptionHandler.handleException(e)
                                        }
                                      }

                                      tempColor = color
                                  }
                              }
                          }
                      }
                  }
              }
              // Runs after the cache step even with no cache or an unusable one, so colour
              // extraction always follows.
              runnable.run()
          }catch (e:Throwable){
              MethodExceptionHandler.handleException(e)
          }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Starts ColorPaletteLoader on the main thread with a copy of the list holding the same bean
     * objects, this fragment, and an empty list to fill.
     */
    private fun getColor(picList: List<GameDetailBannerBean>) {
        try {
        val tempList: MutableList<GameDetailBannerBean> = ArrayList()
        lifecycleScope.launch( Dispatchers.Main
        ) {
           try {
            ColorPaletteLoader(picList.toMutableList(), this@GameDetailFragment, tempList).load()
           }catch (e:Throwable){
               MethodExceptionHandler.handleException(e)
           }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Negative positions are ignored; otherwise all dots are cleared and the one at position
     * selected. A position at or past childCount makes getChildAt return null and the call throws,
     * which is caught.
     */
    fun selectIndicator(position: Int) {
        if (position < 0) {
            return
        }
        try {
        val count = indicatorContainer.childCount
        for (i in 0 until count) {
            indicatorContainer.getChildAt(i).isSelected = false
        }
        indicatorContainer.getChildAt(position).isSelected = true
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * 设置渠道弹框
     *
     * @param isVisibility
     */
    private fun setChannelHeight(isVisibility: Boolean) {
        // Shows the channel overlay when isVisibility is true, otherwise hides it; no height is
        // changed.
        try {
        channelLayout.visibility = if (isVisibility) View.VISIBLE else View.GONE
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 设置渠道信息
     *
     * @param listDTOS
     * @param position
     * @param isUpdateButton 是否要更新下载按钮
     */
    private fun setChannelInfo(listDTOS: List<GameInfoBean.AppPlatformInfosBean>,
                               position: Int, isUpdateButton: Boolean) {
        // Shows the icon and name of the channel at position and, when isUpdateButton is true,
        // copies that channel's package, size, version code, app id, status and download URL into
        // the shared bean. position must be valid for both listDTOS and mChannelStrList.
        try {
        // && binds tighter than ||, so this returns on an empty listDTOS or on a non-null but
        // empty name list.
        if (listDTOS.isEmpty() || mChannelStrList != null && mChannelStrList!!.isEmpty( )) {
            return
        }
        GlideUtils.displayImage("https://img.appstore.example/store/platform/" + listDTOS[position].platform + ".png",
                findViewById<ImageView>(R.id.channel_icon_img))
        val textView = findViewById<TextView>(R.id.channel_name_tv)
        // A null mChannelStrList makes !! throw here, after the icon is set; the catch below
        // handles it.
        textView.text = mChannelStrList!![position]
        if (isUpdateButton) {//需要更新下载安装按钮的情况下
            val gameInfoBean = mStates.gameInfo.get()
            if (gameInfoBean != null) {
                val appPlatformInfosBean = listDTOS[position]
                gameInfoBean.app_package_name = appPlatformInfosBean.app_package_name
                // These writes persist: later reads of the bean's package, id, status and URL,
                // including traces and onResume, see the chosen channel's values.
                gameInfoBean.game_size = appPlatformInfosBean.app_size.toLong()
                gameInfoBean.version_code = appPlatformInfosBean.app_version_code
                gameInfoBean.id = appPlatformInfosBean.appid
                gameInfoBean.status = appPlatformInfosBean.status
                gameInfoBean.app_download_url = appPlatformInfosBean.app_download_url
                //保存初始值
                val gName = gameInfoBean.gamename
                //修改
                gameInfoBean.gamename =
                        gameInfoBean.gamename + "-" + mChannelStrList!![position]
                // The name carries the suffix only during this call, e.g. "Foo" becomes "Foo-"
                // plus the channel name while the button reads it, then gName restores it.
                updateDownloadBtn(mChannelStrList!![position])
                //还原初始值
                gameInfoBean.gamename = gName
            }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }

    }


    /**
     * Shows the reservation count, formatted by getDataSize, only for status 3 in the Ld app, in
     * the theme colour. Called from addTopView, the bespeak callback and refreshData.
     */
    private fun datingText() {
            try {
        val datingText = findViewById<TextView>(R.id.tv_reser_num)
        datingText.visibility = if (mStates.gameInfo.get()?.status == 3 && gameModelInterface!!.isLdApp()) View.VISIBLE else View.GONE
        datingText.setText(StringUtils.getDataSize((mStates.gameInfo.get()?.reser_num ?: 0).toDouble()))
        val color = gameModelInterface!!.setThemeColor()
        datingText.setTextColor(color)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Splits the reservation count across the stages and shows them in a pager. Each stage's
     * inFast is its threshold minus the previous threshold, and thisTiming how much of that is
     * reached. No bean or no stages leaves the section hidden.
     */
    private fun addDatingView() {
        //首先 拿到预约人数
        try {
        val data = mStates.gameInfo.get()
        if (data == null || data.packageStageInfos == null || data.packageStageInfos
                .isEmpty( )) {
            return
        }
        var reser_num = data.reser_num
        val upList = data.packageStageInfos
        var max = 0
        // Example: 150 reservations with thresholds 100, 200, 300: stage 1 gets inFast 100 and
        // thisTiming 100, leaving 50; stage 2 gets inFast 100 and thisTiming 50, and reser_num
        // becomes -1 to stop; stage 3 gets inFast 100 and keeps the thisTiming it already had.
        // Thresholds must rise, or inFast goes negative.
        for (left in upList) {
            val len = left.threshold
            left.inFast = len - max
            if (reser_num - left.inFast >= 0) {
                reser_num -= left.inFast
                left.thisTiming = left.inFast
            } else if (reser_num != -1) {
                left.thisTiming = reser_num
                reser_num = -1
            }
            max = len
        }
        val gdl = findViewById<ViewGroup>(R.id.gdl)
        gdl.visibility = View.VISIBLE
        val loader = BannerLoader()
        val pageTransformer = CompositePageTransformer()
        // The pager is manual and non-looping, with one offscreen page on each side, and the
        // transformer gets an offset of 81.
        pageTransformer.addTransformer(ScrollOffsetTransformer(81))
        val mHomePager2 = gdl.findViewById<MVPager2>(R.id.banner_view)


       mHomePager2.setIndicatorShow(false)
            .setOffscreenPageLimit(1)
            .setLoader(loader)
            .setPageTransformer(pageTransformer)
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setAutoPlay(false)
            .setLoop(false)
        mHomePager2.submitList(data.packageStageInfos)
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds one reservation stage card per item; items must be GameInfoBean.PackageStageInfos
     * with inFast and thisTiming already set by addDatingView.
     */
    class BannerLoader() : BaseLoader() {
        @SuppressLint("InflateParams")
        override fun createView(parent: ViewGroup, viewType: Int): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.dating_gitf_item, null, false)
        }

        override fun display(holder: CusBaseViewHolder, content: Any, position: Int) {
            try {
            super.display(holder, content, position)
            val item = content as GameInfoBean.PackageStageInfos
            GlideUtils.displayImage(item.icon, holder.getView<ImageView>(R.id.head_image))
            holder.setText(R.id.num_tv, "预约" + item.threshold + "人")
            holder.setText(R.id.content_tv, item.packageContent)
            val progressBar = holder.getView<ProgressBar>(R.id.progress)
            // The bar's range is the stage width, e.g. max 100 and progress 50 for a half-reached
            // stage; the finished icon shows once thisTiming reaches inFast.
            progressBar.max = item.inFast
            progressBar.progress = item.thisTiming
            val image = holder.getView<ImageView>(R.id.image)
            if (item.inFast > item.thisTiming) {
                image.setImageResource(R.drawable.game_unfiish)
            } else {
                image.setImageResource(R.drawable.game_finish)
            }
            }catch (e:Throwable){
                MethodExceptionHandler.handleException(e)
            }
        }

    }

    /**
     * Shows the event card titled with the first event's subhead and binds all events through the
     * BRV list; null or empty input leaves the card hidden. Item animations are off, so
     * notifyItemChanged in refreshBigEvent redraws without animation.
     */
    private fun initBigEvent(bigEventBeanList: List<BigEventBean>?) {
        try {
        if (bigEventBeanList != null && bigEventBeanList.isNotEmpty()) {
            val gbe = findViewById<ViewGroup>(R.id.gbe)
            gbe.findViewById<TextView>(R.id.title).text = bigEventBeanList[0].subhead
            gbe.visibility = View.VISIBLE
            val rv = gbe.findViewById<RecyclerView>(R.id.rv)
            rv.itemAnimator = null
            rv.linear().setup {
                try {
                    addType<BigEventBean> { R.layout.item_game_big_event }
                    onBind {
                        // Events with userSubscribe 1 render selected; refreshBigEvent sets that
                        // flag after a successful booking.
                        itemView.isSelected = getModel<BigEventBean>().userSubscribe == 1
                        BigEventBinder(this@GameDetailFragment)(this)
                    }
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }.models = bigEventBeanList
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Ld app only: opens the host's comment UI anchored on editAdd and, on its callback, asks for
     * fresh comments through RefreshComments. The host activity must be a GameDetailsActivity or
     * the cast throws.
     */
    internal fun onComment() {
        try {
        if (gameModelInterface.isLdApp()) {
            gameModelInterface.onComment(appId, requireActivity() as GameDetailsActivity, editAdd!!) {
                try {
                    gameRequester.input(GameIntent.RefreshComments(true))
                }catch (e:Throwable){
                    MethodExceptionHandler.handleException(e)
                }
            }
            try {
                val jsonObject = JSONObject()
                jsonObject.put("game_name", mStates.gameInfo.get()?.gamename)
                jsonObject.put("game_id", mStates.gameInfo.get()?.id)
                jsonObject.put("click_page", 1)
                gameModelInterface.gIOTrace("detailspage_comment_button_click_count", jsonObject)
            } catch (e: Exception) {
            }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Handles a booking reply. On Success, every loaded event whose id equals the request's
     * eventId is marked subscribed and redrawn, then a success toast shows. BizError and
     * UnknownError both reach the failure toast after the when; any other result, or null data,
     * shows nothing.
     */
    private fun refreshBigEvent(gameIntent: GameIntent.BespeakBigEvent) {
        try {
        if ( gameIntent.data!=null) {
            when (gameIntent.data) {
                is ApiResponse.Success<*> -> {
                    val eventId=  gameIntent.map["eventId"]
                    var rv=findViewById<ViewGroup>(R.id.gbe).findViewById<RecyclerView>(R.id.rv)
                    var list=rv.bindingAdapter.models
                    if (eventId!=null && list!=null && list.isNotEmpty()){
                      for (it in list.indices){
                            val item =list!![it] as BigEventBean
                        if (item.id==eventId){
                            item.userSubscribe=1
                            rv.bindingAdapter.notifyItemChanged(it)
                        }
                      }
                    }
                    ToastUtils.showToastShortGravity(
                        "预约成功"
                    )
                    return
                }
                is ApiResponse.BizError -> {
                    var error = (gameIntent.data as ApiResponse.BizError).errorCode
                    var message =
                        (gameIntent.data as ApiResponse.BizError).errorMessage
                }
                is ApiResponse.UnknownError -> {
                    if ((gameIntent.data as ApiResponse.UnknownError).throwable is IOException) {
                        if (NetWorkUtil.isNetworkAvailable(
                                LibApplicationUtils.sApplication!!.applicationContext
                            ) && (gameIntent.data as ApiResponse.UnknownError).throwable.message == null
                        ) {
                            ((gameIntent.data as ApiResponse.UnknownError).throwable.cause)?.message
                        }
                    } else if ((gameIntent.data as ApiResponse.UnknownError).throwable.message == null) {
                        ((gameIntent.data as ApiResponse.UnknownError).throwable.cause)?.message
                    }
                }
                else -> return
            }
            ToastUtils.showToastShortGravity(
                "预约失败，请稍后再试"
            )
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Holds the bean in a State and derives display text from it; the bean-based getters all
     * accept a null bean.
     */
    class GameDetailState : StateHolder(){
        val gameInfo = State<GameInfoBean>(null)

        /**
         * Size text through sizeConvert, 0 when the bean or size is missing.
         */
        fun getGameSize(): String {
            return StringUtils.sizeConvert(gameInfo.get()?.game_size ?: 0L)
        }

        /**
         * Converts update_time from UTC to local text; a missing time passes an empty string.
         */
        fun getUpdateTime(): String {
            return DateHelper.utc2Local(gameInfo.get()?.update_time ?:"" )
        }
        fun getThemeColor():Int{
            return ApplicationUtils.getGameModelInterface().setThemeColor()
        }
        /**
         * Returns the bean's qq, or the fixed default when the bean is missing or qq is null or
         * empty.
         */
        fun getQQ():String{
            var qq="123456789"
            if (gameInfo.get() != null && !StringUtils.isEmpty(gameInfo.get()!!.qq)) {
                qq = gameInfo.get()!!.qq
            }
            return qq
        }
        /**
         * False without a bean or with an empty app_version.
         */
        fun getVersionVis():Boolean{
            return if (gameInfo.get() != null) !StringUtils.isEmpty(gameInfo.get()!!.app_version) else false

        }
        /**
         * icp备案号是否可显
         * @return
         */
        fun getIcpVis():Boolean{
            return gameInfo.get()?.icpNumber?.isNotEmpty() == true
        }
        /**
         * App wording when other_app_types contains "40010", game wording otherwise; getType
         * applies the same test to the introduction title.
         */
        fun getType2():String{
            var title="游戏评论"
            if (gameInfo.get()?.other_app_types!=null ){
                if ( gameInfo.get()!!.other_app_types.contains("40010")){
                    title="应用评论"
                }
            }
            return title
        }
        fun getType():String{
            var title="游戏介绍"
            if (gameInfo.get()?.other_app_types !=null){
                if ( gameInfo.get()!!.other_app_types.contains("40010")){
                    title="应用介绍"
                }
            }
            return title
        }
    }

    /**
     * 处理相关游戏的数据
     */
    private fun addRelatedGamesView() {
        // Requests related games for the first type in app_type_list; initGameList draws the
        // reply. Example: "12,34," splits to "12", "34" and "", the trailing empty drops, and "12"
        // is sent.
        try {
        if (mStates.gameInfo.get()?.app_type_list!=null && mStates.gameInfo.get()!!.app_type_list.isNotEmpty()) {
            val rList = mStates.gameInfo.get()!!.app_type_list.split(",".toRegex())
            val gameTypes =rList.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (gameTypes.size > 0) {
                gameRequester.input( GameIntent.GetGameListIntent(gameTypes[0]))
            }
        }
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Calls onLoadCleared(null) on every collected target, then empties the list so a second call
     * does nothing.
     */
    fun destroyCustomTargetList() {
        try {
            for (target in bannerCustomTargetList) {
                target.onLoadCleared(null)
            }
            bannerCustomTargetList.clear()
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Replaces the bean and redraws only the gift card, reservation count and channel and download
     * section; the header, banner, description and comments keep the old bean's content.
     */
    fun refreshData(gameInfoBean: GameInfoBean) {
        try {
                    mStates.gameInfo.set(gameInfoBean)
                    updateGiftAndCouponView()
                    datingText()
                    initChannelView()

        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        try {
        mOnClickListener = listener
        }catch (e:Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    companion object {

        private const val TAG = "GameDetailFragment"

        /**
         * Same number that updateGiftAndCouponView tests as a literal 101 for coupons.
         */
        const val OfficialChannel = 101

        /**
         * 进入游戏详情 初始化数据
         * @param b
         * @return
         */
        fun newInstance(b: Bundle): GameDetailFragment {
            // onInitData reads "mGameInfo" as a serialized GameInfoBean and "appid" as an Int from
            // this bundle.
            val fragment = GameDetailFragment()
            fragment.arguments = b
            return fragment
        }
    }

    override fun onResume() {
       // Each resume refills the download button with an empty channel label; the bean still holds
       // the last chosen channel's fields, and a pending GameUtils.gameId click fires here.
       try { super.onResume()
           updateDownloadBtn("")}catch (e:Throwable){
               MethodExceptionHandler.handleException(e)
           }
    }
}
