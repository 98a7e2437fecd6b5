/*
 * Watches a content source and, on each change, rescans the app cache directory for APK files on a
 * background thread. It then posts the list to the listener on the handler's thread. The runnable
 * field marks a scan in flight, so changes that arrive during a scan start no second one.
 */
package com.ld.phonestore.fragment.mine.emulator.upload

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import com.ld.phonestore.base.download.FileExplorer
import com.ld.phonestore.network.method.MethodExceptionHandler

class ApkFileObserver(private val mHandler: Handler, private val context: Context) : ContentObserver(
    mHandler
) {
    private var mOnApkExplorerListener: FileExplorer.OnApkExplorerListener? = null
    private var runnable: Runnable? = null
    override fun onChange(selfChange: Boolean) {
        runCatching {
            super.onChange(selfChange)
            // A non-null runnable means a scan is still running. It is reset at the end of that
            // scan, so the next change starts a fresh one.
            if (runnable == null) {
                runnable = Runnable {
                    runCatching {
                        val getApks = FileExplorer.getApkFileInSdcard(
                            context, context.applicationContext.cacheDir.toString() + "/"
                        )
                        if (mOnApkExplorerListener != null) {
                            mHandler.post {
                                runCatching {
                                    // The listener was checked on the worker thread. If it is set
                                    // to null before this post runs, the failure is caught and
                                    // passed to MethodExceptionHandler.
                                    mOnApkExplorerListener!!.callback(null, getApks)
                                }.onFailure { MethodExceptionHandler.handleException(it) }
                            }
                        }
                        runnable = null
                    }.onFailure { MethodExceptionHandler.handleException(it) }
                }
                Thread(runnable).start()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    fun setOnApkExplorerListener(onApkExplorerListener: FileExplorer.OnApkExplorerListener?){
        runCatching {
            mOnApkExplorerListener = onApkExplorerListener
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }
}
