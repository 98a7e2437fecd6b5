/*
 * Thin repository over CloudApiManager.api with no state of its own: every method returns the API
 * call's Flow, either as is or piped through response() or responseOrNull(). The piped forms give
 * callers the bare payload type, with responseOrNull making it nullable, and the others hand back
 * the whole NetResponse. The account sign and user id are read from AccountApiImpl inside the
 * methods that need them.
 */
package com.ld.cloud.repo

import com.brinonex.ld.net.bean.NetResponse
import com.brinonex.ld.net.ext.response
import com.brinonex.ld.net.ext.responseOrNull
import com.ld.cloud.api.CloudApiManager
import com.ld.cloud.entity.DeviceNameControlsDTO
import com.ld.cloud.entity.ImageResource
import com.ld.cloud.entity.NewEmployeeTrialDTO
import com.ld.cloud.entity.NotImageResource
import com.ld.cloud.entity.SearchGameBean
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.sdk.base.bean.DeviceControlsDTO
import com.ld.commonlib.utils.GsonUtil
import com.ld.sdk.account.AccountApiImpl
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CloudMainRepo {

    fun imageResource(): Flow<ImageResource> {
        // Sign and user id are fetched on each call rather than stored, so the next request picks
        // up a changed login.
        val sign = AccountApiImpl.getInstance().getSign()
        val userId = AccountApiImpl.getInstance().getUserId()
        return CloudApiManager.api.imageResource(sign, userId).response()
    }

    /**
     * responseOrNull makes the element type SearchGameBean?, so collectors of this and searchGame
     * must handle a null element.
     */
    fun recentOrRecommend(map: Map<String, Any>): Flow<SearchGameBean?> {
        return CloudApiManager.api.recentOrRecommend(map).responseOrNull()
    }

    fun searchGame(map: Map<String, Any>): Flow<SearchGameBean?> {
        return CloudApiManager.api.searchGame(map).responseOrNull()
    }

    /**
     * Not unwrapped here, unlike imageResource, so the caller receives the NetResponse and reads
     * the list of Int from it.
     */
    fun access(map: Map<String, Any>): Flow<NetResponse<List<Int>>> {
        return CloudApiManager.api.access(map)
    }

    fun notLoginResource(): Flow<NotImageResource> {
        return CloudApiManager.api.notLoginResources().response()
    }

    fun newUserGetDevice(newEmployeeTrialDTO: NewEmployeeTrialDTO): Flow<NetResponse<Void>> {
        return CloudApiManager.api.newUserGetDevice(newEmployeeTrialDTO)
    }

    fun requestModifyPhoneName(deviceControlsDTO: DeviceNameControlsDTO): Flow<NetResponse<Void>> {
        // Reset and restart pass their DTO object straight to the API, but this call serializes
        // the DTO with GsonUtil and wraps it as an application/json UTF-8 RequestBody.
        return CloudApiManager.api.requestModifyPhoneName(
            GsonUtil.toJson(deviceControlsDTO).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
    }

    fun requestResetPhone(deviceControlsDTO: DeviceControlsDTO): Flow<NetResponse<Void>> {
        return CloudApiManager.api.requestResetPhone(deviceControlsDTO)
    }

    fun requestRestartPhone(deviceControlsDTO: DeviceControlsDTO): Flow<NetResponse<Void>> {
        return CloudApiManager.api.requestRestartPhone(deviceControlsDTO)
    }

    fun requestYunPhoneList(): Flow<NetResponse<List<YunPhone>>> {
        // The token key carries the same sign value that imageResource sends as its first
        // argument, and uid carries the user id.
        return CloudApiManager.api.requestYunPhoneList(mutableMapOf(
            "isControls" to true,
            "token" to AccountApiImpl.getInstance().getSign(),
            "uid" to AccountApiImpl.getInstance().getUserId()
        ))
    }
}
