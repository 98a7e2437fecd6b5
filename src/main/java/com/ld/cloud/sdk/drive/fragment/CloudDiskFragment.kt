/*
 * Shows the contents of a cloud disk as a list and lets each row install an APK, push a file, or
 * launch a cloud device. The companion factory packs the disk type, show type, optional target
 * device and tab position into arguments. initData and initView read them back, set up the
 * adapter, and observe LdCloudManager.cloudDiskInfoLiveData, filtering its list by tab position
 * before showing it. Row buttons start pushes through HWFactory and set the row's btState to -1.
 * Results arriving on the YUN_INSTALL_APK bus are matched back to a row by url and written into
 * btState, and the bind code turns btState into button text, colours and a status line.
 */
package com.ld.cloud.sdk.drive.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.cloud.R
import com.ld.cloud.activity.YunInstallSelectDeviceActivity
import com.ld.cloud.databinding.DriveNewXdItemCloudDisk2Binding
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.CloudDiskShowType
import com.ld.cloud.sdk.base.bean.LdCallBackBean
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.drive.activity.GrowIoUtils
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.file.FileUpLoadReport
import com.ld.cloud.sdk.drive.internal.DriveManager
import com.ld.cloud.sdk.drive.utils.LDCloudDiskUtils
import com.ld.cloud.sdk.drive.utils.LDGlideUtils
import com.ld.cloud.sdk.drive.utils.LDInstallAppErrorUtils
import com.ld.cloud.service.HWFactory
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.utils.UIUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import common.base.LiveDataBus
import org.json.JSONObject

/**
 * 云磁盘内容列表页面
 */
class CloudDiskFragment : BaseFragment(false) {

    /**
     * Resolved lazily from the fragment's view. Kotlin lazy keeps the first result, so the first
     * access must come after the layout exists, or a null is kept for good. It is nullable, hence
     * every use goes through ?.
     */
    private val rvCloudDisk: RecyclerView? by lazy {
        findViewById<RecyclerView>(R.id.rv_cloud_disk)
    }
    /**
     * Shown when the filtered list has rows. showContentView and showEmptyView always toggle it
     * opposite emptyLayout.
     */
    private val contentLayout: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.contentLayout)
    }
    /**
     * Shown instead of the list when the disk info is null, empty, or filtered down to nothing.
     */
    private val emptyLayout: LinearLayout? by lazy {
        findViewById<LinearLayout>(R.id.emptyLayout)
    }

    /** 传递的云云上设备数据 */
    private var cloudDiskDeviceInfo: CloudDiskDeviceInfo? = null

    /** 云上界面访问类型 */
    var fileType = 0
    /**
     * Tab position from the arguments, -1 when absent. It picks the filter in the disk-info
     * observer (0 all, 1 fileType 3, 2 fileType 2, 3 fileType 1). Any other value, such as -1,
     * leaves the list untouched. It is also compared with GrowIoUtils.currentIndex so that only
     * the matching tab toasts and reports install results.
     */
    private var currentPos = -1

    /** 页面时主页，还是我的云图 */
    var cloudDiShowType: CloudDiskShowType = CloudDiskShowType.SHOW_CLOUD_DISK

    /**
     * Returns the index of the first shown row whose url equals the argument, or -1 when the list
     * is null, empty or has no match. It is called with the url of an install callback, so rows
     * are matched by url. It searches only the current, possibly filtered, models, so a row hidden
     * by the tab filter is not found. Each model is cast to DiskContent, the only type registered
     * with the adapter.
     */
    private fun getCloudContentFromDeviceId(deviceId: String?): Int {
        val oldList = rvCloudDisk?.models
        if (oldList.isNullOrEmpty()) {
            return -1
        }
        for (pos in oldList.indices) {
            val item = oldList[pos] as CloudDiskInfo.DiskContent
            if (item.url == deviceId) {
                return pos
            }
        }
        return -1
    }

    /**
     * Holds the disk-type constants and the factory. The bundle keys written by the factory must
     * stay identical to those read in initData and initView.
     */
    companion object {
        /** 全部 */
        const val CLOUD_DISK_TYPE_ALL = 0

        /** app */
        const val CLOUD_DISK_TYPE_APP = 1

        /** 图片 */
        const val CLOUD_DISK_TYPE_PICTURE = 2

        /** 文件 */
        const val CLOUD_DISK_TYPE_FILE = 3

        /** 本手机apk */
        const val CLOUD_DISK_TYPE_LOCAL_APP = -1

        /** 从云磁盘跳转到云上设备使用的默认SDK版本号 */
        const val SKIP_CLOUD_DISK_DEFAULT_SDK_VERSION = -1
        /**
         * Builds the fragment with its arguments. cloudDiskType is read back by initData into
         * fileType; the show type, device info and tab position are read by initView. A null
         * device info means row buttons open device selection instead of pushing to a known
         * device.
         */
        fun newInstance(
            cloudDiskType: Int,
            cloudDiskShowType: CloudDiskShowType,
            cloudDiskDeviceInfo: CloudDiskDeviceInfo?,
            skipCloudDiskTabPosition: Int,
        ): CloudDiskFragment {
            val bundle = Bundle()
            bundle.putInt("key_cloud_disk", cloudDiskType)
            bundle.putSerializable("key_cloud_disk_show_type", cloudDiskShowType)
            bundle.putParcelable(
                "skip_cloud_disk_device_info",
                cloudDiskDeviceInfo
            )
            bundle.putInt("skip_cloud_disk_tab_position", skipCloudDiskTabPosition)
            val fragment = CloudDiskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.drive_frag_cloud_disk
    }

    /**
     * Copies the disk type argument into fileType. With no arguments, fileType stays 0.
     */
    override fun initData() {
        if (arguments != null) {
            fileType = arguments!!.getInt("key_cloud_disk")
        }
    }

    /**
     * After either helper runs, exactly one of the two layouts is visible.
     */
    private fun showContentView() {
        contentLayout?.visibility = View.VISIBLE
        emptyLayout?.visibility = View.GONE
    }

    private fun showEmptyView() {
        contentLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initView() {
        // Reads back what newInstance stored. A null device info is kept as null and later decides
        // which path a button click takes.
        cloudDiskDeviceInfo =
            arguments?.getParcelable("skip_cloud_disk_device_info")
        currentPos =
            arguments?.getInt("skip_cloud_disk_tab_position", -1)!!
        cloudDiShowType =
            arguments?.getSerializable("key_cloud_disk_show_type") as CloudDiskShowType

        // With item animations switched off, notifyItemChanged after a state change redraws the
        // row without a change animation.
        rvCloudDisk?.itemAnimator = null
        // Registers DiskContent as the single row type. onBind runs on every bind and rebind, so
        // each view property it touches is set on every path; otherwise a recycled row could keep
        // values from the previous one.
        rvCloudDisk?.linear()?.setup {
            addType<CloudDiskInfo.DiskContent>(R.layout.drive_new_xd_item_cloud_disk2)
            onBind {
                //动态设置第一个 margin top
                val vb: DriveNewXdItemCloudDisk2Binding =
                    getBinding<DriveNewXdItemCloudDisk2Binding>()
                val paramsRoot = vb.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                // Only the first row gets a 4dp top gap. The else branch resets recycled rows to
                // 0.
                if (modelPosition == 0) {
                    paramsRoot.topMargin = UIUtil.dip2px(context, 4)
                } else {
                    paramsRoot.topMargin = UIUtil.dip2px(context, 0)
                }

                // The model is captured per bind, so the click listener below always acts on the
                // row it was bound with.
                val cloudDiskContent: CloudDiskInfo.DiskContent = getModel()
                // Forced on every bind: the control button is visible and the selection image is
                // hidden.
                vb.btnControl.visibility = View.VISIBLE
                vb.selectImg.visibility = View.GONE

                // The listener is replaced on each bind. Its branch depends on whether a target
                // device was passed in through the arguments.
                vb.btnControl.setOnClickListener {
                    if (cloudDiskDeviceInfo == null) {
                        //说明是本机的云磁盘app
                        YunInstallSelectDeviceActivity.startActivityFromYun(
                            context,
                            cloudDiskContent.url,
                            cloudDiskContent.appName,
                            cloudDiskContent.appPackageName,
                            cloudDiskContent.appSize
                        )
                    } else {
                        // A btState of 0 is the state the bind labels as open, so a click launches
                        // the cloud device instead of pushing again.
                        if (cloudDiskContent.btState == 0) {
                            //启动云上设备
                            LDApi.getInstance().ldCloudSdkCallBack?.launcherYunPhone(
                                requireActivity(), cloudDiskDeviceInfo
                            )
                        } else {
                            //判断如果是apk文件，直接进行安装,其余直接推送到云上设备上
                            if (cloudDiskContent.url != null) {
                                // fileType 1 rows are APKs and go through the APK push; every
                                // other type is pushed as a plain file. Both calls pass a
                                // one-element device list.
                                if (cloudDiskContent.fileType == 1) {
                                    HWFactory.pushMoreAPK2Yun(
                                        mutableListOf(cloudDiskDeviceInfo?.deviceId.toString()),
                                        cloudDiskContent.url,
                                        LdCloudManager.ldCallBack
                                    )
                                    // Setting btState to -1 and rebinding switches the button to
                                    // its in-progress look at once. The real outcome later arrives
                                    // through YUN_INSTALL_APK and overwrites btState.
                                    cloudDiskContent.btState = -1
                                    this@setup.notifyItemChanged(modelPosition)
                                } else {
                                    HWFactory.pushMoreFile2Yun(
                                        mutableListOf(cloudDiskDeviceInfo?.deviceId.toString()),
                                        cloudDiskContent.url,
                                        LdCloudManager.ldCallBack
                                    )
                                    // Same as the APK path: mark in progress and rebind this row
                                    // only.
                                    cloudDiskContent.btState = -1
                                    this@setup.notifyItemChanged(modelPosition)
                                }
                            }
                        }
                    }
                }

                // The package line is hidden when the package name is null or empty, so file and
                // image rows show only name and size.
                vb.name.text = cloudDiskContent.appName
                if (cloudDiskContent.appPackageName.isNullOrEmpty()) {
                    vb.packageName.visibility = View.GONE
                } else {
                    vb.packageName.visibility = View.VISIBLE
                    vb.packageName.text = cloudDiskContent.appPackageName
                }
                // This local fileType shadows the fragment field of the same name. Inside this
                // block it is the row's own type.
                val fileType: Int = cloudDiskContent.fileType
                val btState: Int = cloudDiskContent.btState
                // The status line is hidden first, and only the -2 and fallback branches show it
                // again, so a recycled row never keeps an old message.
                vb.tvState.visibility = View.GONE
                // APK rows show size plus version and use install wording.
                if (fileType == 1) {
                    // appSize is multiplied by 1024 before formatting. For example, an appSize of
                    // 2048 passes 2097152 to formatFileSize.
                    vb.sizeVersion.text = LDFileUtils.formatFileSize(
                        cloudDiskContent.appSize.toLong().times(1024)
                    ) + " | " + cloudDiskContent.appVersion
                    // btState mapping for APKs: -100 is plain install, 0 is open, -2 is install
                    // with a red timeout note, and -1 is installing with inverted colours and a
                    // 1dp border. Any other value is install with a red retry note; for example, a
                    // callback code of 5 lands in the else branch.
                    when (btState) {
                        -100 -> {
                            vb.btnControl.text = "安装"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            //这里需要设置填充色，不然会变成黑色
                            vb.btnControl.getHelper()
                                .setBackgroundColorNormal(
                                    LibApplicationUtils.sApplication!!.resources!!
                                        .getColor(
                                            R.color.C_3CCFFD
                                        )
                                )
                        }

                        0 -> {
                            vb.btnControl.text = "打开"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper()
                                .setBackgroundColorNormal(
                                    LibApplicationUtils.sApplication!!.resources!!
                                        .getColor(R.color.C_3CCFFD)
                                )
                        }

                        -2 -> {
                            vb.btnControl.text = "安装"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper().setBackgroundColorNormal(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.C_3CCFFD)
                            )
                            vb.tvState.visibility = View.VISIBLE
                            vb.tvState.setTextColor(
                                resources
                                    .getColor(R.color.C_FF5D53)
                            )
                            vb.tvState.text = "安装超时 "
                        }

                        -1 -> {
                            // The in-progress look is blue text on white with a blue border, the
                            // reverse of the other states.
                            vb.btnControl.text = "安装中"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.C_3CCFFD)
                            )
                            vb.btnControl.getHelper()
                                .setBackgroundColorNormal(LibApplicationUtils.sApplication!!.resources!!.getColor(R.color.white))
                            vb.btnControl.getHelper()
                                .setBorderColorNormal(LibApplicationUtils.sApplication!!.resources!!.getColor(R.color.C_3CCFFD))
                            vb.btnControl.getHelper()
                                .setBorderWidthNormal(UIUtil.dip2px(LibApplicationUtils.sApplication, 1))
                        }

                        else -> {
                            vb.btnControl.text = "安装"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper().setBackgroundColorNormal(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.C_3CCFFD)
                            )
                            vb.tvState.visibility = View.VISIBLE
                            vb.tvState.setTextColor(
                                resources
                                    .getColor(R.color.C_FF5D53)
                            )
                            vb.tvState.text = "重试"
                        }
                    }
                } else {
                    // Non-APK rows show only the size. The same state codes map to push wording
                    // instead of install wording.
                    vb.sizeVersion.text = LDFileUtils.formatFileSize(
                        cloudDiskContent.appSize.toLong().times(1024)
                    )
                    // Same btState codes as the APK branch: -100 push, 0 open, -2 push with
                    // timeout note, -1 pushing, anything else push with retry note.
                    when (btState) {
                        -100 -> {
                            vb.btnControl.text = "推送"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper()
                                .setBackgroundColorNormal(
                                    LibApplicationUtils.sApplication!!.resources!!
                                        .getColor(
                                            R.color.C_3CCFFD
                                        )
                                )
                        }

                        0 -> {
                            vb.btnControl.text = "打开"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper()
                                .setBackgroundColorNormal(
                                    LibApplicationUtils.sApplication!!.resources!!
                                        .getColor(R.color.C_3CCFFD)
                                )
                        }

                        -2 -> {
                            vb.btnControl.text = "推送"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper().setBackgroundColorNormal(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.C_3CCFFD)
                            )
                            vb.tvState.visibility = View.VISIBLE
                            vb.tvState.setTextColor(
                                resources
                                    .getColor(R.color.C_FF5D53)
                            )
                            vb.tvState.text = "推送超时 "
                        }

                        -1 -> {
                            vb.btnControl.text = "推送中"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.C_3CCFFD)
                            )
                            vb.btnControl.getHelper()
                                .setBackgroundColorNormal(LibApplicationUtils.sApplication!!.resources!!.getColor(R.color.white))
                            vb.btnControl.getHelper()
                                .setBorderColorNormal(LibApplicationUtils.sApplication!!.resources!!.getColor(R.color.C_3CCFFD))
                            vb.btnControl.getHelper()
                                .setBorderWidthNormal(UIUtil.dip2px(LibApplicationUtils.sApplication, 1))
                        }

                        else -> {
                            vb.btnControl.text = "推送"
                            vb.btnControl.setTextColor(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.white)
                            )
                            vb.btnControl.getHelper().setBackgroundColorNormal(
                                LibApplicationUtils.sApplication!!.resources!!
                                    .getColor(R.color.C_3CCFFD)
                            )
                            vb.tvState.visibility = View.VISIBLE
                            vb.tvState.setTextColor(
                                resources
                                    .getColor(R.color.C_FF5D53)
                            )
                            vb.tvState.text = "重试"
                        }
                    }
                }
                // Icon by type: 1 loads iconUrl with the app icon as default, 2 loads the file url
                // itself as a thumbnail, and 3 picks a video or generic file drawable from the
                // url. Other types set no icon.
                when (fileType) {
                    1 -> {
                        LDGlideUtils.loadImage(
                            context,
                            cloudDiskContent.iconUrl,
                            R.mipmap.app_icon,
                            vb.icon
                        )
                    }

                    2 -> {
                        // RoundedCorners takes a radius in pixels, so the 8 is not scaled by
                        // density. Placeholder, error and fallback all use the app icon, which
                        // covers loading, failed and null urls.
                        Glide.with(context).load(cloudDiskContent.url)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(8)
                            )
                            .placeholder(R.mipmap.app_icon)
                            .error(R.mipmap.app_icon)
                            .fallback(R.mipmap.app_icon)
                            .into(vb.icon)
                    }

                    3 -> {
                        //判断是否是视频文件
                        if (LDCloudDiskUtils.checkPathIsVideoType(cloudDiskContent.url)) {
                            vb.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.mipmap.upload_video
                                )
                            )
                        } else {
                            vb.icon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.mipmap.upload_file
                                )
                            )
                        }
                    }
                }
            }
        }

        // Observed with the fragment as lifecycle owner. Null or an empty list shows the empty
        // layout. Otherwise the list is filtered by currentPos and handed to the adapter, and the
        // empty layout is shown when the filter leaves nothing. For example, on tab 2 a list of
        // three files and one image shows only the image.
        LdCloudManager.cloudDiskInfoLiveData.observe(this) {
            if (it == null) {
                showEmptyView()
            } else {
                if (it.diskContentList.isEmpty()) {
                    showEmptyView()
                } else {
                    //需要区分当前的状态是所有、文件、图片、软件
                    if (currentPos == 0) {
                        showContentView()
                        rvCloudDisk?.models = it.diskContentList
                        rvCloudDisk?.adapter?.notifyDataSetChanged()
                    } else if (currentPos == 1) {
                        //文件
                        var tempList = it.diskContentList.filter { item ->
                            item.fileType == 3
                        }
                        if (tempList.isNotEmpty()) {
                            showContentView()
                            rvCloudDisk?.models = tempList
                            rvCloudDisk?.adapter?.notifyDataSetChanged()
                        } else {
                            showEmptyView()
                        }
                    } else if (currentPos == 2) {
                        //图片
                        var tempList = it.diskContentList.filter { item ->
                            item.fileType == 2
                        }
                        if (tempList.isNotEmpty()) {
                            showContentView()
                            rvCloudDisk?.models = tempList
                            rvCloudDisk?.adapter?.notifyDataSetChanged()
                        } else {
                            showEmptyView()
                        }
                    } else if (currentPos == 3) {
                        //软件
                        var tempList = it.diskContentList.filter { item ->
                            item.fileType == 1
                        }
                        if (tempList.isNotEmpty()) {
                            showContentView()
                            rvCloudDisk?.models = tempList
                            rvCloudDisk?.adapter?.notifyDataSetChanged()
                        } else {
                            showEmptyView()
                        }
                    }
                }
            }
        }
    }


    /**
     * Registers listeners bound to the fragment: two RxBus subscriptions handed to addDisposable,
     * and a LiveDataBus observer for install results.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // The handler only returns early when the fragment is not attached; it performs no other
        // work.
        addDisposable(RxBus.with("event_refresh_upload").onNext {
            //避免在未绑定时会crash
            if (!isAdded || isDetached) {
                return@onNext
            }
        }.start())
        addDisposable(RxBus.with("event_clear_upload_query").onNext {
            if (!isAdded || isDetached) {
                // 避免在未绑定时会crash
                return@onNext
            }
        }.start())
        // Handles install callbacks. They are ignored when no device was passed in, when the
        // payload is not an LdCallBackBean, or when its url matches no shown row. Otherwise
        // message.code becomes the row's btState, so the bind mapping applies; for example, code
        // -2 shows the timeout note.
        LiveDataBus.get().with("YUN_INSTALL_APK")
            .observe(
                this
            ) {
                try {
                    if (cloudDiskDeviceInfo == null) {
                        return@observe
                    }
                    val message = it as? LdCallBackBean ?: return@observe
                    val findDiskContentPos = message.url?.let { url ->
                        getCloudContentFromDeviceId(url)
                    }
                    // The position is null when message.url is null, and -1 when no row matches.
                    if (findDiskContentPos == null || findDiskContentPos < 0) {
                        return@observe
                    }
                    // Reads from the same models list that getCloudContentFromDeviceId searched,
                    // so the index refers to the same row.
                    val currentItem = rvCloudDisk?.models?.get(findDiskContentPos) as CloudDiskInfo.DiskContent
                    currentItem.btState = message.code
                    rvCloudDisk?.adapter?.notifyItemChanged(findDiskContentPos)
                    //这里的时间需要判断，只有是软件的时候才在这边进行判断
                    if (message.code == 0) {
                        // Reported only for APK rows, and only by the fragment whose tab position
                        // equals GrowIoUtils.currentIndex.
                        if (currentItem.fileType == 1 &&
                            GrowIoUtils.currentIndex == currentPos
                        ) {
                            FileUpLoadReport.reportInstallSuccess(currentItem, cloudDiskDeviceInfo)
                            //避免其他地方做了操作，导致两个页面都在进行上报。
                            try {
                                // Builds the report payload. clouddevice_id falls back to "0" when
                                // the device id is null. The inner try keeps a reporting error
                                // from reaching the outer handler, after the row has already been
                                // updated.
                                val json = JSONObject()
                                json.put("application_name", currentItem.appName)
                                json.put("application_package_name", currentItem.appPackageName)
                                json.put("application_size", currentItem.appSize)
                                json.put("installation_results", "安装成功")
                                json.put("installation_link", currentItem.url)
                                json.put("clouddevice_id", (cloudDiskDeviceInfo?.deviceId ?: 0).toString())
                                json.put(
                                    "ldq_version",
                                    DeviceUtils.getVerName(LibApplicationUtils.getApplication())
                                )
                                val ldGameLibInterface = LibApplicationUtils.getLdGameLibInterface()
                                ldGameLibInterface?.ldReport(
                                    "mycloud_direct_mount_click_count",
                                    json
                                )
                            } catch (_: Throwable) {
                            }
                        }
                    } else {
                        // Turns the raw message into display text; a null message is passed as an
                        // empty string.
                        val installError = LDInstallAppErrorUtils.getInstallError(
                            requireActivity(),
                            message.msg ?: ""
                        )
                        // The toast appears only on the tab the user is on, so other instances
                        // receiving the same event stay silent.
                        if (GrowIoUtils.currentIndex == currentPos) {
                            ToastUtils.showToastShortGravity(installError)
                        }
                        if (currentItem.fileType == 1 &&
                            GrowIoUtils.currentIndex == currentPos
                        ) {
                            FileUpLoadReport.reportInstallFail(
                                currentItem,
                                installError,
                                cloudDiskDeviceInfo
                            )
                            // Same payload as the success report, with the mapped error text
                            // appended to the result field.
                            try {
                                val json = JSONObject()
                                json.put("application_name", currentItem.appName)
                                json.put("application_package_name", currentItem.appPackageName)
                                json.put("application_size", currentItem.appSize)
                                json.put("installation_results", "安装失败，信息为$installError")
                                json.put("installation_link", currentItem.url)
                                json.put("clouddevice_id", (cloudDiskDeviceInfo?.deviceId ?: 0).toString())
                                json.put(
                                    "ldq_version",
                                    DeviceUtils.getVerName(LibApplicationUtils.getApplication())
                                )
                                val ldGameLibInterface = LibApplicationUtils.getLdGameLibInterface()
                                ldGameLibInterface?.ldReport(
                                    "mycloud_direct_mount_click_count",
                                    json
                                )
                            } catch (_: Throwable) {
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable in this handler, including a failed cast of a model, goes to
                    // MethodExceptionHandler instead of propagating.
                    MethodExceptionHandler.handleException(e)
                }
            }
    }

    /**
     * Clears DriveManager before the base teardown each time this fragment is destroyed.
     */
    override fun onDestroy() {
        //退出是清空数据
        DriveManager.getInstance().clear()
        super.onDestroy()
    }
}
