/*
 * Caches the single response from getAllAD and passes it to every caller of getResult, whether
 * they ask before or after it arrives. getAd starts the request. Its callback stores the bean,
 * sets haveCallback, runs each queued callback and clears the queue. getResult either calls back
 * at once with the cached bean or queues a wrapper until that happens. Both sides lock on list, so
 * a response cannot arrive between the check and the enqueue and leave a caller waiting.
 */
package com.ld.phonestore.manager

import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ADBean2
import com.ld.phonestore.network.method.MethodExceptionHandler
import java.util.ArrayList
import java.util.Collections

object AdManager {
    private var adBean: ADBean2? = null

    var isClickAD = false
        set(value) = try {
            field = value
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    var hasBottomAd = false
        set(value) = try {
            field = value
            Unit
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    /**
     * Set once the response arrives, even if the bean is null; after that getResult calls back
     * directly instead of queueing.
     */
    private var haveCallback = false
    /**
     * Callers still waiting; the code only reads or changes this inside synchronized(list).
     */
    private val list = Collections.synchronizedList(ArrayList<Callback>())

    /**
     * 获取广告信息，作为闭包返回参数结果
     */
    fun getAd() = try {
        ApiManager.getInstance().getAllAD { bean ->
            try {
                synchronized(list) {
                    haveCallback = true
                    adBean = bean
                    try {
                        list.forEach {
                            it?.callBack(bean)
                        }
                        list.clear()
                    } catch (e: Exception) {

                    }
                }
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    /**
     * 等待获取广告信息闭包返回后回调下一步操作
     *
     * @param method 获取广告闭包结果后执行的方法
     */
    fun getResult(method: ((ADBean2?) -> Unit)?) = try {
        synchronized(list) {
            if (haveCallback) {
                // The caller's code runs while the lock is still held.
                method?.invoke(adBean)
            } else {
                try {
                    list.add(object : Callback {
                        override fun callBack(adBean: ADBean2?) = try {
                            method?.invoke(adBean)
                            Unit
                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }

                    })
                } catch (e: Exception) {

                }
            }
        }
        Unit
    } catch (e: Throwable) {
        MethodExceptionHandler.handleException(e)
    }

    interface Callback {
        fun callBack(adBean: ADBean2?)
    }
}
