package com.ld.phonestore.network.services

import com.brinonex.ld.net.bean.NetResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Open-platform service (host: HostConfig.getSavedOpenHost(), built by LdqNetApi).
 */
interface IOpenService {
    /** Reports an ad conversion event (gameId, deviceId, event, installUrl, packageName). */
    @POST("ad/event/report")
    fun requestAdEventReport(@Body params: Map<String, @JvmSuppressWildcards Any>): Flow<NetResponse<*>>
}
