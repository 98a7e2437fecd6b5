/*
 * Drives the account ("mine") tab: a list whose header shows the user's profile, balances, a
 * four-cell function grid and badge counts, plus scan, avatar upload and emulator-sync entry
 * points. Login state arrives through the login manager's user-info LiveData and is painted by
 * updateUserInfo, which also starts package, message and global-data requests on two view-model
 * requesters. onOutput receives those replies and writes them back into header views and into
 * companion-object counters shared with other screens. The header views exist only after
 * addHeaderView runs inside onInitData, so every later update relies on those nullable view fields
 * being set.
 */
package com.ld.phonestore.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.listener.IGetStsTokenListener
import com.ld.commonlib.upload.UpLoadStsInfo
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LogUtils
import com.ld.commonlib.utils.NetTimeManager
import com.ld.commonlib.utils.StringUtils
import com.ld.game.adapter.search.MineAdapter
import com.ld.game.base.BaseFragment
import com.ld.game.entry.GameInfoBean
import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.ChannelUtils
import com.ld.game.utils.PermissionUtils
import com.ld.game.widget.draggrally.ImageViewerHelper
import com.ld.phonestore.R
import com.ld.phonestore.activity.CouponOfMineActivity
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.SyncActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.adapter.mine.MineFunctionAdapter
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.MyFragmentLayoutBinding
import com.ld.phonestore.dialog.ScanDialog
import com.ld.phonestore.dialog.SelectPicDialog
import com.ld.phonestore.domain.intent.MinePageIntent
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.MinePageRequester
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.fragment.mine.AutoClickFragment
import com.ld.phonestore.fragment.mine.MyCommentFragment
import com.ld.phonestore.fragment.mine.MyFavoriteFragment
import com.ld.phonestore.fragment.mine.MyPrizeFragment
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager
import com.ld.phonestore.game.activity.GameDetailsActivity
import com.ld.phonestore.game.activity.GameManagerActivity
import com.ld.phonestore.listener.CommentCountListener
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.bean.LdUserInfo
import com.ld.phonestore.login.fragment.AccountManagerFragment
import com.ld.phonestore.login.fragment.GiftFragment
import com.ld.phonestore.login.fragment.LdbitFragment
import com.ld.phonestore.login.fragment.OrderBaseFragment
import com.ld.phonestore.login.utils.GlideEngine
import com.ld.phonestore.login.utils.HotStatusUtils
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.hosts.HostConfig
import com.ld.phonestore.ui.model.UpLoadAppInfoModel
import com.ld.phonestore.utils.StatisticsUtils
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.info.AccountMsgInfo
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import kotlin.jvm.JvmStatic

/**
 * Implements View.OnClickListener itself, so every header and toolbar view registered with `this`
 * is routed through the single onClick switch on view id.
 */
class MinePageFragment : BaseFragment<MinePageFragment.MinePageState, MyFragmentLayoutBinding>(), View.OnClickListener {
    private var edit_img: View? = null
    private var icon_copy: View? = null
    private var user_name: TextView? = null
    private var orders: TextView? = null
    private var plays: TextView? = null
    private var appointment_radio_btn: RadioButton? = null
    private var played_game_radio_btn: RadioButton? = null
    private var gameBespeakInfoIdList: String? = null
    private var null_game_img: ImageView? = null
    private var ago_login_tv: TextView? = null
    private var coupon_number: TextView? = null
    private var gift_number: TextView? = null
    private var ldbit_number: TextView? = null
    private var user_portrait_img: ImageView? = null
    private var user_nike: TextView? = null
    private var login_layout: View? = null
    private var mLogin_container_layout: LinearLayout? = null
    private var radioGroup: RadioGroup? = null
    private var mHeaderViewHeight = 0
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Scroll offset of the list, derived in setRecyclerDy; values of 350 or more mean the title
     * bar is fully opaque.
     */
    private var currentHeight = 0
    private var currentHeardViewHeight = 0
    /**
     * Alpha reached by the last fade, used as the starting point of the next AlphaAnimation so
     * successive scrolls continue smoothly.
     */
    private var currentAlpha = 0f
    private var mMineAdapter: MineAdapter? = null
    private var mMineFunctionAdapter: MineFunctionAdapter? = null
    private var gameInfoBeans: List<GameInfoBean>? = null
    private var gameBespeakInfoBeans: List<GameInfoBean>? = null
    private var gameNumber = 0
    private var bespeakNumber = 0
    /**
     * Time in milliseconds of the last accepted global-data request; 0 means no request is pending
     * throttling, so the next call always goes through.
     */
    private var requestTime: Long = 0
    /**
     * Becomes true after the first updateUserInfo run; onHiddenChanged refreshes the gift package
     * only once it is set.
     */
    private var isShow = false
    /**
     * Titles of the grid cells, which also act as the keys that intentPage matches on, so a
     * renamed title must be renamed in both places.
     */
    private val functionName: MutableList<String> = mutableListOf(
        "我的评论",
        "账单",
        "我的奖品",
        "我的收藏"
    )
    /**
     * Both requesters are fragment-scoped view models, so their replies are delivered through
     * onOutput while this fragment is alive.
     */
    private val requester: MinePageRequester by viewModels()
    private val uploadRequester: UpLoadRequester by viewModels()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitData() {
        val recyclerView = mViewBind.contentRecycler
        mViewBind.loadingFl.isVisible = false
        // Settings, message and title-bar clicks all go through onClick below.
        mViewBind.settingImgBtn.setOnClickListener(this)
        mViewBind.topMsgLayout.setOnClickListener(this)
        mViewBind.topLayout.setOnClickListener(this)
        //开启扫码功能
        mViewBind.scanIcon.setOnClickListener { view ->
            StatisticsUtils.onClick(activity, "扫码按钮")
            // With camera permission, the scan starts directly with request code 1; the result
            // returns to the host activity, not to this fragment.
            if (PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA)) {
                ScanUtil.startScan(
                    activity, 1, HmsScanAnalyzerOptions.Creator()
                        .create()
                )
            } else {
                // Without permission, a dialog explains the need first, and only its confirm
                // button triggers the permission request.
                ScanDialog(context).builder().setOnClickListener { v ->
                    if (v.id == R.id.sure_btn) {
                        PermissionUtils.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA
                            ),
                            true,
                            "授权摄像头权限才能启动扫码功能"
                        )
                    }
                }
            }
            // The trace call is wrapped so that any exception from the game-model interface cannot
            // break the scan click.
            try {
                ApplicationUtils.getGameModelInterface().gIOTrace("home_Scanthecode_click_count")
            } catch (e: Exception) {
            }
        }
        // The game list adapter owns the whole page; the profile header is added to it as a header
        // view, so list positions start after that header.
        mMineAdapter =
            MineAdapter(this, R.layout.mine_game_item_layout, false)
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.setAdapter(mMineAdapter)
        // Item positions come from adapter.data, which excludes the header, so index i maps
        // directly to a game bean.
        mMineAdapter!!.setOnItemClickListener { adapter, view, i ->
            val bean = adapter.data[i] as GameInfoBean
            GameDetailsActivity.jumpDetailsActivity(requireContext(), bean.id)
        }
        // Must run after the adapter is attached, because addHeaderView adds the header to
        // mMineAdapter and starts observing user info.
        addHeaderView()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event recomputes the title-bar alpha from the current scroll
                // position.
                startAnimation()
            }
        })
        // A "msgSet" or "giftSet" hot-status change redraws the grid so its red dots pick up the
        // new state; other keys are ignored.
        HotStatusUtils.getLiveData().observe(this) { s ->
            if ("msgSet" == s || "giftSet" == s) {
                if (mMineFunctionAdapter != null) {
                    mMineFunctionAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    private fun addHeaderView() {
        // Without a context nothing is inflated, which leaves all header view fields null for the
        // rest of the fragment's life.
        if (context == null) {
            return
        }
        val view =
            View.inflate(requireContext(), R.layout.mine_top_layout2, null)
        mLogin_container_layout = view.findViewById(R.id.login_container_layout)
        user_name = view.findViewById(R.id.user_name)
        user_nike = view.findViewById(R.id.user_nike)
        icon_copy = view.findViewById(R.id.icon_copy)
        edit_img = view.findViewById(R.id.edit_img)
        null_game_img = view.findViewById(R.id.null_game_img)
        coupon_number = view.findViewById(R.id.coupon_number)
        gift_number = view.findViewById(R.id.gift_number)
        ldbit_number = view.findViewById(R.id.ldbit_number)
        user_portrait_img = view.findViewById(R.id.user_portrait_img)
        plays = view.findViewById(R.id.plays)
        orders = view.findViewById(R.id.orders)
        ago_login_tv = view.findViewById(R.id.ago_login_tv)
        // Underlines the "log in" text by assigning a new paint flag value, and smooths it with
        // antialiasing.
        ago_login_tv?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        ago_login_tv?.paint?.isAntiAlias = true
        login_layout = view.findViewById(R.id.login_layout)
        login_layout?.setOnClickListener(this)
        view.findViewById<View>(R.id.coupon_layout).setOnClickListener(this)
        view.findViewById<View>(R.id.gift_layout).setOnClickListener(this)
        view.findViewById<View>(R.id.ldbit_layout).setOnClickListener(this)
        view.findViewById<View>(R.id.ld_vip_img).setOnClickListener(this)
        ago_login_tv?.setOnClickListener(this)
        val function_recycler = view.findViewById<RecyclerView>(R.id.function_recycler)
        mMineFunctionAdapter = MineFunctionAdapter()
        // Four columns match the four entries of functionName, so all cells fit on one row.
        function_recycler.layoutManager = GridLayoutManager(requireContext(), 4)
        function_recycler.adapter = mMineFunctionAdapter
        // For this channel the last entry is moved to the front, e.g. [comments, bills, prizes,
        // favorites] becomes [favorites, comments, bills, prizes]. Because functionName is an
        // instance field, this runs once per header inflation.
        if (ChannelUtils.getSunChannelId() == "14617") {
            // 渠道 14617 时将“我的收藏”换到首位
            functionName.removeLast()
            functionName.add(0, "我的收藏")
        }
        // toMutableList hands the adapter its own copy, so later adapter changes do not alter
        // functionName.
        mMineFunctionAdapter!!.setNewInstance(functionName.toMutableList())
        mMineFunctionAdapter!!.setOnItemClickListener { adapter, view, i ->
            intentPage(adapter.data[i].toString())
        }
        radioGroup = view.findViewById(R.id.mine_bottom_layout)
        played_game_radio_btn = view.findViewById(R.id.played_game_radio_btn)
        appointment_radio_btn = view.findViewById(R.id.appointment_radio_btn)
        // Checked before the listener below is attached, so setting the default tab does not fire
        // it.
        played_game_radio_btn?.isChecked = true
        radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.appointment_radio_btn) {
                mMineAdapter!!.setNewInstance(null)
            } else if (checkedId == R.id.played_game_radio_btn) {
                mMineAdapter!!.setNewInstance(null)
            }
        }
        // Balances show 0 until user info or the package reply fills them in.
        coupon_number?.text = "0"
        gift_number?.text = "0"
        ldbit_number?.text = "0"
        mMineAdapter?.addHeaderView(view)
        // Starts observing login state last, once every header view the observer touches has been
        // looked up.
        updateData()
    }

    private fun updateData() {
        // Observed with the fragment as owner, so the current user value is delivered right away
        // and again on every login or logout.
        LoginManager.getInstance().userInfoLiveData
            .observe(this) { LdUserInfo ->
                updateUserInfo(LdUserInfo)
                if (LdUserInfo.isLogin) {
                    requestEmulatorAbout()
                    updateEmulator(true)
                    // updateUserInfo has just called updateGlobalData, so this second call usually
                    // lands inside the 500 ms window and is skipped.
                    updateGlobalData(LoginManager.getInstance().userId)
                } else {
                    // Clearing requestTime lets the first global-data request after the next login
                    // bypass the throttle; the unread count and grid badges are reset with it.
                    requestTime = 0L
                    UNREAD_COMMENT = 0
                    updateEmulator(false)
                    commentHotViewShow(false, false)
                }
            }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateUserInfo(ldUserInfo: LdUserInfo?) {
        if (ldUserInfo?.isLogin == true) {
            // With no nickname, the account name is shown in the large nickname slot and the
            // separate account line is hidden.
            if (StringUtils.isEmpty(ldUserInfo.nike_name)) {
                user_name?.isVisible = false
                user_nike!!.setText(ldUserInfo.user_name)
            } else {
                // With a nickname, the nickname takes the large slot and the account name goes to
                // a second line prefixed with "账号：", which the copy handler strips again.
                if (user_name != null) {
                    user_name?.isVisible = true
                    icon_copy!!.isVisible = true
                    icon_copy!!.setOnClickListener(this)
                } else {
                    icon_copy!!.isInvisible = true
                }
                user_nike!!.setText(ldUserInfo.nike_name)
                user_name!!.text = "账号：" + ldUserInfo.user_name
            }
            // The title-bar name follows the same choice: nickname when present, otherwise account
            // name.
            if (ldUserInfo.nike_name != null && !StringUtils.isEmpty(ldUserInfo.nike_name)) {
                mViewBind.userNameTv.text = ldUserInfo.nike_name
            } else {
                mViewBind.userNameTv.text = ldUserInfo.user_name
            }
            // An empty portrait URL falls back to the default drawable for both the title-bar and
            // header avatars.
            if (!StringUtils.isEmpty(ldUserInfo.portrait_url)) {
                GlideUtils.displayRiOvalImage(ldUserInfo.portrait_url, mViewBind.portraitImg)
                GlideUtils.displayRiOvalImage(ldUserInfo.portrait_url, user_portrait_img)
            } else {
                mViewBind.portraitImg.setImageResource(R.drawable.user_default_portrait_img2)
                user_portrait_img!!.setImageResource(R.drawable.user_default_portrait_img2)
            }
            edit_img!!.isVisible = true
            edit_img!!.setOnClickListener(this)
            // Tapping the avatar previews the existing portrait, or opens the picker when the user
            // has none yet.
            user_portrait_img!!.setOnClickListener {
                if (ldUserInfo.portrait_url != null && !StringUtils.isEmpty(ldUserInfo.portrait_url)) {
                    ImageViewerHelper.showSimpleImage(
                        requireContext(),
                        ldUserInfo.portrait_url,
                        "",
                        it
                    )
                } else {
                    selectPortrait(requireActivity())
                }
            }
            coupon_number!!.text = ldUserInfo.coupon_number.toString()

            // The gift count is not part of user info; it is filled in when the GetMyPackage reply
            // reaches onOutput.
            requester.input(MinePageIntent.GetMyPackage())

            ldbit_number!!.text = ldUserInfo.ldbit_number.toString()
            ago_login_tv?.isVisible = false
            // Cached play and booking counts are shown only when user info is not marked for
            // update and a non-zero game count is already known.
            if (!ldUserInfo.isUpdateData && gameNumber != 0) {
                plays!!.text = gameNumber.toString()
                orders!!.text = bespeakNumber.toString()
            }
            // Also refreshes the message badge through updateMsgHotStatus, once inside
            // updateGlobalData and once more on the next line.
            updateGlobalData(ldUserInfo.userId)
            updateMsgHotStatus()
        } else {
            // On logout all cached game lists and counts are dropped and every header value
            // returns to its logged-out default.
            gameNumber = 0
            bespeakNumber = 0
            gameInfoBeans = null
            gameBespeakInfoBeans = null
            mMineAdapter!!.setNewInstance(null)
            user_nike!!.text = "点击登录"
            mViewBind.userNameTv.text = "点击登录"
            icon_copy!!.isInvisible = true
            edit_img!!.isGone = true
            mViewBind.msgHotView.isGone = true
            plays!!.text = "0"
            orders!!.text = "0"
            null_game_img!!.isVisible = false
            // Clearing the Glide request first keeps a portrait load that is still in flight from
            // overwriting the default image set next.
            Glide.with(user_portrait_img!!.context).clear(user_portrait_img!!)
            user_portrait_img!!.setImageResource(R.drawable.user_default_portrait_img2)
            // A logged-out avatar tap opens the phone login page instead of the preview.
            user_portrait_img!!.setOnClickListener {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            }
            mViewBind.portraitImg.setImageResource(R.drawable.user_default_portrait_img2)
            coupon_number!!.text = "0"
            gift_number!!.text = "0"
            ldbit_number!!.text = "0"
            user_name?.isGone = true
        }
        // Redraws the grid in both branches so its badges reflect the new login state.
        if (mMineFunctionAdapter != null) {
            mMineFunctionAdapter!!.notifyDataSetChanged()
        }
        isShow = true
    }

    private fun updateEmulatorSyncStatus(data: Boolean?) {
        LogUtils.d(TAG, "data=$data")
        // Only an explicit true enables sync; null or false both disable the grid entry.
        emulatorSyncIsEnable = data == true
    }

    private fun setRecyclerDy() {
        if (mLayoutManager == null) {
            // The layout manager is fetched lazily because the list only has one after onInitData
            // has set it.
            mLayoutManager = mViewBind.contentRecycler.layoutManager as LinearLayoutManager?
        }
        val firstVisibleItemPosition =
            mLayoutManager!!.findFirstVisibleItemPosition()
        // Once the header has scrolled out of view, the offset is pinned to 350, which yields full
        // opacity.
        if (firstVisibleItemPosition >= 1) {
            currentHeight = 350
            currentHeardViewHeight =
                mLogin_container_layout!!.height - mViewBind.topLayout.height * 3 / 2
            return
        }
        val firstVisiableChildView =
            mLayoutManager!!.findViewByPosition(firstVisibleItemPosition)
        val itemHeight = firstVisiableChildView!!.height
        // When item 0 is first, this reduces to -top; e.g. a header whose top is at -120 gives an
        // offset of 120.
        currentHeight =
            firstVisibleItemPosition * itemHeight - firstVisiableChildView.top
        // The header height is measured once, on the first scroll that sees a non-zero layout.
        if (mHeaderViewHeight == 0) {
            mHeaderViewHeight =
                mLogin_container_layout!!.height - mViewBind.topLayout.height * 3 / 2
        }
    }

    private fun startAnimation() {
        setRecyclerDy()
        var f = 0.0f
        // Alpha rises linearly over the first 350 of scroll and is clamped to 0 and 1; e.g. an
        // offset of 120 gives 120/350 ≈ 0.34, and 350 gives 1.0.
        if (currentHeight > 350) {
            f = 1.0f
        } else if (currentHeight > 0) {
            f = currentHeight / 350f
        }
        // A 1 ms AlphaAnimation with fillAfter applies the alpha to the title bar almost at once
        // and keeps it after the animation ends.
        val animation: Animation = AlphaAnimation(currentAlpha, f)
        animation.duration = 1
        animation.repeatCount = 1
        animation.fillAfter = true
        animation.isFillEnabled = true
        mViewBind.topLayoutContainer.startAnimation(animation)
        currentAlpha = f
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.icon_copy -> {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                var name = user_name!!.text.toString()
                // Strips the display prefix added in updateUserInfo, so only the account name is
                // copied; an empty result copies nothing.
                name = name.replaceFirst("账号：".toRegex(), "")
                if (!StringUtils.isEmpty(name)) {
                    val clip: ClipData = ClipData.newPlainText(null, name)
                    clipboard.setPrimaryClip(clip)
                    com.luck.picture.lib.tools.ToastUtils.s(context, "复制成功")
                }
            }

            R.id.setting_img_btn -> intentPage("设置")
            // The same three views open account management when logged in, or the login page
            // otherwise.
            R.id.ago_login_tv, R.id.login_layout, R.id.top_layout -> {
                if (AccountApiImpl.getInstance().isLogin()) {
                    AccountManagerFragment.jump(context)
                } else {
                    LoginManager.getInstance().jumpPhoneLoginPage(context)
                }
            }

            R.id.coupon_layout -> CouponOfMineActivity.jump(context)
            R.id.gift_layout -> GiftFragment.jump(context)
            R.id.ldbit_layout -> LdbitFragment.jump(context)
            R.id.edit_img -> selectPortrait(requireActivity())
            R.id.top_msg_layout -> intentPage("消息")
            // The VIP page needs a logged-in user because jumpVip puts the user id and token into
            // the page address; opening it also reports a sign-task event.
            R.id.ld_vip_img -> if (AccountApiImpl.getInstance().isLogin()) {
                jumpVip(context)
                requester.input(MinePageIntent.SignTaskReported("VIEW_VIP_PAGE"))
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
            }
        }
    }

    /**
     * 功能跳转
     * @param title 功能标题
     */
    private fun intentPage(title: String) {
        // Dispatches on the exact title text from grid cells or toolbar clicks; a title with no
        // matching branch does nothing.
        when (title) {
            "社区" -> {
                CommunityPageFragment.jump(context)
            }
            "联系客服" -> {
            }
            "消息" -> {
                SmallBellFragment.jump(context)
            }
            "设置" -> {
                FragmentContainerActivity.jumpPage(
                    context,
                    PageConfig.SETTING_PAGE
                )
            }
            "帮助中心" -> {
                WebActivity.jumpWebPage(
                    requireContext(),
                    "帮助中心",
                    "https://help.appstore.example/",
                    false
                )
            }
            "下载管理" -> {
                GameManagerActivity.jumpPage(context)
            }
            "模拟器同步" -> {
                // Sync is offered only when the server has reported it as enabled; logged-in users
                // must first have a valid upload credential.
                if (emulatorSyncIsEnable) {
                    if(AccountApiImpl.getInstance().isLogin()){
                        requestToken()
                    } else {
                        SyncActivity.jump(context)
                    }
                } else {
                    ToastUtils.showToastShortGravity("功能维护中")
                }
            }
            "连点器", "自动点击器" -> {
                AutoClickFragment.jump(context)
            }
            "账单" -> {
                OrderBaseFragment.jump(context)
            }
            "我的评论" -> {
                MyCommentFragment.jump(context)
            }
            "我的奖品" -> {
                MyPrizeFragment.jump(context)
            }
            "我的收藏" -> {
                MyFavoriteFragment.jump(context)
            }
        }
    }

    /**
     * 上传凭证未过期时直接进入同步页，否则等待获取凭证后再进入
     */
    private fun requestToken() {
        val serviceTime = NetTimeManager.getInstance().serviceTime
        // The cached credential is reused only when it is non-empty and the server time is still
        // before its expiration.
        if (serviceTime < UpLoadStsInfo.expiration.toLong() && !UpLoadStsInfo.isEmpty()) {
            SyncActivity.jump(context)
        } else {
            // Otherwise a loading dialog stays up until the upload manager calls success, which
            // closes it and opens the sync page; no other path closes it here.
            LoadingUtils.showLoading(requireActivity(), "请稍后...")
            UpLoadStsManager.setIGetStsTokenListener(object : IGetStsTokenListener {
                override fun success() {
                    LoadingUtils.dismissLoading()
                    SyncActivity.jump(context)
                }
            })
        }
    }

    /**
     * 请求服务器是否支持模拟器同步功能
     */
    private fun requestEmulatorAbout() {
        LogUtils.d(TAG, "请求模拟器同步功能是否可用")
        // The reply is a GetUpLoadPackage result, which onOutput passes to
        // updateEmulatorSyncStatus.
        uploadRequester.input(UpLoadPageIntent.GetUpLoadPackage())
    }

    /**
     * 请求服务器是否支持模拟器同步功能
     */
    private fun requestCheckStatus() {
        LogUtils.d(TAG, "请求模拟器同步功能是否可用")
        uploadRequester.input(UpLoadPageIntent.GetUpLoadPackage())
    }

    override fun onResume() {
        super.onResume()
        // Counts are refreshed on resume only when both a stored user id and the account SDK agree
        // that the user is logged in.
        if (!StringUtils.isEmpty(LoginManager.getInstance().userId)) {
            if (AccountApiImpl.getInstance().isLogin()) {
                updateGlobalData(LoginManager.getInstance().userId)
                updateMsgHotStatus()
            }
        }
        // The sync availability check runs on every resume, logged in or not.
        requestCheckStatus()
    }

    /**
     * 请求全局数据，更新小红点数量
     * @param uid String
     */
    private fun updateGlobalData(uid: String?) {
        // Throttle: a call within 500 ms of the last accepted one, or any later call made while
        // the grid adapter is null, is dropped. E.g. accepted at t=1000, a call at t=1300 is
        // skipped, and a call at t=1600 goes through.
        if (requestTime != 0L) {
            if (requestTime >= System.currentTimeMillis() - 500 || mMineFunctionAdapter == null) {
                return
            }
        }
        // The timestamp is stamped before the request is sent, so calls that arrive while it is in
        // flight are also throttled.
        requestTime = System.currentTimeMillis()

        updateMsgHotStatus()
        // A null uid still refreshes the message badge but sends no global-data request.
        uid?.let { MinePageIntent.GetGlobalData(it) }?.let { requester.input(it) }
    }

    /**
     * 请求消息列表，更新消息小红点状态
     */
    private fun updateMsgHotStatus() {
        // The message list is only requested for a logged-in account; its reply sets the title-bar
        // red dot.
        if (AccountApiImpl.getInstance().isLogin()) {
            requester.input(MinePageIntent.GetMsgList())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateEmulator(isLogin: Boolean) {
        // Only redraws the grid; the isLogin argument is not read.
        mMineFunctionAdapter?.notifyDataSetChanged()
    }

    /**
     * 去选择相册
     */
    fun selectPortrait(activity: Activity?) {
        // Both camera and storage permissions are needed before the picker opens; if either is
        // missing, a dialog asks first and the picker is not opened on this tap.
        if (!PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA)
            || !PermissionUtils.isSDCardPermission(activity)
        ) {
            SelectPicDialog(context).builder()
                .setOnClickListener { v ->
                    if (v.id == R.id.sure_btn) {
                        PermissionUtils.requestPermissions(
                            requireActivity(),
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                            ),
                            true,
                            "授权摄像头和存储权限才能启动扫码功能"
                        )
                    }
                }
        } else {
            // A single image is picked from the gallery or camera, compressed and cropped to a 1:1
            // circle for use as the avatar.
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true) // 是否压缩
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true) // 是否开启圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // An empty result does nothing; otherwise the cropped file path, not the
                        // original, is uploaded.
                        if (result.isNotEmpty()) {
                            mViewBind.loadingFl.isVisible = true
                            // The loading overlay shown here is hidden again when the
                            // OnAvatarImageUpload reply arrives in onOutput.
                            requester.input(MinePageIntent.OnAvatarImageUpload(result[0].cutPath))
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "MinePageFragment onHiddenChanged=$hidden")
        // Becoming visible switches the status bar to dark mode, the reverse of the light mode set
        // in onCreate.
        if (!hidden) {
            com.jaeger.library.StatusBarUtil.setDarkMode(requireActivity())
        }
        // Hiding the tab resets the list tab to played games, so the next visit starts there.
        if (hidden) {
            played_game_radio_btn?.isChecked = true
        }
        // When shown to a logged-in user, the coupon count and global data are refreshed; the gift
        // package is refreshed only after user info has been drawn once.
        if (!hidden && !StringUtils.isEmpty(LoginManager.getInstance().userId) && AccountApiImpl.getInstance().isLogin()) {
            LoginManager.getInstance().getCouponNumber()
            updateGlobalData(LoginManager.getInstance().userId)
            if (isShow) {
                UpdataInformation()
            }
        }
    }

    private fun UpdataInformation() {
        // Its reply is handled like GetMyPackage and updates the gift count.
        requester.input(MinePageIntent.GetNewMyPackage())
    }

    override fun onOutput() {
        uploadRequester.output(this) {
            when (it) {
                is UpLoadPageIntent.GetUpLoadPackage -> {
                    // Availability is stored in the shared companion flag, which intentPage reads
                    // when the sync cell is tapped.
                    val status = it.data
                    updateEmulatorSyncStatus(status)
                }
                is UpLoadPageIntent.GetUpLoadAppInfoList -> {
                    val data = it.data
                    // The shared list is replaced, not appended to, so it always mirrors the
                    // latest reply; a null reply or null records leaves it empty.
                    alreadyAppList.clear()
                    if (data?.records != null) {
                        alreadyAppList.addAll(data.records)
                    }
                    // The flag is true only when records are present and non-empty.
                    alreadyUpLoad = !(data == null || data.records.isNullOrEmpty())
                }
                else -> {}
            }
        }
        requester.output(this) {
            when(it){
                is MinePageIntent.GetMyPackage -> {
                    //更新礼包的数量
                    val result = it.result
                    // An empty or null package list leaves the previous gift count in place rather
                    // than writing 0.
                    if (result != null && !result.isNullOrEmpty()) {
                        gift_number!!.text = result.size.toString()
                    }
                }
                is MinePageIntent.GetNewMyPackage -> {
                    //更新礼包的数量
                    val result = it.result
                    if (result != null && !result.isNullOrEmpty()) {
                        gift_number!!.text = result.size.toString()
                    }
                }
                is MinePageIntent.GetMsgList -> {
                    //设置消息小红点状态
                    val result = it.result
                    var unread = 0
                    if (result != null) {
                        val list = mutableListOf<AccountMsgInfo>()
                        // Messages of type 5 are left out before unread messages are counted.
                        result.forEach { info ->
                            if (info.msgType != 5) {
                                list.add(info)
                            }
                        }
                        // The unread count comes from HotStatusUtils under the "msgSet" key; a
                        // null result leaves it 0, which hides the red dot.
                        unread = HotStatusUtils.getUnread(context, list, "msgSet")
                    }
                    mViewBind.msgHotView.isVisible = unread > 0
                }
                is MinePageIntent.OnAvatarImageUpload -> {
                    //获取上传头像结果
                    val result = it.result
                    // The overlay is hidden and the server message is shown on every reply,
                    // whether the upload succeeded or not.
                    mViewBind.loadingFl.isVisible = false
                    com.luck.picture.lib.tools.ToastUtils.s(activity, result?.message)
                    if (result != null) {
                        // Only code 1000 triggers a portrait refresh through the login manager.
                        if (result.code == 1000) {
                            LoginManager.getInstance().updatePortrait()
                        }
                    }
                }
                is MinePageIntent.GetGlobalData -> {
                    //设置小红点状态
                    val result = it.result
                    if (result != null) {
                        // The prize count comes from the server, while UNREAD_COMMENT is only
                        // changed here by the logout reset.
                        PRIZE_COMMENT = result.myPrize
                        // Both branches amount to commentHotViewShow(UNREAD_COMMENT > 0,
                        // PRIZE_COMMENT > 0); e.g. 0 unread and 2 prizes shows only the prize
                        // badge.
                        if (UNREAD_COMMENT > 0 || PRIZE_COMMENT > 0) {
                            val show = UNREAD_COMMENT > 0
                            val gift = PRIZE_COMMENT > 0
                            commentHotViewShow(show, gift)
                        } else {
                            commentHotViewShow(false, false)
                        }
                        // A host activity that implements CommentCountListener receives the sum of
                        // both counts, e.g. 3 + 2 gives 5.
                        if (activity != null && activity is CommentCountListener) {
                            val count: Int = UNREAD_COMMENT + PRIZE_COMMENT
                            (activity as CommentCountListener).updateCommentCount(count)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 设置小红点状态
     * @param show Boolean
     * @param gift Boolean
     */
    private fun commentHotViewShow(show: Boolean, gift: Boolean) {
        if (mMineFunctionAdapter != null) {
            // Nothing happens until the grid's RecyclerView is attached to the adapter.
            val recyclerView = mMineFunctionAdapter!!.recyclerView
            if (recyclerView != null) {
                // Posting defers the work until after the pending layout pass, so the child views
                // exist; the fragment state is checked again at run time because it may have
                // changed by then.
                recyclerView.post(Runnable {
                    if (!isInState()) {
                        return@Runnable
                    }
                    val childCount = recyclerView.childCount
                    // Child i is paired with data item i, so only cells that are currently laid
                    // out are updated, and each is matched by its title.
                    for (i in 0 until childCount) {
                        val s = mMineFunctionAdapter!!.data[i] as String
                        if ("我的评论" == s) {
                            val childAt: View? = mMineFunctionAdapter!!.recyclerView.getChildAt(i)
                            if (childAt != null) {
                                val relativeLayout = childAt
                                    .findViewById<RelativeLayout>(R.id.hot_comment_view_group)
                                val commentView =
                                    childAt.findViewById<TextView>(R.id.hot_comment_view)
                                relativeLayout?.visibility = if (show) View.VISIBLE else View.GONE
                                if (commentView != null) {
                                    // Counts above 99 are capped, e.g. 150 unread shows "99"; the
                                    // badge group's visibility is controlled separately by the
                                    // show flag.
                                    commentView.text =
                                        if (UNREAD_COMMENT <= 99) UNREAD_COMMENT.toString() + "" else "99"
                                }
                            }
                        } else if ("我的奖品" == s) {
                            val childAt: View? = mMineFunctionAdapter!!.recyclerView.getChildAt(i)
                            if (childAt != null) {
                                val relativeLayout = childAt
                                    .findViewById<RelativeLayout>(R.id.hot_comment_view_group)
                                val commentView =
                                    childAt.findViewById<TextView>(R.id.hot_comment_view)
                                // The prize cell uses the same badge views, driven by the gift
                                // flag and PRIZE_COMMENT.
                                relativeLayout?.visibility = if (gift) View.VISIBLE else View.GONE
                                if (commentView != null) {
                                    commentView.text =
                                        if (PRIZE_COMMENT <= 99) PRIZE_COMMENT.toString() + "" else "99"
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a light status bar when the fragment is created; onHiddenChanged switches it to
        // dark each time the fragment is shown.
        com.jaeger.library.StatusBarUtil.setLightMode(requireActivity())
    }

    /**
     * An empty state holder, required only to satisfy BaseFragment's type parameter.
     */
    class MinePageState : StateHolder() {

    }

    companion object {
        val TAG = MinePageFragment::class.java.simpleName
        /**
         * The companion counters and flags are process-wide and shared by every instance and any
         * class that reads them, and they are only reset where this file assigns them.
         */
        var UNREAD_COMMENT = 0 // 未读评论数量
        var PRIZE_COMMENT = 0 // 中奖了数量
        /**
         * Starts false, so the sync cell shows the maintenance toast until the server reply sets
         * it.
         */
        var emulatorSyncIsEnable = false // 模拟器同步功能是否可用
        var alreadyUpLoad = false // 是否已经进行过一次上传
        /**
         * Filled from the upload app-info reply in onOutput; always cleared before being refilled.
         */
        val alreadyAppList = mutableListOf<UpLoadAppInfoModel>()

        // VIP界别显示
        @JvmStatic
        fun jumpVip(context: Context?) {
            // A null context makes this a no-op.
            if (context == null) {
                return
            }
            val userId = LoginManager.getInstance().userId
            val token = LoginManager.getInstance().token
            // The address is the VIP host plus a fixed page path, with the current user id and
            // login token passed as query parameters.
            val url = HostConfig.getVipHost() + ("h5_vip/#/vip-protrait/center" + "?u=" + userId + "&p=" +
                    token + "&login=1&from=ldq")
            WebActivity.jumpWebPage(context, "", 0, url, null)
        }
    }
}
