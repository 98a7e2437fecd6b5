/*
 * Initialises MiniGameManager only in the app's main process, which is recognised by its process
 * name matching the package name. A null process name, or any other process, skips the setup.
 * Exceptions go to MethodExceptionHandler.
 */
package com.ld.phonestore.startup.idletask

import com.ld.game.utils.ProcessUtils
import com.ld.phonestore.base.MiniGameManager
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.method.MethodExceptionHandler

class MiniGameIdleTask {
    fun startMiniGame() {
        try {
            val processName = ProcessUtils.getProcessName(MyApplication.getInstance())
            // Without a process name the main process cannot be identified, so setup is skipped.
            if (processName != null) {
                val packageName = MyApplication.getInstance().packageName
                // 如果是默认进程
                if (processName == packageName) {
                    MiniGameManager.init(MyApplication.getInstance())
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
