/*
 * Startup task that brings up the download subsystem on the main thread, in the app's main process
 * only. run delegates to initDownLoad, which reloads the SQLite task list, gives DownloadMgr the
 * application context, initializes and connects it, then refreshes package info. Each failure goes
 * to MethodExceptionHandler instead of stopping startup.
 */
package com.ld.phonestore.startup.mainthread

import com.ld.game.utils.ApplicationUtils
import com.ld.game.utils.ProcessUtils
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.base.download.DownloadMgr
import com.ld.phonestore.base.download.SqliteDBMgr
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.startup.StartupTask
import kotlin.jvm.JvmStatic

/**
 * 下载管理初始化任务
 */
class DownLoadTask : StartupTask() {
    override fun run() {
        try {
            initDownLoad()
        } catch(t:Throwable){
            MethodExceptionHandler.handleException(t)
        }
    }

    companion object {
        /**
         * Only initDownLoad can set it, and only after every step below has returned without
         * throwing.
         */
        var isInitSuccess = false
            private set

        @JvmStatic
        fun initDownLoad() {
            try {
                val processName = ProcessUtils.getProcessName(MyApplication.getContext())
                // Setup runs only in the process named exactly as the package, so secondary
                // processes with a ':' suffix and a null name skip all of it.
                if (processName != null && processName == MyApplication.getContext()
                        .packageName
                ) {
                    SqliteDBMgr.getInstance().updateTaskModelList()
                    DownloadMgr.getInstance().setContent(MyApplication.getContext())
                    DownloadMgr.getInstance().isInitDownload()
                    DownloadMgr.getInstance().connect()
                    // the installed-package scan, so an install's broadcast updates its one package
                    ApplicationUtils.refreshPackageInfo()
                    isInitSuccess = true
                }
            }catch (t:Throwable){
                MethodExceptionHandler.handleException(t)
            }
        }
    }

    override fun getTaskName(): String {
        return DownLoadTask::class.java.simpleName
    }

    override fun dependencies(): MutableList<String>? {
        return null
    }

    override fun isMustRunMainThread(): Boolean {
        return true
    }
}
