/*
 * Defers the base ServiceInitializer startup until "SO_IM_PUSH_PROVIDER" gets a value, which
 * ImPushProvider posts after loading the IM native module; onCreate itself returns false.
 */
package com.ld.phonestore.manager.im

import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.qcloud.tuicore.ServiceInitializer
import common.base.LiveDataBus

class ImPushServiceInitializer : ServiceInitializer() {

    /**
     * 让它晚点再初始化
     */
    override fun onCreate(): Boolean {
        LiveDataBus.get().with("SO_IM_PUSH_PROVIDER", String::class.java)
            .observeForever { //等待so文加载完成
                try {
                    super.onCreate()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        return false
    }
}
