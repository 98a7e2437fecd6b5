/*
 * Hosts a two-page ViewPager2 for syncing apps between phone and emulator, with a tab indicator
 * kept in step with the pager. The first page's fragment is chosen when the requester answers a
 * CheckHaveRecord intent: the record fragment if records exist, otherwise the plain sync fragment.
 * The second page needs a signed-in account, so while signed out the pager snaps back to page 0
 * and sends the user to the phone login page. The canJump and changePage flags carry that login
 * round trip across onResume so the pager moves to page 1 once the user returns signed in. Nearly
 * every callback catches Throwable and hands it to MethodExceptionHandler.
 */
package com.ld.phonestore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseActivity
import com.ld.phonestore.R
import com.ld.phonestore.adapter.FragmentAdapter
import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.databinding.FragmentSyncBinding
import com.ld.phonestore.domain.intent.SyncIntent
import com.ld.phonestore.domain.request.SyncRequester
import com.ld.phonestore.fragment.mine.emulator.EmulatorSyncFragment
import com.ld.phonestore.fragment.mine.emulator.EmulatorSyncRecordFragment
import com.ld.phonestore.fragment.mine.emulator.PhoneSyncFragment
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import java.io.Serializable
import net.lucode.hackware.gamemodel.magicindicator.buildins.UIUtil
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.TextSizePagerTitleView

/**
 * Fragments are not known at creation; the adapter stays empty until setAdapterData fills it from
 * the requester's result or from onNewIntent.
 */
class SyncActivity : BaseActivity<SyncActivity.SyncState, FragmentSyncBinding>() {

    /**
     * Set by onResume after a login that the second tab triggered; the next setAdapterData call
     * selects page 1 and clears it.
     */
    private var changePage = false

    class SyncState : StateHolder()

    /**
     * Receives clicks from the layout through the binding parameter registered in
     * getDataBindingConfig.
     */
    private val click: ClickProxy by lazy { ClickProxy() }

    /**
     * Starting page read from the intent; setAdapterData uses it once and then resets it to 0.
     */
    private var currentItem = 0

    /**
     * False while a login page opened from here is pending. It stops repeated launches from the
     * many onPageScrolled calls of one drag, and tells onResume the user went to log in.
     */
    private var canJump = true

    companion object {
        /**
         * The list is put as a Serializable extra under "apk_info_list", which onNewIntent reads
         * back; a null list puts a null extra.
         */
        @JvmStatic
        fun jump(context: Context?, apkInfoList: List<ApkInfo>? = null) {
            try {
                context?.let {
                    val intent = Intent(it, SyncActivity::class.java)
                    intent.putExtra("apk_info_list", apkInfoList as Serializable?)
                    it.startActivity(intent)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

        /**
         * A call with only a context resolves to this overload rather than the defaulted one
         * above, so no list extra is put.
         */
        @JvmStatic
        fun jump(context: Context?) {
            try {
                context?.let {
                    val intent = Intent(it, SyncActivity::class.java)
                    it.startActivity(intent)
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
    }

    private val requester by viewModels<SyncRequester>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
            .addBindingParam(1, click)
    }

    /**
     * The super call sits inside the try, so if the decor-view access or the base onCreate throws,
     * the error is handled here instead of crashing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            invokeGetDecorView()
            super.onCreate(savedInstanceState)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroy() {
        try {
            // Drops the login observer from onInitData in case the user never logged in while this
            // screen was open.
            LoginManager.getInstance().userInfoLiveData.removeObservers(this)
            super.onDestroy()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Reading window.decorView makes the window install its decor view before super.onCreate runs;
     * Exception is ignored, and any other Throwable goes to the handler.
     */
    private fun invokeGetDecorView() {
        try {
            window.decorView
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInitData() {
        try {
            // Defaults to 0, the first page, when the caller gave no "currentItem" extra.
            currentItem = intent.getIntExtra("currentItem", 0)
            // Only a signed-out user needs the observer: on login the record check runs again so
            // page 0 can be swapped, and the observer removes itself so it acts once.
            if (!AccountApiImpl.getInstance().isLogin()) {
                LoginManager.getInstance().userInfoLiveData.observe(this) {
                    try {
                        if (it.isLogin) {
                            requester.input(SyncIntent.CheckHaveRecord())
                            LoginManager.getInstance().userInfoLiveData.removeObservers(this)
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

    override fun onInitView() {
        try {
            val mTitles = arrayListOf("手机同步到模拟器", "模拟器同步到手机")

            // The adapter is attached empty here and filled later, so the pager has an adapter
            // before the indicator and callbacks are wired.
            val adapter = FragmentAdapter(this.supportFragmentManager, this.lifecycle)
            mViewBind.viewPager2.adapter = adapter
            mViewBind.viewPager2.offscreenPageLimit = 1

            val navigator = CommonNavigator(this)
            navigator.isAdjustMode = true
            // The navigator builds one title per entry in mTitles, so tab index and pager position
            // match one to one.
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mTitles.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.mode = 2
                    indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 10.0).toFloat()
                    indicator.setColors(Color.parseColor("#FFE11F"))
                    return indicator
                }

                @SuppressLint("ResourceType")
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val title = TextSizePagerTitleView(context)
                    title.selectedTextSize = 18
                    title.normalTextSize = 15
                    title.selectedColor = ContextCompat.getColor(this@SyncActivity, R.color.C_212121)
                    title.normalColor = ContextCompat.getColor(this@SyncActivity, R.color.C_99666666)
                    title.text = mTitles[index]
                    title.setOnClickListener {
                        try {
                            // Tapping the second tab while signed out opens the login page instead
                            // of switching; canJump=false lets onResume detect the return.
                            if (index == 1 && !AccountApiImpl.getInstance().isLogin()) {
                                canJump = false
                                LoginManager.getInstance()
                                    .jumpPhoneLoginPage(context)
                                return@setOnClickListener
                            }
                            mViewBind.viewPager2.currentItem = index
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    return title
                }
            }
            mViewBind.magicIndicator.navigator = navigator

            // Feeds pager movement to the magic indicator, except while signed out, when it keeps
            // the pager on page 0.
            mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The first scroll callback while signed out only snaps back, without opening the
                // login page.
                var isFistTime = true

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    try {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        if (!AccountApiImpl.getInstance().isLogin()) {
                            // Forces page 0 without animation while signed out; the early return
                            // also keeps the indicator on the first tab.
                            mViewBind.viewPager2.setCurrentItem(0, false)
                            if (canJump && !isFistTime) {
                                LoginManager.getInstance().jumpPhoneLoginPage(this@SyncActivity)
                                canJump = false
                            }
                            isFistTime = false
                            return
                        }

                        mViewBind.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    try {
                        super.onPageScrollStateChanged(state)
                        mViewBind.magicIndicator.onPageScrollStateChanged(state)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }

                override fun onPageSelected(position: Int) {
                    try {
                        super.onPageSelected(position)
                        mViewBind.magicIndicator.onPageSelected(position)
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }

                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            // Asks for the record state once at start; the answer arrives in onOutput and sets up
            // the pages.
            requester.input(SyncIntent.CheckHaveRecord())
            click.setOnClickListener {
                try {
                    when (it.id) {
                        R.id.image_back -> {
                            finish()
                        }

                        R.id.tv_advice -> {
                            WebActivity.jumpWebPage(this, "帮助中心", "https://support.example/", false)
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

    override fun onOutput() {
        try {
            // Only CheckHaveRecord results matter here; any other intent the requester emits is
            // ignored.
            requester.output(this, {
                try {
                    when (it) {
                        is SyncIntent.CheckHaveRecord -> {
                            setAdapterData(it.have)
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * An intent with "apk_info_list" shows the record page and hands it the list; an intent
     * without it selects the phone sync page.
     */
    override fun onNewIntent(intent: Intent?) {
        try {
            super.onNewIntent(intent)
            intent?.let {
                val list = it.getSerializableExtra("apk_info_list")
                if (list != null) {
                    // Puts the record fragment on page 0 before its instance is looked up below.
                    setAdapterData(true)
                    val tempList = list as List<ApkInfo>
                    // One-shot callback: on the next page selection it finds the page-0 fragment
                    // and passes the list to uploadApp.
                    mViewBind.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            try {
                                // ViewPager2 tags its fragments with "f" + item id
                                val f = supportFragmentManager.findFragmentByTag(
                                    "f" + mViewBind.viewPager2.adapter?.getItemId(
                                        0
                                    )
                                )
                                // A null f also passes this check, and the safe call then does
                                // nothing, so a missing fragment is skipped without error.
                                if (f is EmulatorSyncRecordFragment?) {
                                    f?.uploadApp(tempList)
                                }
                                // Removal is posted so the callback is unregistered after the
                                // current selection has been dispatched, which keeps it to a
                                // single run.
                                mViewBind.viewPager2.post {
                                    try {
                                        mViewBind.viewPager2.unregisterOnPageChangeCallback(this)
                                    } catch (e: Throwable) {
                                        MethodExceptionHandler.handleException(e)
                                    }
                                }
                            } catch (e: Throwable) {
                                MethodExceptionHandler.handleException(e)
                            }
                        }
                    })
                } else {
                    mViewBind.viewPager2.currentItem = 1
                }

            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * Page 0 depends on haveRecord and page 1 is always PhoneSyncFragment, so the list always
     * holds two classes. The default of false gives the plain sync fragment.
     */
    private fun setAdapterData(haveRecord: Boolean = false) {
        try {
            (mViewBind.viewPager2.adapter as FragmentAdapter?)?.let { adapter ->
                val list = arrayListOf<Class<*>>()
                if (haveRecord) {
                    list.add(EmulatorSyncRecordFragment::class.java)
                } else {
                    list.add(EmulatorSyncFragment::class.java)
                }
                list.add(PhoneSyncFragment::class.java)
                adapter.setFragmentLis(list)
                // Assigning the adapter again makes the pager rebuild its pages from the new
                // fragment list.
                mViewBind.viewPager2.adapter = adapter
            }
            mViewBind.viewPager2.currentItem = currentItem
            // Auto download is enabled only when the screen opened on a page other than 0; for
            // example currentItem=1 selects page 1 and sets it true.
            PhoneSyncFragment.isAutoDownload = currentItem != 0
            // Clearing the starting page means a later call, such as the one after login, opens
            // page 0 with auto download off.
            currentItem = 0

            // Runs after the page chosen above, so a user who logged in through the second tab
            // ends on page 1 even if currentItem pointed at page 0.
            if (changePage) {
                mViewBind.viewPager2.setCurrentItem(1)
                changePage = false
            }

        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            // canJump is false only if a login page was opened from here; being signed in now
            // means that login succeeded.
            if (!canJump && AccountApiImpl.getInstance().isLogin()) {
                changePage = true
            }
            // Reset on every resume so a later tap or swipe can open the login page again.
            canJump = true
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
