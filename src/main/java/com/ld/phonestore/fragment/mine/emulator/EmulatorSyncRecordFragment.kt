/*
 * Shows two lists of apps to sync. The first holds apps being uploaded, built from UploadManager
 * task callbacks merged with apkInfoList; the second holds apps already uploaded, loaded from the
 * server through UpLoadRequester. Requests go in through uploadRequester.input, and every reply
 * comes back through the single observer in onOutput, which branches on the intent type. When an
 * upload reports code 200, addFinishUpLoadSuccessData saves a package record; the save reply
 * reloads the finished list and runs a runnable that removes the row from the uploading list.
 * Long-pressing a finished row deletes its record, and tapping sync fetches emulator records and
 * opens a selection dialog.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.listener.IGetStsTokenListener
import com.ld.commonlib.thread.UpLoadThreadManager
import com.ld.commonlib.upload.UpLoadStsInfo
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.LogUtils
import com.ld.commonlib.utils.NetTimeManager
import com.ld.game.base.BaseFragment
import com.ld.game.utils.JumpWebUtils
import com.ld.game.widget.FixedPopupWindow
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.databinding.FragmentEmulatorSyncRecordItemLayoutBinding
import com.ld.phonestore.databinding.FragmentEmulatorSyncRecordLayoutBinding
import com.ld.phonestore.dialog.PostStyleDialog
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.fragment.mine.emulator.upload.HwObsCloudDrive
import com.ld.phonestore.fragment.mine.emulator.upload.OnUploadTaskListener
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager
import com.ld.phonestore.fragment.mine.emulator.upload.UploadManager
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.FileUtils
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody
import com.ld.phonestore.ui.model.UpLoadApkModel
import com.ld.phonestore.utils.LinkUtils
import com.ld.phonestore.utils.Utils
import java.io.File

/**
 * Its state holder is empty, so all page state lives in the mutable lists and nullable fields
 * below.
 */
class EmulatorSyncRecordFragment : BaseFragment<EmulatorSyncRecordFragment.EmulatorRecordInformationState, FragmentEmulatorSyncRecordLayoutBinding>() {
    class EmulatorRecordInformationState : StateHolder() {
    }

    /**
     * The finished-row model whose sync button was tapped last; it is read when the
     * emulator-records reply arrives, so the dialog opens for that row.
     */
    private var selectUpLoadApkModel: UpLoadApkModel? = null

    /**
     * Shared by every uploading row's button and by the task listener registered in getData; it is
     * torn down in onDestroy.
     */
    val uploadManager = UploadManager()

    /**
     * The row waiting for delete confirmation from the server; it is matched by server id when the
     * DelUpLoadApkInfo reply arrives.
     */
    private var mDelUpLoadApk:UpLoadApkModel?=null
    override fun getDataBindingConfig(): DataBindingConfig {

        // click is lazy, so this call creates the ClickProxy on first use; onInput later attaches
        // the click handler to that same instance.
        return DataBindingConfig(4)
            .addBindingParam(1, click)

    }

    private val click by lazy { ClickProxy() }

    /**
     * Backing list for the uploading RecyclerView; the task listener in getData rebuilds it.
     */
    private val mUpLoadingApkModelList = mutableListOf<UpLoadApkModel>()

    /**
     * Backing list for the finished RecyclerView; each GetUpLoadAppInfoList reply clears and
     * refills it.
     */
    private val mUpLoadSuccessApkModelList = mutableListOf<UpLoadApkModel>()

    private val uploadRequester: UpLoadRequester by viewModels()

    /**
     * Apps handed in through uploadApp; they are merged into the uploading list alongside, or in
     * place of, UploadManager tasks.
     */
    private val apkInfoList = mutableListOf<ApkInfo>()

    /**
     * Keeps the task callback referenced while uploadManager uses it; onDestroy clears it.
     */
    private var listener: OnUploadTaskListener? = null

    //上传中的适配器
    private fun setUpLoadingDefaultAdapter() {
        // This runs from handler posts, which can arrive after the view is gone, so all view work
        // is skipped when isInState() is false.
        if(!isInState()){
            return
        }
        with(mViewBind) {
            state.showContent()
            rv.setHasFixedSize(true)
            rv.setNestedScrollingEnabled(false)
            val manager = LinearLayoutManager(requireContext())
            rv.layoutManager = manager
            rv.linear().setup {
                addType<UpLoadApkModel>(R.layout.fragment_emulator_sync_record_item_layout)
                onBind {
                    val bind = getBinding<FragmentEmulatorSyncRecordItemLayoutBinding>()
                    val model = getModel<UpLoadApkModel>()
                    // Uploading rows show only the upload button; the finished adapter does the
                    // reverse on the same item layout.
                    bind.btnSync.visibility = View.GONE
                    bind.btnUpload.visibility = View.VISIBLE
                    bind.tvAppName.text = model.item?.appName
                    bind.tvAppSize.text = model.item?.strSize
                    // Clears the previous icon first, because a recycled row can still hold
                    // another app's drawable.
                    bind.iconImg.setBackgroundDrawable(null)
                    // Prefers the icon of an installed package and falls back to the local icon
                    // file path when no drawable is found.
                    val appDrawableIcon = model.getAppDrawableIcon(model.item?.packageName ?: "")
                    if (appDrawableIcon != null) {
                        bind.iconImg.setBackgroundDrawable(appDrawableIcon)
                    } else {
                        GlideUtils.displayLocalImage(model.item?.iconPath, bind.iconImg)
                    }
                    // The button drives the upload itself: the first lambda receives the final
                    // result and the second receives progress updates.
                    bind.btnUpload.startUpLoad(
                        uploadManager,
                        LoginManager.getInstance().getUserId(),
                        model,
                        { result, imageUrl, objectName, responseCode ->
                            if (responseCode == 200) {
                                // On code 200, result and imageUrl are taken as non-null and
                                // passed on so the package is recorded on the server.
                                addFinishUpLoadSuccessData(
                                    result!!,
                                    model,
                                    imageUrl!!,
                                )
                            } else {
                                // Any other code marks the row as failed; notifyChange refreshes
                                // the views bound to this model.
                                model.status = UpLoadApkModel.UpLoadStatus.FAILURE
                                model.notifyChange()
                            }

                        }, { speedMap, progress ->
                            if (progress > 0) {
                                // Hides the status text once any progress is reported: progress 1
                                // hides it, while progress 0 leaves it shown.
                                bind.tvStatus.visibility = View.GONE
                            }
                        })

                }

            }
            rv.bindingAdapter.models = mUpLoadingApkModelList
            // The uploading section is hidden when there are no tasks.
            if (mUpLoadingApkModelList.isNotEmpty()) {
                uploadingll.visibility = View.VISIBLE
            } else {
                uploadingll.visibility = View.GONE
            }

        }

    }

    //已完成的适配器
    private fun setFinishDefaultAdapter() {
        // Unlike the uploading adapter, this has no isInState guard; the onOutput observer calls
        // it directly.
        with(mViewBind) {

            state.showContent()
            val manager = LinearLayoutManager(requireContext())
            rvFinish.setHasFixedSize(true)
            rvFinish.setNestedScrollingEnabled(false)
            finishll.visibility = View.VISIBLE
            rvFinish.layoutManager = manager
            rvFinish.linear().setup {
                addType<UpLoadApkModel>(R.layout.fragment_emulator_sync_record_item_layout)
                onBind {
                    val bind = getBinding<FragmentEmulatorSyncRecordItemLayoutBinding>()
                    val model = getModel<UpLoadApkModel>()
                    bind.btnSync.visibility = View.VISIBLE
                    bind.btnUpload.visibility = View.GONE
                    bind.tvAppName.text = model.getAppName()
                    bind.tvAppSize.text = model.getAppSize()
                    bind.iconImg.setBackgroundDrawable(null)
                    // The icon is tried in this order: server icon URL, local icon file,
                    // installed-package drawable by the server package name, then by the local
                    // package name. If all of them fail, the icon stays cleared.
                    if (!model.upLoadAppInfoModel?.iconUrl.isNullOrEmpty()) {
                        GlideUtils.displayImage(model.upLoadAppInfoModel?.iconUrl, bind.iconImg)
                    } else if (!model.item?.iconPath.isNullOrEmpty()) {
                        GlideUtils.displayLocalImage(model.item?.iconPath, bind.iconImg)
                    } else {
                        val appDrawableIcon =
                            model.getAppDrawableIcon(model.upLoadAppInfoModel?.appPackageName ?: "")
                        if (appDrawableIcon != null) {
                            bind.iconImg.setBackgroundDrawable(appDrawableIcon)
                        } else {
                            val appDrawableIcon =
                                model.getAppDrawableIcon(model.item?.packageName ?: "")
                            if (appDrawableIcon != null) {
                                bind.iconImg.setBackgroundDrawable(appDrawableIcon)
                            }
                        }
                    }
                    // Ignore repeated clicks within 1000 ms
                    bind.btnSync.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime = 0L

                        override fun onClick(v: View?) {
                            // elapsedRealtime is monotonic, so changes to the wall clock can't
                            // break the 1000 ms window; lastClickTime lives inside this listener,
                            // so the window applies per row binding.
                            val currentTime = SystemClock.elapsedRealtime()
                            if (currentTime - lastClickTime > 1000L || this is Checkable) {
                                lastClickTime = currentTime
                                LogUtils.d("adapter", "包名为:" + model.item?.packageName)

                                val appId = model.upLoadAppInfoModel?.id

                                // Rows without a positive server id do nothing. Otherwise the
                                // model is stored for the reply and a loading dialog is shown
                                // until onOutput dismisses it.
                                if (appId != null && appId > 0) {

                                    uploadRequester.input(UpLoadPageIntent.GetMnqAndSyncRecords(appId))
                                    selectUpLoadApkModel = model
                                    LoadingUtils.showLoading(requireActivity(),"正在请求")
                                }
                            }
                        }
                    })
                    // A long press passes layoutPosition, the row's current position, to the
                    // delete popup; returning true consumes the event.
                    bind.root.setOnLongClickListener{
                        deleteModel(it,model, pos = layoutPosition )
                        true
                    }

                }
            }
            rvFinish.bindingAdapter.models = mUpLoadSuccessApkModelList
        }

    }

    /**
     * Shows a small popup under the pressed row. Tapping the popup opens a confirm dialog, and
     * confirming sends the delete request whose reply onOutput handles. A null model shows
     * nothing.
     */
    private fun deleteModel(
        view: View,
        upLoadApkModel: UpLoadApkModel?,
        pos: Int,
    ) {

        if (upLoadApkModel == null) {
            return
        }
        // Inflated with a null parent because this view becomes the popup's content.
        val inflater = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.upload_del_task_layout, null)
        // The popup is 190 by 76 dp, converted to pixels.
        val popupWindow = FixedPopupWindow(
            inflater,
            Utils.dip2px(context, 190),
            Utils.dip2px(context, 76)
        )
        inflater.setOnClickListener {
            popupWindow.dismiss()
            val pop = PostStyleDialog(requireContext())
            val dialog = pop.sureDialog("删除应用","确定删除所选的应用？","取消","确认删除")
            // Any button closes the dialog, but only the confirm id sends the request.
            dialog.setOnClickListener { clicked ->
                if(clicked.id == R.id.sure_tv){
                    // Stored before the request is sent, so the DelUpLoadApkInfo reply can find
                    // which row to remove.
                    mDelUpLoadApk = upLoadApkModel
                    LoadingUtils.showLoading(requireActivity(), "请稍后...")
                    uploadRequester.input(UpLoadPageIntent.DelUpLoadApkInfo(upLoadApkModel.upLoadAppInfoModel?.id!!))
                }

                dialog.dialogDismiss()
            }
        }

        // A transparent background together with isOutsideTouchable lets taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    MyApplication.getContext(),
                    R.color.picture_color_transparent
                )
            )
        )
        popupWindow.elevation = Utils.dip2px(MyApplication.getContext(), 20).toFloat()
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // The offsets 250 and -80 are raw pixels, not dp, so the popup's position relative to the
        // row changes with screen density.
        popupWindow.showAsDropDown(view, 250, -80)

    }

    //当上传成功的时候回调
    private fun addFinishUpLoadSuccessData(
        result: String,
        apkModel: UpLoadApkModel,
        imageUrl: String,
    ) {
        // Sends one package record for the uploaded file, with result as ossUrl and imageUrl as
        // the icon. finishRunnable travels with the intent, and onOutput runs it after the save
        // reply whether or not that reply carried data.
        val list: ArrayList<SaveUpLoadPkgBody> = arrayListOf()
        list.add(
            SaveUpLoadPkgBody(
                appName = apkModel.item?.appName,
                appPackageName = apkModel.item?.packageName,
                appSize = getAppFileSize(apkModel),
                bucketName = HwObsCloudDrive.bucketName,
                fileMd5 = apkModel.item?.md5,
                iconUrl = imageUrl,
                ossUrl = result,
                status = 1,
                tenantId = 1,
                type = "HuaweiCloud"
            )
        )
        uploadRequester.input(
            UpLoadPageIntent.SaveUpLoadPackageInfo(
                *list.toTypedArray(),
                finishRunnable = Runnable {
                    // Posted to the main thread; the isInState check drops the update if the view
                    // is gone.
                    handler.post {
                        if (!isInState()) {
                            return@post
                        }
                        val models = mViewBind.rv.bindingAdapter.models as MutableList<UpLoadApkModel>
                        // Keeps the last index whose md5 matches, because the loop never stops
                        // early: for md5s [a, b, a] and target a it returns 2. No match gives -1,
                        // and nothing is removed.
                        fun listSearch(): Int {
                            var index = -1
                            models.forEachIndexed { i, upLoadApkModel ->
                                if (upLoadApkModel.item?.md5 == apkModel.item?.md5) {
                                    index = i
                                }
                            }
                            return index

                        }
                        val index = listSearch()
                        if(index >= 0){
                            models.removeAt(index)
                            mViewBind.rv.bindingAdapter.notifyItemRemoved(index)
                        }

                        // The list's fixed height shrinks by 70 dp per call, so 210 dp drops to
                        // 140 dp; this happens even when no row matched.
                        val params =
                            (mViewBind.rv.layoutParams as ViewGroup.MarginLayoutParams)
                        params.height =
                            params.height - Utils.dip2px(MyApplication.getContext(), 70)
                        mViewBind.rv.layoutParams = params // 将修改后的布局参数设置回去

                        // With no uploading rows left, the uploading section is hidden and the
                        // finished section's top margin is set to 0 so it moves up.
                        if(models.size == 0){
                            mViewBind.uploadingll.visibility = View.GONE
                            val param =
                                (mViewBind.finishll.layoutParams as ViewGroup.MarginLayoutParams)
                            param.topMargin = 0
                            mViewBind.finishll.layoutParams = param// 将修改后的布局参数设置回去
                        }

                    }


                },
            )
        )
    }

    /**
     * When fileSize is 0, the size is read from the file on disk instead. A null item makes the
     * comparison false and passes a null size to getFileSizeKB.
     */
    private fun getAppFileSize(apkModel: UpLoadApkModel): String {
        if (apkModel.item?.fileSize == 0L) {
            val file = File(apkModel.item!!.filePath)
            return FileUtils.getFileSizeKB(file.length())
        }
        return FileUtils.getFileSizeKB(apkModel.item?.fileSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the manager and shutting down the shared upload thread pool both happen
        // inside the checkStatus callback, so they run only when uploadManager invokes it.
        uploadManager.checkStatus {
            uploadManager.destroy()
            UpLoadThreadManager.getInstance().shutdown()
        }

        if (listener != null) {
            listener = null
        }
    }

    /**
     * Registers a task listener with uploadManager. Each callback rebuilds mUpLoadingApkModelList
     * and posts the adapter refresh through the main-looper handler.
     */
    private fun getData() {
        val dataList = mutableListOf<UpLoadApkModel>()
        // dataList is created outside the lambda and cleared at the start of each callback, so it
        // holds only the current tasks. Duplicates are removed per md5 below.
        listener = OnUploadTaskListener {
            dataList.clear()
            for (task in it) {
                // Each task is mapped to an ApkInfo, with the task's file id used as md5 so rows
                // can be matched by md5 later.
                val apkInfo = ApkInfo()
                apkInfo.packageName = task.packageName
                apkInfo.md5 = task.unloadFileId
                apkInfo.appName = task.uploadFileName
                apkInfo.filePath = task.uploadFilePath
                apkInfo.strSize = task.uploadFileSize
                apkInfo.iconPath = task.uploadFileIconLocalUrl
                val upLoadApkModel = UpLoadApkModel(uploadSuccess = false, item = apkInfo)
                dataList.add(upLoadApkModel)
            }
            if (dataList.isNotEmpty()) {
                // distinctBy keeps the first task per md5, so md5s a, a, b give a, b. Apps from
                // apkInfoList whose md5 is not yet present are appended after them.
                val dataUnique = dataList.distinctBy { it.item?.md5 }.toMutableList()
                dataUnique.run {
                    apkInfoList.forEach { apkInfo ->
                        if (find { it.item?.md5 == apkInfo.md5 } == null) {
                            this.add(UpLoadApkModel(uploadSuccess = false, item = apkInfo))
                        }
                    }
                }
                mUpLoadingApkModelList.clear()
                mUpLoadingApkModelList.addAll(dataUnique)
                handler.post {
                    setUpLoadingDefaultAdapter()
                }


            } else {
                // With no tasks, only apps flagged for continued upload, not yet uploaded, or with
                // a different package name are added. Existing entries are kept, and contains
                // relies on UpLoadApkModel equality to skip duplicates.
                apkInfoList.forEach {
                    val upLoadApkModel = UpLoadApkModel(uploadSuccess = false, item = it)
                    if (it.checkInfo.isContinueUpLoad || !it.checkInfo.isUploaded || !it.checkInfo.isSamePackageName) {
                        if (!mUpLoadingApkModelList.contains(upLoadApkModel)) {
                            mUpLoadingApkModelList.add(upLoadApkModel)
                        }
                    }
                }

                handler.post {
                    setUpLoadingDefaultAdapter()
                }
            }
        }


        // Called after initUpLoadSecurityToken in onInitData, so the manager already holds the
        // cached credentials when it starts.
        uploadManager.init(requireActivity(), LoginManager.getInstance().getUserId(), listener)

    }

    /**
     * A main-looper handler that moves list updates from upload callbacks onto the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The order is: credentials into uploadManager, then task listener registration, then a token
     * request if the cached token is expired or empty. uploadApp reruns this whole sequence.
     */
    override fun onInitData() {
        initUpLoadSecurityToken()
        LogUtils.d("record", "apkInfoList大小为:" + apkInfoList.size)
        getData()
        requestToken()
    }

    override fun onInitView() {
        mViewBind.tvCenter.text = "同步记录"
        mViewBind.state.emptyLayout = R.layout.empty_layout_sync_record
    }

    override fun onInput() {
        super.onInput()
        // Loads the finished list when input is set up; the reply lands in onOutput.
        uploadRequester.input(UpLoadPageIntent.GetUpLoadAppInfoList())
        click.setOnClickListener { it ->
            val id = it.id
            when (id) {
                R.id.iv_back -> {
                    requireActivity().finish()
                }
                // Both this id and btn_select open the app-selection page; this one calls
                // LinkUtils.setToTrue first.
                R.id.tv_sync_app -> {
                    LinkUtils.setToTrue()
                    FragmentContainerActivity.jumpPage(
                        context,
                        PageConfig.EMULATOR_SELECT_APP
                    )
                }

                R.id.tv_feedback -> {
                    JumpWebUtils.jumpWeb(
                        context,
                        "2",
                        "https://support.example/feedback/"
                    )
                }

                R.id.btn_select -> {
                    FragmentContainerActivity.jumpPage(
                        context,
                        PageConfig.EMULATOR_SELECT_APP
                    )
                }
            }

        }

    }

    override fun onOutput() {
        super.onOutput()
        // One observer receives every requester reply, and each branch matches the intent type
        // that was sent.
        uploadRequester.output(this) {

            if (it is UpLoadPageIntent.GetUpLoadAppInfoList) {
                mViewBind.llLoading.visibility = View.INVISIBLE
                val upLoadAppInfoList = it.data
                // The finished list is rebuilt from scratch; null data or null records leave it
                // empty.
                mUpLoadSuccessApkModelList.clear()
                upLoadAppInfoList?.records?.forEach { record ->
                    mUpLoadSuccessApkModelList.add(UpLoadApkModel(uploadSuccess = true, status = UpLoadApkModel.UpLoadStatus.SUCCESS, upLoadAppInfoModel = record ))
                }

                if (mUpLoadSuccessApkModelList.isNotEmpty()) {

                    setFinishDefaultAdapter()
                } else {
                    // The empty state appears only when both lists are empty; while uploads are
                    // pending, the content stays visible.
                    if (mUpLoadSuccessApkModelList.isEmpty() && mUpLoadingApkModelList.isEmpty()) {
                        mViewBind.state.showEmpty()
                    } else {
                        mViewBind.state.showContent()
                    }
                }

            }else if (it is UpLoadPageIntent.GetMnqAndSyncRecords) {
                LoadingUtils.dismissLoading()
                val mnqAndSyncRecords = it.data
                // A null or empty record list shows the hint dialog instead of the selection
                // dialog.
                if(mnqAndSyncRecords == null || mnqAndSyncRecords.isEmpty()){
                    showLoginTips()
                }else{
                    if(selectUpLoadApkModel != null){
                        EmulatorSelectDialogFragment.jump(selectUpLoadApkModel!!,mnqAndSyncRecords,childFragmentManager)

                    }
                }

            }else if(it is UpLoadPageIntent.SaveUpLoadPackageInfo){
                val data = it.data
                // A non-empty save reply reloads the finished list from the server, then the
                // runnable from addFinishUpLoadSuccessData removes the uploading row.
                if(data!= null && data.isNotEmpty()){
                    //刷新
                    uploadRequester.input(UpLoadPageIntent.GetUpLoadAppInfoList())
                }
                val finishRunnable = it.finishRunnable
                finishRunnable?.run()
            } else if (it is UpLoadPageIntent.DelUpLoadApkInfo){
                LoadingUtils.dismissLoading()
                val data = it.data
                // Comparing with true also handles a null Boolean; a failed delete leaves the row
                // in place.
                if(data == true && mDelUpLoadApk!= null) {
                    val models = mViewBind.rvFinish.bindingAdapter.models as MutableList<UpLoadApkModel>
                    // The same last-match search as in addFinishUpLoadSuccessData, here by server
                    // id.
                    fun listSearch(): Int {
                        var index = -1
                        models.forEachIndexed { i, upLoadApkModel ->
                            if (upLoadApkModel.upLoadAppInfoModel?.id == mDelUpLoadApk?.upLoadAppInfoModel?.id) {
                                index = i
                            }
                        }
                        return index

                    }
                    val index = listSearch()
                    if(index >= 0){
                        models.removeAt(index)
                        mViewBind.rvFinish.bindingAdapter.notifyItemRemoved(index)
                    }

                    // Shrinks the finished list by 70 dp per deleted row, mirroring the uploading
                    // list.
                    val params =
                        (mViewBind.rvFinish.layoutParams as ViewGroup.MarginLayoutParams)
                    params.height =
                        params.height - Utils.dip2px(MyApplication.getContext(), 70)

                    mViewBind.rvFinish.layoutParams = params // 将修改后的布局参数设置回去
                    if(models.isEmpty()){
                        mViewBind.finishll.visibility = View.GONE
                        if(mUpLoadSuccessApkModelList.isEmpty() && mUpLoadingApkModelList.isEmpty()){
                            mViewBind.state.showEmpty()
                        }

                    }
                }
            }
        }
    }

    /**
     * 登录提示
     */
    private fun showLoginTips() {
        PostStyleDialog(requireActivity()).emulatorSyncHintDialog()
    }

    /**
     * Copies the cached access key, secret and security token from UpLoadStsInfo into
     * uploadManager.
     */
    private fun initUpLoadSecurityToken() {
        uploadManager.updateTokenInfo(
            UpLoadStsInfo.accessKeyId,
            UpLoadStsInfo.accessKeySecret,
            UpLoadStsInfo.securityToken
        )
    }

    private var iGetStsTokenListener: IGetStsTokenListener? = null

    private fun requestToken() {
        // Registers a listener with UpLoadStsManager when the server time has reached the cached
        // expiration or no credentials are cached; otherwise nothing is requested.
        if (NetTimeManager.getInstance().serviceTime >= UpLoadStsInfo.expiration || UpLoadStsInfo.isEmpty()) {
            val tokenListener = object : IGetStsTokenListener {
                override fun success() {}
            }
            // Kept in a field and cleared in onDestroyView.
            iGetStsTokenListener = tokenListener
            UpLoadStsManager.setIGetStsTokenListener(tokenListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        iGetStsTokenListener = null
    }

    /**
     * Replaces the pending apps, reruns onInitData and reloads the finished list; each call
     * registers a new task listener with uploadManager.
     */
    fun uploadApp(list: List<ApkInfo>) {
        apkInfoList.clear()
        apkInfoList.addAll(list)
        onInitData()
        //刷新
        uploadRequester.input(UpLoadPageIntent.GetUpLoadAppInfoList())
    }


}
