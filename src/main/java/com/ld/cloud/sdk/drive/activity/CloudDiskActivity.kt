/*
 * Shows the user's cloud disk: a quota bar, four CloudDiskFragment pages behind a tab strip, an
 * upload button guarded by storage permissions, a delete entry, and a transfer-list entry with a
 * badge. getYunPanInfo fetches disk info through DriveManager and caches it in
 * currentCloudDiskInfo. It then renders it with setYunPanInfo and posts it to
 * LdCloudManager.cloudDiskInfoLiveData. RxBus upload events and LdCloudManager.delLiveData trigger
 * that fetch again and recheck the badge against the running upload queue. Upload goes
 * yunUploadFile, then either YunUploadActivity directly or an explanation dialog, a permission
 * request and finally the upload screen. Almost every body is wrapped in runCatching, with
 * failures passed to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.cloud.R
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.CloudDiskShowType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.LDPermissionUtils
import com.ld.cloud.sdk.base.util.LDStatusBarUtil
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.fragment.CloudDiskFragment
import com.ld.cloud.sdk.drive.internal.DriveManager
import com.ld.cloud.sdk.drive.utils.LDPhoneTypeUtils
import com.ld.cloud.sdk.drive.view.CustomUploadAppPagerTitleView
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RLinearLayout

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil

class CloudDiskActivity : BaseActivity() {

    private val progress: ProgressBar by lazy { findViewById(R.id.progress) }
    private val tvUserSize: TextView by lazy { findViewById(R.id.tv_user_size) }
    private val tvRatio: TextView by lazy { findViewById(R.id.tv_ratio) }
    private val tvSize: TextView by lazy { findViewById(R.id.tv_size) }
    private val rlContent: RLinearLayout by lazy { findViewById(R.id.rl_content) }
    private val rlUpload: RFrameLayout by lazy { findViewById(R.id.rl_upload) }
    private val flRightView: FrameLayout by lazy { findViewById(R.id.fl_right_view) }
    private val igUpload: ImageView by lazy { findViewById(R.id.ig_upload) }
    private val igUploadDelete: ImageView by lazy { findViewById(R.id.ig_upload_delete) }
    private val viewpager: ViewPager by lazy { findViewById(R.id.viewpager) }
    private val yunUploadTab: MagicIndicator by lazy { findViewById(R.id.yun_upload_tab) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    /**
     * Tab labels are read from the application context when the activity is constructed. Index i
     * labels page i of getFragments, so both lists must keep the same order and length.
     */
    val titles = arrayOf(
        LDSdk.getApplicationContext().getString(R.string.drive_upload_all),
        LDSdk.getApplicationContext().getString(R.string.drive_upload_documents),
        LDSdk.getApplicationContext().getString(R.string.drive_upload_images),
        LDSdk.getApplicationContext().getString(R.string.drive_upload_apps)
    )
    private val badgeView: View by lazy { findViewById(R.id.badge_view) }
    /**
     * Holds the last result of getYunPan, including a null result. The delete button only opens
     * DeleteYunFileActivity when this is non-null and its diskContentList is not empty.
     */
    private var currentCloudDiskInfo: CloudDiskInfo? = null
    private var fragments: List<Fragment>? = null
    /**
     * Read from the "skip_cloud_disk_device_info" intent extra in initView and may be null. It is
     * handed to every page by getFragments, so it must be set before the pages are built.
     */
    private var cloudDiskDeviceInfo: CloudDiskDeviceInfo? = null

    /**
     * 模块类型
     */
    private var cloudDiShowType: CloudDiskShowType = CloudDiskShowType.SHOW_CLOUD_DISK

    /**
     * 检测是否出现小红点
     */
    private fun checkIsShowRedPoint( minusSize: Int) {
        runCatching {
            // The badge shows when the running upload queue, less minusSize, is still positive.
            // With 2 running and minusSize 0 it is visible; with 1 running and minusSize 1 it is
            // hidden. Every caller in this file passes 0.
            if (UploadFilesWorker.queryRunningUploadFileInfoQueue(this).size - minusSize > 0) {
                badgeView.visibility = View.VISIBLE
            }else{
                badgeView.visibility = View.GONE
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }


    override fun getLayoutId(): Int {
        return  R.layout.drive_cloud_disk_xd_yun
    }

    override fun initData() {
        runCatching {
            // Loads disk info once at setup; the observers in initViewObservable reload it later.
            getYunPanInfo()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun initStatusBar() {
        runCatching {

            LDStatusBarUtil.setTranslucentForImageView(this, 0, null)
            LDStatusBarUtil.setLightMode(this)
            // The solid status bar colour is applied only on API 23+ or when isXiaoMiOrMeizu() is
            // true. Other devices keep just the translucent, light-mode setup from the two lines
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || LDPhoneTypeUtils.isXiaoMiOrMeizu()) LDStatusBarUtil.setColor(
                this,
                ContextCompat.getColor(applicationContext, R.color.drive_f5f5f5),
                0
            )


        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun initView() {

        runCatching {
            // This must run before getFragments below, because each page receives
            // cloudDiskDeviceInfo when it is created.
            cloudDiskDeviceInfo = intent?.getParcelableExtra<CloudDiskDeviceInfo>("skip_cloud_disk_device_info")
            progress.progressDrawable = ContextCompat.getDrawable(this, R.drawable.bg_xd_cloud_disk_progress)

            tvUserSize.setTextColor(ContextCompat.getColor(this, R.color.common_xd_theme))
            tvRatio.setTextColor(ContextCompat.getColor(this, R.color.common_xd_theme))

            rlUpload.setOnClickListener {
                runCatching {
                    yunUploadFile()
                    // The event is reported after yunUploadFile returns, whether or not the upload
                    // screen was opened.
                    LdCloudManager.listener?.reportEvent("mycloud_upload_click_count")
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
            flRightView.setOnClickListener {
                runCatching {
                    TransmissionActivity.startTransmissionActivity(this@CloudDiskActivity,null)
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
            igUpload.setImageResource(R.mipmap.upload_xd_btn_upload)
            //跳转删除页面
            igUploadDelete.setOnClickListener {
                runCatching {
                    // An empty or missing file list shows a toast instead of opening the delete
                    // screen. A null cached info also covers a failed fetch.
                    if (currentCloudDiskInfo != null && !currentCloudDiskInfo?.diskContentList.isNullOrEmpty()) {
                        DeleteYunFileActivity.startActivity(
                            this@CloudDiskActivity,
                            currentCloudDiskInfo!!
                        )
                    } else {
                        ToastUtils.showToastShortGravity("当前云盘内没有可删除的文件")
                    }
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
            cloudDiShowType = CloudDiskShowType.SHOW_CLOUD_DISK
            fragments = getFragments(cloudDiShowType).toMutableList()
            // The adapter gets its own getFragments call, with titles as page titles. Its page
            // order follows getFragments.
            val cloudDiskAdapter = PhonePageAdapter(
                supportFragmentManager,
                getFragments(cloudDiShowType).toMutableList<androidx.fragment.app.Fragment?>(), titles.toMutableList()
            )
            val commonNavigator = CommonNavigator(this)
            // isSkimOver lets the title strip follow the pager while it is being dragged, not only
            // after a page settles.
            commonNavigator.isSkimOver = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = 2
                    // Line height, width and corner radius are converted from dp to pixels and
                    // then to Float, as LinePagerIndicator expects.
                    indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.setColors(Color.parseColor("#3CCFFD"))
                    return indicator
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    val titleView = CustomUploadAppPagerTitleView(context)
                    titleView.text = titles[i]
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.drive_333333))
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.drive_B3B3B3))
                    // Tapping a title jumps the pager to that index. Swipes reach the tab strip
                    // through the ViewPagerHelper binding below.
                    titleView.setOnClickListener {
                        runCatching {
                            viewpager.currentItem = i
                        }.onFailure { MethodExceptionHandler.handleException(it) }
                    }
                    return titleView
                }
            }
            viewpager.adapter = cloudDiskAdapter
            yunUploadTab.navigator = commonNavigator
            // Binding after both the adapter and the navigator are set lets the indicator mirror
            // the pager's scroll and selection.
            ViewPagerHelper.bind(yunUploadTab, viewpager)
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // With four pages, a limit of 3 covers the full distance from any page to any other.
            // Every page therefore stays attached while the user switches tabs.
            viewpager.offscreenPageLimit = 3

            //初始化上传sts信息
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Asks the host, through LdCloudManager.listener, for upload credentials; nothing
            // happens if no listener is set.
            requestUpLoadSts()

        }.onFailure { MethodExceptionHandler.handleException(it) }
    }


    override fun initViewObservable() {
        runCatching {
            super.initViewObservable()

            //上传刷新数据
            addDisposable(
                RxBus.with("event_refresh_upload")
                    .onNext {
                        runCatching {
                            getYunPanInfo()
                            // The quota is reloaded now, but the badge is rechecked only 2000 ms
                            // later on the main looper, through DelayedRefreshTask.
                            Handler(Looper.getMainLooper()).postDelayed(DelayedRefreshTask(this@CloudDiskActivity), 2000)
                        }.onFailure { MethodExceptionHandler.handleException(it) }
                    }
                    .start()
            )
            // The activity is the lifecycle owner, so updates arrive only while it is started. A
            // false value is ignored; true reloads the quota and queues a badge check on the main
            // thread.
            LdCloudManager.delLiveData.observe(this) {
                runCatching {
                    if (it) {
                        getYunPanInfo()
                        Handler(Looper.getMainLooper()).post {
                            runCatching {
                               checkIsShowRedPoint(0)
                            }.onFailure { MethodExceptionHandler.handleException(it) }
                        }
                    }
                }.onFailure { MethodExceptionHandler.handleException(it) }

            }


            addDisposable(
                RxBus.with("event_upload_file_success")
                    .onNext { it ->
                        runCatching {
                            // Only UploadFileInfo payloads reload the quota and badge; any other
                            // payload on this event does nothing.
                            if (it is UploadFileInfo) {
                                getYunPanInfo()
                                Handler(Looper.getMainLooper()).post {
                                    runCatching {
                                       checkIsShowRedPoint(0)
                                    }.onFailure { MethodExceptionHandler.handleException(it) }
                                }

                            }
                        }.onFailure { MethodExceptionHandler.handleException(it) }
                    }
                    .start()
            )
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onDestroy() {
        runCatching {
            // Observers registered with this activity as owner are removed before the base
            // teardown runs.
            LdCloudManager.delLiveData.removeObservers(this)

            super.onDestroy()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    override fun onResume() {
        runCatching {
            super.onResume()
            // The badge is recomputed on every resume, so uploads that changed while the user was
            // on another screen are reflected.
            checkIsShowRedPoint(0)
            //页面浏览
            LdCloudManager.listener?.reportEvent("mycloud_pageview_count")
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * A named Runnable for the 2000 ms badge recheck; it keeps a reference to the activity until
     * it runs.
     */
    private class DelayedRefreshTask(private val cloudDiskActivity: CloudDiskActivity) : Runnable {
        override fun run() {
            cloudDiskActivity.checkIsShowRedPoint(0)
        }
    }


    override fun setListener() {

        runCatching {
            ivBack.setOnClickListener { runCatching { finish() }.onFailure { MethodExceptionHandler.handleException(it) } }

        }.onFailure { MethodExceptionHandler.handleException(it) }
    }


    /**
     * Position i pairs with titles[i]. The first argument runs 0, 3, 2, 1 while the last runs 0 to
     * 3, so the two must not be swapped or reordered independently.
     */
    private fun getFragments(showType: CloudDiskShowType): Array<CloudDiskFragment> {
        return arrayOf(
            CloudDiskFragment.newInstance(0, showType, cloudDiskDeviceInfo, 0),
            CloudDiskFragment.newInstance(3, showType, cloudDiskDeviceInfo, 1),
            CloudDiskFragment.newInstance(2, showType, cloudDiskDeviceInfo, 2),
            CloudDiskFragment.newInstance(1, showType, cloudDiskDeviceInfo, 3)
        )
    }




    /**
     * 获取云盘信息
     */
    private fun getYunPanInfo() {
        runCatching {
            DriveManager.getInstance().getYunPan(object : LDCallback<CloudDiskInfo> {
                // The error argument is not read. A null value is cached, rendered as the zero
                // state and posted unchanged to cloudDiskInfoLiveData.
                override fun done(value: CloudDiskInfo?, e: LDException?) {
                    runCatching {
                        currentCloudDiskInfo = value
                        setYunPanInfo(value)
                        LdCloudManager.cloudDiskInfoLiveData.postValue(value)
                    }.onFailure { MethodExceptionHandler.handleException(it) }
                }
            })
        }.onFailure { MethodExceptionHandler.handleException(it) }

    }

    private fun judgeYunUploadActivity() {
        runCatching {
            startActivity(Intent(this, YunUploadActivity::class.java))
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }



    private fun requestStoragePermission(externalPermission: MutableList<String>) {
        runCatching {

            XXPermissions.with(this)
                .unchecked()
                .permission(externalPermission)
                .request(object : OnPermissionCallback {
                    // The upload screen opens whenever this callback fires; the allGranted flag is
                    // not consulted.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        runCatching {
                            judgeYunUploadActivity()
                        }.onFailure { MethodExceptionHandler.handleException(it) }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        runCatching {
                            // When the system will no longer prompt, the user is sent to the app's
                            // settings page. Otherwise the storage-permission message is shown
                            // through the SDK callback's showToast, if that callback is set.
                            if (doNotAskAgain) {
                                LDPermissionUtils.launchAppDetailsSettings(this@CloudDiskActivity)
                            } else {
                                LDApi.getInstance().ldCloudSdkCallBack?.showToast(
                                    getString(
                                        R.string.drive_upload_storage_permission_dialog
                                    )
                                )
                            }
                        }.onFailure { MethodExceptionHandler.handleException(it) }
                    }
                })
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * 请求sts
     */
    private fun requestUpLoadSts() {
        runCatching {
            LdCloudManager.listener?.requestUpLoadSts()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * 设置云盘信息
     */
    private fun setYunPanInfo(yunPanBean: CloudDiskInfo?) {
        runCatching {
            // No info means "0G" used of "0G", the percentage hidden and an empty bar.
            if (yunPanBean == null) {
                tvUserSize.text = "0G"
                tvSize.text = " / 0G"
                tvRatio.visibility = View.GONE
                progress.progress = 0
                progress.visibility = View.VISIBLE
            } else {
                tvRatio.visibility = View.VISIBLE
                val capacity = yunPanBean.capacity
                val used = yunPanBean.used
                // A zero capacity takes a fixed "0%" path, so the division below is never reached
                // with a zero denominator.
                if (capacity == 0) {
                    tvUserSize.text = "0G"
                    tvSize.text = " / 0G"
                    tvRatio.text = "0%"
                    progress.visibility = View.VISIBLE
                } else {
                    // Both values are divided by 1024 twice before being labelled G.
                    val capacityG = (capacity / 1024f / 1024f)
                    val userUsedG = (used / 1024f / 1024f)
                    // This works out to used / capacity. For example, capacity 10485760 and used
                    // 2621440 give 10 and 2.5, a ratio of 0.25, and the labels "2.50G", " / 10G"
                    // and "25.00%".
                    val ratio = 1 - ((capacityG - userUsedG) / capacityG)
                    tvUserSize.text = String.format("%.2f", userUsedG) + "G"
                    tvSize.text = " / " + String.format("%.0f", capacityG) + "G"
                    tvRatio.text = String.format("%.2f", ratio * 100) + "%"
                    // The ratio is scaled by 100 × 100, so 0.25 sets the bar to 2500.
                    progress.progress = (ratio * 100 * 100).toInt()
                    progress.visibility = View.VISIBLE
                }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * 上传文件
     */
    private fun yunUploadFile() {
        runCatching {
            // READ_MEDIA_IMAGES is used only when both the device and the app target API 33 or
            // higher; otherwise READ_EXTERNAL_STORAGE is used. WRITE_EXTERNAL_STORAGE is always
            // added.
            val targetSdkVersion = applicationInfo.targetSdkVersion
            val readPermission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU)
                    android.Manifest.permission.READ_MEDIA_IMAGES
                else
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            val permissionList: MutableList<String> =
                mutableListOf(readPermission, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // If everything is already granted, the upload screen opens with no dialog. Otherwise
            // the user sees the explanation first, and the system request is made only from its
            // right button.
            if (XXPermissions.isGranted(this, permissionList)) {
                judgeYunUploadActivity()
            } else {
                showNotificationPermissionGuide(permissionList)
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * 显示存储权限说明弹窗
     */
    private fun showNotificationPermissionGuide(permissionList: MutableList<String>) {
        runCatching {
            val selectDialog = SelectDialog()
            selectDialog.setStyle(1)
            selectDialog.setTitleText("温馨提示")
            selectDialog.setSubtitleText("为了支持上传我们将需要获取以下权跟")

            selectDialog.setTitle2("手机存储权限")
            selectDialog.setContent2(this@CloudDiskActivity.resources.getString(R.string.drive_storage_function))


            selectDialog.setLeftText(
                this@CloudDiskActivity.resources.getString(R.string.drive_cancel)
            )

            selectDialog.setRightText(
                this@CloudDiskActivity.resources.getString(R.string.drive_to_authorize)
            )

            // The right button starts the system permission request with the same list that was
            // checked in yunUploadFile.
            selectDialog.setRightClickListener {
                runCatching {
                    requestStoragePermission(permissionList)
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
            // The left button only dismisses the dialog, and no request is made.
            selectDialog.setLeftClickListener {
                runCatching {
                    selectDialog.dismissSafely()
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
            // The activity's simple class name is used as the fragment tag for the dialog.
            selectDialog.show(supportFragmentManager, this@CloudDiskActivity.javaClass.simpleName)
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

}
