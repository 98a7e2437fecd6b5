package com.ld.cloud.viewmodel

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.api.CloudApiManager
import com.ld.cloud.sdk.base.bean.DeviceControlsDTO
import com.ld.cloud.sdk.base.ui.BaseModel
import com.ld.network.observer.StateData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Requests of the remote-control screen, answered as StateData for its StateLiveData.
 */
class YunPhoneModel : BaseModel() {

    /** Restarts the devices in [deviceIds] ("1,2,3"). */
    suspend fun restart(uid: String, token: String, deviceIds: String): StateData<Any> {
        val ids = deviceIds.split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()
        return call(CloudApiManager.api.requestRestartPhone(DeviceControlsDTO(ids, token, uid)))
    }

    /** Saves the device model a cloud phone reported (uid, token, deviceId, brand, cpu, model). */
    suspend fun saveMode(infoData: Map<String, String>): StateData<Any> =
        call(CloudApiManager.api.saveDeviceModel(infoData))

    private suspend fun call(flow: Flow<NetResponse<Void?>>): StateData<Any> = try {
        val response = flow.first()
        if (response.isSuccess) StateData.success(null) else StateData.failed(response.code, response.msg)
    } catch (e: Exception) {
        StateData.error(e)
    }
}
