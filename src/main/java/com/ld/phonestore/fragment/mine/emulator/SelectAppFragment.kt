/*
 * A screen that lists APK files found on the device, lets the user pick up to three, checks them
 * with the server and then opens SyncActivity with what remains. getData scans the files into
 * mAppModelList, and both adapter builders and updateMode read from that list. Package add/remove
 * events from ApkManager.apkChange edit the same list. The sync button checks the upload token and
 * then calls requestCheckApp, which starts checkApps. The CheckApp result sorts the apps into
 * unsupported, intercepted, already uploaded and same-package groups, and may send a
 * SaveUpLoadPackageInfo request before the jump.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.Manifest
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.listener.IGetStsTokenListener
import com.ld.commonlib.upload.UpLoadStsInfo
import com.ld.commonlib.utils.NetTimeManager
import com.ld.game.base.BaseFragment
import com.ld.game.utils.MD5Util
import com.ld.game.utils.PermissionUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.SyncActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.base.download.ApkState
import com.ld.phonestore.base.download.FileExplorer
import com.ld.phonestore.base.download.install.ApkManager
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.databinding.SelectAppLayoutBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.dialog.SafetyTipsDialog
import com.ld.phonestore.domain.intent.FCIntent
import com.ld.phonestore.domain.intent.SelectAppIntent
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.FCRequester
import com.ld.phonestore.domain.request.SelectAppRequester
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.fragment.MinePageFragment
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager
import com.ld.phonestore.login.utils.FileUtils
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.AppGroupModel
import com.ld.phonestore.ui.model.AppModel
import com.ld.phonestore.utils.LinkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections

/**
 * The fragment sets up its views in onInitView, wires clicks in onInput, subscribes to its
 * requesters in onOutput and starts loading in onInitData. Each handler catches Throwable and
 * passes it to MethodExceptionHandler, so a failure never leaves the method.
 */
class SelectAppFragment : BaseFragment<SelectAppFragment.SelectAppState, SelectAppLayoutBinding>() {

    /**
     * Holds the token listener passed to UpLoadStsManager so that onDestroyView can drop the
     * fragment's reference to it.
     */
    private var iGetStsTokenListener: IGetStsTokenListener? = null

    class SelectAppState : StateHolder()

    /**
     * Set by every scan in getData. When true, the next non-first onResume scans again.
     */
    private var needToGetData: Boolean = false

    /**
     * Kept in a field because onDestroyView must pass this same instance to removeObserver.
     */
    private var apkChangeObserver: Observer<ApkState>? = null

    private val click: ClickProxy by lazy { ClickProxy() }

    /**
     * Scoped to the host activity through activityViewModels. It carries FCIntent events such as
     * the storage permission result.
     */
    private val requester: FCRequester by activityViewModels()

    /**
     * The master list behind the adapter. Each AppModel pairs a checked flag with its ApkInfo.
     * Search, grouping, selection counting and the package add/remove events all read and edit
     * this one list.
     */
    private val mAppModelList = Collections.synchronizedList(mutableListOf<AppModel>())

    /**
     * Receives the CheckApp result that drives the sorting logic in onOutput.
     */
    internal val requester2: SelectAppRequester by viewModels()

    private val uploadRequest: UpLoadRequester by viewModels()

    /**
     * Holds the apps from the last CheckApp that survived the unsupported filter. When the
     * SaveUpLoadPackageInfo reply arrives, these are matched to server records by package name.
     */
    private val tempApkInfoList = mutableSetOf<ApkInfo>()

    //已上传或相同包名apk集合
    private val uploadOrSamePackageList = mutableListOf<ApkInfo>()

    /**
     * Main-thread handler passed to FileExplorer, so its scan callbacks can post back to the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 根据选中数量显示同步按钮，选中超过3个时返回false
     */
    internal fun recordedData(isClick: Boolean): Boolean {
        // The filter is run again on each call rather than tracked, so the button reflects the
        // list as it is now. For example, unchecking the last selected app hides synchronousFl.
        mViewBind.synchronousFl.visibility =
            if (mAppModelList.filter { it.checked }.isNotEmpty()) View.VISIBLE else View.GONE

        // Counting happens after the click has already flipped the flag. A fourth selection gives
        // a size of 4, which returns false, and the caller then undoes the flag. The toast only
        // shows when isClick is true, and the click handlers pass model.checked for it.
        if (mAppModelList.filter { it.checked }.size > 3) {
            if (isClick)
                ToastUtils.showToastShortGravity("单次最多只能同步3个应用")
            return false
        }
        return true
    }

    /**
     * When LinkUtils reports the select-app link flow, the app's last two activities are closed
     * and the link state is reset before the host activity finishes.
     */
    private fun finish() {
        try {
            if (LinkUtils.isGoToSelectAPP()) {
                MyApplication.getInstance().finishLastTwoActivity()
                LinkUtils.setDefault()
            }
            requireActivity().finish()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    @SuppressLint("ResourceAsColor")
    override fun onInitView() {
        try {
            // The search box clears focus and gets its hint colour here. It also gets a watcher
            // that switches between the grouped view and the search view.
            mViewBind.apply {
                et.apply {
                    clearFocus()
                    setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.C999999
                        )
                    )
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }

                        // An empty string rebuilds the grouped default adapter and hides the
                        // delete icon. Any other text filters by app name. For example, typing
                        // "QQ" lists only AppModels whose appName contains "QQ".
                        override fun afterTextChanged(s: Editable?) =
                            try {
                                if (s.toString() == "") {
                                    imageDel.visibility = View.INVISIBLE
                                    setDefaultAdapter()
                                } else {
                                    imageDel.visibility = View.VISIBLE
                                    setSearchAdapter(s.toString())
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                    })
                }
                // The empty-state layout is registered once here. setSearchAdapter shows it when a
                // search matches nothing.
                state.emptyLayout = R.layout.empty_layout4
            }

            //初始化数据
            setDefaultAdapter()


        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // One click listener serves every bound view and branches on view id: back, clear
            // search, or start the sync check.
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.image_back -> requireActivity().finish()
                        R.id.image_del -> {
                            // Clearing the text also fires afterTextChanged, which rebuilds the
                            // default adapter. The explicit setDefaultAdapter call that follows
                            // builds it once more.
                            mViewBind.et.setText("")
                            setDefaultAdapter()
                        }
                        R.id.synchronous_btn -> {
                            // The button stays disabled until a path re-enables it: the token
                            // onFail callback, the missing-file branch of requestCheckApp, or the
                            // CheckApp result.
                            mViewBind.synchronousBtn.isEnabled = false
                            mViewBind.tvContent.text = "正在效验"
                            mViewBind.flLoading.visibility = View.VISIBLE
                            // The cached upload token is reused only when the server time is
                            // before its expiration and UpLoadStsInfo holds values. Otherwise a
                            // listener is handed to UpLoadStsManager, and the check continues from
                            // its onSuccess.
                            when {
                                //未过期且有值,执行文件md5校验是否已经上传过
                                NetTimeManager.getInstance().serviceTime < UpLoadStsInfo.expiration.toLong()
                                        && !UpLoadStsInfo.isEmpty() -> {
                                    requestCheckApp()
                                }
                                else -> {
                                    val stsTokenListener = object : IGetStsTokenListener {
                                        override fun onSuccess() {
                                            requestCheckApp()
                                        }

                                        override fun onFail() {
                                            mViewBind.synchronousBtn.isEnabled = true
                                            mViewBind.flLoading.visibility = View.INVISIBLE
                                        }
                                    }
                                    // The listener is stored before registration so onDestroyView
                                    // can clear the reference if the view goes away first.
                                    iGetStsTokenListener = stsTokenListener
                                    UpLoadStsManager.setIGetStsTokenListener(stsTokenListener)
                                }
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
     * 搜索数据设值
     */
    @SuppressLint("CheckResult")
    fun setSearchAdapter(str: String) {
        // The adapter is rebuilt from scratch on each keystroke with a flat list of matching
        // AppModels and no group rows.
        try {
            mViewBind.state.showContent()
            // A four-column grid. getSpanSize gives item_app rows one column and any other view
            // type, such as a group header, all four. For example, a header followed by six apps
            // lays out as a header row, a row of four and a row of two.
            val gridLayoutManager = HoverGridLayoutManager(requireContext(), 4)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position >= 0)
                        if ((mViewBind.rv.bindingAdapter.getItemViewType(position)
                                    == R.layout.item_app)
                        ) {
                            1
                        } else {
                            4
                        }
                    else 1
                }
            }
            mViewBind.rv.layoutManager = gridLayoutManager
            // Matching uses a case-sensitive contains on appName against the raw text typed.
            val searchList = mAppModelList.filter { appModel ->
                appModel.item.appName.contains(str)
            }
            mViewBind.rv.setup {
                addType<AppGroupModel>(R.layout.item_app_group)
                addType<AppModel>(R.layout.item_app)
                // The search results share the selection state of mAppModelList, because the
                // filtered list holds the same AppModel objects. A selection made while searching
                // stays when the default view returns.
                onClick(R.id.item) {
                    // 切换选中状态，超过上限时取消选中
                    val model = getModel<AppModel>()
                    // Flip first, then validate. If recordedData rejects the new count, the flag
                    // goes back to false and recordedData(false) runs again to reset the button
                    // visibility without a second toast.
                    model.checked = !model.checked
                    if (!recordedData(model.checked)) {
                        model.checked = false
                        recordedData(false)
                    }
                    notifyItemChanged(layoutPosition)
                }
            }.models = searchList

            // showContent was called at the start, so the empty layout replaces it only when
            // nothing matched.
            if (searchList.isEmpty()) {
                mViewBind.state.onEmpty { }
                mViewBind.state.showEmpty()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 默认数据设值
     */
    @SuppressLint("CheckResult")
    private fun setDefaultAdapter() {
        try {
            // Returns early when the view is not available, since the scan callback in getData may
            // call this after the view is gone.
            if (!isInState()) return
            mViewBind.state.showContent()

            val gridLayoutManager = HoverGridLayoutManager(requireContext(), 4)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position >= 0)
                        if ((mViewBind.rv.bindingAdapter.getItemViewType(position)
                                    == R.layout.item_app)
                        ) {
                            1
                        } else {
                            4
                        }
                    else 1
                }
            }
            mViewBind.rv.layoutManager = gridLayoutManager
            mViewBind.rv.setup {
                addType<AppGroupModel>(R.layout.item_app_group)
                addType<AppModel>(R.layout.item_app)
                onClick(R.id.item) {
                    // 切换选中状态，超过上限时取消选中
                    val model = getModel<AppModel>()
                    model.checked = !model.checked
                    if (!recordedData(model.checked)) {
                        model.checked = false
                        recordedData(false)
                    }
                    notifyItemChanged(layoutPosition)
                }
            }
            // With no apps at all, two empty groups are still set, so both section headers appear.
            if (mAppModelList.isEmpty()) {
                mViewBind.rv.bindingAdapter.setModels(
                    mutableListOf(
                        AppGroupModel(true, emptyList()),
                        AppGroupModel(false, emptyList()),
                    )
                )
            } else {
                // Apps whose fileType equals 2 go into the first group (flag true) and all others
                // into the second. The second group also gets a third argument of false.
                mViewBind.rv.bindingAdapter.setModels(
                    mutableListOf(
                        AppGroupModel(
                            true, mAppModelList.filter { it.item.fileType == 2 }
                        ),
                        AppGroupModel(
                            false, mAppModelList.filter { it.item.fileType != 2 }, false
                        )
                    )
                )
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Prefers the server's game-center name once a check result is attached. Otherwise it falls
     * back to the local appName, and a null becomes an empty string.
     */
    private fun getGameCenterApkName(apkInfo: ApkInfo): String {
        return if (apkInfo.checkInfo != null) {
            apkInfo.checkInfo?.gameCenterGameName ?: ""
        } else {
            apkInfo.appName ?: ""
        }
    }

    /**
     * Same fallback as getGameCenterApkName, but it reads the intercept name from the check
     * result.
     */
    private fun getInterceptGameName(apkInfo: ApkInfo): String {
        return if (apkInfo.checkInfo != null) {
            apkInfo.checkInfo?.interceptGameName ?: ""
        } else {
            apkInfo.appName ?: ""
        }
    }

    override fun onOutput() {
        try {
            // Only PermissionResult is handled. 0 is Android's PackageManager.PERMISSION_GRANTED,
            // so only the first entry of grantResults decides whether the screen loads or closes.
            requester.output(this) {
                try {
                    if (it is FCIntent.PermissionResult) {
                        if (it.grantResults.isNotEmpty() && it.grantResults[0] == 0) {
                            // The coroutine switches to Main right away, so getData always runs on
                            // the UI thread, where it touches views.
                            lifecycleScope.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    getData()
                                }
                            }
                        } else {
                            requireActivity().finish()
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }

            // The upload requester answers both the upload-history request made in onInitData and
            // the save requests sent from the CheckApp handling.
            uploadRequest.output(this) {
                try {
                    when (it) {
                        is UpLoadPageIntent.GetUpLoadAppInfoList -> {
                            // Replaces the contents of the shared MinePageFragment.alreadyAppList.
                            // Null data or null records leave it empty.
                            MinePageFragment.alreadyAppList.clear()
                            MinePageFragment.alreadyAppList.addAll(it.data?.records?.toMutableList()
                                ?: mutableListOf())
                        }
                        is UpLoadPageIntent.SaveUpLoadPackageInfo -> {
                            // Each server record is attached to every temp ApkInfo with the same
                            // package name. Apps with no record keep whatever
                            // saveUpLoadPkgResModel they already had.
                            it.data?.forEach { apkModel ->
                                tempApkInfoList.forEach { apkInfo ->
                                    if (apkModel.appPackageName == apkInfo.packageName) {
                                        apkInfo.saveUpLoadPkgResModel = apkModel
                                    }
                                }
                            }
                            // Apps already counted as uploaded, same-package or accepted as
                            // intercepted are removed, so SyncActivity receives only the rest. For
                            // example, with temp [A, B] and upload list [B], only A is passed on,
                            // and then the screen closes.
                            tempApkInfoList.removeAll(uploadOrSamePackageList)
                            SyncActivity.jump(requireActivity(), tempApkInfoList.toMutableList())
                            mViewBind.flLoading.visibility = View.INVISIBLE
                            finish()
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }

            // The result of checkApps. Every CheckApp first re-enables the sync button and empties
            // tempApkInfoList before sorting the new batch.
            requester2.output(this) {
                try {
                    when (it) {
                        is SelectAppIntent.CheckApp -> {
                            mViewBind.synchronousBtn.isEnabled = true
                            tempApkInfoList.clear()
                            val saveUpLoadPkgList = mutableListOf<SaveUpLoadPkgBody>()
                            // Check results are matched to apkInfoList by index, so the i-th
                            // result belongs to the i-th app sent. A results list longer than
                            // apkInfoList would throw. The list is copied, but it holds the same
                            // ApkInfo objects, so the results show on both.
                            it.data?.let { checkInfoList ->

                                val apkInfoList =
                                    it.apkInfoList.toMutableList().also { apkInfoList ->
                                        checkInfoList.forEachIndexed { index, checkInfo ->
                                            it.apkInfoList[index].checkInfo = checkInfo
                                        }
                                    }

                                //不支持彻底移除出集合列表
                                apkInfoList.filter { apkInfo ->
                                    apkInfo.checkInfo!!.isSupport.not()
                                }.let { checkInfoList ->
                                    if (checkInfoList.isNotEmpty()) {
                                        // Each unsupported app gets its own toast before all of
                                        // them are removed from the working list. Later steps
                                        // never see them, including tempApkInfoList.
                                        checkInfoList.forEach { apkInfo ->
                                            ToastUtils.showToastShortGravity("${apkInfo.appName}暂时不支持在模拟器使用")

                                        }
                                        apkInfoList.removeAll(checkInfoList)
                                    }
                                }

                                //确认上传的拦截应用集合
                                val list = mutableListOf<ApkInfo>()

                                //拦截列表
                                val interceptList =
                                    apkInfoList.filter { apkInfo -> apkInfo.checkInfo!!.isIntercept }
                                        .toMutableList()

                                // The dialog handles intercepted apps. Because show() returns at
                                // once, the code below this block runs first and adds its
                                // same-package and uploaded bodies to saveUpLoadPkgList. A button
                                // pressed later therefore sends those bodies as well.
                                if (interceptList.isNotEmpty()) {
                                    SafetyTipsDialog(
                                        requireContext(),
                                        interceptList,
                                        { }
                                    ).setListener { view ->
                                        try {
                                            when (view?.id) {
                                                // Cancel declines the intercept. Intercepted apps
                                                // that are same-package or uploaded still produce
                                                // save bodies. Other intercepted apps produce none.
                                                R.id.cancel_tv -> {
                                                    for (apkInfo in interceptList) {
                                                        // Same-package has priority over uploaded here,
                                                        // while the non-intercept loop further down checks
                                                        // uploaded first.
                                                        if (apkInfo.checkInfo!!.isSamePackageName) {
                                                            saveUpLoadPkgList.add(
                                                                SaveUpLoadPkgBody(
                                                                    getGameCenterApkName(apkInfo),
                                                                    apkInfo.packageName,
                                                                    FileUtils.getFileSizeKB(apkInfo.fileSize),
                                                                    gameId = apkInfo.checkInfo!!.gameId,
                                                                    gameCenterIconUrl = apkInfo.checkInfo?.gameCenterIconUrl,
                                                                    fileMd5 = apkInfo.md5,
                                                                    state = 4,
                                                                    fileType = 2
                                                                )
                                                            )
                                                        } else if (apkInfo.checkInfo!!.isUploaded) {
                                                            // Recorded so the SaveUpLoadPackageInfo reply leaves
                                                            // this app out of the SyncActivity list.
                                                            uploadOrSamePackageList.add(apkInfo)
                                                            saveUpLoadPkgList.add(
                                                                SaveUpLoadPkgBody(
                                                                    apkInfo.appName,
                                                                    apkInfo.packageName,
                                                                    FileUtils.getFileSizeKB(apkInfo.fileSize),
                                                                    ossId = apkInfo.checkInfo!!.ossFileId,
                                                                    gameCenterIconUrl = apkInfo.checkInfo?.ossIconUrl,
                                                                    fileMd5 = apkInfo.md5,
                                                                    state = 2,
                                                                    fileType = 1
                                                                )
                                                            )

                                                        }
                                                    }
                                                    // Any pending body, from this loop or from the
                                                    // non-intercept loop below, triggers a save whose
                                                    // reply does the navigation. With no body, every
                                                    // remaining app is flagged isContinueUpLoad and
                                                    // passed straight to SyncActivity.
                                                    if (saveUpLoadPkgList.isNotEmpty()) {
                                                        mViewBind.tvContent.text = ""
                                                        mViewBind.flLoading.visibility =
                                                            View.VISIBLE
                                                        uploadRequest.input(
                                                            UpLoadPageIntent.SaveUpLoadPackageInfo(*saveUpLoadPkgList.toTypedArray())
                                                        )
                                                    } else {
                                                        apkInfoList.forEach { apkInfo ->
                                                            apkInfo.checkInfo!!.isContinueUpLoad = true
                                                        }
                                                        SyncActivity.jump(requireActivity(), apkInfoList)
                                                        mViewBind.flLoading.visibility = View.INVISIBLE
                                                        finish()
                                                    }
                                                }
                                                // Accept: every intercepted app is marked as
                                                // handled, so none reach SyncActivity. Each gets a
                                                // body built from the intercept package name,
                                                // intercept game id and intercept icon.
                                                R.id.sure_tv -> {
                                                    // In the shown code, list is only filled here and
                                                    // starts empty, so after this addAll its contents
                                                    // equal interceptList.
                                                    uploadOrSamePackageList.addAll(interceptList)
                                                    list.addAll(interceptList)
                                                    if (list.isNotEmpty()) {
                                                        list.forEach { apkInfo ->
                                                            saveUpLoadPkgList.add(
                                                                SaveUpLoadPkgBody(
                                                                    getInterceptGameName(apkInfo),
                                                                    apkInfo.checkInfo!!.interceptPackageName,
                                                                    FileUtils.getFileSizeKB(apkInfo.fileSize),
                                                                    gameId = apkInfo.checkInfo!!.interceptGameId,
                                                                    gameCenterIconUrl = apkInfo.checkInfo?.interceptIconUrl,
                                                                    fileMd5 = apkInfo.md5,
                                                                    state = 3,
                                                                    fileType = 2,
                                                                )
                                                            )

                                                        }
                                                    }
                                                    // If interceptList has entries, list does too, so at
                                                    // least one body exists here and the save is sent.
                                                    if (saveUpLoadPkgList.isNotEmpty()) {
                                                        mViewBind.tvContent.text = ""
                                                        mViewBind.flLoading.visibility =
                                                            View.VISIBLE
                                                        uploadRequest.input(
                                                            UpLoadPageIntent.SaveUpLoadPackageInfo(*saveUpLoadPkgList.toTypedArray())
                                                        )
                                                    }

                                                }
                                            }
                                        } catch (e: Throwable) {
                                            MethodExceptionHandler.handleException(e)
                                        }
                                    }.show()
                                }

                                //筛选已上传或相同包名且未被拦截的apk
                                mutableListOf<ApkInfo>().apply {
                                    // Collects apps that are not intercepted and are either
                                    // already uploaded or match a package by name. For example, an
                                    // uploaded, non-intercepted app is added, while an intercepted
                                    // app never is.
                                    apkInfoList.forEach { model ->
                                        if ((model.checkInfo!!.isUploaded.not() && model.checkInfo!!.isSamePackageName.not()) || model.checkInfo!!.isIntercept) {

                                        } else {
                                            add(model)
                                        }
                                    }
                                }.let { list ->
                                    //暂存本地应用列表集合
                                    tempApkInfoList.addAll(apkInfoList)
                                    // These apps get a save body instead of a fresh upload, and
                                    // they are recorded so the save reply leaves them out of the
                                    // jump.
                                    if (list.isNotEmpty()) {
                                        uploadOrSamePackageList.addAll(list)

                                        // The when stops at its first match, so an app that is
                                        // both uploaded and same-package gets only the uploaded
                                        // body, with fileType 1.
                                        list.forEach { apkInfo ->
                                            when {
                                                apkInfo.checkInfo!!.isUploaded -> {
                                                    saveUpLoadPkgList.add(
                                                        SaveUpLoadPkgBody(
                                                            apkInfo.appName,
                                                            apkInfo.packageName,
                                                            FileUtils.getFileSizeKB(apkInfo.fileSize),
                                                            ossId = apkInfo.checkInfo!!.ossFileId,
                                                            gameCenterIconUrl = apkInfo.checkInfo?.ossIconUrl,
                                                            fileMd5 = apkInfo.md5,
                                                            state = 2,
                                                            fileType = 1,
                                                        )
                                                    )

                                                }
                                                apkInfo.checkInfo!!.isSamePackageName -> {
                                                    saveUpLoadPkgList.add(
                                                        SaveUpLoadPkgBody(
                                                            getGameCenterApkName(apkInfo),
                                                            apkInfo.packageName,
                                                            FileUtils.getFileSizeKB(apkInfo.fileSize),
                                                            gameId = apkInfo.checkInfo!!.gameId,
                                                            gameCenterIconUrl = apkInfo.checkInfo?.gameCenterIconUrl,
                                                            fileMd5 = apkInfo.md5,
                                                            state = 4,
                                                            fileType = 2
                                                        )
                                                    )

                                                }
                                            }
                                        }
                                    }

                                    // Sent right away only when no dialog is open. With
                                    // intercepts, the dialog's button sends the shared list
                                    // instead.
                                    if (interceptList.isEmpty() && saveUpLoadPkgList.isNotEmpty()) {
                                        uploadRequest.input(
                                            UpLoadPageIntent.SaveUpLoadPackageInfo(*saveUpLoadPkgList.toTypedArray())
                                        )
                                    }

                                    // With no intercepts and no app needing a save body, every
                                    // remaining app goes straight to SyncActivity. If everything
                                    // was dropped as unsupported, the screen stays open and only
                                    // the loading view is hidden.
                                    if (interceptList.isEmpty() && list.isEmpty()) {
                                        mViewBind.flLoading.visibility = View.INVISIBLE
                                        if (apkInfoList.isNotEmpty()) {
                                            SyncActivity.jump(
                                                requireActivity(),
                                                apkInfoList
                                            )
                                            finish()
                                        }

                                    }

                                }
                            }
                            // The loading overlay is hidden once sorting ends. The dialog buttons
                            // show it again when they send a save.
                            mViewBind.flLoading.visibility = View.INVISIBLE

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
     * Hands the click proxy to data binding. The listener set on it in onInput then switches on
     * view ids.
     */
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(4).addBindingParam(1, click)


    /**
     * 请求应用检测
     */
    internal fun requestCheckApp() {
        try {
            // Collects the ApkInfo of each checked app. Every file is tested for existence before
            // any server check.
            val data = mAppModelList.filter { it.checked }.map { it.item }.toMutableList()
            //集合为选中应用集合，此处优先检测文件是否还存在,不存在将在集合中剔除
            var isDel = false
            // Each missing file removes its AppModel from mAppModelList, matched by path. A single
            // missing file cancels the whole check, and the user must press sync again.
            data.forEach {
                if (File(it.filePath).exists().not()) {
                    mAppModelList.find { appModel ->
                        appModel.item.filePath == it.filePath
                    }?.let { appModel ->
                        mAppModelList.remove(appModel)
                    }
                    isDel = true
                }
            }
            //文件不存在将直接更新ui，不执行检测逻辑
            if (isDel) {
                // The adapter is diff-updated from updateMode, so removed rows drop out in place.
                // Button visibility is recomputed because a removed app may have been the only
                // selected one.
                mViewBind.flLoading.visibility = View.INVISIBLE
                mViewBind.rv.bindingAdapter.setDifferModels(updateMode())
                //用已选中应用过滤后若为空则隐藏同步按钮
                mViewBind.synchronousFl.visibility =
                    if (mAppModelList.any { it.checked }) View.VISIBLE else View.GONE
                mViewBind.synchronousBtn.isEnabled = true
                ToastUtils.showToastShortGravity("该安装包已删除")
            } else {
                // checkApps runs on the IO dispatcher with the still-existing selection. Its
                // result arrives later as SelectAppIntent.CheckApp in onOutput.
                lifecycleScope.launch(Dispatchers.IO) {
                    checkApps(data, this@SelectAppFragment)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Builds a key of the form packageName_versionCode_md5. A null apkInfo, a null path or a
     * missing file gives an empty string.
     */
    internal fun getStr(apkInfo: ApkInfo?): String {
        apkInfo?.let {
            val file = File(apkInfo.filePath ?: "")
            // For example, a 5 MB file hashes only through getFilePartMd5 with the 1048576-byte
            // limit, while a 500 KB file is hashed whole. Either way, the key for package com.a at
            // version 12 reads "com.a_12_" followed by the hash.
            if (file.exists()) {
                // 大于1MB的文件只计算部分md5
                val mD5 = if (apkInfo.fileSize > 1048576L) {
                    MD5Util.getFilePartMd5(file, 1048576L)
                } else {
                    MD5Util.getExecuteFileMD5(file)
                }

                // Keys of files above and below the size limit use different hashing, so they are
                // comparable only with keys made the same way.
                return apkInfo.packageName + "_" + apkInfo.versionCode + "_" + mD5
            }
        }
        return ""
    }

    /**
     * Scans for APK files with the app cache directory as a path argument. The callback returns
     * two lists, and both are merged into mAppModelList.
     */
    internal fun getData() {
        try {
            mViewBind.tvContent.text = "加载中"
            mViewBind.flLoading.visibility = View.VISIBLE
            // The callback rebuilds the whole list. Every AppModel starts unchecked, so any
            // earlier selection is lost on a rescan.
            FileExplorer.getAllApkFile(requireContext(), handler, "${requireContext().applicationContext.cacheDir}/") { list, list2 ->
                try {
                    //是否需要在onResume中重新拉取数据
                    needToGetData = list.size <= 1

                    // Cleared before refilling, so a rescan does not duplicate entries. Entries
                    // from the first list come before entries from the second.
                    mAppModelList.clear()
                    list?.let {
                        mAppModelList.addAll(it.map { apkInfo ->
                            AppModel(false, apkInfo)
                        })
                    }

                    list2?.let {
                        mAppModelList.addAll(it.map { apkInfo ->
                            AppModel(false, apkInfo)
                        })
                    }

                    // setDefaultAdapter checks isInState itself, and the overlay is hidden only
                    // while the view exists.
                    setDefaultAdapter()
                    if (isInState()) {
                        mViewBind.flLoading.visibility = View.INVISIBLE
                    }

                    // The tutorial entry shows when the first list has zero or one entry. The same
                    // threshold sets needToGetData above, so resuming rescans in exactly those
                    // cases.
                    if (list.isNullOrEmpty() || list.size == 1) {
                        //安装包不足时显示教程入口
                        mViewBind.feedLayout.visibility = View.VISIBLE
                        mViewBind.feedLayout.setOnClickListener {
                            try {
                                WebActivity.jumpWebPage(
                                    requireContext(),
                                    "教程",
                                    "https://help.example/docs/ying-yong-hu-chuan-FAQ",
                                    false
                                )
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    } else {
                        mViewBind.feedLayout.visibility = View.GONE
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
     * 权限弹框
     */
    private fun initPermissionDialog(): Unit {
        // Shows the consent dialog before the storage permission request. Cancel, or any click
        // other than sure_tv, finishes the activity.
        try {
            val dialog = PostStyleDialog(requireContext())
            dialog.sureDialog(
                "访问本地应用授权", "同步本机应用，需要访问你的本地未安装或安装应用列表，是否同意？",
                "取消", "同意"
            )
            dialog.setCancelListener {
                try {
                    requireActivity().finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            dialog.setOnClickListener {
                try {
                    when (it.id) {
                        // Requests both storage permissions and then closes the dialog. onOutput's
                        // PermissionResult branch loads the data on grant and finishes the
                        // activity otherwise.
                        R.id.sure_tv -> {
                            //手机权限
                            PermissionUtils.requestPermissions(
                                activity, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                ), true, "需要使用空间存储权限"
                            )
                            dialog.dialogDismiss()
                        }
                        else -> {
                            requireActivity().finish()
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
     * Loads at once if storage permission is held, otherwise asks first. The upload-history
     * request and the package observer are set up in both cases.
     */
    override fun onInitData() {
        try {
            if (PermissionUtils.isSDCardPermission(requireContext())) {
                getData()
            } else {
                initPermissionDialog()
            }

            // Fills MinePageFragment.alreadyAppList through the GetUpLoadAppInfoList branch in
            // onOutput.
            uploadRequest.input(UpLoadPageIntent.GetUpLoadAppInfoList())
            // Reacts to package events from ApkManager. "added" fetches that APK's info and
            // appends it. "removed" drops the matching entry. Any other state leaves the list
            // alone.
            apkChangeObserver = object : Observer<ApkState> {
                override fun onChanged(t: ApkState) {
                    try {
                        // Values shorter than eight characters, including the empty ApkState this
                        // observer posts itself, are ignored. The substring below would otherwise
                        // throw for them.
                        if (t.packetName.length < 8) {
                            return
                        }
                        // The text after the first eight characters is used as the package name
                        // for the lookups below.
                        val apkState = t.packetName.substring(8, t.packetName.length)
                        if (t.state == "added") {
                            FileExplorer.getSingleApkInfo(
                                requireContext(),
                                handler,
                                apkState,
                                "${requireContext().applicationContext.cacheDir}/"
                            ) { apkinfo ->
                                try {
                                    // Resets the LiveData to an empty state. That value reaches
                                    // this observer again and is ignored by the length check, so
                                    // the same "added" event is not handled twice.
                                    ApkManager.getInstance().apkChange.value = ApkState("", "")
                                    if (!isInState()) return@getSingleApkInfo
                                    // Appends only when no entry with fileType 2 already has this
                                    // package name, so a repeated install does not duplicate the
                                    // row.
                                    mAppModelList.filter { it -> it.item.packageName == apkinfo.packageName && it.item.fileType == 2 }
                                        .let { appModels ->
                                            if (appModels.isEmpty()) {
                                                mAppModelList.add(AppModel(false, apkinfo))
                                                val models = updateMode()
                                                mViewBind.rv.bindingAdapter.setDifferModels(models)
                                            }
                                        }
                                } catch (e: Throwable) {
                                    MethodExceptionHandler.handleException(e)
                                }

                            }
                        } else if (t.state == "removed") {
                            // Only an entry with fileType 2 and a matching package is removed.
                            // Other entries with that package stay. The adapter is diff-updated
                            // only when a removal actually happened.
                            mAppModelList.find { it.item.packageName == apkState && it.item.fileType == 2 }
                                .let {
                                    if (it != null) {
                                        if (mAppModelList.remove(it)) {
                                            val models = updateMode()
                                            mViewBind.rv.bindingAdapter.setDifferModels(models)
                                        }
                                    }
                                }

                            //用已选中应用过滤后若为空则隐藏同步按钮
                            mViewBind.synchronousFl.visibility =
                                if (mAppModelList.any { it.checked }) View.VISIBLE else View.GONE
                        }
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }

                }
            }
            apkChangeObserver?.let {
                ApkManager.getInstance().apkChange.observe(this, it)
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            // isInit is true until the first onResume completes, so a rescan happens only on later
            // resumes, with permission granted, when the last scan found at most one entry.
            super.onResume()
            //非首次进入且上次拉取到的安装包不足时重新拉取
            if (PermissionUtils.isSDCardPermission(requireContext()) && isInit.not() && needToGetData) {
                getData()
            }
            // Set after the check, so the first resume never rescans and onInitData's load is not
            // repeated.
            isInit = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Removing the stored observer and clearing the listener field keeps the view-less fragment
     * from being reached through ApkManager or this field.
     */
    override fun onDestroyView() {
        try {
            // The observer was registered with the fragment as lifecycle owner, so it is removed
            // explicitly here when the view is destroyed.
            apkChangeObserver?.let {
                ApkManager.getInstance().apkChange.removeObserver(it)
            }
            iGetStsTokenListener = null
            super.onDestroyView()

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Builds the same two groups as setDefaultAdapter, split on fileType 2, for diff updates after
     * a rescan or an add/remove event.
     */
    fun updateMode(): List<AppGroupModel> {
        return mutableListOf(
            AppGroupModel(true, mAppModelList.filter { it.item.fileType == 2 }),
            AppGroupModel(false, mAppModelList.filter { it.item.fileType != 2 })
        )
    }

    /**
     * True until the end of the first onResume, which is how onResume tells the first resume from
     * later ones.
     */
    private var isInit: Boolean = true
}
