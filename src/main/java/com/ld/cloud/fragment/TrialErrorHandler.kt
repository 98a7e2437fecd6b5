/*
 * Handles a failed trial request by reporting the error message as an introduction trial event,
 * then still asking the fragment to reload the phone list.
 */
package com.ld.cloud.fragment

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.manager.LdCloudManager

import kotlinx.coroutines.flow.FlowCollector

internal class TrialErrorHandler(
    private val fragment: CloudMainPageFragment
) {
    suspend operator fun invoke(collector: FlowCollector<NetResponse<Void>>, e: Throwable) {
        CloudMainPageFragment.TAG
        val failMessage = "获取新人请求列表失败,信息为:${e.message}"
        LdCloudManager.listener
            ?.reportEvent("cloud_hosting_introduction_trial_click_count", "trialcollection_results" to "领取失败，信息为${e.message}}")
        fragment.requestPhoneList()
    }
}
