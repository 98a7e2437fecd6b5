/*
 * Shows a bottom-sheet list of games that can be installed on a cloud device. On open it loads
 * recently played games, or recommended games if there are none, and the user can also search by
 * name; every list is paged 15 items at a time through a load-more footer. `type` records which
 * list is on screen and `sizeMap` holds the next page counter for each list, where -1 means that
 * list has no more pages. Each row has a channel picker and an install button: with deviceId 0 the
 * button opens a device-selection screen, otherwise it checks the device with the server, records
 * a task in GameInstallCache and pushes the APK. Install results arrive on the "YUN_INSTALL_APK"
 * LiveDataBus channel, update the cached state, rebind the rows and are reported as events.
 */
package com.ld.cloud.dialog

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brinonex.ld.net.ext.request
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ld.cloud.R
import com.ld.cloud.activity.YunInstallSelectDeviceActivity
import com.ld.cloud.cache.GameInstallCache
import com.ld.cloud.databinding.ItemSearchGameBinding
import com.ld.cloud.entity.SearchGameBean
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.pop.ChannelPopup
import com.ld.cloud.sdk.base.bean.LdCallBackBean
import com.ld.cloud.sdk.drive.activity.CloudDiskActivity
import com.ld.cloud.sdk.drive.utils.LDInstallAppErrorUtils
import com.ld.cloud.service.HWFactory
import com.ld.cloud.viewmodel.CloudMainPageViewModel
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ScreenUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.KeyBoardUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import common.base.LiveDataBus
import kotlin.math.max
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * Bottom sheet that notifies `listener` whenever it is dismissed or cancelled; a deviceId of 0
 * means no target device is fixed, so installs go through device selection and per-device install
 * state is never shown.
 */
class CloudInstallGameDialog(private val listener: IDialogListener? = null, private val deviceId: Int = 0) :
    BottomSheetDialogFragment() {
    /**
     * Supplies the three request flows used here: access for device checks, recentOrRecommend for
     * the default lists and searchGame for name search.
     */
    private val mViewModel: CloudMainPageViewModel by viewModels()
    /**
     * View references are filled in onViewCreated and stay null before it, which is why the helper
     * methods reach them through safe calls.
     */
    private var searchEdit: EditText? = null
    private var rv: RecyclerView? = null
    private var loading: View? = null
    private var contentTv: TextView? = null
    private var contentLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Recently played games gathered across all loaded pages; the list lives on the fragment so
     * showDefault can put it back on screen after a search without a new request.
     */
    private val playList = mutableListOf<SearchGameBean.CommonDTO>()
    /**
     * Recommended games gathered across pages, used only when the server returns no played games.
     */
    private val recommendList = mutableListOf<SearchGameBean.CommonDTO>()
    /**
     * Install tasks created from this dialog, looked up as getGameMap()[downloadUrl][deviceId];
     * the entries' state field drives the button styling in onBind.
     */
    private val gameInstallCache: GameInstallCache by lazy {
        GameInstallCache()
    }
    /**
     * Next "from" page counter for each list type (1 played, 2 recommended, 3 search), starting at
     * 1; types 1 and 2 are set to -1 once a short page shows the list is exhausted, and type 3 is
     * reset to 1 by every new search.
     */
    private val sizeMap = mutableMapOf(1 to 1, 2 to 1, 3 to 1)
    /**
     * Which list is showing: 0 until the first default load succeeds, then 1 for played, 2 for
     * recommended, 3 for search results; the load-more listener uses it to choose between search
     * paging and default paging.
     */
    private var type = 0
    /**
     * Copy of the query used for the first search page, reused for load-more so that later edits
     * in the field do not change which results are paged.
     */
    private var currentText: Editable? = null
    /**
     * Inflates the layout from getResId without attaching it; the bottom sheet container adds it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getResId(), container, false)
    }

    /**
     * Dismisses through the overridden dismiss, so the listener is notified; any exception is
     * printed or passed to MethodExceptionHandler instead of propagating.
     */
    fun dismissSafe() {
        kotlin.runCatching {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }
    /**
     * Sets up the sheet size, the list adapter, the install-result observer and all input
     * listeners, then requests the first default page. The whole body runs in one runCatching, so
     * a failure part way through leaves the remaining listeners unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        kotlin.runCatching {
            super.onViewCreated(view, savedInstanceState)
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.run {
                    // Clears the sheet container's own background so only the inflated layout's
                    // background is visible.
                    setBackgroundColor(Color.TRANSPARENT)
                    val bottomSheetBehavior = BottomSheetBehavior.from(this)
                    bottomSheetBehavior.isHideable = false
                    val screenSize = ScreenUtils.getScreenSize(this@CloudInstallGameDialog.context)
                    // Peek height is 85% of the larger screen dimension, whatever the orientation;
                    // for example a 1080 x 2400 screen gives (2400 * 0.85).toInt() = 2040 px.
                    val peerHeight = (max(
                        screenSize[0], screenSize[1]
                    ) * 0.85).toInt()
                    bottomSheetBehavior.peekHeight = peerHeight
                    val ll: LinearLayout = view.findViewById(R.id.ll_container)
                    // The content container gets the same height so the expanded sheet is filled
                    // by the layout.
                    ll.layoutParams.height = peerHeight
                    // Opening fully expanded with skipCollapsed and isHideable false means the
                    // sheet neither stops at a collapsed state nor can be swiped away.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetBehavior.skipCollapsed = true
                }
            val closeIv = view.findViewById<ImageView>(R.id.close)
            val clearIv = view.findViewById<ImageView>(R.id.clear)
            val searchTv = view.findViewById<TextView>(R.id.searchTv)
            searchEdit = view.findViewById(R.id.searchEdit)
            rv = view.findViewById(R.id.rv)
            // Turns off nested scrolling so scrolling the list is not passed up as nested scroll
            // events to the bottom sheet behavior.
            rv!!.isNestedScrollingEnabled = false
            loading = view.findViewById(R.id.loading)
            contentTv = view.findViewById(R.id.contentTv)
            contentLayout = view.findViewById(R.id.contentLayout)
            emptyLayout = view.findViewById(R.id.emptyLayout)
            val gotoTv = view.findViewById<TextView>(R.id.installTv)
            refreshLayout = view.findViewById(R.id.refreshLayout)
            // Only the load-more footer of the refresh layout is used; pull-to-refresh is turned
            // off.
            refreshLayout!!.setEnableRefresh(false)
            //加载更多监听
            refreshLayout!!.setOnLoadMoreListener {
                kotlin.runCatching {
                    try {
                        // Search results page through getSearchData; any other type pages the
                        // played or recommended list.
                        if (type == 3) {
                            getSearchData(true)
                        } else {
                            getRecentOrRecommend(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            // Restyles the title text of the classic footer, when that footer and view exist.
            refreshLayout!!.refreshFooter?.view?.findViewById<TextView>(R.id.srl_classics_title)?.run {
                setTextColor(Color.parseColor("#B3B3B3"))
                setTextSize(12f)
            }
            //设置 Adapter
            rv!!.linear().setup {
                kotlin.runCatching {
                    // Every row uses item_search_game bound to a CommonDTO.
                    addType<SearchGameBean.CommonDTO>(R.layout.item_search_game)
                    onBind {
                        kotlin.runCatching {
                            val binding = getBinding<ItemSearchGameBinding>()
                            val model = getModel<SearchGameBean.CommonDTO>()
                            GlideUtils.displayGifCompat(model.gameSltUrl, binding.image)
                            binding.tvName.text = model.gameName
                            // Games without channels hide the channel selector and keep whatever
                            // download URL they already carry.
                            if (model.channels.isNullOrEmpty()) {
                                binding.llChannel.visibility = View.GONE
                            } else {
                                // An empty channelName means this model has not been given a
                                // channel yet, so the first channel is chosen and its URL, id and
                                // name are written into the model; later binds and the install
                                // button then use these stored values.
                                if (model.channelName.isNullOrEmpty()) {
                                    val channelsDTO = model.channels[0]
                                    // The channel icon URL is built from the channel id.
                                    GlideUtils.displayImage("http://img.cdn.example/store/platform/" + channelsDTO.id + ".png", binding.imageChannel)
                                    binding.tvChannel.text = channelsDTO.name
                                    model.appDownloadUrl = channelsDTO.appDownloadUrl
                                    model.id = channelsDTO.id
                                    model.channelName = channelsDTO.name
                                } else {
                                    // Played-game models arrive with channelName already set, so
                                    // they take this branch and keep their own id and download
                                    // URL.
                                    GlideUtils.displayImage("http://img.cdn.example/store/platform/" + model.id + ".png", binding.imageChannel)
                                    binding.tvChannel.text = model.channelName
                                }
                                // Rows from the played list keep their channel but cannot change
                                // it, because their selector is hidden.
                                binding.llChannel.visibility = if (model.isPlays) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                                binding.llChannel.setOnClickListener {
                                    kotlin.runCatching {
                                        // Turns the arrow 0 to 180 degrees over 200 ms as the
                                        // channel popup opens; beforeDismiss turns it back.
                                        val animator = ObjectAnimator.ofFloat(binding.imageMore, "rotation", 0f, 180f)
                                        animator.duration = 200
                                        animator.start()
                                        XPopup.Builder(this@CloudInstallGameDialog.context).setPopupCallback(object : XPopupCallback {
                                            override fun onShow(popupView: BasePopupView?) {

                                            }

                                            override fun onDismiss(popupView: BasePopupView?) {

                                            }

                                            override fun beforeShow(popupView: BasePopupView?) {

                                            }

                                            // Runs before the popup closes, so the arrow returns
                                            // to 0 degrees as the popup goes away.
                                            override fun beforeDismiss(popupView: BasePopupView?) {
                                                kotlin.runCatching {
                                                    val reverseAnimator = ObjectAnimator.ofFloat(binding.imageMore, "rotation", 180f, 0f)
                                                    reverseAnimator.duration = 200
                                                    reverseAnimator.start()
                                                }.onFailure {
                                                    MethodExceptionHandler.handleException(it)
                                                }
                                            }

                                            override fun onCreated(popupView: BasePopupView?) {

                                            }

                                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                                return false
                                            }

                                            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

                                            }

                                            override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

                                            }

                                            override fun onClickOutside(popupView: BasePopupView?) {

                                            }
                                        }).atView(it).borderRadius(XPopupUtils.dp2px(this@CloudInstallGameDialog.context, 8f).toFloat()).hasShadowBg(false).offsetX(-XPopupUtils.dp2px(context, 12f)).offsetY(-XPopupUtils.dp2px(context, 6f)).asCustom(ChannelPopup(context, model.channels, object : ChannelPopup.CallbackChannelListener {
                                            // The chosen channel replaces the model's download
                                            // URL, id and name and updates the row views, so the
                                            // next install uses this channel.
                                            override fun callback(result: SearchGameBean.ChannelsDTO) {
                                                kotlin.runCatching {
                                                    GlideUtils.displayImage("http://img.cdn.example/store/platform/" + result.id + ".png", binding.imageChannel)
                                                    binding.tvChannel.text = result.name
                                                    model.appDownloadUrl = result.appDownloadUrl
                                                    model.id = result.id
                                                    model.channelName = result.name
                                                }.onFailure {
                                                    MethodExceptionHandler.handleException(it)
                                                }
                                            }
                                        })).show() as ChannelPopup
                                    }.onFailure {
                                        MethodExceptionHandler.handleException(it)
                                    }
                                }
                            }
                            binding.tvInstall.setOnClickListener {
                                kotlin.runCatching {
                                    // Without a download URL nothing is requested and only a toast
                                    // is shown.
                                    if (model.appDownloadUrl.isNullOrEmpty()) {
                                        ToastUtils.showToastShortGravity("游戏链接不存在")
                                    } else {
                                        // With no fixed device, the URL, game name and channel
                                        // name are handed to the device-selection activity along
                                        // with the argument 1.
                                        if (deviceId == 0) {
                                            YunInstallSelectDeviceActivity.startActivity(requireContext(), 1, model.appDownloadUrl, model.gameName, model.channelName)
                                        } else {
                                            // The button shows a connecting label until the device
                                            // check answers; both failure paths reset it to the
                                            // install label.
                                            binding.tvInstall.text = "连接中"
                                            // Sends an access request for a device list holding
                                            // only this deviceId, with the account's sign token
                                            // and user id; the response data lists the device ids
                                            // the server recognises.
                                            request(
                                                mViewModel.access(
                                                    mutableMapOf(
                                                        "deviceIdList" to arrayOf(deviceId),
                                                        "gameId" to 6666,
                                                        "token" to AccountApiImpl.getInstance().sign,
                                                        "uid" to AccountApiImpl.getInstance().userId
                                                    )
                                                ).onEach {
                                                    // The install goes ahead only if the server returned
                                                    // this deviceId; otherwise a toast reports the
                                                    // device as expired.
                                                    if (it.data?.find { it == deviceId } != null) {
                                                        //服务器存在设备
                                                        if (gameInstallCache.addTask(model.appDownloadUrl, deviceId, model.gameName, model.channelName)) {
                                                            //上传安装
                                                            HWFactory.pushMoreAPK2Yun(listOf("$deviceId"), model.appDownloadUrl,LdCloudManager.ldCallBack)
                                                        } else {
                                                            ToastUtils.showToastShortGravity("设备[$deviceId]正在安装中")
                                                        }
                                                        // Rebinds every row so the button is drawn from the
                                                        // cache state instead of the temporary connecting
                                                        // label.
                                                        notifyDataSetChanged()
                                                    } else {
                                                        ToastUtils.showToastShortGravity("设备[$deviceId]已过期")
                                                        binding.tvInstall.text = "安装"
                                                    }
                                                }.catch {
                                                    // A failed device check only restores the button
                                                    // label; no toast is shown.
                                                    binding.tvInstall.text = "安装"
                                                }, lifecycleScope
                                            )
                                        }
                                    }
                                }.onFailure {
                                    MethodExceptionHandler.handleException(it)
                                }
                            }
                            // The status text is hidden at the start of every bind because row
                            // views are recycled, and only the success and failure states show it
                            // again.
                            binding.tvState.visibility = View.GONE
                            // Without a fixed device the install cache is not consulted and the
                            // button keeps the style from the layout.
                            if (deviceId == 0) {
                                return@onBind
                            }
                            val helpBuild = binding.tvInstall.helper
                            // State is looked up by download URL first and then by deviceId; a
                            // missing entry at either level gives the plain install style.
                            val gameMap = gameInstallCache.getGameMap()[model.appDownloadUrl]
                            if (gameMap.isNullOrEmpty()) {
                                helpBuild.setTextColorNormal(Color.WHITE)
                                helpBuild.setBackgroundColorNormal(Color.parseColor("#3CCFFD"))
                                helpBuild.setBorderColorNormal(Color.TRANSPARENT)
                                binding.tvInstall.text = "安装"
                                binding.tvState.text = ""
                            } else {
                                //存在数据
                                val gameInstallInfo = gameMap[deviceId]
                                if (gameInstallInfo == null) {
                                    helpBuild.setTextColorNormal(Color.WHITE)
                                    helpBuild.setBackgroundColorNormal(Color.parseColor("#3CCFFD"))
                                    helpBuild.setBorderColorNormal(Color.TRANSPARENT)
                                    binding.tvInstall.text = "安装"
                                    binding.tvState.text = ""
                                } else {
                                    // The state holds the result code from the install callback:
                                    // -1 draws an outlined installing button, 0 adds a success
                                    // status, and any other value adds a red retry status.
                                    when (gameInstallInfo.state) {
                                        -1 -> {
                                            //安装中
                                            helpBuild.setTextColorNormal(Color.parseColor("#3CCFFD"))
                                            helpBuild.setBackgroundColorNormal(Color.WHITE)
                                            // The border width is set only in the installing
                                            // state; the other states hide the border by making
                                            // its colour transparent.
                                            helpBuild.setBorderWidthNormal(1)
                                            helpBuild.setBorderColorNormal(Color.parseColor("#3CCFFD"))
                                            binding.tvInstall.text = "安装中"
                                            binding.tvState.text = ""
                                        }

                                        0 -> {
                                            helpBuild.setTextColorNormal(Color.WHITE)
                                            helpBuild.setBackgroundColorNormal(Color.parseColor("#3CCFFD"))
                                            helpBuild.setBorderColorNormal(Color.TRANSPARENT)
                                            binding.tvInstall.text = "安装"
                                            binding.tvState.text = "安装成功"
                                            binding.tvState.setTextColor(Color.parseColor("#00C2FF"))
                                            binding.tvState.visibility = View.VISIBLE
                                        }

                                        else -> {
                                            helpBuild.setTextColorNormal(Color.WHITE)
                                            helpBuild.setBackgroundColorNormal(Color.parseColor("#3CCFFD"))
                                            helpBuild.setBorderColorNormal(Color.TRANSPARENT)
                                            binding.tvInstall.text = "安装"
                                            binding.tvState.text = "重试"
                                            binding.tvState.setTextColor(Color.parseColor("#FF5D53"))
                                            binding.tvState.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }.onFailure {
                            MethodExceptionHandler.handleException(it)
                        }
                    }
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            //云设备安装结果回调
            if (deviceId != 0) {
                // Install results are observed only when a device is fixed, with the fragment as
                // lifecycle owner; values that are not LdCallBackBean are ignored.
                LiveDataBus.get().with("YUN_INSTALL_APK").observe(this@CloudInstallGameDialog) {
                    kotlin.runCatching {
                        when (it) {
                            is LdCallBackBean -> {
                                val map = gameInstallCache.getGameMap()[it.getUrl()]
                                if (map != null) {
                                    try {
                                        // The callback carries the device id as a string,
                                        // converted here to the Int key of the cache; a
                                        // non-numeric id throws and is caught just below, so that
                                        // result is dropped.
                                        val info = map[it.getDeviceid()?.toInt()]
                                        if (info != null) {
                                            // Storing the code as the state is what makes onBind
                                            // show success for 0 and retry for any other code.
                                            info.state = it.getCode()
                                            rv?.bindingAdapter?.notifyDataSetChanged()
                                            if (it.getCode() != 0) {
                                                // Non-zero codes also show an error text chosen by
                                                // LDInstallAppErrorUtils from the callback message.
                                                ToastUtils.showToastShortGravity(LDInstallAppErrorUtils.getInstallError(context, it.getMsg() ?: ""))
                                            }
                                            // The same result is reported twice, through
                                            // LdCloudManager.listener and as a JSON object to
                                            // ldReport, both with the success text for code 0 and
                                            // the callback message otherwise.
                                            LdCloudManager.listener?.reportEvent(
                                                "installgames_direct_mount_click_count",
                                                "application_name" to info.gameName,
                                                "channel_name" to info.channelName,
                                                "installation_results" to (if (it.getCode() == 0) "安装成功" else it.getMsg()),
                                                "installation_link" to it.getUrl(),
                                                "clouddevice_id" to it.getDeviceid()
                                            )
                                            val json = JSONObject()
                                            json.put("application_name", info.gameName)
                                            json.put("installation_results", if (it.getCode() == 0) "安装成功" else it.getMsg())
                                            json.put("installation_link", it.getUrl())
                                            json.put("clouddevice_id", it.getDeviceid())
                                            json.put("channel_name", info.channelName)
                                            LibApplicationUtils.getLdGameLibInterface()?.ldReport("installgames_direct_mount_click_count", json)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            }
            searchEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // An empty field disables the search button, hides the clear icon and puts the
                // default list back; any text enables searching.
                override fun afterTextChanged(s: Editable?) {
                    kotlin.runCatching {
                        if (s == null || s.isEmpty()) {
                            clearIv?.visibility = View.GONE
                            searchTv.setTextColor(Color.parseColor("#D9D9D9"))
                            searchTv.isEnabled = false
                            // Deleting the query returns to the played or recommended list from
                            // memory, without a new request.
                            showDefault()
                        } else {
                            clearIv?.visibility = View.VISIBLE
                            searchTv.setTextColor(Color.parseColor("#00C2FF"))
                            searchTv.isEnabled = true
                        }
                    }.onFailure {
                        MethodExceptionHandler.handleException(it)
                    }
                }
            })
            searchEdit?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action && v.hasFocus()) {
                    search()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            searchTv?.setOnClickListener {
                kotlin.runCatching {
                    search()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            gotoTv?.setOnClickListener {
                kotlin.runCatching {
                    // Opens the cloud disk screen and reports the click.
                    startActivity(Intent(requireActivity(), CloudDiskActivity::class.java))
                    LdCloudManager.listener?.reportEvent("installgames_go_cloud_click_count")
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            clearIv.setOnClickListener {
                kotlin.runCatching {
                    // Clearing the text also fires the text watcher, which restores the default
                    // list for the now empty field.
                    searchEdit?.setText("")
                    showDefault()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            closeIv.setOnClickListener {
                kotlin.runCatching {
                    dismissSafe()
                }.onFailure {
                    MethodExceptionHandler.handleException(it)
                }
            }
            // The lists belong to the fragment and outlive its view, so they are emptied before
            // the first page is requested again.
            playList.clear()
            recommendList.clear()
            getRecentOrRecommend()
            LdCloudManager.listener?.reportEvent("installgames_popup_pageview_count")
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Loads one page of the default list, sending from = sizeMap[type]. On the first call type is
     * 0, which has no entry, so from is 1. Played games take priority and switch type to 1; only
     * if none come back are recommended games used and type set to 2. Example: the first reply
     * holds 15 played games, so sizeMap[1] becomes 2 and the next load-more sends from = 2; a
     * later reply of 7 sets sizeMap[1] to -1 and the footer shows no more data.
     */
    private fun getRecentOrRecommend(isLoadMore: Boolean = false) {
        kotlin.runCatching {
            // "from" carries the page counter and "to" the fixed page size of 15.
            val from = sizeMap[type] ?: 1
            request(
                mViewModel.recentOrRecommend(
                    mutableMapOf(
                        "gameId" to 40163,
                        "uid" to AccountApiImpl.getInstance().userId,
                        "token" to AccountApiImpl.getInstance().sign,
                        "to" to 15,
                        "from" to from
                    )
                ).onEach {
                    // A null response changes nothing on screen.
                    it?.run {
                        //显示文本
                        contentTv?.visibility = View.VISIBLE
                        if (!playedGames.isNullOrEmpty()) {
                            val list = mutableListOf<SearchGameBean.CommonDTO>()
                            playedGames.forEach {
                                val dto = SearchGameBean.CommonDTO().apply {
                                    id = it.id
                                    gameName = it.gameName
                                    gameSltUrl = it.gameSltUrl
                                    channels = it.channels
                                    appDownloadUrl = it.appDownloadUrl
                                    isPlays = true
                                    // Presetting channelName makes onBind keep this game's own id
                                    // and URL instead of switching to its first channel.
                                    channelName = "雷电"
                                }
                                list.add(dto)
                            }
                            contentTv?.text = "以下是你近期玩过的游戏"
                            showContentLayout()
                            playList.addAll(list)
                            type = 1
                            // A page shorter than 15 ends this list, marked by -1 for showDefault;
                            // a full page moves the counter to the next page.
                            if (list.size < 15) {
                                sizeMap[type] = -1
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                sizeMap[type] = sizeMap[type]!! + 1
                            }
                        } else if (!recommendedGame.isNullOrEmpty()) {
                            val list = mutableListOf<SearchGameBean.CommonDTO>()
                            recommendedGame.forEach {
                                val dto = SearchGameBean.CommonDTO().apply {
                                    id = it.id
                                    gameName = it.gameName
                                    gameSltUrl = it.gameSltUrl
                                    channels = it.channels
                                    appDownloadUrl = it.appDownloadUrl
                                }
                                list.add(dto)
                            }
                            contentTv?.text = "推荐选择下方游戏体验云托管"
                            showContentLayout()
                            recommendList.addAll(list)
                            type = 2
                            if (list.size < 15) {
                                sizeMap[type] = -1
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            } else {
                                sizeMap[type] = sizeMap[type]!! + 1
                            }
                        } else {
                            // With neither list in the reply, the empty layout appears only
                            // outside search mode and when no rows are shown yet.
                            if (type != 3 && rv?.bindingAdapter?.models.isNullOrEmpty()) {
                                showEmptyLayout()
                            }
                        }
                        val adapter = rv?.bindingAdapter
                        loading?.visibility = View.GONE
                        // On load-more with rows present the adapter is only notified and the
                        // footer is closed; otherwise the whole accumulated list for the current
                        // type is set as the models.
                        if (!adapter?.models.isNullOrEmpty() && isLoadMore) {
                            adapter!!.notifyDataSetChanged()
                            //结束加载更多
                            refreshLayout?.finishLoadMore()
                        } else if (type == 1) {
                            adapter?.setModels(playList)
                        } else if (type == 2) {
                            adapter?.setModels(recommendList)
                        }
                    }

                }.catch {
                    // A failed request shows the empty layout when nothing is listed; otherwise it
                    // ends the load-more as failed (no delay, not successful, more data still
                    // possible) so the user can try again.
                    it.printStackTrace()
                    loading?.visibility = View.GONE
                    if (rv?.bindingAdapter?.models.isNullOrEmpty()) {
                        showEmptyLayout()
                    } else {
                        refreshLayout?.finishLoadMore(0, false, false)
                    }
                }, lifecycleScope
            )
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Loads one page of search results. A first page copies the field text into currentText and
     * shows the spinner; load-more reuses currentText. With an empty query no request is made.
     */
    private fun getSearchData(isLoadMore: Boolean = false) {
        kotlin.runCatching {
            KeyBoardUtils.hideShowKeyboard(searchEdit)
            searchEdit?.clearFocus()
            val editable: Editable?
            if (!isLoadMore) {
                editable = searchEdit?.text
                // A new Editable is made from the text so that later typing does not change the
                // saved query.
                currentText = editable?.let { Editable.Factory.getInstance().newEditable(it) }
                loading?.visibility = View.VISIBLE
            } else editable = currentText
            if (!editable.isNullOrEmpty()) {
                // The page counter comes from sizeMap[3], which search sets to 1 before each new
                // query.
                val from = sizeMap[3] ?: 1
                request(
                    mViewModel.searchGame(
                        mutableMapOf(
                            "searchName" to editable.toString(), "from" to from, "to" to 15
                        )
                    ).onEach {
                        if (it != null && !it.searchGame.isNullOrEmpty()) {
                            // A first page replaces the rows and scrolls to the top; a later page
                            // appends its rows after the current ones.
                            if (!isLoadMore) {
                                rv?.bindingAdapter?.apply {
                                    val list = mutableListOf<SearchGameBean.CommonDTO>()
                                    it.searchGame.forEach {
                                        val dto = SearchGameBean.CommonDTO().apply {
                                            id = it.id
                                            gameName = it.gameName
                                            gameSltUrl = it.gameSltUrl
                                            channels = it.channels
                                            appDownloadUrl = it.appDownloadUrl
                                        }
                                        list.add(dto)
                                    }
                                    setModels(list)
                                }
                                rv?.scrollToPosition(0)
                            } else {
                                rv?.bindingAdapter?.apply {
                                    val list = mutableListOf<SearchGameBean.CommonDTO>()
                                    it.searchGame.forEach {
                                        val dto = SearchGameBean.CommonDTO().apply {
                                            id = it.id
                                            gameName = it.gameName
                                            gameSltUrl = it.gameSltUrl
                                            channels = it.channels
                                            appDownloadUrl = it.appDownloadUrl
                                        }
                                        list.add(dto)
                                    }
                                    addModels(list)
                                }
                            }
                            showContentLayout()
                            type = 3
                            // Fewer than 15 results closes the footer as having no more data; for
                            // example 9 results end paging, while 15 leave load-more on.
                            refreshLayout?.finishLoadMore(0, true, it.searchGame.size < 15)
                            // The search counter moves on after every non-empty page.
                            sizeMap[3] = sizeMap[3]!! + 1
                        } else {
                            // No results shows the empty layout on a first page, or marks the
                            // footer as finished during load-more.
                            if (!isLoadMore) showEmptyLayout() else refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                        contentTv?.visibility = View.GONE
                        loading?.visibility = View.GONE
                        if (!isLoadMore) {
                            // Only a new search is reported, with the saved query and 1 when
                            // results came back or 2 when none did.
                            LdCloudManager.listener?.reportEvent("installgames_search_click_count", "search_terms" to currentText, "is_result" to if (it != null && !it.searchGame.isNullOrEmpty()) 1 else 2)
                        }
                    }.catch {
                        loading?.visibility = View.GONE
                        if (!isLoadMore) {
                            showEmptyLayout()
                        } else {
                            refreshLayout?.finishLoadMore(0, false, false)
                        }
                    }, lifecycleScope
                )
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Starts a new search: a toast is shown for an empty field; otherwise the saved query, page
     * counter and footer no-more flag are reset before the first page is requested.
     */
    private fun search() {
        kotlin.runCatching {
            val edit = searchEdit?.text
            if (edit.isNullOrEmpty()){
                ToastUtils.showToastShortGravity("请输入游戏名")
                return
            }
            currentText = null
            sizeMap[3] = 1
            refreshLayout?.setNoMoreData(false)
            getSearchData()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Shows the played list if it has items, or else the recommended list, straight from memory
     * without a request. If both are empty the empty layout is shown. The footer's no-more state
     * is restored from sizeMap, where -1 means that list is finished.
     */
    private fun showDefault() {
        kotlin.runCatching {
            if (playList.isEmpty() && recommendList.isEmpty()) {
                showEmptyLayout()
            } else {
                if (playList.isNotEmpty()) {
                    type = 1
                    rv?.bindingAdapter?.setModels(playList)
                } else {
                    type = 2
                    rv?.bindingAdapter?.setModels(recommendList)
                }
                showContentLayout()
                contentTv?.visibility = View.VISIBLE
                if (sizeMap[type] != -1) {
                    refreshLayout?.setNoMoreData(false)
                } else {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * The content and empty layouts are shown one at a time; this shows the list.
     */
    private fun showContentLayout() {
        kotlin.runCatching {
            emptyLayout?.visibility = View.GONE
            contentLayout?.visibility = View.VISIBLE
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Shows the empty layout in place of the list.
     */
    private fun showEmptyLayout() {
        kotlin.runCatching {
            emptyLayout?.visibility = View.VISIBLE
            contentLayout?.visibility = View.GONE
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    /**
     * Receives a call from both dismiss and onCancel.
     */
    interface IDialogListener {
        fun dismiss()
    }

    /**
     * The listener is told before the fragment is dismissed, and exceptions from super.dismiss are
     * ignored. Cancelling is handled separately by onCancel, which also notifies the listener.
     */
    override fun dismiss() {
        kotlin.runCatching {
            listener?.dismiss()
            try {
                super.dismiss()
            } catch (ignored: Exception) {
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        kotlin.runCatching {
            listener?.dismiss()
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    companion object {
        /**
         * Holds the same page size of 15 that the requests and the short-page checks use.
         */
        const val pageSize = 15
    }

    /**
     * Layout inflated by onCreateView.
     */
    private fun getResId(): Int {
        return R.layout.cloud_install_game_dialog
    }

}
