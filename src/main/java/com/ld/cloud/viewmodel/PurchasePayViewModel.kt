/*
 * Handles device purchase and renewal by forwarding each request map to a PurchasePayRepo and
 * returning its Flow. Both flows follow the same shape: list the devices or packets, then either
 * place an order, which returns a wrapped BuyDevicesBean, or pay with LdBit, which returns a
 * wrapped Int. The mutable selectType is the only state kept here besides the repo.
 */
package com.ld.cloud.viewmodel

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.entity.BuyDevicesBean
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.entity.RenewPacketBean
import com.ld.cloud.repo.PurchasePayRepo
import com.ld.cloud.sdk.base.bean.DeviceListBean
import com.ld.commonlib.base.LdViewModel
import kotlinx.coroutines.flow.Flow

class PurchasePayViewModel :LdViewModel() {
    /**
     * The repo is created on first use and then shared by every method of this instance.
     */
    private val mRepo: PurchasePayRepo by lazy { PurchasePayRepo() }


    fun deviceList(map: Map<String, Any>):Flow<List<DeviceListBean>>{
        return mRepo.deviceList(map)
    }

    /**
     * This is public mutable state with a default of 0, and no method in this class reads it.
     */
    var selectType: Int = 0

    /**
     * Unlike the order calls, the balance arrives as a bare Int, not wrapped in NetResponse.
     */
    fun getLdBit(map: Map<String, Any>): Flow<Int>{
        return  mRepo.getLdBit(map)
    }

    fun buyDevices(map: Map<String, Any>):Flow<NetResponse<BuyDevicesBean>>{
        return mRepo.buyDevices(map)
    }

    fun buyByLdBit(map: Map<String, Any>):Flow<NetResponse<Int>>{
        return mRepo.buyByLdBit(map)
    }

    /**
     * The renewal lists arrive as plain lists with no NetResponse wrapper, like deviceList.
     */
    fun renewDeviceList(map: Map<String, Any>):Flow<List<RenewListBean>>{
        return mRepo.renewDeviceList(map)
    }

    fun renewDevicePacketList(map: Map<String, Any>):Flow<List<RenewPacketBean>>{
        return mRepo.renewDevicePacketList(map)
    }

    fun renewDevices(map: Map<String, Any>):Flow<NetResponse<BuyDevicesBean>>{
        return mRepo.renewDevices(map)
    }

    fun renewByLdBit(map: Map<String, Any>): Flow<NetResponse<Int>> {
        return mRepo.renewByLdBit(map)
    }
}
