/*
 * Hosts the auto-click page, which plays an intro video and offers one switch that turns the
 * accessibility-based auto-click feature on or off. A switch tap checks, in turn, login, Android
 * version, whether the feature is already on, and then the overlay and accessibility permissions.
 * With both permissions granted it shows the main panel float view and starts a foreground
 * service. Otherwise it opens OpenAccessibilityDialog, whose callback runs that same path.
 * onActivityResult and onResume feed permission results back into that dialog, and a static
 * reference set in onViewCreated lets the companion's closeAutoClick reset the switch from
 * outside.
 */
package com.ld.phonestore.fragment.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.gamemodel.jzvd.Jzvd

import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GlideUtils
import com.ld.commonlib.utils.ServiceUtils
import com.ld.commonlib.utils.ToastUtils
import com.ld.game.base.BaseFragment
import com.ld.game.utils.ChannelUtils
import com.ld.game.utils.Utils
import com.ld.phonestore.R
import com.ld.phonestore.accessibility.AccessibilityManager
import com.ld.phonestore.accessibility.AppForegroundService
import com.ld.phonestore.accessibility.OpenAccessibilityDialog
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.activity.WebActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.AutoClickLayoutBinding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.bean.LdUserInfo
import com.ld.phonestore.utils.GrowUtils
import com.ld.sdk.account.AccountApiImpl

import org.json.JSONObject

/**
 * The switch's selected state is set to mirror AccessibilityManager.isOpenAutoClick on each view
 * setup and toggle; page state lives in AutoClickState.
 */
class AutoClickFragment : BaseFragment<AutoClickFragment.AutoClickState, AutoClickLayoutBinding>() {
    /**
     * Set on the first switch tap that lacks permissions and replaced on each later one; kept so
     * activity results and onResume can reach it.
     */
    private var dialog: OpenAccessibilityDialog? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_CANCELED is handled, calling the dialog step that matches the request code
        // (REQUEST_OVERLAYS 100 or REQUEST_ACCESSIBILITY 200); other result codes and a null
        // dialog do nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_OVERLAYS) {
                if (dialog != null) {
                    dialog!!.showOverLays()
                }
            }
            if (requestCode == REQUEST_ACCESSIBILITY) {
                if (dialog != null) {
                    dialog!!.showAccessibility()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both onDestroy and onDestroyView clear the static reference, so it is dropped as soon as
        // the view goes even if the fragment instance lives on.
        destroyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyView()
        // Releases every Jzvd player so the intro video stops along with the view.
        Jzvd.releaseAllVideos()
    }

    override fun onInitData() {
        super.onInitData()
        // When already logged in, AccessibilityManager starts at once; otherwise the observer
        // starts it when the user-info LiveData reports a logged-in user, bound to this fragment's
        // lifecycle.
        if (AccountApiImpl.getInstance().isLogin) {
            AccessibilityManager.start()
        } else {
            LoginManager.getInstance().getUserInfoLiveData()
                .observe(
                    this,
                    AutoClickObserver()
                )
        }
    }

    override fun onInitView() {
        super.onInitView()
        mViewBind.ivBack.setOnClickListener {
            // requireActivity throws IllegalStateException when the fragment is detached, so the
            // try keeps a late tap from crashing.
            try {
                requireActivity().finish()
            } catch (e: Exception) {
            }
        }
        val jzVideoView = mViewBind.videoView
        Jzvd.setNeedChangeLand(false)
        // This channel id swaps in a different title and poster image; any other channel keeps the
        // layout's title.
        if ("14617" == ChannelUtils.getSunChannelId()) {
            mViewBind.tvCenter.text = "自动点击器"
            GlideUtils.displayLocalResImage(R.drawable.auto_click_main_png2, jzVideoView.posterImageView)
        } else {
            GlideUtils.displayLocalResImage(R.drawable.auto_click_main_png, jzVideoView.posterImageView)
        }
        // The radius is recomputed from 8 dp on every outline request, so it follows the view's
        // current size.
        jzVideoView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = DeviceUtils.dip2px(context, 8)
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        // Without clipToOutline the outline would only shape shadows, not clip the player's
        // content.
        jzVideoView.clipToOutline = true
        jzVideoView.setUp(
            "https://res.vendor.example/1728546680735_702cba4a37784639b35609edf0f4adb0.mp4",
            ""
        )
        // Initial state is read from AccessibilityManager rather than saved state, so it is
        // correct after the feature was toggled elsewhere.
        mViewBind.openImg.isSelected = isOpen
        mViewBind.feedLayout.setOnClickListener {
            val activity = activity
            // activity is null once the fragment is detached, in which case the tap does nothing.
            if (activity != null) {
                WebActivity.jumpWebPage(
                    activity,
                    "问题反馈",
                    "https://m.vendor.example/support/",
                    true
                )
            }
        }
        mViewBind.guideImg.setOnClickListener {
            val activity = activity
            if (activity != null) {
                WebActivity.jumpWebPage(
                    activity,
                    "开启教程",
                    "https://help.vendor.example/docs/auto-click-accessibility-guide",
                    true
                )
            }
        }
        mViewBind.openImg.setOnClickListener {
            if (!AccountApiImpl.getInstance().isLogin) {
                LoginManager.getInstance().jumpPhoneLoginPage(context)
                return@setOnClickListener
            }
            // Below API 24 only a toast is shown and the feature is never started.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ToastUtils.showToastLongGravity(
                    MyApplication.getContext(),
                    "请在安卓7.0及7.0以上安卓版本手机上运行"
                )
                return@setOnClickListener
            }
            // Turning off closes all float views and reports connection_result 2; the switch is
            // unselected directly here.
            if (isOpen) {
                mViewBind.openImg.isSelected = false
                AccessibilityManager.closeAllFloatView()
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("connection_result", 2)
                    GrowUtils.reportEvent("connection_switch__click_count", jsonObject)
                } catch (e: Throwable) {
                }
                return@setOnClickListener
            }
            // Both overlay drawing and the named accessibility service must be enabled; if either
            // is missing the dialog opens and connection_result 3 is reported.
            if (ServiceUtils.canDrawOverlays(activity)
                && ServiceUtils.isAccessibilityServiceEnabled(activity, SERVICE_NAME)
            ) {
                mViewBind.openImg.isSelected = true
                openAutoClickFunc()
                return@setOnClickListener
            }
            openPermissionDialog()
            try {
                val jsonObject = JSONObject()
                jsonObject.put("connection_result", 3)
                GrowUtils.reportEvent("connection_switch__click_count", jsonObject)
            } catch (e: Throwable) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On return from system settings, a visible dialog re-checks both permissions; a hidden or
        // never-created dialog is left alone.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.checkOverLays()
                dialog!!.checkAccessibility()
            }
        }
        // Reported on every resume, including each return from a settings screen.
        GrowUtils.reportEvent("connection_pageview_count")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publishes this instance for the companion's closeAutoClick; destroyView clears it.
        autoClickFragment = this
    }

    private fun closeAutoClick() {
        mViewBind.openImg.isSelected = false
    }

    /**
     * Read fresh from AccessibilityManager on each access, never cached.
     */
    private val isOpen: Boolean
        get() = AccessibilityManager.isOpenAutoClick

    private fun destroyView() {
        if (autoClickFragment != null) {
            autoClickFragment = null
        }
    }

    private fun openPermissionDialog() {
        // Each call builds a new dialog; its callback selects the switch and runs the same path as
        // the permissions-granted branch.
        dialog = OpenAccessibilityDialog(requireActivity()) {
            mViewBind.openImg.isSelected = true
            openAutoClickFunc()
        }
        dialog?.showSafe()
        GrowUtils.reportEvent("permission_pageview_count")
    }

    private fun openAutoClickFunc() {
        // The main panel is shown only if AccessibilityManager already holds one; otherwise only
        // the service start and the result-1 event follow.
        val iFloatView = AccessibilityManager.mainPanelFloatView
        if (iFloatView != null) {
            AccessibilityManager.showMainPanelFloatView(iFloatView)
        }
        // The foreground service is only started on API 26 and above, matching startForeService's
        // RequiresApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeService()
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("connection_result", 1)
            GrowUtils.reportEvent("connection_switch__click_count", jsonObject)
        } catch (e: Throwable) {
        }
    }

    /**
     * A nested rather than inner class, so it holds no fragment reference; every logged-in
     * emission calls start again, and logged-out ones are ignored.
     */
    class AutoClickObserver : Observer<LdUserInfo> {
        override fun onChanged(t: LdUserInfo) {
            if (t.isLogin) {
                AccessibilityManager.start()
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startForeService() {
        // The service is started only when no service with AppForegroundService's canonical name
        // is running and notifications are enabled for the app.
        if (!AppForegroundService::class.java.canonicalName?.let {
                Utils.isServiceRunning(it, MyApplication.getContext())
            }!!) {
            if (Utils.isNotificationEnabled(MyApplication.getContext())) {
                try {
                    val serviceIntent = Intent(activity, AppForegroundService::class.java)
                    // Failures are caught and printed so the switch-on path still reports its
                    // event.
                    ContextCompat.startForegroundService(
                        MyApplication.getContext(),
                        serviceIntent
                    )
                } catch (ignored: Throwable) {
                    ignored.printStackTrace()
                }
            }
        }
    }

    class AutoClickState : StateHolder()

    companion object {
        /**
         * Request codes matched against requestCode in onActivityResult.
         */
        const val REQUEST_ACCESSIBILITY = 200
        const val REQUEST_OVERLAYS = 100
        /**
         * Fully qualified accessibility service class name checked by
         * isAccessibilityServiceEnabled.
         */
        const val SERVICE_NAME =
            "com.ld.phonestore.accessibility.LdAccessibilityService"

        /**
         * Holds the live fragment between onViewCreated and destroyView; the lint leak warning is
         * suppressed here.
         */
        @SuppressLint("StaticFieldLeak")
        var autoClickFragment: AutoClickFragment? = null

        /**
         * Only unselects the switch and does not stop the feature; it does nothing when no
         * fragment is registered.
         */
        fun closeAutoClick() {
            if (autoClickFragment != null) {
                autoClickFragment!!.closeAutoClick()
            }
        }

        /**
         * Opens the container activity on PageConfig.AUTO_CLICK and then reports the menu click;
         * JvmStatic lets Java callers invoke it on the class.
         */
        @JvmStatic
        fun jump(context: Context?) {
            FragmentContainerActivity.jumpPage(context, PageConfig.AUTO_CLICK)
            GrowUtils.reportEvent("connection_menu_click_count");
        }
    }

}
