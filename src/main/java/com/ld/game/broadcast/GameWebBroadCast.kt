/*
 * Each broadcast stores the receiving process's name in a shared companion field, then reads the
 * integer extra "type". When "type" is 1 the process keeps running; any other value ends the
 * current process. Every failure, including one in the setter, goes to MethodExceptionHandler, so
 * nothing propagates back to the broadcast dispatcher.
 */
package com.ld.game.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process

import com.ld.game.utils.ProcessUtils
import com.ld.phonestore.network.method.MethodExceptionHandler

import kotlin.system.exitProcess

/**
 * 游戏webview进程启动广播
 */
class GameWebBroadCast : BroadcastReceiver() {

    companion object {

        const val TAG = "GameWebBroadCast"

        /**
         * Shared by all receiver instances, empty until the first broadcast, and overwritten on
         * every receive.
         */
        var processName: String = ""
            set(value) {
                try {
                    field = value
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A broadcast without the "type" extra reads 0, so it takes the kill branch.
            val type = intent.getIntExtra("type", 0)
            processName = ProcessUtils.getProcessName(context.applicationContext)
            if (1 == type) {
                val message = "启动游戏web进程成功,processName=$processName"
            } else {
                // Any other type ends the game web process
                Process.killProcess(Process.myPid())
                // Exits with status 0 in case killProcess has not already ended the process.
                exitProcess(0)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
