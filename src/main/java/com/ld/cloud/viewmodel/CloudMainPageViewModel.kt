/*
 * Forwards each cloud-phone request to a CloudMainRepo and returns the repo's Flow unchanged, so
 * nothing runs until the caller collects it. The repo is the only state, and it is created on the
 * first call to any method. Game search and recent-or-recommend results come back as bare
 * SearchGameBean values. The access, phone-list and device-control calls come back wrapped in
 * NetResponse.
 */
package com.ld.cloud.viewmodel

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.entity.DeviceNameControlsDTO
import com.ld.cloud.entity.NewEmployeeTrialDTO
import com.ld.cloud.entity.SearchGameBean
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.repo.CloudMainRepo
import com.ld.cloud.sdk.base.bean.DeviceControlsDTO
import com.ld.commonlib.base.LdViewModel
import kotlinx.coroutines.flow.Flow

class CloudMainPageViewModel : LdViewModel() {

    /**
     * The lazy delegate builds one repo per view-model instance on first use, and every method
     * after that shares it.
     */
    private val mRepo: CloudMainRepo by lazy { CloudMainRepo() }

    fun searchGame(map: Map<String, Any>): Flow<SearchGameBean?> {
        return mRepo.searchGame(map)
    }

    fun recentOrRecommend(map: Map<String, Any>): Flow<SearchGameBean?> {
        return mRepo.recentOrRecommend(map)
    }

    fun access(map: Map<String, Any>): Flow<NetResponse<List<Int>>> {
        return mRepo.access(map)
    }

    fun requestYunPhoneList(): Flow<NetResponse<List<YunPhone>>> {
        return mRepo.requestYunPhoneList()
    }

    /**
     * Renaming takes a DeviceNameControlsDTO, while restart and reset take the SDK's
     * DeviceControlsDTO.
     */
    fun requestModifyPhoneName(deviceControlsDTO: DeviceNameControlsDTO): Flow<NetResponse<Void>> {
        return mRepo.requestModifyPhoneName(deviceControlsDTO)
    }

    fun requestRestartPhone(deviceControlsDTO: DeviceControlsDTO): Flow<NetResponse<Void>> {
        return mRepo.requestRestartPhone(deviceControlsDTO)
    }

    fun requestResetPhone(deviceControlsDTO: DeviceControlsDTO): Flow<NetResponse<Void>> {
        return mRepo.requestResetPhone(deviceControlsDTO)
    }

    fun newUserGetDevice(newEmployeeTrialDTO: NewEmployeeTrialDTO): Flow<NetResponse<Void>> {
        return mRepo.newUserGetDevice(newEmployeeTrialDTO)
    }
}
