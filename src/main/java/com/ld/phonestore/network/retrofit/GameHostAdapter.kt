/*
 * Picks the base URL for a Retrofit service interface by its simple class name. Each host is read
 * from the "debug_host" shared preferences with the class constants passed as defaults, and the
 * read happens again on every access, so a newly stored host applies to the next lookup.
 */
package com.ld.phonestore.network.retrofit

import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.SPUtils
import com.ld.phonestore.network.services.BaseApiService

/**
 * describe: 适配不同请求对应的HOST
 */
class GameHostAdapter{


    companion object {
        const val BASE_NEW_URL = "https://service.example/"

        const val GAME_SERVICE_URL = "https://games.example/"
    }

    /**
     * 获取默认的其余接口API
     */
    private val defaultNewServiceHost: String

        get() {
            return savedDefaultNewServiceHost
        }

    private val savedDefaultNewServiceHost: String
        get() {
            // The cast assumes the stored value is a String.
            return SPUtils.get(LibApplicationUtils.globalApplication,"debug_host","key_defaultNewServiceHost",BASE_NEW_URL) as String
        }

    private val savedGameNewServiceHost: String
        get() {
            return SPUtils.get(LibApplicationUtils.globalApplication,"debug_host","key_gameNewServiceHost",GAME_SERVICE_URL) as String
        }

    /**
     * 根据Service类型获取对应的HOST
     */
    public fun <T : BaseApiService> getBaseUrl(serviceClass: Class<T>): String {
        val simpleClassName = serviceClass.simpleName
        // Only "GameModelApiService" gets the game host; "MainGameApiService" and any other name,
        // such as GameNewService, get the default host.
        return if (simpleClassName == "GameModelApiService") {
            defaultGameNewServiceHost
        } else if (simpleClassName == "MainGameApiService") {
            defaultNewServiceHost
        } else {
            defaultNewServiceHost
        }
    }

    private val defaultGameNewServiceHost: String

        get() {
            return savedGameNewServiceHost
        }

}
