/*
 * Lets the user pick local apps or installation packages and upload them to the cloud drive, then
 * hands the chosen files to the transfer screen. initData reads the UploadAppType argument and
 * waits for the host activity's permission signal. getApp then chooses one of three outcomes: scan
 * installed apps, show a contact-service view, or run the permission flow that scans uninstalled
 * packages. The ViewModel's LiveData observers fill the grid. Adapter selection callbacks update
 * the ViewModel's selection map and the bottom bar. The upload button fetches drive info, which
 * starts the upload, which opens TransmissionActivity.
 */
package com.ld.cloud.sdk.drive.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.cloud.R
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.UploadAppType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.server.IApkServer
import com.ld.cloud.sdk.base.server.ServerKit
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.LDKeyboardUtils
import com.ld.cloud.sdk.base.util.LDLog
import com.ld.cloud.sdk.base.util.LDUtilities
import com.ld.cloud.sdk.drive.activity.TransmissionActivity
import com.ld.cloud.sdk.drive.activity.YunUploadActivity
import com.ld.cloud.sdk.drive.adapter.node.UploadAppSectionAdapter
import com.ld.cloud.sdk.drive.adapter.node.section.provider.UploadAppSecondNodeProvider
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.utils.ChannelUtils
import com.ld.cloud.sdk.drive.utils.ViewNoEnable
import com.ld.cloud.sdk.drive.viewmodel.UploadAppViewModel
import com.ld.game.utils.PermissionUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述    上传App Fragment
 *
 */
class UploadAppFragment : BaseFragment(), UploadAppSecondNodeProvider.SelectAppChangeCallBack {

    /**
     * Set to true on every onResume after the first one; nothing shown here sets it back to false.
     */
    var refuse = false
    /**
     * Set to true in onPause. On a later resume it is cleared again one second after the fragment
     * comes back.
     */
    var tag = false
    /**
     * Built with this fragment, which implements SelectAppChangeCallBack, so selection changes in
     * the list arrive at selectAppChange.
     */
    private val uploadAppSectionAdapter: UploadAppSectionAdapter by lazy {
        UploadAppSectionAdapter(
            this
        )
    }

    /**
     * 上传云盘
     */
    private val btnUploadApp by lazy { findViewById<RFrameLayout>(R.id.btn_upload_app) }

    /**
     * 剩余空间
     */
    private val tvUploadLeft by lazy { findViewById<TextView>(R.id.tv_upload_left) }

    /**
     * 已选条数
     */
    private val tvUploadApp by lazy { findViewById<TextView>(R.id.tv_upload_app) }

    /**
     * 应用列表
     */
    private val rvApp by lazy { findViewById<RecyclerView>(R.id.rv_app) }

    private val edSearch by lazy { findViewById<EditText>(R.id.ed_search) }

    private val rlSearch by lazy { findViewById<RLinearLayout>(R.id.rl_search) }

    private val lineBottom by lazy { findViewById<LinearLayout>(R.id.line_bottom) }

    private val lineUploadApp by lazy { findViewById<LinearLayout>(R.id.line_upload_app) }

    private val clear by lazy { findViewById<ImageView>(R.id.clear) }

    private val feedLayout by lazy { findViewById<View>(R.id.feedLayout) }

    /**
     * Created with its constructor rather than through a ViewModelProvider, so it belongs to this
     * fragment instance and is not retained across configuration changes.
     */
    private val mViewModel: UploadAppViewModel by lazy { UploadAppViewModel() }

    /**
     * True until the first onResume completes. Later resumes use it to decide whether to reload
     * the list and update the flags.
     */
    var isFirst = true

    companion object {
        /**
         * The type is stored under the same key that initData reads back, so both places must use
         * the same string.
         */
        fun newInstance(uploadAppType: UploadAppType): UploadAppFragment {
            val bundle = Bundle()
            bundle.putSerializable("key_upload_app_type", uploadAppType)
            val fragment = UploadAppFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.drive_upload_app
    }

    /**
     * The type is assigned only when the argument really is an UploadAppType; otherwise the
     * ViewModel keeps its own default. Loading starts only when the host is YunUploadActivity and
     * its permissionLiveData emits true. Every true emission calls getApp again, and on any other
     * host nothing is loaded here.
     */
    override fun initData() {
        try {
            if (arguments?.getSerializable("key_upload_app_type") is UploadAppType) mViewModel.uploadAppType =
                arguments?.getSerializable("key_upload_app_type") as UploadAppType
            if (activity is YunUploadActivity) {
                (activity as YunUploadActivity).also {
                    it.mViewModel.permissionLiveData.observe(this) { it ->
                        if (it == true) lifecycleScope.launch(Dispatchers.Main) {
                            getApp()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Colours depend on the drive type. XD cloud uses its own gradient for both the normal and
     * selected button states and white text; any other type uses the ld gradients with black text
     * for remaining space and 8A000000 text for the selected count.
     */
    override fun initView() {
        try {
            btnUploadApp?.helper?.apply {
                setBackgroundColorNormalArray(resources.getIntArray(if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) R.array.drive_xd_btn_start_to_end else R.array.drive_ld_normal_btn_start_to_end))
                setBackgroundColorSelectedArray(resources.getIntArray(if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) R.array.drive_xd_btn_start_to_end else R.array.drive_ld_select_btn_start_to_end))
            }
            tvUploadLeft?.setTextColor(
                ContextCompat.getColor(
                    LDSdk.getApplicationContext(), if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                        R.color.drive_white
                    } else R.color.drive_000000
                )
            )
            tvUploadApp?.setTextColor(
                ContextCompat.getColor(
                    LDSdk.getApplicationContext(), if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                        R.color.drive_white
                    } else R.color.drive_8A000000
                )
            )
            // Four columns per row.
            rvApp?.layoutManager = GridLayoutManager(context, 4)
            rvApp?.adapter = uploadAppSectionAdapter
            btnUploadApp?.setOnClickListener {
                try {
                    // This only requests the drive information. The upload itself starts when
                    // yunPanLiveData emits and its observer calls uploadApp.
                    mViewModel.getYunPan()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            rvApp?.animation?.duration = 0
            edSearch?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every edit resets the ViewModel filter, rebuilds the nodes and replaces the
                // whole list. A null text becomes "". The clear icon shows only while the text is
                // non-empty; for example, deleting the last character of "ab" resets the filter to
                // "" and hides the icon.
                override fun afterTextChanged(s: Editable?) {
                    try {
                        mViewModel.setSearchApp((s ?: "").toString())
                        val node = mViewModel.getNode()
                        uploadAppSectionAdapter.setList(node)
                        if (s.isNullOrEmpty()) {
                            clear?.visibility = View.GONE
                        } else clear?.visibility = View.VISIBLE
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
            })
            clear?.setOnClickListener {
                try {
                    // Setting empty text fires afterTextChanged, which resets the filter and hides
                    // this icon.
                    edSearch?.setText("")
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            feedLayout?.setOnClickListener {
                try {
                    // If no listener is registered, the safe call does nothing and the click has
                    // no effect.
                    LdCloudManager.listener?.jumpWeb(
                        context,
                        "https://help.example/docs/ying-yong-hu-chuan-FAQ", "教程"
                    )
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    override fun initViewObservable() {
        try {
            super.initViewObservable()
            // Fires once the upload list is ready. It closes the dialog, opens the transfer screen
            // with that list, and finishes the host activity, so this fragment goes away after a
            // successful upload.
            mViewModel.uploadAppList.observe(this) {
                try {
                    cancelLoadingDialog()
                    TransmissionActivity.startTransmissionActivity(activity, it)
                    activity?.finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            mViewModel.localAppLiveData.observe(this) {
                try {
                    cancelLoadingDialog()
                    // The search bar appears only for LOCAL_APP on XD cloud; in every other
                    // combination it stays hidden.
                    rlSearch?.visibility =
                        if (mViewModel.uploadAppType == UploadAppType.LOCAL_APP && LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) View.VISIBLE else View.GONE
                    // The selection map is assigned before setList, so the new nodes are bound
                    // while the adapter already has the current selection.
                    uploadAppSectionAdapter.selectAppMap = mViewModel.getSelectAppMap()
                    val node = mViewModel.getNode()
                    uploadAppSectionAdapter.setList(node)
                    // The help link is shown when the list has zero or one node and hidden from
                    // two nodes up.
                    feedLayout?.visibility =
                        if (node.size <= 1) View.VISIBLE else View.GONE
                    // The empty view is only set here, never removed, so it stays attached for
                    // later rebuilds.
                    if (node.isEmpty()) {
                        uploadAppSectionAdapter.setEmptyView(
                            LayoutInflater.from(context)
                                .inflate(R.layout.drive_empty_layout2, rvApp, false)
                        )
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // Shows the loading dialog, then starts the upload with the drive info. The callback
            // closes the dialog, and the uploadAppList observer closes it as well on completion.
            mViewModel.yunPanLiveData.observe(this) {
                try {
                    showLoadingDialog()
                    mViewModel.uploadApp(it) {
                        try {
                            cancelLoadingDialog()
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            // When the soft keyboard closes (a reported height of zero or less), the search field
            // loses focus.
            activity?.let {
                LDKeyboardUtils.registerSoftInputChangedListener(it) { height ->
                    try {
                        if (height <= 0) {
                            edSearch?.clearFocus()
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

    /**
     * There are three branches. Any type other than INSTALLATION_PACKAGE scans installed apps.
     * INSTALLATION_PACKAGE on the Google channel only shows the contact-service view and never
     * scans. Otherwise the permission path runs with checkPermission = true, which scans at once
     * if permission is already granted.
     */
    private fun getApp() = try {
        if (mViewModel.uploadAppType != UploadAppType.INSTALLATION_PACKAGE) {
            searchLocalInstalledApk()
        } else if (ChannelUtils.isGoogleChannel()) {
            showContactService()
        } else {
            showPermissionDenied(true)
        }
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 应用权限
     */
    private fun requestPermission() = try {
        // If permission is granted, uninstalled packages are scanned. If it is denied, the denied
        // view is rebuilt with checkPermission = false, so the grant is not checked again and no
        // loop of requests starts.
        ServerKit.getService(IApkServer::class.java)
            .requestPermission(requireContext()) { isGranted ->
                try {
                    if (isGranted) {
                        searchLocalNoInstalledApk()
                    } else {
                        showPermissionDenied(false)
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 按底部栏和搜索栏的位置计算偏移并滚动列表
     */
    private fun scrollList(s: Int, selfHeight: Int) = try {
        // Posted to the bottom bar so the heights are read after layout. The offset is s minus the
        // item height, the bottom bar height, the search bar height and the search bar top. For
        // example, s = 300, selfHeight = 200, a bottom bar of 120 and no search bar give -20, so
        // the list scrolls by curY + 20; any positive offset skips the scroll.
        lineBottom?.post {
            try {
                var offset = s - selfHeight - (lineBottom?.height ?: 0) - (rlSearch?.height ?: 0)
                offset -= rlSearch?.top ?: 0
                if (offset > 0) return@post
                val curY = rvApp?.scrollY ?: 0
                LDLog.e("curY:${curY},offset:$offset,canScroll:${rvApp?.canScrollVertically(curY + abs(offset))}")
                rvApp?.scrollBy(0, curY + abs(offset))
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 搜索已安装app
     */
    private fun searchLocalInstalledApk() = try {
        // The dialog opened here is closed by the localAppLiveData observer once the results
        // arrive.
        showLoadingDialog()
        mViewModel.queryInstalled(mViewModel.uploadAppType)
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 搜索未安装app
     */
    private fun searchLocalNoInstalledApk() = try {
        showLoadingDialog()
        // The dialog is again closed by the localAppLiveData observer when this scan's results
        // arrive.
        mViewModel.queryNoInstalled()
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 联系客服
     */
    private fun showContactService() = try {
        // Shows an empty view whose button opens faceBookUrl through a browser chooser.
        // setList(null) empties the list so only this view is visible.
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.drive_empty_contact_service, rvApp, false)
        val rtvContactService = emptyView.findViewById<RTextView>(R.id.empty_rtv_contact)
        uploadAppSectionAdapter.also {
            it.setEmptyView(emptyView)
            it.setList(null)
        }
        rtvContactService.setOnClickListener {
            try {
                LDUtilities.openBrowser(
                    context,
                    LDApi.getInstance().faceBookUrl,
                    getString(R.string.drive_please_select_browser)
                )
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 显示未授权
     */
    private fun showPermissionDenied(checkPermission: Boolean) {
        try {
            // The old empty view and items are dropped before the decision, so the grid starts
            // blank whichever branch follows.
            uploadAppSectionAdapter.removeEmptyView()
            uploadAppSectionAdapter.data.clear()
            // Only reached from getApp (true). In that case an existing grant skips the denied
            // screen and starts the scan immediately.
            if (checkPermission && ServerKit.getService(IApkServer::class.java)
                    .isGranted(requireContext())
            ) {
                searchLocalNoInstalledApk()
                return
            }
            val emptyView = LayoutInflater.from(requireContext())
                .inflate(
                    R.layout.drive_permission_manage_denied,
                    rvApp,
                    false
                )
            val rtvContactService =
                emptyView.findViewById<RTextView>(R.id.empty_rtv_contact)

            // On XD cloud the button gets the XD gradient for both the normal and pressed states
            // and white text; other drive types keep the layout's styling.
            if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                rtvContactService.helper.apply {
                    setBackgroundColorNormalArray(resources.getIntArray(R.array.drive_xd_btn_start_to_end))
                    setBackgroundColorPressedArray(resources.getIntArray(R.array.drive_xd_btn_start_to_end))
                    setTextColorNormal(
                        ContextCompat.getColor(
                            LDSdk.getApplicationContext(),
                            R.color.drive_white
                        )
                    )
                }
            }
            uploadAppSectionAdapter.setEmptyView(emptyView)
            rtvContactService.setOnClickListener {
                try {
                    ViewNoEnable(it)
                    // Starts the permission request flow, whose result either scans or rebuilds
                    // this view.
                    requestPermission()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 选择app变化的监听
     */
    override fun selectAppChange(
        uploadFileInfo: UploadFileInfo?,
        top: Int,
        selfHeight: Int
    ) {
        // Selected items are stored in the map keyed by their path, and deselected ones are
        // removed by that path. A null item or path skips the map update but still refreshes the
        // bar. For example, two selected apps give the plural string with count 2 and their
        // formatted total size. Clearing both sets the text to "", hides the bar and skips the
        // scroll. The scroll passes lineUploadApp height minus top as s.
        try {
            if (uploadFileInfo != null && uploadFileInfo.path != null) {
                if (uploadFileInfo.isSelected) {
                    mViewModel.getSelectAppMap()[uploadFileInfo.path!!] = uploadFileInfo
                } else {
                    mViewModel.getSelectAppMap().remove(uploadFileInfo.path)
                }
            }
            tvUploadApp?.text =
                if (mViewModel.getSelectAppMap().isNotEmpty()) String.format(
                    getString(
                        if (mViewModel.getSelectAppMap().size == 1) R.string.drive_upload_show_select_app else
                            R.string.drive_upload_show_select_apps
                    ), mViewModel.getSelectAppMap().size, LDFileUtils.formatFileSize(
                        mViewModel.getTotalSize()
                    )
                )
                else ""
            lineBottom?.visibility = if (mViewModel.getSelectAppMap().isEmpty()) View.GONE else View.VISIBLE
            if (mViewModel.getSelectAppMap().isNotEmpty()) scrollList((lineUploadApp?.height ?: 0) - top,selfHeight)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // Marks that the fragment was paused, which the next onResume reads.
            tag = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // Only on resumes after the first does the flag clear itself, one second later.
            if (tag && !isFirst) lifecycleScope.launch {
                delay(1000)
                tag = false
            }
            // On later resumes, the list is reloaded when SD card permission is held and the list
            // has at most one item, for example when the user comes back after granting
            // permission.
            if (PermissionUtils.isSDCardPermission(requireContext()) && !isFirst && uploadAppSectionAdapter.data.size <= 1) {
                getApp()
            }
            if (!isFirst) refuse = true
            // Cleared last, so the checks above all see the first resume as first.
            isFirst = false
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
