/*
 * Computes a value for each selected app in parallel, pairs each value with the app's package
 * name, and sends one CheckApp request through the fragment's requester2.
 */
package com.ld.phonestore.fragment.mine.emulator

import com.ld.phonestore.base.download.ApkInfo
import com.ld.phonestore.domain.intent.SelectAppIntent
import com.ld.phonestore.network.entry.CheckAppInfoBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 检查应用
 */
internal suspend fun CoroutineScope.checkApps(checkedApps: List<ApkInfo>, fragment: SelectAppFragment) {
    // Each result is also written into the ApkInfo's md5 field, and awaiting in list order keeps
    // the results aligned with checkedApps by index.
    val apkInfo = checkedApps.map {
        async { fragment.getStr(it).apply { it.md5 = this } }
    }.map { it.await() }

    val appInfoBodys = arrayListOf<CheckAppInfoBody>()
    apkInfo.forEachIndexed { index, badge ->
        val packageName =  checkedApps[index].packageName
        appInfoBodys.add(CheckAppInfoBody(badge,packageName))
    }
    fragment.requester2.input(
        SelectAppIntent.CheckApp(checkedApps, appInfoBodys.toTypedArray())
    )
}
