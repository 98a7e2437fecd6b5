/*
 * Suspends until the package manager lists more than one installed package, then launches
 * fragment.getData() once on the main dispatcher as a child of the receiver scope.
 */
package com.ld.phonestore.fragment.mine.emulator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 等待扫描应用更新完成
 */
internal suspend fun CoroutineScope.awaitInstalledPackages(fragment: SelectAppFragment) {
    var packageCount = fragment.requireActivity().packageManager.getInstalledPackages(0).size
    var isFinish = true
    if (packageCount > 1) {
        launch(Dispatchers.Main) {
            fragment.getData()
        }
        isFinish = false
    }
    // Polls every 500 ms; the pass that launches getData clears the flag, so the loop exits after
    // that pass's delay.
    while (isFinish) {
        packageCount = fragment.requireActivity().packageManager.getInstalledPackages(0).size
        if (packageCount > 1) {
            launch(Dispatchers.Main) {
                fragment.getData()
            }
            isFinish = false
        }
        delay(500)
    }
}
