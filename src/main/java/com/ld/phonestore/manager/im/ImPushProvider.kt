/*
 * Holds back the push SDK's startup until the IM native module is ready. onCreate only registers a
 * forever observer on "INIT_IM" and returns false. When that event fires, the observer asks
 * SoLoadManager to fetch the module, then loads it. It then posts "SO_IM_PUSH_PROVIDER" so
 * ImPushServiceInitializer can start, runs the base onCreate and signals "IM_ALREADY_INIT".
 */
package com.ld.phonestore.manager.im

import androidx.lifecycle.Observer
import com.brinonex.ld.loadso.SoModuleLoader
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.tencent.qcloud.tim.push.TIMPushEntry
import common.base.LiveDataBus

class ImPushProvider : TIMPushEntry() {
    override fun onCreate(): Boolean {
        val imInitLiveData = LiveDataBus.get().with("INIT_IM") //初始化im
        val imAlreadyInitLiveData = LiveDataBus.get().with("IM_ALREADY_INIT") //im已经初始化好
        val androidObserver = object : Observer<Any> {
            override fun onChanged(t: Any) {
                try {
                    SoLoadManager.loadImSo(context) { //等待im的so文件加载
                        try {
                            SoModuleLoader.loadModule(context, SoLoadManager.MODULE_IM)
                            // Must come before the base onCreate, because ImPushServiceInitializer
                            // waits on this value.
                            LiveDataBus.get().with("SO_IM_PUSH_PROVIDER").value = "success" //这是加载super.onCreate()需要的
                            super@ImPushProvider.onCreate() //补充加载的方法
                            imAlreadyInitLiveData.value = "IM_ALREADY_INIT" //im已经初始化好了
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                    // Runs right after the load is requested, not after it finishes, so later
                    // "INIT_IM" posts start no second load.
                    imInitLiveData.removeObserver(this)
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        }
        imInitLiveData.observeForever(androidObserver)
        return false
    }
}
