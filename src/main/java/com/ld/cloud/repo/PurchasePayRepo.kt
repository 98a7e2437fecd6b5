/*
 * Repository for device purchase, renewal and LD-bit payments that passes each caller-built map
 * straight to CloudApiManager.api without adding keys. List and balance queries are piped through
 * response() and expose the bare payload, while buy and renew actions return the whole
 * NetResponse.
 */
package com.ld.cloud.repo

import com.brinonex.ld.net.bean.NetResponse
import com.brinonex.ld.net.ext.response
import com.ld.cloud.api.CloudApiManager
import com.ld.cloud.entity.BuyDevicesBean
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.entity.RenewPacketBean
import com.ld.cloud.sdk.base.bean.DeviceListBean
import kotlinx.coroutines.flow.Flow

class PurchasePayRepo {
    fun deviceList(map: Map<String, Any>): Flow<List<DeviceListBean>> {
        return CloudApiManager.api.deviceList(map).response()
    }

    fun buyDevices(map: Map<String, Any>): Flow<NetResponse<BuyDevicesBean>> {
        return CloudApiManager.api.buyDevices(map)
    }

    /**
     * The balance comes back as a plain Int after response(), so the caller never sees the
     * NetResponse wrapper for this query.
     */
    fun getLdBit(map: Map<String, Any>): Flow<Int> {
        return CloudApiManager.api.getLdBit(map).response()
    }

    /**
     * buyByLdBit and renewByLdBit share the NetResponse<Int> shape, and buyDevices and
     * renewDevices share NetResponse<BuyDevicesBean>.
     */
    fun buyByLdBit(map: Map<String, Any>): Flow<NetResponse<Int>> {
        return CloudApiManager.api.buyByLdBit(map)
    }

    fun renewByLdBit(map: Map<String, Any>): Flow<NetResponse<Int>> {
        return CloudApiManager.api.renewByLdBit(map)
    }

    fun renewDevices(map: Map<String, Any>): Flow<NetResponse<BuyDevicesBean>> {
        return CloudApiManager.api.renewDevices(map)
    }

    fun renewDeviceList(map: Map<String, Any>): Flow<List<RenewListBean>> {
        return CloudApiManager.api.renewDeviceList(map).response()
    }

    fun renewDevicePacketList(map: Map<String, Any>): Flow<List<RenewPacketBean>> {
        return CloudApiManager.api.renewDevicePacketList(map).response()
    }
}
