/*
 * Sealed intent with one case, CheckApp, which pairs APK info with check-request bodies; its
 * CheckInfo list is optional and defaults to null.
 */
package com.ld.phonestore.domain.intent

import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.base.download.CheckInfo
import com.ld.phonestore.network.entry.CheckAppInfoBody

sealed class SelectAppIntent {
    data class CheckApp(
        val apkInfoList: List<ApkInfo>,
        val array: Array<CheckAppInfoBody>,
        val data: List<CheckInfo>? = null
    ) : SelectAppIntent()

}
