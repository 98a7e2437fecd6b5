/*
 * Maps a service interface class to the base URL of the host that serves it. getBaseUrl compares
 * the class's fully qualified name with each known service in turn and returns the matching host.
 * Most hosts come from HostConfig, and two activity hosts are written inline. A class that is not
 * listed falls back to the default service host.
 */
package com.ld.phonestore.network.hosts

import com.ld.game.network.services.MainGameApiService
import com.ld.phonestore.network.services.ActivityApiService
import com.ld.phonestore.network.services.BaseApiService
import com.ld.phonestore.network.services.DefaultApiService
import com.ld.phonestore.network.services.GameApiService
import com.ld.phonestore.network.services.GameNewService
import com.ld.phonestore.network.services.HuaWeiCouldApiService
import com.ld.phonestore.network.services.LdqService
import com.ld.phonestore.network.services.MnqPopulApiService
import com.ld.phonestore.network.services.MnqStatApiService
import com.ld.phonestore.network.services.NewActivityApiService
import com.ld.phonestore.network.services.NewActivityReportApiService
import com.ld.phonestore.network.services.NewDefault2ApiService
import com.ld.phonestore.network.services.NewDefaultApiService
import com.ld.phonestore.network.services.SdkService

class HostAdapter {
    /**
     * T is bounded by BaseApiService, so only its subtypes can be passed in, but the check is by
     * name string, not class identity.
     */
    fun <T : BaseApiService> getBaseUrl(service: Class<T>): String {
        val baseUrl: String
        // For example, passing LdqService::class.java gives a name equal to the first branch's, so
        // the LDQ host is returned.
        baseUrl = if (LdqService::class.java.getName() == service.name) {
            HostConfig.getLdqServiceHost()
        } else if (DefaultApiService::class.java.getName() == service.name) {
            HostConfig.getDefaultServiceHost()
        } else if (GameApiService::class.java.getName() == service.name) {
            HostConfig.getGameServiceHost()
        } else if (GameNewService::class.java.getName() == service.name) {
            HostConfig.getGameNewServiceHost()
        } else if (HuaWeiCouldApiService::class.java.getName() == service.name) {
            HostConfig.getHuaweiyunServiceHost()
        } else if (MnqPopulApiService::class.java.getName() == service.name) {
            HostConfig.getPopularizeHost()
        } else if (MnqStatApiService::class.java.getName() == service.name) {
            HostConfig.getStatisticsHost()
        } else if (NewDefault2ApiService::class.java.getName() == service.name) {
            HostConfig.getNewBaseSServiceHost()
        } else if (NewDefaultApiService::class.java.getName() == service.name) {
            HostConfig.getDefaultNewServiceHost()
        } else if (MainGameApiService::class.java.getName() == service.name) {
            // MainGameApiService, from the game package, resolves to the same host as
            // NewDefaultApiService.
            HostConfig.getDefaultNewServiceHost()
        } else if (SdkService::class.java.getName() == service.name) {
            HostConfig.getSdkServiceHost()
        } else if (ActivityApiService::class.java.getName() == service.name
            || NewActivityApiService::class.java.getName() == service.name
        ) {
            "https://activity.api.example/"
        } else if (NewActivityReportApiService::class.java.getName() == service.name) {
            "https://odsapi.api.example/"
        } else {
            // Unknown classes get the same host as DefaultApiService, and no error is raised.
            HostConfig.getDefaultServiceHost()
        }
        return baseUrl
    }
}
