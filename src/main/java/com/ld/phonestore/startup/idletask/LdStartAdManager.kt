/*
 * Keeps the splash-screen ad in local storage. startGetAd polls the server every 5 seconds, after
 * a 10-second initial delay, and stores the boot-screen entry whenever its image URL changes. An
 * empty URL or any error in handling the response clears the stored entry. getCacheData reads the
 * stored JSON on a new thread into currentData and preloads its image through Glide, so the splash
 * can show it without a network request. Both paths use the same preference file and key.
 */
package com.ld.phonestore.startup.idletask

import android.os.Handler
import android.os.Looper

import com.bumptech.glide.Glide
import com.ld.commonlib.thread.ThreadManager
import com.ld.commonlib.utils.DeviceUtils
import com.ld.commonlib.utils.GsonUtil
import com.ld.commonlib.utils.SPUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ADBean2
import com.ld.phonestore.network.method.MethodExceptionHandler

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object LdStartAdManager {
    /**
     * One worker thread, so scheduled polls do not overlap one another.
     */
    private val scheduler = Executors.newScheduledThreadPool(1)

    /**
     * Kept in memory only and starts empty, so after each process start the first non-empty URL
     * received is saved again.
     */
    private var currentImagePath = ""

    var currentData: ADBean2.BootScreenDTO? = null
        set(value) {
            field = value
        }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Removes the stored ad so that getCacheData finds an empty string and leaves currentData
     * unset.
     */
    private fun clearCache() {
        try {
            SPUtils.remove(
                MyApplication.getContext(),
                "ad_cache",
                "ad_cache_key"
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 缓存开屏广告数据
     */
    private fun saveAdCcache(dataBean: ADBean2.BootScreenDTO) {
        try {
            // The JSON is serialised and written on a ThreadManager worker; if that fails, the
            // half-done state is removed by clearing the cache.
            ThreadManager.getInstance().executeTask {
                try {
                    //存储Json数据
                    val string = GsonUtil.toJson(dataBean)
                    SPUtils.put(
                        MyApplication.getContext(), "ad_cache",
                        "ad_cache_key", string
                    )
                    "存储Splash数据成功,时间为:" + DeviceUtils.getCurrentTime()
                } catch (e: Throwable) {
                    clearCache()
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 获取缓存的广告
     */
    fun getCacheData() {
        try {
            // Kotlin 方式从一个新建的线程中，进行耗时的操作
            Thread {
                try {
                    try {
                        // The empty-string default marks an absent entry, and no parsing happens
                        // in that case.
                        val json = SPUtils.get(MyApplication.getContext(), "ad_cache", "ad_cache_key", "") as String
                        if (json.isNotEmpty()) {
                            //解析广告
                            currentData = GsonUtil.getDataInfo(
                                json,
                                ADBean2.BootScreenDTO::class.java
                            )
                            // The preload only warms Glide's cache; its result is not used here.
                            if (currentData?.imgUrl.isNullOrEmpty().not()) {
                                //异步请求预先加载
                                Glide.with(MyApplication.getContext())
                                    .load(currentData!!.imgUrl)
                                    .preload()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }.start()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun startGetAd() {
        try {
            // Each call adds one more periodic task: first run after 10 seconds, then 5 seconds
            // after the previous run ends.
            scheduler.scheduleWithFixedDelay({
                try {
                    //每五秒获取一次广告
                    handler.post {
                        try {
                            ApiManager.getInstance()
                                .getAllAD { t ->
                                    try {
                                        val bootScreen = t.bootScreen
                                        if (!bootScreen.imgUrl.isNullOrEmpty()) {
                                            //如果图片不同，存储缓存
                                            if (bootScreen.imgUrl != currentImagePath) {
                                                currentImagePath = bootScreen.imgUrl
                                                saveAdCcache(bootScreen)
                                            }
                                        } else {
                                            clearCache()
                                        }
                                    } catch (e: Throwable) {
                                        clearCache()
                                    }
                                }

                        } catch (e: Throwable) {
                            MethodExceptionHandler.handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }, 10, 5, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
