/*
 * Handles the trial response from the introduction screen. The phone list is refreshed first. A
 * non-200 code shows the message and the get-hint view, while 200 sets the trial flag and hides
 * that view. Either way the result is reported, and then the content list is shown and the guide
 * handled, in that order.
 */
package com.ld.cloud.fragment

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.manager.LdCloudManager
import com.ld.commonlib.utils.ToastUtils

internal class TrialResponseHandler(
    private val fragment: CloudMainPageFragment
) {
    suspend operator fun invoke(response: NetResponse<Void>) {
        CloudMainPageFragment.TAG
        fragment.requestPhoneList()
        if (response.code != 200) {
            fragment.showGetHintView()
            ToastUtils.showToastShortGravity(response.msg)
            LdCloudManager.listener
                ?.reportEvent("cloud_hosting_introduction_trial_click_count", "trialcollection_results" to response.msg)
        } else {
            LdCloudManager.hasTrial = true
            fragment.goneGetHintView()
            LdCloudManager.listener?.reportEvent("cloud_hosting_introduction_trial_click_count",
                "trialcollection_results" to "领取成功"
            )
        }
        fragment.showContentList()
        fragment.handleGuide()
    }
}
