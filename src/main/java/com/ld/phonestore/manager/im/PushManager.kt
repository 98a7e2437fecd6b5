/*
 * Keeps push registration in step with login state: a logged-in user is registered under their
 * user id, and when logged out, push is unregistered if this process registered earlier.
 */
package com.ld.phonestore.manager.im

import com.ld.impush.push.PushUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl

object PushManager {
    /**
     * Set on registration and never cleared, so every later logged-out call unregisters again.
     */
    private var isLoad = false

    /**
     * 注册推送
     */
    fun initPush() {
        try {
            if (AccountApiImpl.getInstance().isLogin) {
                isLoad = true
                PushUtils.INSTANCE.registerPush(MyApplication.getContext(), AccountApiImpl.getInstance().userId)
            } else {
                if (isLoad) {
                    PushUtils.INSTANCE.unRegisterPush()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
