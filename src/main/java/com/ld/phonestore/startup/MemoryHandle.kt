/*
 * Frees memory in response to a system trim level passed to handleMemory. Only a call on the main
 * thread does anything. It runs two independent checks: the system reports low memory or the
 * device is a low-RAM device, and the app's own Java heap use goes over 70 percent. Either check
 * can trim Glide's caches, and either can call MonitorTask.clearAndGc. Any failure goes to
 * MethodExceptionHandler instead of reaching the caller.
 */
package com.ld.phonestore.startup

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Looper

import com.bumptech.glide.Glide
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.startup.idletask.MonitorTask

object MemoryHandle {
    /**
     * Wraps MonitorTask.clearAndGc so that a failure inside it cannot abort the remaining trimming
     * in handleMemory.
     */
    private fun clearAndGc() {
        try {
            MonitorTask.clearAndGc()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    fun handleMemory(level: Int) {
        try {
            // Calls from any other thread return at once without trimming anything.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return
            }

            //系统状态 内存低、低内存设备，释放Glide内存
            val am = MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            am?.let {
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                // Either the system-wide low-memory flag or a low-RAM device is enough; the GC
                // step is added only when the level is TRIM_MEMORY_UI_HIDDEN.
                if (mi.lowMemory || am.isLowRamDevice) {
                    if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                        clearAndGc()
                    }
                    // Glide decides itself how much to drop for the given level.
                    Glide.get(MyApplication.getContext()).trimMemory(level)
                }
            }

            //当前进程内存占用超过70%时 释放Glide内存并清理GC
            val cacheMem: Int = (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024)).toInt()
            // All three values are truncated to whole megabytes, so sub-megabyte amounts are lost
            // before the percentage is computed.
            var allocatedMem: Int =
                (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024)).toInt()
            val freeMem: Int = (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024)).toInt()

            allocatedMem -= freeMem
            // Used heap over the heap limit, for example (190 - 10) / 256 * 100 = 70.3 percent.
            val usedPercent = allocatedMem * 1.0 / cacheMem * 100

            // The comparison is on the truncated integer, so 70.9 percent becomes 70 and does not
            // trigger; 71 percent and above does.
            if (usedPercent.toInt() > 70) {
                Glide.get(MyApplication.getContext())
                    .trimMemory(level)
                clearAndGc()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
