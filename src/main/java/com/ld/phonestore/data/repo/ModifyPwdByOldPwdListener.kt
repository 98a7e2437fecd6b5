/*
 * Handles the password-change callback in three steps. It shows the server message as a toast,
 * resumes the waiting coroutine with ApiResponse(code, message, 0) in a successful inner Result,
 * and then, only for code 1000 while a user is logged in, logs out, refreshes user info,
 * broadcasts the change and opens the home screen.
 */
package com.ld.phonestore.data.repo

import android.content.Context
import android.content.Intent

import com.ld.commonlib.utils.ToastUtils
import com.ld.phonestore.activity.MainHomeActivity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.login.utils.AccountUtils
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.api.result.ApiResponse
import com.ld.sdk.account.listener.RequestListener

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

/**
 * Shows the result message and resumes the waiting coroutine; after a successful change
 * the user is logged out and sent back to the home screen.
 */
class ModifyPwdByOldPwdListener(
    private val continuation: CancellableContinuation<Result<ApiResponse<Int>>>,
) : RequestListener {
    override fun callback(code: Int, message: String?) {
        try {
            val context: Context = MyApplication.getContext()
            // The application context is used because the listener holds no Activity. That is also
            // why the Intent below needs FLAG_ACTIVITY_NEW_TASK.
            ToastUtils.showToastShortGravity(context, message)
            // The caller is resumed before any logout work, so it gets its result even if a later
            // step throws.
            continuation.resumeWith(kotlin.Result.success(kotlin.Result.success(ApiResponse(code, message, 0))))
            if (code == 1000) {
                // The logout steps are skipped when no user is logged in, so nothing is sent and
                // no screen is opened in that case.
                if (AccountApiImpl.getInstance().isLogin) {
                    AccountApiImpl.getInstance().logoutPage(2)
                    LoginManager.getInstance().updateUserInfo()
                    AccountUtils.sendBroadcast(
                        4,
                        "",
                        0,
                        ""
                    )
                    context.startActivity(
                        Intent(
                            context,
                            MainHomeActivity::class.java
                        ).apply {
                            // Starting an Activity from a non-Activity context needs a new task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            // An exception in any step, including after the resume, ends up here.
            MethodExceptionHandler.handleException(e)
        }
    }

}
