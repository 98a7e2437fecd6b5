package com.ld.cloud.fragment

import com.ld.cloud.manager.LdCloudManager
import com.ld.commonlib.utils.ToastUtils

internal fun CloudMainPageFragment.handleRequestError(e: Throwable) {
    // Logs the failure message to analytics before showing the same message as a toast.
    LdCloudManager.listener?.reportEvent("cloud_hosting_home_trial_click_count","trialcollection_results" to "请求失败，失败信息为:${e.message}")
    ToastUtils.showToastShortGravity(e.message)
    // the trial request failed, so load the regular phone list instead
    requestPhoneList()
}
