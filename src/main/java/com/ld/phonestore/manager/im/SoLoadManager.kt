/*
 * Fetches the IM native module on demand. loadImSo subscribes the caller's observer to "SO_IM",
 * then works on an IO coroutine. With a URL, it downloads the module into the file SoModuleLoader
 * names for it; with no URL, it posts "SO_IM" at once. After a download, the event is posted only
 * once the whole body has been copied. A failed response or an exception posts nothing.
 */
package com.ld.phonestore.manager.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.brinonex.ld.loadso.SoModuleLoader
import com.ld.phonestore.network.method.MethodExceptionHandler
import common.base.LiveDataBus
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

object SoLoadManager {

    var MODULE_IM = "im"

    private var mOkHttpClient: OkHttpClient? = OkHttpClient()
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private var mHandler: Handler? = null //获取主线程的handler

    init {
        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 下载文件
     */
    private fun download(context: Context?, url: String, moduleName: String) {
        try {
            val request = Request.Builder()
                .url(url.trim { it <= ' ' })
                .build()
            val call = mOkHttpClient?.newCall(request) ?: return
            val response = call.execute() ?: return
            if (!response.isSuccessful) {
                return
            }
            var `is`: InputStream? = null
            var fos: FileOutputStream? = null
            var file: File? = null
            try {
                `is` = response.body?.byteStream()
                file = SoModuleLoader.getModuleFile(context, moduleName)
                fos = FileOutputStream(file)
                val buf = ByteArray(2048)
                var len = 0
                // len holds the count from the last read; the loop ends when read returns -1 at
                // end of stream.
                while (`is`?.read(buf).also { if (it != null) { len = it } } != -1) {
                    fos.write(buf, 0, len)
                }
                // postValue is used because this runs on the IO thread.
                LiveDataBus.get().with("SO_IM").postValue("SO_IM")
            } catch (e: Exception) {
                e.printStackTrace()
                fos?.close()
                // Deletes the partly written file so a truncated module is not left in place.
                file?.delete()
            } finally {
                `is`?.close()
                fos?.close()
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 下载so文件
     */
    fun loadImSo(context: Context?, observer: Observer<String>) {
        try {
            LiveDataBus.get().with("SO_IM", String::class.java).observeForever(observer)
            GlobalScope.launch(Dispatchers.IO) {
                val url = SoModuleLoader.getModuleUrl(context, MODULE_IM)
                if (!TextUtils.isEmpty(url)) {
                    download(context, url, MODULE_IM)
                } else {
                    // With an empty URL nothing is downloaded, and the waiting observer is
                    // released immediately.
                    LiveDataBus.get().with("SO_IM").postValue("SO_IM")
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

}
