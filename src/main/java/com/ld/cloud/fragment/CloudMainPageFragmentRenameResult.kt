/*
 * Applies a rename response to a phone: code 200 copies the fragment's modifyDeviceName into the
 * phone's note, and any other code toasts the server message.
 */
package com.ld.cloud.fragment

import com.brinonex.ld.net.bean.NetResponse
import com.ld.cloud.entity.YunPhone
import com.ld.commonlib.utils.ToastUtils

internal fun CloudMainPageFragment.handleRenameResult(
    response: NetResponse<Void>,
    yunPhone: YunPhone
) {
    if (response.code == 200) {
        yunPhone.note = modifyDeviceName
    } else {
        ToastUtils.showToastShortGravity(response.msg)
    }
    // The UI refreshes whatever the outcome, and any error it throws is dropped.
    try {
        updateUI(yunPhone)
    } catch (_: Throwable) {

    }
}
