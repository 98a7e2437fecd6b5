/*
 * Loads a native library and, only if that succeeds, starts two periodic logging tasks for the
 * current process. Every 5 seconds one task counts the entries under /proc/<pid>/fd, compares that
 * count with the native fd limit, and lists each resolved path once usage reaches FD_RATIO. The
 * other task starts after 10 seconds and repeats every 5, reading the thread count from
 * /proc/<pid>/status and logging it next to the native process limit. Each task has its own
 * single-thread scheduler.
 */
package com.ld.thread

import android.os.Process
import android.util.Log
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object ThreadMonitor {
    const val TAG = "thread_monitor"
    private const val THREADS_PATH = "/proc/%s/status"
    private const val FD_RATIO = 0.5 //fd打开的比例50%
    /**
     * Set by initSo. Both schedule methods return without scheduling while it is false, because
     * their tasks call native methods.
     */
    private var initialized = false
    private val fdScheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private val threadScheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private fun initSo() {
        initialized = try {
            System.loadLibrary("thread-monitor")
            true
        } catch (t: Throwable) {
            "初始化线程监控失败，信息为:${t.message}"
            false
        }
    }

    private fun showFDInfo() {
        if (!initialized) return
        fdScheduler.scheduleWithFixedDelay({
            try {
                val pid = Process.myPid()
                val fdFile=File("/proc/$pid/fd")
                val list = fdFile.listFiles()!!
                val size = list.size
                val maxFd = getFDLimit().toDouble()
                // With 512 open fds and a limit of 1024, the ratio is 0.5, which meets FD_RATIO,
                // so every path is added to the log.
                val ratio = size / maxFd
                var log = "fd ratio:$ratio,maxFd=$maxFd size=$size\n"
                if (ratio >= FD_RATIO) {
                    log += "系统允许打开的最大文件数量为:$maxFd \n"
                    list.forEach {
                        val absolutePath = it.absolutePath
                        // The native call maps each /proc/<pid>/fd entry to a name.
                        val name = getFdPathNameNative(absolutePath)
                        log += "打开的文件路径为:$name \n"
                    }
                }
                Log.i(TAG, log)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }, 5, 5, TimeUnit.SECONDS)
    }


    private fun showThreadInfo() {
        if (!initialized) return
        threadScheduler.scheduleWithFixedDelay({
            try {
                val pid = Process.myPid()
                val path = String.format("/proc/%s/status", pid)
                RandomAccessFile(path, "r").use { r ->
                    var line: String? = ""
                    val sb = StringBuilder()
                    // Reads the whole file, so each line containing Threads is logged, and each
                    // one makes a fresh native limit call.
                    while ((r.readLine().also { line = it }) != null) {
                        if (line?.contains("Threads")==true) {
                            sb.append(line)
                            // Strip whitespace, then keep only the digits of the thread count
                            val threadLine =
                                sb.toString().replace("\\s".toRegex(), "")
                            val sb1 = java.lang.StringBuilder()
                            for (element in threadLine) {
                                if (Character.isDigit(element)) {
                                    sb1.append(element)
                                }
                            }
                            // For a line such as "Threads:\t42", this yields "42".
                            val currentCount =sb1.toString()
                            val log =
                                "当前线程数量为:$currentCount,允许的最大线程数量为:${getMaxPROCLimit()}"
                            Log.i(TAG, log)
                        }
                    }
                }
            }catch (t:Throwable){
                t.printStackTrace()
            }
        }, 10, 5, TimeUnit.SECONDS)
    }

    /**
     * initSo must run first so that initialized is set before either schedule method checks it.
     * Each call schedules another pair of tasks.
     */
    fun initMonitor() {
        initSo()
        showFDInfo()
        showThreadInfo()
    }

    @JvmStatic
    external fun getFdPathNameNative(path: String): String

    @JvmStatic
    external fun getFDLimit(): Int


    @JvmStatic
    external fun getMaxPROCLimit(): Int

    @JvmStatic
    external fun getCurPROCLimit(): Int
}
