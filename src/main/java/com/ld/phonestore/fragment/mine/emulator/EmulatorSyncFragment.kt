/*
 * Builds a screen with a back button, a sync button, a sync-record link and a feedback link, all
 * handled through one ClickProxy. getDataBindingConfig hands the proxy to the layout binding, and
 * onInput gives it a listener that dispatches on the clicked view's id. Both sync actions check
 * login state first: logged-in users go to the app-selection page, and others go to phone login.
 * Each lifecycle hook and the click handler pass any Throwable to MethodExceptionHandler instead
 * of letting it propagate.
 */
package com.ld.phonestore.fragment.mine.emulator

import android.os.Handler
import android.os.Looper
import android.view.View
import com.ld.architecture.ui.bind.ClickProxy
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.utils.JumpWebUtils
import com.ld.phonestore.R
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.FragmentEmulatorSyncLayoutBinding
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

class EmulatorSyncFragment :
    BaseFragment<EmulatorSyncFragment.EmulatorInformationState, FragmentEmulatorSyncLayoutBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The lazy delegate keeps a single proxy instance, so the object bound in getDataBindingConfig
     * is the same one that receives its listener in onInput.
     */
    private val click: ClickProxy by lazy { ClickProxy() }
    override fun getDataBindingConfig(): DataBindingConfig {
        // Uses binding id 4 for the config and id 1 for the click proxy; both must match the
        // variable ids the layout binding expects.
        return DataBindingConfig(4).addBindingParam(1, click)
    }

    override fun onInitView() {
        try {
            super.onInitView()
            // Runs after super.onInitView so that mViewBind is available before the title is set.
            mViewBind.tvCenter.text = "模拟器同步"
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onInput() {
        try {
            super.onInput()
            // One listener serves every clickable view, and ids not listed below do nothing.
            click.setOnClickListener(View.OnClickListener { view ->
                try {
                    when (view.id) {
                        R.id.iv_back -> {
                            // Finishes the whole host activity, not just this fragment.
                            requireActivity().finish()
                        }
                        R.id.sync_btn -> {
                            // Login is checked at click time, so a user who logs in and comes back
                            // reaches the select page on the next tap.
                            if (AccountApiImpl.getInstance().isLogin) {
                                FragmentContainerActivity.jumpPage(context, PageConfig.EMULATOR_SELECT_APP)
                            } else {
                                LoginManager.getInstance().jumpPhoneLoginPage(context)
                            }
                        }
                        R.id.tv_sync_record -> {
                            // Leads to the same destination as the sync button.
                            if (AccountApiImpl.getInstance().isLogin) {
                                FragmentContainerActivity.jumpPage(context, PageConfig.EMULATOR_SELECT_APP)
                            } else {
                                LoginManager.getInstance().jumpPhoneLoginPage(context)
                            }
                        }
                        R.id.tv_feedback -> {
                            // Opens the feedback page through JumpWebUtils with the fixed argument
                            // "2".
                            JumpWebUtils.jumpWeb(context, "2", "https://emulator-vendor.example/feedback/")
                        }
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
     * Empty state holder that only supplies the state type parameter BaseFragment requires.
     */
    class EmulatorInformationState : StateHolder()
}
