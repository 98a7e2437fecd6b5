/*
 * Lets the user pick running cloud devices and send one URL to them, installed as an APK when the
 * URL ends in .apk and pushed as a file otherwise. onResume loads the device list into a BRV-bound
 * RecyclerView and keeps earlier selections; row taps and the header toggle flip
 * YunPhone.isSelected, and updateBottom syncs the selected count and the enabled state of the sure
 * button. The sure button asks the view model which selected ids are usable, registers each one in
 * GameInstallCache under the URL, and passes the accepted ids to HWFactory. Per-device results
 * arrive on the LiveDataBus "YUN_INSTALL_APK" channel, update the cached state drawn on each row,
 * and are reported as analytics. When callBackCount reaches installCount, the button and the
 * selection are unlocked.
 */
package com.ld.cloud.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import com.brinonex.ld.net.ext.request
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.cloud.R
import com.ld.cloud.cache.GameInstallCache
import com.ld.cloud.databinding.CloudInstallItemDeviceBinding
import com.ld.cloud.databinding.CloudInstallSelectDeviceActivityBinding
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.LdCallBackBean
import com.ld.cloud.sdk.base.util.DateUtils
import com.ld.cloud.sdk.drive.utils.LDInstallAppErrorUtils
import com.ld.cloud.service.HWFactory
import com.ld.cloud.utils.CommonUtils
import com.ld.cloud.viewmodel.CloudMainPageViewModel
import com.ld.commonlib.base.LdBaseActivity
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import common.base.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * 推送游戏选择设备
 */
class YunInstallSelectDeviceActivity : LdBaseActivity<CloudInstallSelectDeviceActivityBinding>() {

    /**
     * Maps each install URL to its devices' task info. addTask returning false is treated as that
     * device already being busy with this URL, so it is left out of the HWFactory call.
     */
    val gameInstallCache by lazy { GameInstallCache() }
    /**
     * Set true once the access response yields usable devices and cleared only by
     * resetCallbackCount. While it is true, row taps and the select-all toggle are ignored, so the
     * selection cannot change during a run.
     */
    private var isInstall: Boolean = false
    /**
     * Read from the intent, with "" when the extra is missing; an empty URL means the access
     * response never starts any task.
     */
    var installUrl: String = ""
    var gameName: String? = ""
    var channelName: String? = ""
    private var packageName: String? = ""
    private var appSize: String? = ""
    /**
     * Chooses both the button labels and which HWFactory call is used.
     */
    var isApk: Boolean = false
    /**
     * Only chooses which analytics event and which fields are sent for each result; the install
     * path is the same for both types.
     */
    private var installType: Int = INSTALL_GAME
    /**
     * Number of bus results received since the last reset, failures included; compared with
     * installCount to detect the end of a run.
     */
    private var callBackCount = 0

    /** How many devices the server let this run install on (the devices it reported as usable). */
    private var installCount = 0

    /**
     * Supplies the access flow used by the sure button and the device-list flow used by
     * requestPhoneList.
     */
    private val mViewModel: CloudMainPageViewModel by viewModels()

    /**
     * Any Throwable from base initialisation is handed to MethodExceptionHandler instead of
     * crashing the activity.
     */
    override fun onInitData() {
        try {
            super.onInitData()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reads the intent extras, wires the buttons, the list adapter and the bus observer. Every
     * handler has its own try/catch feeding MethodExceptionHandler, so a failure in one listener
     * leaves the others working.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onInitView(savedInstanceState: Bundle?) {
        try {
            // Missing extras become empty strings. With no INSTALL_GAME_URL, installUrl is "",
            // isApk is false and the label reads push.
            installUrl = (intent.getStringExtra(INSTALL_GAME_URL) ?: "")
            gameName = (intent.getStringExtra(GAME_NAME) ?: "")
            channelName = (intent.getStringExtra(CHANNEL_NAME) ?: "")
            packageName = (intent.getStringExtra(PACKAGE_NAME) ?: "")
            appSize = (intent.getStringExtra(APP_SIZE) ?: "")
            installType = intent.getIntExtra(INSTALL_TYPE, INSTALL_GAME)
            isApk = isApkUrl(installUrl)
            if (isApk) {
                mViewBind.sure.text = "安装"
            } else {
                mViewBind.sure.text = "推送"
            }
            mViewBind.sure.setOnClickListener {
                try {
                    // The selection is read at click time from the adapter models; with nothing
                    // selected, ids is empty but the request is still sent.
                    val list = getDataList().filter { it.isSelected }//获取选中的设备
                    val ids = list.map { it.deviceId }
                    // The label shows connecting until the response arrives. It is restored in the
                    // else branch below, or in catch while no run is active.
                    mViewBind.sure.text = "连接中"
                    // request collects the flow in lifecycleScope, so the response is dropped if
                    // the activity is destroyed. Ids go out as an IntArray together with the
                    // account sign and user id.
                    request(
                        mViewModel.access(
                            mutableMapOf(
                                "deviceIdList" to ids.toIntArray(),//设备id
                                "gameId" to 6666,//应用id
                                "token" to AccountApiImpl.getInstance()
                                    .getSign(),//用户token
                                "uid" to AccountApiImpl.getInstance()
                                    .getUserId(),//用户id
                            )
                        )
                            .onEach {
                                // The list of ids the server accepted. It is compared with the
                                // sent ids further down to warn about devices it left out.
                                val idsResponse = it.data
                                // Tasks start only when the server returned at least one id and
                                // there is a URL to send.
                                if (idsResponse?.isNotEmpty() == true && installUrl.isNotEmpty()) {
                                    //有可安装设备
                                    val installIds = mutableListOf<String>()
                                    val errorIds = mutableListOf<String>()
                                    // Example: the server returns [11, 12] and the cache already
                                    // holds a task for 12 on this URL. installIds is ["11"] and
                                    // errorIds is ["12"], so only 11 is sent and the toast names
                                    // [12].
                                    idsResponse.forEach { id ->
                                        if (gameInstallCache.addTask(
                                                installUrl,
                                                id,
                                                gameName,
                                                channelName
                                            )
                                        ) {
                                            installIds.add(id.toString())
                                        } else {
                                            errorIds.add(id.toString())
                                        }
                                    }
                                    // The APK and file branches differ only in the HWFactory
                                    // method and the toast wording; both pass
                                    // LdCloudManager.ldCallBack.
                                    if (isApk) {
                                        if (installIds.isNotEmpty()) {
                                            HWFactory.pushMoreAPK2Yun(
                                                installIds,
                                                installUrl,
                                                LdCloudManager.ldCallBack
                                            )
                                        }
                                        if (errorIds.isNotEmpty()) {
                                            ToastUtils.showToastShortGravity("设备${errorIds.toString()}正在安装中")
                                        }
                                    } else {
                                        if (installIds.isNotEmpty()) {
                                            HWFactory.pushMoreFile2Yun(
                                                installIds,
                                                installUrl,
                                                LdCloudManager.ldCallBack
                                            )
                                        }
                                        if (errorIds.isNotEmpty()) {
                                            ToastUtils.showToastShortGravity("设备${errorIds.toString()}正在推送中")
                                        }
                                    }
                                    // Uses the server count, not installIds, so busy devices are
                                    // still counted in the "(n)" label and in installCount, and
                                    // the run ends after that many results.
                                    installStatus(idsResponse.size)
                                    installCount = idsResponse.size
                                    // Locks the selection and redraws every row so each one shows
                                    // its cached state.
                                    isInstall = true
                                    mViewBind.rcyAdd.bindingAdapter.notifyDataSetChanged()
                                } else {
                                    // With no usable device or no URL, only the label is restored;
                                    // isInstall and the selection stay as they were.
                                    if (isApk) {
                                        mViewBind.sure.setText("安装")
                                    } else {
                                        mViewBind.sure.setText("推送")
                                    }
                                }
                                // Checked after both branches, so a partial success also warns.
                                // Example: 3 selected and 2 returned shows the expired-devices
                                // toast and still installs on the 2.
                                if (idsResponse == null || idsResponse.size != ids.size) {
                                    ToastUtils.showToastShortGravity("部分设备已过期")
                                }
                            }
                            .catch {
                                // The label is reset only when no run is active, so a running
                                // "(n)" label is kept.
                                MethodExceptionHandler.handleException(it)
                                if (!isInstall) {
                                    mViewBind.sure.text = if (isApk) "安装" else "推送"
                                }
                            },
                        lifecycleScope
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            // Closes this screen without affecting tasks already handed to HWFactory.
            mViewBind.ivBack.setOnClickListener {
                try {
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewBind.buyBtn.setOnClickListener {
                try {
                    // The purchase page opens only for accounts with a bound phone; otherwise the
                    // listener is asked to start binding, and nothing happens if the listener is
                    // null.
                    if (LdCloudManager.isBindPhone()) {
                        CloudPurchasePayActivity.startActivity(this@YunInstallSelectDeviceActivity)
                    } else {
                        LdCloudManager.listener?.jumpBindPhone()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // A single view type: each YunPhone model is drawn with the device item layout.
            mViewBind.rcyAdd.linear().setup {
                try {
                    addType<YunPhone>(R.layout.cloud_install_item_device)
                    // Runs on every bind and re-creates the click listener, so the row always
                    // toggles the model it currently holds.
                    onBind {
                        try {
                            val itemViewBinding = getBinding<CloudInstallItemDeviceBinding>()
                            val item = getModel<YunPhone>()
                            //设置类型
                            GlideUtils.displayGameImage(
                                LdCloudManager.imageResourceMap.get(item.deviceType.toString()),
                                itemViewBinding.ivType
                            )

                            // Ignored during a run. Otherwise it flips the model, redraws only
                            // this row, and lets updateBottom recompute the header and button.
                            itemViewBinding.rlItemLayout.setOnClickListener {
                                try {
                                    if (isInstall) {
                                        return@setOnClickListener
                                    }
                                    item.isSelected = !item.isSelected
                                    this@setup.notifyItemChanged(bindingAdapterPosition)
                                    updateBottom()
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }
                            }
                            // Fill plus a 0.5px stroke draws the name slightly bolder than the
                            // plain text style.
                            itemViewBinding.name.let {
                                it.paint.style = Paint.Style.FILL_AND_STROKE
                                it.paint.strokeWidth = 0.5f
                            }
                            itemViewBinding.name.text = item.deviceName
                            itemViewBinding.tvAndroidVersion.text =
                                CommonUtils.getAndroidVersion(item.deviceType.toString())
                            // remainTime is formatted by DateUtils.formatNum using the item's
                            // context.
                            itemViewBinding.time.text = DateUtils.formatNum(item.remainTime, context)
                            itemViewBinding.ipType.text = "ID " + item.deviceId
                            // Selected rows get a blue border and a tinted background, unselected
                            // rows a white background and no border. ivButton.isSelected drives
                            // its checked drawable.
                            if (item.isSelected) {
                                itemViewBinding.rlItemLayout.helper.setBorderColorNormal("#00C2FF".toColorInt())
                                itemViewBinding.rlItemLayout.helper.setBackgroundColorNormal("#0D3CCFFD".toColorInt())
                                itemViewBinding.name.setTextColor("#333333".toColorInt())
                                itemViewBinding.ivButton.isSelected = true
                            } else {
                                itemViewBinding.rlItemLayout.helper.setBackgroundColorNormal("#ffffff".toColorInt())
                                itemViewBinding.rlItemLayout.helper.setBorderColorNormal(Color.TRANSPARENT)
                                itemViewBinding.name.setTextColor("#333333".toColorInt())
                                itemViewBinding.ivButton.isSelected = false
                            }

                            // Looks up this row's task by URL and then by deviceId. Rows without a
                            // task get empty status text, so recycled views do not show another
                            // device's status.
                            val gameMap =gameInstallCache.getGameMap().get(installUrl)
                            if (gameMap?.isNotEmpty() == true) {
                                val deviceInfo = gameMap.get(item.deviceId)
                                if (deviceInfo != null) {
                                    // state holds the value stored in the cache entry, which the
                                    // bus observer overwrites with each result's code.
                                    when (deviceInfo.state) {
                                        //网络超时
                                        -2 -> {
                                            itemViewBinding.tvState.setTextColor("#FF5D53".toColorInt())
                                            itemViewBinding.tvState.setText("网络超时")
                                            itemViewBinding.ivButton.alpha = 1f
                                            // selectImg belongs to the header, yet each bound row
                                            // with a state sets its alpha, so the last such row to
                                            // bind decides whether the header looks dimmed.
                                            mViewBind.selectImg.alpha = 1f
                                        }
                                        //推送中，安装中
                                        -1 -> {
                                            itemViewBinding.tvState.setTextColor("#999999".toColorInt())
                                            if (isApk) {
                                                itemViewBinding.tvState.setText("安装中...")
                                            } else {
                                                itemViewBinding.tvState.setText("推送中...")
                                            }
                                            // An in-progress device dims its check button to half
                                            // alpha.
                                            itemViewBinding.ivButton.alpha = 0.5f
                                            mViewBind.selectImg.alpha = 0.5f
                                        }
                                        //推送成功，安装成功
                                        0 -> {
                                            itemViewBinding.tvState.setTextColor("#00C2FF".toColorInt())
                                            if (isApk) {
                                                itemViewBinding.tvState.setText("安装成功")
                                            } else {
                                                itemViewBinding.tvState.setText("推送成功")
                                            }
                                            itemViewBinding.ivButton.alpha = 1f
                                            mViewBind.selectImg.alpha = 1f
                                        }
                                        //失败，重试
                                        else -> {
                                            // Any code other than -2, -1 or 0 is shown as retry;
                                            // this branch leaves the header alpha unchanged.
                                            itemViewBinding.tvState.setTextColor("#FF5D53".toColorInt())
                                            itemViewBinding.tvState.setText("重试")
                                            itemViewBinding.ivButton.alpha = 1f
                                        }
                                    }
                                } else {
                                    itemViewBinding.tvState.setText("")
                                }
                            } else {
                                itemViewBinding.tvState.setText("")
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // allSelect is recomputed from the real counts before it is flipped. Example: 2 of 3
            // selected gives false, which flips to true and selects all; 3 of 3 gives true, which
            // flips to false and clears all. It is ignored during a run.
            mViewBind.selectImg.setOnClickListener {
                try {
                    if (isInstall) {
                        return@setOnClickListener
                    }
                    allSelect = getSelectCount() == getDataList().size
                    allSelect = !allSelect
                    if (allSelect) {
                        selectAll()
                    } else {
                        cancelSelectAll()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Bound to this activity's lifecycle. Payloads that are not LdCallBackBean, URLs
            // missing from the cache, and devices missing from that URL's map are all ignored.
            LiveDataBus.get().with("YUN_INSTALL_APK").observe(this) {
                try {
                    (it as? LdCallBackBean)?.let { bean ->
                        gameInstallCache.getGameMap().get(bean.url)?.let { map ->
                            try {
                                // deviceid arrives as a String and is converted to Int to match
                                // the map keys. A non-numeric id throws, and the inner catch only
                                // prints the stack trace.
                                val deviceInfo = map.get(bean.deviceid?.toInt())
                                deviceInfo?.let {
                                    // Storing the code makes the next bind show it; every row is
                                    // redrawn because the row position is not known here.
                                    it.state = bean.code
                                    mViewBind.rcyAdd.bindingAdapter.notifyDataSetChanged()
                                    // Any code other than 0 shows an error text that
                                    // LDInstallAppErrorUtils derives from bean.msg.
                                    if (bean.code != 0) {//安装失败
                                        ToastUtils.showToastShortGravity(
                                            LDInstallAppErrorUtils.getInstallError(
                                                this,
                                                bean.msg ?: ""
                                            )
                                        )
                                    }
                                    //计数
                                    callBackCount++
                                    if (isAllInstallSuccess()) {
                                        // The counter is raised before this check, so the last
                                        // device's result triggers it. Example: with installCount
                                        // 2, the first result makes 1 and nothing happens; the
                                        // second makes 2, re-enables the button and unlocks the
                                        // selection.
                                        installFinish()
                                        resetCallbackCount()
                                    }
                                    // Each result is reported twice, as listener pairs and as an
                                    // ldReport JSON, so field changes must be made to both.
                                    // INSTALL_GAME takes game and channel from the cache entry;
                                    // other types add the package and size passed in from the
                                    // cloud-phone page.
                                    if (installType == INSTALL_GAME) {
                                        LdCloudManager.listener?.reportEvent(
                                            "installgames_select_device_click_count",
                                            "application_name" to deviceInfo.gameName,
                                            "channel_name" to deviceInfo.channelName,
                                            "installation_results" to if (bean.code == 0) "安装成功" else bean.msg,
                                            "installation_link" to bean.url,
                                            "clouddevice_id" to bean.deviceid,
                                        )
                                        // The JSON repeats the pairs above, with the success text
                                        // for code 0 and bean.msg otherwise.
                                        val jsonObject = JSONObject()
                                        jsonObject.put(
                                            "application_name",
                                            deviceInfo.gameName
                                        )
                                        jsonObject.put(
                                            "installation_results",
                                            if (bean.code == 0) {
                                                "安装成功"
                                            } else {
                                                bean.msg
                                            }
                                        )
                                        jsonObject.put("installation_link", bean.url)
                                        jsonObject.put("clouddevice_id", bean.deviceid)
                                        jsonObject.put("channel_name", deviceInfo.channelName)
                                        LibApplicationUtils.getLdGameLibInterface()?.ldReport(
                                            "installgames_select_device_click_count",
                                            jsonObject
                                        )
                                    } else {
                                        LdCloudManager.listener?.reportEvent(
                                            "mycloud_select_device_click_count",
                                            "application_name" to gameName,
                                            "application_package_name" to packageName,
                                            "application_size" to appSize,
                                            "installation_results" to if (bean.code == 0) "安装成功" else bean.msg,
                                            "installation_link" to bean.url,
                                            "clouddevice_id" to bean.deviceid,
                                        )
                                        // This JSON carries the package name and app size but no
                                        // channel name.
                                        val jsonObject = JSONObject()
                                        jsonObject.put(
                                            "application_name",
                                            deviceInfo.gameName
                                        )
                                        jsonObject.put(
                                            "installation_results",
                                            if (bean.code == 0) {
                                                "安装成功"
                                            } else {
                                                bean.msg
                                            }
                                        )
                                        jsonObject.put("installation_link", bean.url)
                                        jsonObject.put("application_size", appSize)
                                        jsonObject.put("application_package_name", packageName)
                                        jsonObject.put("clouddevice_id", bean.deviceid)
                                        LibApplicationUtils.getLdGameLibInterface()?.ldReport(
                                            "mycloud_select_device_click_count",
                                            jsonObject
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Only errors from the per-result handling stop here; errors
                                // outside it reach the outer catch.
                                e.printStackTrace()
                            }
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
     * Called only after a run completes. It zeroes the counter and clears isInstall so the user
     * can select devices again.
     */
    private fun resetCallbackCount() {
        try {
            callBackCount = 0
            isInstall = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Re-enables the button and restores its label; selections and cached states are left as they
     * are.
     */
    private fun installFinish() {
        try {
            enableSure()
            if (isApk) {
                mViewBind.sure.text = "安装"
            } else {
                mViewBind.sure.text = "推送"
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun isAllInstallSuccess(): Boolean {
        // Every status callback counts toward completion, failures included, so "success" here
        // means one callback has arrived per device the server let through (an expired device
        // that stays selected gets none).
        return callBackCount == installCount
    }

    /**
     * A null URL gives false and the check ignores case. A URL with a query after the extension,
     * such as "a.apk?x=1", gives false and is pushed as a file.
     */
    private fun isApkUrl(url: String?): Boolean {
        return url?.lowercase()?.endsWith(".apk") ?: false
    }

    /**
     * Disabling the button blocks a second submission during a run. Example: size 3 with an APK
     * shows "安装中(3)".
     */
    private fun installStatus(size: Int) {
        try {
            disEnableSure()
            if (isApk) {
                mViewBind.sure.text = "安装中(" + size + ")"
            } else {
                mViewBind.sure.text = "推送中(" + size + ")"
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reloads the list every time the screen returns to the foreground, for example after the
     * purchase page.
     */
    override fun onResume() {
        try {
            super.onResume()
            requestPhoneList()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun requestPhoneList() {
        try {
            request(
                mViewModel.requestYunPhoneList()
                    .onEach {
                        // The loader is hidden on the first emission, whatever the response code.
                        mViewBind.loading.root.visibility = View.GONE
                        // A non-200 code only shows its message; the data is still read below.
                        if (it.code != 200) {
                            ToastUtils.showToastShortGravity(it.message)
                        }
                        // A null data throws here, and the downstream catch turns that into the
                        // empty layout.
                        val data = it.data!!
                        // Emptiness is tested before filtering. If no device is running, the
                        // content layout shows with an empty list.
                        if (data.isEmpty()) {
                            mViewBind.emptyLayout.visibility = View.VISIBLE
                            mViewBind.contentLayout.visibility = View.GONE
                        } else {
                            val tempList = mutableListOf<YunPhone>()
                            data.forEach {
                                // Only running devices are offered for selection.
                                if (it.isRunning) {//只有运行中的机器可以选择
                                    tempList.add(it)
                                }
                            }
                            mViewBind.emptyLayout.visibility = View.GONE
                            mViewBind.contentLayout.visibility = View.VISIBLE
                            val models = mViewBind.rcyAdd.models
                            // Setting null first forces the adapter to drop its old models before
                            // the new list is set. On the first load the header is not recomputed.
                            if (models.isNullOrEmpty()) {
                                mViewBind.rcyAdd.models = null
                                mViewBind.rcyAdd.models = tempList
                            } else {
                                // Later loads copy isSelected from old to new objects by deviceId
                                // off the main thread, then swap the list on the main thread.
                                // Example: device 7 was selected and is still listed, so it stays
                                // selected; devices no longer listed are dropped.
                                val oldList = models as MutableList<YunPhone>
                                lifecycleScope.launch {
                                    withContext(Dispatchers.IO) {
                                        //保留原列表中的选中状态
                                        tempList.forEach { phone ->
                                            oldList.find { it.deviceId == phone.deviceId }
                                                ?.let { phone.isSelected = it.isSelected }
                                        }
                                    }
                                    //切换数据
                                    mViewBind.rcyAdd.models = null
                                    mViewBind.rcyAdd.models = tempList
                                    updateBottom()
                                }
                            }
                        }
                    }
                    .catch {
                        // A failed load hides the loader and shows the empty layout.
                        mViewBind.loading.root.visibility = View.GONE
                        mViewBind.emptyLayout.visibility = View.VISIBLE
                        mViewBind.contentLayout.visibility = View.GONE
                    },
                lifecycleScope
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Casts the adapter models; if no list has been set yet, the cast throws to the caller's
     * catch.
     */
    private fun getDataList(): List<YunPhone> {
        return mViewBind.rcyAdd.models as List<YunPhone>
    }

    /**
     * Example with 4 devices: 4 selected calls selectAll, 2 selected shows "(2)" and enables the
     * button, and 0 selected clears everything and disables it.
     */
    private fun updateBottom() {
        try {
            val selectCount = getSelectCount()
            val size = (mViewBind.rcyAdd.models as List<YunPhone>).size
            if (selectCount == size) {
                selectAll()
            } else if (selectCount > 0) {
                changeSelectCount(selectCount)
            } else {
                cancelSelectAll()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Disabling the button stops new submissions while nothing is selected or a run is active.
     */
    private fun disEnableSure() {
        try {
            mViewBind.sure.isEnabled = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun enableSure() {
        try {
            mViewBind.sure.isEnabled = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Counts selected models every call, so it always matches the flags after a list swap.
     */
    private fun getSelectCount(): Int {
        return (mViewBind.rcyAdd.models as List<YunPhone>).filter { it.isSelected }.size
    }

    /**
     * Marks every model as selected, redraws all rows, checks the header, shows the total count
     * and enables the button.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAll() {
        try {
            val models = mViewBind.rcyAdd.models as List<YunPhone>
            models.forEach {
                it.isSelected = true
            }
            mViewBind.rcyAdd.adapter!!.notifyDataSetChanged()
            mViewBind.selectImg.isSelected = true
            mViewBind.selectNum.text = "(" + models.size + ")"
            enableSure()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Clears every model, unchecks the header, blanks the count and disables the button.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun cancelSelectAll() {
        try {
            val models = mViewBind.rcyAdd.models as List<YunPhone>
            models.forEach {
                it.isSelected = false
            }
            mViewBind.selectImg.isSelected = false
            mViewBind.selectNum.text = ""
            mViewBind.rcyAdd.adapter!!.notifyDataSetChanged()
            disEnableSure()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * For a partial selection the header stays unchecked while the count and button follow the
     * selection.
     */
    private fun changeSelectCount(selectCount: Int) {
        try {
            mViewBind.selectImg.isSelected = false
            mViewBind.selectNum.text = "(" + selectCount + ")"
            enableSure()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Used only by the header click, which recomputes it before every use.
     */
    private var allSelect = false

    companion object {

        /**
         * Also the fallback when the intent has no INSTALL_TYPE extra.
         */
        const val INSTALL_GAME = 1//安装游戏到云手机
        const val INSTALL_YUN = 2//安装云手机中的游戏

        /**
         * Intent extra keys, shared by the two launchers below and onInitView.
         */
        private const val GAME_NAME = "game_name"
        private const val CHANNEL_NAME = "channel_name"
        private const val INSTALL_TYPE = "install_type"
        private const val INSTALL_GAME_URL = "install_game_url"
        private const val PACKAGE_NAME = "package_name"
        private const val APP_SIZE = "app_size"

        /**
         * Puts no package name or app size in the intent, so those fields arrive as empty strings;
         * the caller chooses the type.
         */
        fun startActivity(
            context: Context,
            type: Int,
            gameUrl: String? = "",
            gameName: String?,
            channelName: String?,
        ) {
            try {
                val intent =
                    Intent(context, YunInstallSelectDeviceActivity::class.java)
                intent.putExtra(INSTALL_TYPE, type)
                intent.putExtra(INSTALL_GAME_URL, gameUrl)
                intent.putExtra(GAME_NAME, gameName)
                intent.putExtra(CHANNEL_NAME, channelName)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * 这个跳转是我的云手机跳选择设备
         */
        fun startActivityFromYun(
            context: Context,
            gameUrl: String? = "",
            gameName: String? = "",
            packageName: String? = "",
            appSize: String? = "",
        ) {
            // Always uses INSTALL_YUN and sends no channel, so channelName arrives as an empty
            // string.
            try {
                val intent =
                    Intent(context, YunInstallSelectDeviceActivity::class.java)
                intent.putExtra(INSTALL_TYPE, INSTALL_YUN)
                intent.putExtra(INSTALL_GAME_URL, gameUrl)
                intent.putExtra(GAME_NAME, gameName)
                intent.putExtra(PACKAGE_NAME, packageName)
                intent.putExtra(APP_SIZE, appSize)
                context.startActivity(intent)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

}
