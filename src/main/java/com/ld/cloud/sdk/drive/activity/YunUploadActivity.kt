/*
 * Shows a four-tab upload screen for local apps, installation packages, documents and images, and
 * holds its content back until storage access is granted. initView pairs the title strings with
 * the fragments, wires a MagicIndicator tab strip to the ViewPager, and then calls
 * checkPermission. checkPermission asks XXPermissions for an app-list permission plus a storage
 * set chosen by API level, and dealPermission acts on the storage part alone. When storage is
 * granted, dealPermission posts true once through the view model; otherwise it shows a
 * SelectDialog that can send the user to system Settings. Choosing Settings sets isGoToSetting,
 * and onResume then re-runs the permission check when the user comes back.
 */
package com.ld.cloud.sdk.drive.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.bean.LDPermission
import com.ld.cloud.sdk.base.bean.UploadAppType
import com.ld.cloud.sdk.base.event.RxBus
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.base.util.LDSp
import com.ld.cloud.sdk.drive.adapter.PhonePageAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.fragment.UploadAppFragment
import com.ld.cloud.sdk.drive.fragment.UploadFileFragment
import com.ld.cloud.sdk.drive.fragment.UploadPictureFragment
import com.ld.cloud.sdk.drive.view.CustomUploadAppPagerTitleView
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.viewmodel.YunUploadViewModel
import com.ld.phonestore.network.method.MethodExceptionHandler

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil

class YunUploadActivity : BaseActivity() {
    /**
     * These views are looked up lazily on first access, so the content view must already be
     * inflated before any of them is touched.
     */
    private val badgeView: View by lazy { findViewById(R.id.badge_view) }
    private val flRightView: FrameLayout by lazy { findViewById(R.id.fl_right_view) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    private val viewpager: ViewPager by lazy { findViewById(R.id.viewpager) }
    private val yunUploadTab: MagicIndicator by lazy { findViewById(R.id.yun_upload_tab) }
    /**
     * The view model is constructed directly, so its isLoaded and isGoToSetting flags belong to
     * this activity instance alone.
     */
    val mViewModel: YunUploadViewModel by lazy { YunUploadViewModel() }

    /**
     * Holds the last settings dialog so that later checks can skip while it is showing and
     * onDestroy can dismiss it.
     */
    private var selectDialog: SelectDialog? = null

    private fun checkPermission() {
        try {
            // The early returns stop a second permission request from being stacked while the
            // activity closes or while the settings prompt is still on screen.
            if (this.isFinishing) return
            selectDialog?.dialog?.let {
                if (it.isShowing) return
            }

            val isShowStoragePermissionDialog =
                LDSp.getInstance(LDSdk.getApplicationContext()).getBoolean("key_is_show_storage_permission_dialog", false)

            // On API 33+ with targetSdkVersion 33+, READ_MEDIA_IMAGES is used; in every other case
            // READ_EXTERNAL_STORAGE is used, and WRITE_EXTERNAL_STORAGE is added either way. For
            // example, an API 34 device with target 31 gets READ_EXTERNAL_STORAGE plus
            // WRITE_EXTERNAL_STORAGE.
            val permissionList = mutableListOf<String>().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                        add(Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            }

            // Three permissions are requested in every branch, but only permissionList is checked
            // for a grant later, so the app-list permission never decides whether uploads load.
            val requestPermissionList = mutableListOf<String>().apply {
                add("com.android.permission.GET_INSTALLED_APPS")
                addAll(permissionList)
            }

            XXPermissions.with(this)
                .permission(requestPermissionList)
                .interceptor(object : IPermissionInterceptor {
                    // Before the system prompt appears, the SDK host callback is told about the
                    // storage request if that subset is still missing, and then the default launch
                    // runs through super.
                    override fun launchPermissionRequest(
                        activity: Activity,
                        allPermissions: MutableList<String>,
                        callback: OnPermissionCallback?
                    ) {
                        try {
                            if (!XXPermissions.isGranted(
                                    this@YunUploadActivity.applicationContext,
                                    permissionList
                                )
                            ) {
                                LDApi.getInstance().ldCloudSdkCallBack?.launchPermissionRequest(LDPermission.STORAGE_PERMISSION)
                            }
                            super.launchPermissionRequest(activity, allPermissions, callback)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
                .unchecked()
                .request(object : OnPermissionCallback {
                    // The allGranted flag is ignored here, because dealPermission re-checks the
                    // storage subset itself.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        try {
                            dealPermission(permissionList)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        try {
                            // This branch acts only when every requested permission comes back
                            // denied, for example 3 of 3. If only some are denied, this handler
                            // does nothing.
                            if (permissions.size == requestPermissionList.size) {
                                dealPermission(permissionList)
                            }
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * On a grant, the host callback is told to close its storage notice and permissionLiveData is
     * set to true. Without a grant, the settings dialog is shown and a flag is saved to LDSp.
     */
    private fun dealPermission(permissionList: MutableList<String>) {
        try {
            if (XXPermissions.isGranted(applicationContext, permissionList)) {
                LDApi.getInstance().ldCloudSdkCallBack?.launchClosePermission(LDPermission.STORAGE_PERMISSION)
                // checkPermission can run again from onResume, so this guard lets
                // permissionLiveData receive true only once per view model.
                if (!mViewModel.isLoaded) {
                    mViewModel.isLoaded = true
                    mViewModel.permissionLiveData.value = true
                }
            } else {
                selectDialog?.dialog?.let {
                    // This return leaves dealPermission entirely, so a dialog that is already
                    // showing is never replaced.
                    if (it.isShowing) return
                }
                selectDialog = showSettingDialog()
                val ldSp = LDSp.getInstance(LDSdk.getApplicationContext())
                // Records in shared storage that the settings prompt has been shown.
                ldSp.put("key_is_show_storage_permission_dialog", true)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }


    /**
     * Opens the system app-details page for this package. The return to this screen is handled in
     * onResume through isGoToSetting.
     */
    private fun startSetting() {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }


    /*
    * 提示前往应用设置开启存储权限
    * */
    private fun showSettingDialog(): SelectDialog {
        // Builds the settings prompt, shows it under the class's simple name as the tag, and
        // returns it so the caller can keep it in selectDialog. Touching outside the dialog does
        // not dismiss it.
        val dialog = SelectDialog()
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE)
        dialog.setTitleText("温馨提示")
        dialog.setSubtitleText("为了支持上传我们将需要获取以下权跟")
        dialog.setTitle2("手机存储权限")
        dialog.setContent2(this.getString(R.string.drive_storage_function))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setLeftText(getString(R.string.drive_close))
        dialog.setRightText(getString(R.string.drive_go_to_settings))
        // The close listener ends the screen. The dismiss listener below tells the host callback
        // to close its storage notice, whichever button led to the dismissal.
        dialog.setCloseListener {
            try {
                finish()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }
        dialog.setSelectDismissListener {
            try {
                LDApi.getInstance().ldCloudSdkCallBack?.launchClosePermission(LDPermission.STORAGE_PERMISSION)
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        dialog.setLeftClickListener { _ ->
            try {
                // Cleared so that onResume will not re-check permission while the activity is
                // finishing.
                mViewModel.isGoToSetting = false
                dialog.dismissSafely()
                finish()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }

        }
        dialog.setRightClickListener { _ ->
            try {
                // Set before leaving, so that the next onResume, on return from Settings, re-runs
                // checkPermission.
                mViewModel.isGoToSetting = true
                dialog.dismissSafely()
                startSetting()
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        dialog.show(supportFragmentManager, YunUploadActivity::class.java.simpleName)
        return dialog
    }

    /**
     * Layout resource inflated for this activity.
     */
    override fun getLayoutId() = R.layout.drive_yun_upload

    /**
     * Builds the tabs and pages, wires the navigation buttons, then starts the permission check
     * and keeps the screen on. Any throwable is passed to MethodExceptionHandler.
     */
    override fun initView() {
        try {
            StatusBarUtil.setColor(this, Color.parseColor("#F6F7FB"), 0)
            // Titles are matched to fragments by index, so ss[i] must describe fragments[i]; a tab
            // click selects page index.
            var ss = arrayOf(
                getString(R.string.drive_upload_local_apps),
                getString(R.string.drive_upload_installation_package),
                getString(R.string.drive_upload_documents),
                getString(R.string.drive_upload_images)
            )
            // All four slots are filled below, so the adapter receives no null fragments.
            val fragments =  arrayOfNulls<BaseFragment>(4)
            // Both app tabs reuse UploadAppFragment and are told apart only by the UploadAppType
            // passed in.
            fragments[0] = (UploadAppFragment.newInstance(UploadAppType.LOCAL_APP))
            fragments[1] = (UploadAppFragment.newInstance(UploadAppType.INSTALLATION_PACKAGE))
            fragments[2] = (UploadFileFragment.newInstance())
            fragments[3] = (UploadPictureFragment.newInstance())

            ivBack.setOnClickListener {
                try {
                    finish()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            flRightView.setOnClickListener {
                try {
                    // Opens TransmissionActivity with a null second argument.
                    TransmissionActivity.startTransmissionActivity(this, null)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
            val adapter =
                PhonePageAdapter(supportFragmentManager, fragments.toMutableList<androidx.fragment.app.Fragment?>(), ss.toMutableList())
            val navigator = CommonNavigator(this)
            navigator.isSkimOver = true
            navigator.adapter = object : CommonNavigatorAdapter() {
                // The tab count comes from the titles array, so it must stay in step with the
                // fragments.
                override fun getCount() = ss.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView =
                        CustomUploadAppPagerTitleView(context)
                    titleView.text = ss[index]
                    titleView.selectedColor = ContextCompat.getColor(context, R.color.drive_333333)
                    titleView.normalColor = ContextCompat.getColor(context, R.color.drive_B3B3B3)
                    titleView.setOnClickListener {
                        try {
                            viewpager.setCurrentItem(index)
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }

                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at the fixed lineWidth: 3dp high, 16dp wide,
                    // with a 2dp corner radius, all converted to pixels.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.setColors(Color.parseColor("#3CCFFD"))
                    return indicator
                }
            }
            viewpager.adapter = adapter
            yunUploadTab.navigator = navigator
            // Binding forwards page scroll and selection from the pager to the tab strip, so the
            // indicator follows swipes.
            ViewPagerHelper.bind(yunUploadTab, viewpager)
            // With four pages and a limit of 3, every other page is within reach of the current
            // one, so all fragments stay alive once they are created.
            viewpager.offscreenPageLimit = 3
            viewpager.currentItem = 0
            // The permission check runs after the pager and tabs are fully set up.
            checkPermission()

            // The screen is kept on while this activity's window is shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Listens for the "event_refresh_upload" RxBus event and passes the subscription to
     * addDisposable.
     */
    override fun initViewObservable() {
        try {
            super.initViewObservable()
            addDisposable(RxBus.with("event_refresh_upload").onNext {
                try {
                    checkIsShowRedPoint()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }

            }.start())
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * If super.onDestroy throws, the early return skips dismissing the dialog.
     * dismissAllowingStateLoss avoids the state-loss error that can follow onSaveInstanceState,
     * and errors from the dismissal are dropped.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
            return
        }
        try {
            selectDialog?.dismissAllowingStateLoss()
        } catch (ex: Throwable) {
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // The flag is cleared before checkPermission runs, so only the first resume after
            // Settings re-checks permission.
            if (mViewModel.isGoToSetting) {
                mViewModel.isGoToSetting = false
                checkPermission()
            }
            checkIsShowRedPoint()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun checkIsShowRedPoint(minusSize: Int = 0) {
    }

}
