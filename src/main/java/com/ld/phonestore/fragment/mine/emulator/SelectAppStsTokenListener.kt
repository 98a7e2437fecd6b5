/*
 * Reacts to a successful STS token fetch by closing the loading indicator and then starting the
 * fragment's app check request.
 */
package com.ld.phonestore.fragment.mine.emulator

import com.ld.commonlib.listener.IGetStsTokenListener
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * 获取sts临时身份认证 监听
 */
class SelectAppStsTokenListener(private val fragment: SelectAppFragment) : IGetStsTokenListener {
    /**
     * Sts认证成功
     */
    override fun success() {
        try {
            LoadingUtils.dismissLoading()
            fragment.requestCheckApp()
        } catch (e: Throwable) {
            // Errors from either step go to MethodExceptionHandler instead of being thrown to the
            // caller.
            MethodExceptionHandler.handleException(e)
        }
    }

}
