/*
 * Keeps a process-wide list of page entries that is fetched from a remote endpoint and saved as
 * JSON in shared preferences. requestAppPage launches a coroutine that sends the system id and the
 * installed version code, then stores each emitted list in memory. It notifies registered
 * listeners on every request except the initial one, and saves non-empty results under
 * "page_cache". On the initial request it also loads the saved JSON into cacheData, which getData
 * falls back to while the in-memory list is still null.
 */
package com.ld.phonestore.manager

import com.brinonex.ld.net.ext.request
import com.brinonex.ld.net.ext.responseOrNull
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.game.entry.PageBean
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.manager.ApiManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

//页面管理器
object PageManager {
    const val TAG = "PageControlManager"
    /**
     * Set by every emission of requestAppPage, or filled from cacheData by getData while it is
     * null.
     */
    private var data: List<PageBean>? = null

    /**
     * Callbacks run for responses of non-initial requests; registerListener adds each listener at
     * most once.
     */
    val listenerList = mutableListOf<OnResultCallbackListener>()

    //获取内存数据，内存数据为空时使用缓存数据
    fun getData(): List<PageBean>? {
        // Before any response arrives this returns the list loaded by an initial request; if there
        // is none, it returns null.
        if (data == null) {
            data = cacheData
        }
        return data
    }

    //注册监听管理器
    fun registerListener(listener: OnResultCallbackListener) {
        try {
            if (!listenerList.contains(listener)) {
                listenerList.add(listener)
            }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    //请求页面数据
    fun requestAppPage(isInit:Boolean){
        try {
            // Exceptions thrown inside the launched coroutine go to the coroutine's handler, not
            // to the surrounding catch, which only covers the launch call.
            GlobalScope.launch {
                val map = mutableMapOf<String,Any>()
                map["systemId"] = 4
                map["version"] = DeviceUtils.getVerCode(LibApplicationUtils.getApplication())
                ApiManager.ldqApi.getAppPage(map).responseOrNull()
                    .onEach {
                        data = it
                        // The initial request updates data and the saved copy silently; only later
                        // requests push results to listeners.
                        if (!isInit){
                            for (listener in listenerList){
                                listener.result(it)
                            }
                        }
                        // Null or empty responses are not saved, so the last non-empty list stays
                        // in preferences.
                        if (!it.isNullOrEmpty()){
                            SPUtils.put(MyApplication.getContext(), "page_cache",
                                "page_cache_json",
                                GsonUtil.toJson(it)
                            )
                        }
                    }.catch { it.printStackTrace() }.request(this)
                // Only the initial request reads the saved JSON back into cacheData for getData to
                // fall back on.
                if (isInit){
                    cacheData = GsonUtil.jsonToList(
                        SPUtils.get(MyApplication.getContext(), "page_cache",
                            "page_cache_json","") as String,
                        PageBean::class.java
                    )
                }
            }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    //取消注册监听管理器
    fun unregisterListener(listener: OnResultCallbackListener) {
        try {
            try {
                if (listenerList.contains(listener)) {
                    listenerList.remove(listener)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Written only by requestAppPage(true) and read only by getData.
     */
    private var cacheData: List<PageBean>? = null

    interface OnResultCallbackListener {
        /**
         * Receives the list exactly as emitted, which may be null.
         */
        fun result(data:List<PageBean>?)
    }
}
