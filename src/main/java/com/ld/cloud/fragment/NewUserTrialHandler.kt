/*
 * Handles the response to the new-user trial request from the home screen. The phone list is
 * always refreshed first. A non-200 code shows the message and keeps the new-user hint visible,
 * while 200 marks the trial as taken and hides the hint; both outcomes are reported under the same
 * event.
 */
package com.ld.cloud.fragment

import android.view.View

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.manager.LdCloudManager
import com.ld.commonlib.utils.ToastUtils

internal class NewUserTrialHandler(
    private val fragment: CloudMainPageFragment
) {
    suspend operator fun invoke(response: NetResponse<Void>) {
        CloudMainPageFragment.TAG
        fragment.requestPhoneList()
        if (response.code != 200) {
            ToastUtils.showToastShortGravity(response.msg)
            fragment.mViewBind.newUserHintLayout.visibility = View.VISIBLE
            LdCloudManager.listener
                ?.reportEvent("cloud_hosting_home_trial_click_count", "trialcollection_results" to response.msg)
        } else {
            LdCloudManager.hasTrial = true
            LdCloudManager.listener?.reportEvent("cloud_hosting_home_trial_click_count",
                "trialcollection_results" to "领取成功"
            )
            fragment.mViewBind.newUserHintLayout.visibility = View.GONE
        }
    }
}
