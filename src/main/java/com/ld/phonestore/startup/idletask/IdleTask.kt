/*
 * Defers startup work until the calling thread's message queue first goes idle. The registered
 * idle handler runs once, then posts two batches to the main thread. The first batch runs on the
 * next main-loop turn and covers cloud, mini-game and display-metrics setup. The second batch runs
 * 2 seconds later and covers login listening, monitors and the CPU ABI report. Each batch has its
 * own try block, so a failure in one batch does not stop the other.
 */
package com.ld.phonestore.startup.idletask

import android.os.Handler
import android.os.Looper

import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.startup.task.ScreenAutoSizeTask
import com.ld.thread.ThreadMonitor

object IdleTask {
    /**
     * Bound to the main looper, so both batches run on the main thread whichever thread registered
     * the idle handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private const val DELAY_TIME = 2000L

    fun start() {
        try {
            // 获取当前线程的消息队列
            val mainQueue = Looper.myQueue()
            mainQueue.addIdleHandler {
                //线程空闲时 执行
                handler.post {
                    try {
                        LdCloudTask.init()
                        //初始化MiniGame
                        MiniGameIdleTask().startMiniGame()
                        ScreenAutoSizeTask.initCacheDisplayMetrics()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }
                // Each step in this batch runs only if the previous step did not throw.
                handler.postDelayed({
                    try {
                        UpLoadStsManager.initListenerLogin()
                        MonitorTask.initOtherService()
                        // 监控横竖屏切换
                        MonitorTask.initMonitorOrientationChange()
                        // 单独初始化 ThreadMonitor
                        ThreadMonitor.initMonitor()
                        //上报CPU信息
                        val abi = UpLoadCPUAbiTask()
                        abi.start()
                    } catch (e: Throwable) {
                        MethodExceptionHandler.handleException(e)
                    }
                }, DELAY_TIME)
                // Returning false removes the idle handler after its first run, so the work is
                // scheduled only once per start call.
                false
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
