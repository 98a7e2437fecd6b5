/*
 * Runs the app's main screen, which holds a bottom tab bar whose checks switch the shown fragment
 * inside one container, while the sync tab opens a separate activity instead. onCreate first
 * checks a saved agreement flag and, if it is not set, hands off to the splash screen; otherwise
 * it sets up SDK reporting, the tabs and fragments, requester output handlers, account tracking,
 * EventBus and background work, in that order. Two view-model requesters take inputs from login
 * and resume callbacks and answer through the handlers set in initOutput, which write shared
 * static fields on MinePageFragment that drive the comment badge and the sync feature. Almost
 * every method catches any Throwable and passes it to MethodExceptionHandler, so a failing step is
 * swallowed and the following steps still run.
 */
package com.ld.phonestore.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import cn.gamemodel.jzvd.Jzvd
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.github.penfeizhou.animation.FrameAnimationDrawable
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.huawei.hms.ml.scan.HmsScan
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.cloud.fragment.CloudMainPageFragment
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.drive.utils.LDMobileUtils
import com.ld.cloud.sdk.drive.worker.XApkManagerWorker
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.game.base.BaseActivity
import com.ld.game.intent.HomeIntent
import com.ld.game.request.HomeRequester
import com.ld.game.utils.ChannelUtils
import com.ld.game.utils.GameWebUtils
import com.ld.game.utils.LdChangeUtils
import com.ld.ld_data_trace.core.DataTraceManager
import com.ld.phonestore.R
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.download.DownloadMgr
import com.ld.phonestore.base.utils.ToastUtils
import com.ld.phonestore.cloud.AppCloudManager
import com.ld.phonestore.common.base.event.RcEvent
import com.ld.phonestore.databinding.MainPageActivityBinding
import com.ld.phonestore.domain.intent.UpLoadPageIntent
import com.ld.phonestore.domain.request.UpLoadRequester
import com.ld.phonestore.fragment.HomesPageFragment
import com.ld.phonestore.fragment.MinePageFragment
import com.ld.phonestore.fragment.mine.AutoClickFragment
import com.ld.phonestore.fragment.mine.emulator.download.SyncManager
import com.ld.phonestore.listener.CommentCountListener
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.manager.LdReportManager
import com.ld.phonestore.manager.LimitedActivityManager
import com.ld.phonestore.network.AppUpdateMgr
import com.ld.phonestore.network.entry.getOrNull
import com.ld.phonestore.dialog.limitedActivity.LimitedActivityDialog
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.startup.idletask.IdleTask
import com.ld.phonestore.utils.FontUtils
import com.ld.phonestore.utils.ScanResultUtils
import com.ld.phonestore.utils.StatisticsUtils
import com.ld.phonestore.utils.Utils
import com.ld.phonestore.widget.CustomLoadMoreView
import com.ld.sdk.account.AccountApiImpl
import com.luck.picture.lib.thread.PictureThreadUtils
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

/**
 * The main activity pairs a data-binding layout with an empty state holder, and it receives
 * comment counts from fragments through CommentCountListener.
 */
class MainHomeActivity : BaseActivity<MainHomeActivity.MainHomeStateHolder, MainPageActivityBinding>(),
    CommentCountListener {
    /**
     * Kept apart from the sparse array so event handlers can call the home fragment's own methods,
     * such as selectTab and refreshFragment.
     */
    private var mHomePageFragment: HomesPageFragment? = null
    /**
     * Becomes true in initSdk when the launching intent carries a true "first_init" extra, and
     * nothing in this class sets it back to false.
     */
    private var isNeedToHandle = false
    /**
     * Time in milliseconds of the last global-data request; 0 means none has been made yet, which
     * lets the first call through the 500 ms throttle.
     */
    private var requestTime: Long = 0
    /**
     * Maps each tab's view id to its fragment; only the home, auto-click and mine tabs have
     * entries, because the sync tab opens an activity.
     */
    private var mFragmentSparseArray: SparseArray<Fragment>? = null

    /**
     * Set in initAccount and read by mainActionLength to compute how long the screen stayed open.
     */
    private var startTime = 0L

    /**
     * True for the two seconds after a first back press, and a second press during that window
     * ends the process.
     */
    private var mDoubleBackToExitPressedOnce = false

    private var mAutoClickFragment: AutoClickFragment? = null

    /**
     * Starts the one-shot animation on the chosen tab's icon and puts the static icons back on the
     * other three. Both arrays use tab order home, auto-click, sync, mine at indices 0 to 3, and
     * an id matching no branch leaves every icon unchanged.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkTab(id: Int, apngDrawables: Array<APNGDrawable>, drawables: Array<Drawable>) {
        try {
            when (id) {
                R.id.home_tab_id -> {
                    val apngDrawable: FrameAnimationDrawable<*> = apngDrawables[0]
                    mViewBind.image1.setImageDrawable(apngDrawable)
                    apngDrawable.start()
                    mViewBind.image2.setImageDrawable(drawables[1])
                    mViewBind.image3.setImageDrawable(drawables[2])
                    mViewBind.image4.setImageDrawable(drawables[3])
                }

                R.id.auto_click_tab_id -> {
                    val apngDrawable: FrameAnimationDrawable<*> = apngDrawables[1]
                    mViewBind.image2.setImageDrawable(apngDrawable)
                    apngDrawable.start()
                    mViewBind.image1.setImageDrawable(drawables[0])
                    mViewBind.image3.setImageDrawable(drawables[2])
                    mViewBind.image4.setImageDrawable(drawables[3])
                }

                R.id.app_sync_tab_id -> {
                    val apngDrawable: FrameAnimationDrawable<*> = apngDrawables[2]
                    mViewBind.image3.setImageDrawable(apngDrawable)
                    apngDrawable.start()
                    mViewBind.image2.setImageDrawable(drawables[1])
                    mViewBind.image1.setImageDrawable(drawables[0])
                    mViewBind.image4.setImageDrawable(drawables[3])
                }

                R.id.my_tab_id -> {
                    val apngDrawable: FrameAnimationDrawable<*> = apngDrawables[3]
                    mViewBind.image4.setImageDrawable(apngDrawable)
                    apngDrawable.start()
                    mViewBind.image2.setImageDrawable(drawables[1])
                    mViewBind.image3.setImageDrawable(drawables[2])
                    mViewBind.image1.setImageDrawable(drawables[0])
                }
            }
        } catch (throwable: Throwable) {
            // An index out of range or a drawable failure is reported here, and the icons set
            // before it stay in place.
            MethodExceptionHandler.handleException(throwable)
        }
    }


    private val homeRequester: HomeRequester by viewModels()
    private val uploadRequester: UpLoadRequester by viewModels()


    private val click: ClickProxy by lazy { ClickProxy() }
    /**
     * Gives the binding layer its config together with the shared click proxy; the two numbers are
     * passed through as they stand.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    /**
     * Subscribes to both requesters. Their results arrive later, in reply to the input calls made
     * by updateGlobalData and requestEmulatorAbout, so these handlers must be registered before
     * those inputs can produce anything.
     */
    private fun initOutput() {
        try {
            homeRequester.output(this) {
                try {
                    when (it) {
                        is HomeIntent.GetGlobalIntent -> {
                            it.data?.let { hotData ->
                                MinePageFragment.PRIZE_COMMENT = hotData.myPrize
                                // The badge shows when either static counter is positive; for
                                // example, with an unread count of 0 and a prize count of 2 it
                                // stays visible.
                                if (MinePageFragment.UNREAD_COMMENT > 0 || MinePageFragment.PRIZE_COMMENT > 0) {
                                    mViewBind.commentHotView.visibility = View.VISIBLE
                                } else {
                                    mViewBind.commentHotView.visibility = View.GONE
                                }
                            }
                        }

                        is HomeIntent.GetCommendNumIntent -> {
                            // A response whose value is null leaves the unread count as it was,
                            // but the badge is still worked out again from both counters.
                            it.data?.let { response ->
                                if (response.getOrNull() != null) {
                                    MinePageFragment.UNREAD_COMMENT = response.getOrNull() as Int
                                }
                                if (MinePageFragment.UNREAD_COMMENT > 0 || MinePageFragment.PRIZE_COMMENT > 0) {
                                    mViewBind.commentHotView.visibility = View.VISIBLE
                                } else {
                                    mViewBind.commentHotView.visibility = View.GONE
                                }
                            }
                        }
                        else -> {}
                    }
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
            // Upload results update the static sync flag and the list of apps already uploaded,
            // both of which the mine page reads.
            uploadRequester.output(this) {
                try {
                    when (it) {
                        is UpLoadPageIntent.GetUpLoadPackage -> {
                            // A null value leaves the sync flag and the polling state untouched.
                            updateEmulatorSyncStatus(it.data)
                        }

                        is UpLoadPageIntent.GetUpLoadAppInfoList -> {
                            val appInfoList = it.data
                            // The list is cleared first, so each response replaces the earlier
                            // contents instead of appending to them.
                            MinePageFragment.alreadyAppList.clear()
                            appInfoList?.records?.run {
                                MinePageFragment.alreadyAppList.addAll(this.toMutableList())
                            }
                            // True only when at least one record came back; a null response or
                            // empty records leave it false and the list empty.
                            MinePageFragment.alreadyUpLoad = !appInfoList?.records.isNullOrEmpty()
                        }
                        else -> {}
                    }
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Shared gate for the sync tab. A logged-out user is sent to phone login, and a logged-in user
     * reaches SyncActivity only while the server has sync enabled; otherwise a short toast is
     * shown.
     */
    private fun syncActivity() {
        try {
            if (AccountApiImpl.getInstance().isLogin) {
                if (MinePageFragment.emulatorSyncIsEnable) {
                    SyncActivity.jump(this)
                } else {
                    ToastUtils.showToastShortGravity("功能维护中")
                }
            } else {
                LoginManager.getInstance().jumpPhoneLoginPage(this)
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Builds the tab fragments and icon drawables, wires the tab listeners, adds the home fragment
     * as the starting page, and then starts the update check, the user-data observer and the
     * cloud-guide observer.
     */
    private fun initView() {
        try {
            LdChangeUtils.initData()
            FontUtils.Instance.init()
            mFragmentSparseArray = SparseArray()
            mHomePageFragment = HomesPageFragment()
            mAutoClickFragment = AutoClickFragment()

            val minePageFragment = MinePageFragment()
            mFragmentSparseArray?.append(R.id.home_tab_id, mHomePageFragment)
            mFragmentSparseArray?.append(R.id.auto_click_tab_id, mAutoClickFragment)
            mFragmentSparseArray?.append(R.id.my_tab_id, minePageFragment)
            // The animated icons load from assets, and the static icons below are kept so that
            // unselected tabs can be reset to them.
            val apngDrawables = arrayOf(
                APNGDrawable(AssetStreamLoader(this, "apng/home.png")),
                APNGDrawable(AssetStreamLoader(this, "apng/auto_click.png")),
                APNGDrawable(AssetStreamLoader(this, "apng/game.png")),
                APNGDrawable(AssetStreamLoader(this, "apng/mine.png"))
            )
            // Each animation plays one loop when its tab is selected and then stops, rather than
            // repeating.
            apngDrawables.forEach {
                it.setLoopLimit(1)
            }
            val imageRefresh = resources.getDrawable(R.drawable.home_refresh_icon, null)
            val imageSelect = resources.getDrawable(R.drawable.home_icon_select, null)
            val drawables = arrayOf(
                resources.getDrawable(R.drawable.home_icon, null),
                resources.getDrawable(R.drawable.auto_click_default, null),
                resources.getDrawable(R.drawable.app_sync_default, null),
                resources.getDrawable(R.drawable.my_icon, null),
                imageRefresh
            )
            // Fragments are hidden and shown rather than replaced, so each tab keeps its view and
            // state while another tab is in front.
            mViewBind.tabsRg.setOnCheckedChangeListener { _, checkedId ->
                try {
                    // The sync tab leaves the current fragment and icons as they are and only
                    // records the index before opening the sync flow.
                    if (checkedId != R.id.app_sync_tab_id) {
                        val transaction: FragmentTransaction =
                            supportFragmentManager.beginTransaction()
                        mFragmentSparseArray?.get(R.id.home_tab_id)?.let {
                            transaction.hide(it)
                        }
                        mFragmentSparseArray?.get(R.id.auto_click_tab_id)?.let {
                            transaction.hide(it)
                        }
                        mFragmentSparseArray?.get(R.id.my_tab_id)?.let {
                            transaction.hide(it)
                        }
                        // A fragment is added to the container the first time its tab is chosen;
                        // after that it is only shown again.
                        if (mFragmentSparseArray?.get(checkedId)?.isAdded == false) {
                            mFragmentSparseArray?.get(checkedId)?.let {
                                transaction.add(R.id.fragment_container, it)
                            }
                        }
                        mFragmentSparseArray?.get(checkedId)?.let {
                            transaction.show(it)
                        }
                        // Allowing state loss lets a tab switch that arrives after the state has
                        // been saved go through instead of throwing.
                        transaction.commitAllowingStateLoss()

                        if (checkedId == R.id.home_tab_id) {
                            // The static index is shared with the cloud page using the values home
                            // 0, auto-click 1, sync 2 and mine 3.
                            currentIndex = 0
                            LoginManager.getInstance().setLoginType(3)
                            // Type 3 is reported when the user then signs in from the main screen,
                            // and the observer refreshes the cloud page. Every observer this activity
                            // owns on that LiveData is removed, so handleLogin runs once per home selection.
                            LoginManager.getInstance().loginTypeLiveData.observe(this) { loginType ->
                                try {
                                    if (loginType == 3) {
                                        LoginManager.getInstance().loginTypeLiveData.removeObservers(this)
                                        CloudMainPageFragment.instance?.handleLogin()
                                    }
                                } catch (throwable: Throwable) {
                                    MethodExceptionHandler.handleException(throwable)
                                }
                            }
                            CloudMainPageFragment.instance?.setCurrentIndex(0)
                        }
                        if (checkedId == R.id.auto_click_tab_id) {
                            currentIndex = 1
                            CloudMainPageFragment.instance?.setCurrentIndex(1)
                        }
                        if (checkedId == R.id.my_tab_id) {
                            currentIndex = 3
                            CloudMainPageFragment.instance?.setCurrentIndex(3)
                        }
                        // Called only for the three fragment tabs, so the icon animation follows
                        // the fragment switch.
                        checkTab(checkedId, apngDrawables, drawables)
                    } else {
                        currentIndex = 2
                        CloudMainPageFragment.instance?.setCurrentIndex(2)
                        syncActivity()

                    }
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
            // A click reaches this listener even when the sync button is already checked, a case
            // in which the group's change listener does not fire, so repeated taps still open the
            // sync flow.
            mViewBind.appSyncTabId.setOnClickListener {
                try {
                    currentIndex = 2
                    CloudMainPageFragment.instance?.setCurrentIndex(2)
                    if (AccountApiImpl.getInstance().isLogin) {
                        if (MinePageFragment.emulatorSyncIsEnable) {
                            SyncActivity.jump(this)
                        } else {
                            ToastUtils.showToastShortGravity("功能维护中")
                        }
                    } else {
                        LoginManager.getInstance().jumpPhoneLoginPage(this)
                    }
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
            // The home fragment is the starting page; the sparse array entry was set just above,
            // so the non-null assertion holds at this point.
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, mFragmentSparseArray?.get(R.id.home_tab_id)!!)
                .commit()
            val customLoadMoreView = CustomLoadMoreView()

            // Sets the global default load-more footer for every list adapter that uses the
            // library's load-more module after this point.
            LoadMoreModuleConfig.defLoadMoreView = customLoadMoreView
            // The first tab starts with its static selected icon, and animations begin only once a
            // tab is checked.
            mViewBind.image1.setImageDrawable(imageSelect)
            // For this one sub-channel id, the auto-click and sync tabs and their frames are
            // hidden, which leaves only home and mine.
            if (ChannelUtils.getSunChannelId() == "14651") {
                mViewBind.appSyncTabId.visibility = View.GONE
                mViewBind.autoClickTabId.visibility = View.GONE
                mViewBind.flAutoClick.visibility = View.GONE
                mViewBind.flSync.visibility = View.GONE
            }
            StatisticsUtils.initDownloadListener()
            updateUserData()
            showStartDialog()
            handleCloudGuide()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Shows or hides the cloud feature guide overlay according to LdCloudManager's flag. Touching
     * anywhere on the overlay or tapping its confirm button hides it locally, without changing the
     * flag.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleCloudGuide() {
        try {
            // The observer is tied to the activity lifecycle. Each emission sets the
            // visibility again and replaces both listeners.
            LdCloudManager.showCloudGuide.observe(this) {
                try {
                    if (it) {
                        mViewBind.funcGuideViewLayout.visibility = View.VISIBLE
                    } else {
                        mViewBind.funcGuideViewLayout.visibility = View.GONE
                    }

                    mViewBind.funcGuideViewLayout.setOnTouchListener { _, _ ->
                        mViewBind.funcGuideViewLayout.visibility = View.GONE
                        // Returning true consumes the touch, so views under the overlay do not
                        // receive it.
                        return@setOnTouchListener true
                    }
                    mViewBind.cloudKnown.setOnClickListener {
                        try {
                            mViewBind.funcGuideViewLayout.visibility = View.GONE
                        } catch (throwable: Throwable) {
                            MethodExceptionHandler.handleException(throwable)
                        }
                    }
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }


        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Sets a flag on the trace manager; any effect of that flag happens inside the manager.
     */
    private fun actionTraceNeedToDo() {
        try {
            DataTraceManager.getInstance().setNeedToDo(true)
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Records the start time for the stay-length trace and registers the account receiver.
     * unRegister later calls Utils.unRegisterReceiver on this same activity.
     */
    private fun initAccount() {
        try {
            startTime = System.currentTimeMillis()
            Utils.registerAccountReceiver(this)
            actionTraceNeedToDo()
            StatisticsUtils.popularizeStatistics(this, "ACTIVE", "")
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Prepares one-key login, reads the first-launch extra and sends an activation report with the
     * channel ids, a fixed app id and the device OAID.
     */
    private fun initSdk() {
        try {

            LoginManager.getInstance().initOneKeyLogin()
            if (intent.getBooleanExtra("first_init", false)) {
                isNeedToHandle = true
            }
            LdReportManager.report(
                "ad_active",
                Pair("channel_id", ChannelUtils.getChannelId()),
                Pair("sub_channel_id", ChannelUtils.getSunChannelId()),
                Pair("app_id", 6666),
                Pair("oaid", DeviceUtils.getOAID())
            )
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Only OK results are used. For the scan request, the HMS scan result parcel is read from the
     * intent and its raw text is handed to ScanResultUtils; missing data or a missing parcel ends
     * the method quietly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                if (data != null) {
                    val obj = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                    if (obj != null) {
                        ScanResultUtils.setResult(this, obj.originalValue)
                    }
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * The order matters: views and fragments must exist before the output handlers touch
     * mViewBind, and EventBus registration comes after setup so that events find the tabs wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {

            super.onCreate(savedInstanceState)
            // Until the agreement flag has been saved as true, the user is sent to the splash
            // screen and this activity closes without running any setup. updateUserData saves the
            // flag once a logged-in user is seen.
            val isAgreement = SPUtils.get(this, "config", "show_user_agreement", false) as Boolean
            if (!isAgreement) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
                return
            }

            initSdk()

            initView()
            initOutput()
            resetFragmentStatus()
            initAccount()
            EventBus.getDefault().register(this)
            IdleTask.start()
            AppCloudManager.init(this)
            checkCloud()
            enableBroadCast()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Stops the sync polling that updateEmulatorSyncStatus may have started, then releases the
     * downloads, EventBus and receiver hooks.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            SyncManager.getInstance().stopPolling()
            unRegister()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * super.onBackPressed is never called, so back never simply finishes the activity; it either
     * exits the process or arms the two-second window.
     */
    override fun onBackPressed() {
        try {

            // When the video player library reports that it handled the press, nothing else
            // happens.
            if (Jzvd.backPress()) {
                return
            }
            if (mDoubleBackToExitPressedOnce) {
                unRegister()
                // exitProcess ends the process, so the code after it does not run on the second
                // press.
                exitProcess(0)
            }
            // A second back press within two seconds exits the app
            mDoubleBackToExitPressedOnce = true
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()

            // The delay is 2000 ms; for example, a first press at t = 0 and a second at t = 1.5 s
            // exits, while a second press at t = 2.5 s only arms the window again.
            mViewBind.root.postDelayed({
                try {
                    mDoubleBackToExitPressedOnce = false
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }, 2000)
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Releases what onCreate and initAccount set up and then sends the stay-length event. It runs
     * both on exit by back press and in onDestroy.
     */
    private fun unRegister() {
        try {

            DownloadMgr.getInstance().disConnect()
            EventBus.getDefault().unregister(this)
            Utils.unRegisterReceiver(this)
            mainActionLength()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * The stay length is the current time minus startTime; for example, opened at 1_000_000 ms and
     * left at 1_060_000 ms gives 60_000.
     */
    private fun mainActionLength() {
        try {

            val args: HashMap<String, Any> = HashMap()
            args["whatPage"] = "首页"
            args["length_of_stay"] = System.currentTimeMillis() - startTime
            DataTraceManager.getInstance().traceEvent("PAGE_VIEW", args)
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Any single denied entry returns false; an empty array has nothing to check and therefore
     * counts as all granted.
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true

    }

    /**
     * Every result is forwarded to the trace manager. For request code 1024, a denial shows a
     * toast and opens this app's system settings page, while full approval starts the
     * application's action trace.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        try {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            DataTraceManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == 1024 && !hasAllPermissionsGranted(grantResults)) {
                ToastUtils.showToastShortGravity("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
            if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
                MyApplication.getInstance().initActionTrace()
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Delivered on the main thread, it maps event messages to tab changes or to a home-page
     * refresh; an empty message is ignored, and "DownData" and "UpData" match a branch that has no
     * body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: RcEvent) {
        try {

            if (TextUtils.isEmpty(event.msg)) return
            if (event.msg == "DownData" || event.msg == "UpData") {
            } else if (event.msg == "home" || event.msg == "welfare") {
                PictureThreadUtils.runOnUiThread {
                    try {
                        // Checking through the radio group fires its change listener, which
                        // performs the fragment switch before selectTab runs.
                        mViewBind.homeTabId.isChecked = true
                        mViewBind.tabsRg.check(R.id.home_tab_id)
                        mHomePageFragment?.selectTab(event.type)
                    } catch (throwable: Throwable) {
                        MethodExceptionHandler.handleException(throwable)
                    }
                }
            } else if (event.msg == "BuyMonthCard") {
                // Calls refreshFragment on the home fragment with the "web" argument, as it
                // stands.
                mHomePageFragment!!.refreshFragment("web")

            } else if (event.msg == "mine") {
                PictureThreadUtils.runOnUiThread {
                    try {
                        mViewBind.myTabId.isChecked = true
                        mViewBind.tabsRg.check(R.id.my_tab_id)
                    } catch (throwable: Throwable) {
                        MethodExceptionHandler.handleException(throwable)
                    }
                }
            } else if (event.msg == "legend") {
                // Posting defers the tab switch to a later turn of the main looper, because a
                // no-argument Handler binds to the current thread, which is the main thread here.
                Handler().post {
                    try {

                        mViewBind.homeTabId.isChecked = true
                        mViewBind.tabsRg.check(R.id.home_tab_id)

                        mHomePageFragment?.selectTab(event.type)
                    } catch (throwable: Throwable) {
                        MethodExceptionHandler.handleException(throwable)
                    }
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Clears every fragment the manager already holds, such as fragments restored from a saved
     * state. It runs after initView's commit(), which is only scheduled, so the home fragment
     * added there is usually not yet in this list.
     */
    private fun resetFragmentStatus() {
        try {
            val fragmentManager: FragmentManager = supportFragmentManager
            val ft = fragmentManager.beginTransaction()
            val fragments: List<Fragment> = fragmentManager.fragments
            // With no fragments present, no transaction is committed.
            if (fragments.size > 0) {
                for (fragment in fragments) {
                    ft.detach(fragment)
                    ft.remove(fragment)
                }
                ft.commitAllowingStateLoss()
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * Callback from fragments; here the badge follows the given count alone, without the prize
     * counter used in initOutput.
     */
    override fun updateCommentCount(count: Int) {
        try {

            mViewBind.commentHotView.visibility = if (count > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * While auto-size is active, the density is adapted again on each call made from the main
     * thread; calls from other threads get the resources unchanged.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (Looper.getMainLooper() == Looper.myLooper()&&!AutoSizeConfig.getInstance().isStop) {
            AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        }
        return resources
    }

    /**
     * Runs the app update check first, and only when its callback reports false do the follow-up
     * dialogs run.
     */
    private fun showStartDialog() {
        try {

            AppUpdateMgr.getInstance().checkUpdate(this, this) {
                try {
                    if (!it) {
                        handleSomeDialog()
                    }
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Allows sync toasts from this point on and shows the limited-time activity dialog each time
     * the manager posts a non-null value.
     */
    private fun handleSomeDialog() {
        try {

            SyncManager.canToast = true
            // the limited-time gift: its page is preloaded before the manager posts it
            LimitedActivityManager.limitedActivityLiveData.observe(this) { if (it != null) LimitedActivityDialog.show(this) }
            LimitedActivityManager.getLimitedActivityInfo(0)
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Saves the server's sync switch in the static field that syncActivity reads and starts or
     * stops the polling to match it.
     */
    private fun updateEmulatorSyncStatus(simulatorBean: Boolean?) {
        simulatorBean?.let {
            try {
                MinePageFragment.emulatorSyncIsEnable = it
                // with sync enabled, the emulator's pushes are polled while the app is in front
                if (it) SyncManager.getInstance().startPolling() else SyncManager.getInstance().stopPolling()
            } catch (throwable: Throwable) {
                MethodExceptionHandler.handleException(throwable)
            }
        }
    }

    /**
     * Throttles requests: with requestTime at 10_000 and now at 10_300, 10_000 >= 9_800 holds and
     * the call returns; at 10_600 it proceeds.
     */
    private fun updateGlobalData() {
        try {
            // Skip if the last request was made less than 500 ms ago
            if (requestTime != 0L && requestTime >= System.currentTimeMillis() - 500) {
                return
            }
            requestTime = System.currentTimeMillis()
            val uid = LoginManager.getInstance().userId
            // Both answers come back through the homeRequester handler set in initOutput.
            homeRequester.input(HomeIntent.GetGlobalIntent(uid))
            homeRequester.input(HomeIntent.GetCommendNumIntent(uid, false))
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Reacts to every change of the user info. A login triggers the global and comment-count
     * requests and saves the agreement flag; a logout clears the unread count and hides the badge,
     * while the prize count is left as it is.
     */
    private fun updateUserData() {
        try {
            LoginManager.getInstance().userInfoLiveData.observe(this) { info ->
                try {
                    if (info.isLogin) {
                        updateGlobalData()
                        SPUtils.put(this, "config", "show_user_agreement", true)
                    } else {
                        MinePageFragment.UNREAD_COMMENT = 0
                        mViewBind.commentHotView.visibility = View.GONE
                    }
                    // Runs for both login and logout, so the sync state is fetched again whenever
                    // the user info changes.
                    requestEmulatorAbout()
                } catch (throwable: Throwable) {
                    MethodExceptionHandler.handleException(throwable)
                }
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * The reply is handled by updateEmulatorSyncStatus through the uploadRequester handler.
     */
    private fun requestEmulatorAbout() {
        try {
            uploadRequester.input(UpLoadPageIntent.GetUpLoadPackage())
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    /**
     * On resume the badge follows the unread count alone. An idle handler then fetches the sync
     * state and sends the game web start call once the main queue has nothing else to do.
     */
    override fun onResume() {
        try {

            super.onResume()
            mViewBind.commentHotView.visibility = if (MinePageFragment.UNREAD_COMMENT > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            Looper.myQueue().addIdleHandler {

                requestEmulatorAbout()
                GameWebUtils.sendStartGameWebProcess()
                // Returning false removes the idle handler after one run, and each resume adds a
                // new one.
                false
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }


    override fun onStop() {
        try {

            super.onStop()
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Starts the XAPK manager worker service and lets the mobile upload check use this activity's
     * fragment manager.
     */
    private fun checkCloud() {
        try {
            XApkManagerWorker.startXApkManagerService(this)
            LDMobileUtils.checkIsMobileUploadFile(this, supportFragmentManager)
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Runs once, after startup work has cleared from the main queue.
     */
    private fun enableBroadCast() {
        try {

            val activity = this
            // Disable WorkManager's reschedule receiver once the main thread is idle
            Looper.myQueue().addIdleHandler {

                val receiver = ComponentName(activity, RescheduleReceiver::class.java)

                val pm = activity.packageManager

                pm.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )

                false
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }

    /**
     * Empty state holder that only serves as the type argument for the base activity.
     */
    class MainHomeStateHolder : StateHolder()

    companion object {
        /**
         * Request code checked in onActivityResult for scan results.
         */
        private const val REQUEST_CODE_SCAN_ONE = 1
        const val gameId = "gameId"
        const val CPU_INFO_KEY = "cpy_info_key"
        const val CPU_INFO_NAME = "cpy_info_name"

        const val home = "首页"
        const val returnTop = "返回顶部"

        /**
         * Index of the selected tab, using 0 for home, 1 for auto-click, 2 for sync and 3 for
         * mine. It lives in the companion object, so it outlives this activity instance.
         */
        var currentIndex = 0
    }
}
