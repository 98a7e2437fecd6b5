/*
 * Shows the apps synced to the logged-in account as a list with a download button on each row.
 * onStart requests the data, and onInitData registers a SyncManager callback that requests a
 * refresh. onOutput puts the first load into the list behind a Header row and merges refreshes in
 * with a diff. When a refresh changes the list size, the first item is either queued straight into
 * DownloadMgr or triggers the storage-permission dialog. The companion flag isAutoDownload is
 * consumed by the first bound app row, and isShowToast stops a second permission dialog from
 * opening while one is showing.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.game.dialog.PermissionDialog
import com.ld.game.utils.ApkPackageUtils
import com.ld.game.utils.PermissionUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.download.DownloadMgr
import com.ld.phonestore.base.download.FileExplorer
import com.ld.phonestore.databinding.FragmentPhoneSyncBinding
import com.ld.phonestore.databinding.ItemPhoneSnycBinding
import com.ld.phonestore.domain.intent.SyncIntent
import com.ld.phonestore.domain.request.SyncRequester
import com.ld.phonestore.fragment.mine.emulator.download.SyncManager
import com.ld.phonestore.network.entry.AppBean
import com.ld.sdk.account.AccountApiImpl

class PhoneSyncFragment : BaseFragment<PhoneSyncFragment.PhoneFragmentState, FragmentPhoneSyncBinding>() {
    /**
     * True from the moment the permission dialog is built until either button is clicked or the
     * dialog is cancelled; callers check it before calling checkPermission.
     */
    private var isShowToast = false

    private val requester: SyncRequester by viewModels()

    /**
     * 检查读取本地数据权限
     */
    private fun checkPermission(): Boolean {
        // The returned value is the permission state before any dialog answer, and both callers
        // ignore it.
        val sdCardPermission = PermissionUtils.isSDCardPermission(requireActivity())
        if (!sdCardPermission) {
            isShowToast = true
            val permissionDialog = PermissionDialog(requireActivity())
            permissionDialog.builder().setOnClickListener {
                if (it.id == R.id.sure_btn) {
                    // The permission request goes ahead only while the fragment passes isInState
                    // and its activity is neither finishing nor destroyed.
                    if (isInState()) {
                        activity?.let { act ->
                            if (!act.isFinishing && !act.isDestroyed) {
                                PermissionUtils.requestPermissions(
                                    act,
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ), true, "授予存储权限才能下载"
                                )
                            }
                        }
                    }
                } else if (it.id == R.id.cancel_btn) {
                    ToastUtils.showToastShortGravity(
                        MyApplication.getContext(), "授予存储权限才能下载"
                    )
                }
                // Runs after either button, so the dialog can be shown again later.
                isShowToast = false
            }
            permissionDialog.setOnCancelListener {
                isShowToast = false
            }
        }
        return sdCardPermission
    }

    override fun onStart() {
        super.onStart()
        // Only logged-in accounts ask for data, and they ask on every onStart, so returning to
        // this screen reloads the list.
        if (AccountApiImpl.getInstance().isLogin()) {
            requester.input(SyncIntent.AppData())
        }
    }

    override fun onDestroyView() {
        // SyncManager is a singleton, so the callback is cleared here and no longer reaches this
        // fragment's requester once the view is gone.
        SyncManager.getInstance().setResultDataCallback(null)
        super.onDestroyView()
    }

    override fun onInitData() {
        if (AccountApiImpl.getInstance().isLogin()) {
            // The callback sends AppData(true), which onOutput handles on the refresh (diff) path
            // instead of rebuilding the list.
            SyncManager.getInstance().setResultDataCallback {
                requester.input(SyncIntent.AppData(true))
            }
        }
    }

    override fun onInitView() {
        mViewBind.state.emptyLayout = R.layout.phone_sync_empty_layout
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.tv_check).setOnClickListener {
                WebActivity.jumpWebPage(
                    context,
                    "同步教程",
                    "https://help.example/docs/phone-sync",
                    false
                )
            }
        }

        mViewBind.rv.apply {
            itemAnimator = null
            linear().setup {
                // Header rows come from the Header instance added in onOutput and bind nothing.
                addType<Header>(R.layout.item_header_tv)
                addType<AppBean>(R.layout.item_phone_snyc) // 设置 ViewType，参数是 item 布局， 这时候布局中的数据类型就会绑定到这里
                onBind {
                    val binding = getBinding<ViewBinding>()
                    // Skips Header rows, whose binding is not ItemPhoneSnycBinding.
                    if (binding is ItemPhoneSnycBinding) {
                        val model = getModel<AppBean>()
                        GlideUtils.displayImage(model.iconUrl, binding.iconImg)
                        binding.tvAppName.text = model.appName
                        // appSize is read as kilobytes for display: "2048" becomes 2,097,152 bytes
                        // before formatting. An empty or null size shows an empty string.
                        binding.tvAppSize.text =
                            if (model.appSize.isNullOrEmpty()) "" else FileExplorer.getSpaceSize(
                                model.appSize.toLong() * 1024
                            )
                        // The button receives the raw appSize without the ×1024, or 0 when it is
                        // missing; isAutoDownload is passed as the last argument.
                        binding.btnDownload.setDownloadData(
                            viewLifecycleOwner,
                            model.gameId,
                            if (model.appSize.isNullOrEmpty()) 0L else model.appSize.toLong(),
                            0,
                            0,
                            "default",
                            model.url,
                            model.appName,
                            model.iconUrl,
                            model.appPackageName,
                            "",
                            model.id,
                            isAutoDownload
                        )
                        if (isAutoDownload && !isShowToast) {
                            checkPermission()
                        }
                        // Cleared after the first app row binds, so only that row receives the
                        // auto-download flag.
                        isAutoDownload = false
                    }
                }
            }
        }
    }

    override fun onOutput() {
        requester.output(this) {
            if (it is SyncIntent.AppData) {
                mViewBind.loading.visibility = View.INVISIBLE
                // Refresh results with null or empty data change nothing on screen.
                if (it.isRefresh) {
                    if (!it.data.isNullOrEmpty()) {
                        mViewBind.state.showContent()
                        // Example: 3 apps are shown and the refresh returns 4, so item 0 of the
                        // new data is handled. A refresh with the same count skips the download
                        // and permission step.
                        if (mViewBind.rv.bindingAdapter.models?.size != it.data!!.size) {
                            val appBean = it.data!![0] as AppBean
                            // The task is queued only if storage permission is already granted and
                            // the package is not installed. Otherwise the permission dialog may
                            // open, including for apps that are already installed.
                            if (PermissionUtils.isSDCardPermission(context) && !ApkPackageUtils.isInstallApp(
                                    appBean.appPackageName
                                )
                            ) {
                                DownloadMgr.getInstance().addTask(
                                    false,
                                    appBean.url, appBean.appName, appBean.iconUrl,
                                    appBean.appPackageName,
                                    if (appBean.appSize.isNullOrEmpty()) 0L else appBean.appSize.toLong(),
                                    "default", "",
                                    appBean.gameId, appBean.id, 0
                                )
                            } else {
                                if (!isShowToast) {
                                    checkPermission()
                                }
                            }
                        }
                        // Diffs the new data against the current rows.
                        mViewBind.rv.bindingAdapter.setDifferModels(it.data)
                    }
                } else {
                    if (!it.data.isNullOrEmpty()) {
                        mViewBind.state.showContent()
                        // Clearing before adding keeps a single header when onStart loads the data
                        // again.
                        mViewBind.rv.bindingAdapter.clearHeader()
                        mViewBind.rv.bindingAdapter.addHeader(Header())
                        mViewBind.rv.bindingAdapter.models = it.data
                    } else {
                        // The empty layout carries the tutorial link set up in onInitView.
                        mViewBind.state.showEmpty()
                    }
                }
            }
        }
    }

    class PhoneFragmentState : StateHolder()

    class Header

    private val click: ClickProxy by lazy { object : ClickProxy() {} }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    companion object {
        /**
         * Shared by every instance; it is read and reset in onBind.
         */
        var isAutoDownload: Boolean = false
    }
}
