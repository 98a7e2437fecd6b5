/*
 * Requests, caches and displays preview screenshots of cloud phones. screenCap asks the native SDK
 * for one device's preview and throttles repeats per device through the timestamps kept in
 * requestScreenCap. On success it passes the bytes to the callback, writes them to the disk cache
 * under "<userId>_<deviceId>", and then reports the device id. showScreen loads bytes into a list
 * ImageView through GlideUtils, but only for a running phone whose view tags still match its
 * position and device id, and it chooses the rotated loader when isRotate90 sees a landscape
 * image. The public overloads fill in defaults, and every path passes any Throwable to
 * MethodExceptionHandler.
 */
package com.ld.cloud.manager

import android.graphics.BitmapFactory
import com.blankj.utilcode.util.CacheDiskUtils
import android.os.SystemClock
import android.widget.ImageView
import com.ld.cloud.R
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.sdk.base.img.GlideUtils
import com.ld.cloud.sdk.base.img.LoadScreenCallBack
import com.ld.cloud.sdk.base.listener.SmileCallback
import com.ld.cloud.sdk.base.util.LogUtil
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk_api.LdCloudSdkApi
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

object HWDeviceBytesManager {

    private const val TAG = "HWDeviceBytesManager"

    /**
     * A native callback carrying this code is ignored entirely; since it is positive, the code < 0
     * check never catches it.
     */
    var PREVIEW_RESET_ERROR_CODE = 65526

    // 避免过多请求预览图
    private val requestScreenCap = ConcurrentHashMap<String, Long>()


    // 避免重复请求
    private const val MIN_REPEAT_TIME = 500L
    /**
     * Decodes only the header. A 1280x720 image gives true, while square or portrait images give
     * false. Bytes that cannot be decoded report -1 for both sides, and so give false; null bytes
     * throw and also give false.
     */
    fun isRotate90(imgByte: ByteArray?): Boolean {
        val options = BitmapFactory.Options()
        // 只解析图片边界
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeStream(ByteArrayInputStream(imgByte), null, options)
            if (options.outWidth > options.outHeight) return true else return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Passes filterRepeat false and appendCacheTime 0, so the request is always sent, yet its time
     * is still recorded and can throttle later filtered calls.
     */
    fun screenCap(
        iUcid: String?,
        iDeviceid: String,
        scale: Int,
        quality: Int,
        callback: SmileCallback<ByteArray>?,
        callbackDevicedId: SmileCallback<String>?
    ) {
        try {
            screenCap(iUcid, iDeviceid, scale, quality, false, 0, callback, callbackDevicedId)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Public entry with no load callback; round is widened to Float.
     */
    fun showScreen(
        bytes: ByteArray?,
        records: YunPhone,
        imageView: ImageView,
        isUserImageViewTarget: Boolean,
        itemWidth: Int,
        itemHeight: Int,
        round: Int,
    ) {
        try {
            showScreen(
                bytes, records, imageView, isUserImageViewTarget,
                null, itemWidth, itemHeight, round.toFloat()
            )
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * Keeps a device's latest screenshot: on the model (bg, isScreenShot) and in the disk cache
     * under "<userId>_<deviceId>", where the list reads it back on the next bind.
     */
    fun setScreenCache(bytes: ByteArray, phone: YunPhone, isScreenShot: Boolean) {
        try {
            phone.bg = bytes
            phone.isScreenShot = isScreenShot
            CacheDiskUtils.getInstance().put(LdCloudManager.getUserId() + "_" + phone.deviceId, bytes)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    // 更新列表中预览图
    private fun showScreen(
        bytes: ByteArray?,
        model: YunPhone,
        imageView: ImageView,
        isUserImageViewTarget: Boolean,
        loadScreenCallBack: LoadScreenCallBack?,
        itemWidth: Int,
        itemHeight: Int,
        round: Float,
    ) {
        try {
            // Non-running phones keep their old bg and image. For running ones, bg is updated even
            // when the view no longer matches, so a later bind can use it.
            if (model.isRunning) {
                model.bg = null
                model.bg = bytes
                // 判断位置是否一致
                val glideIdPosition = imageView.getTag(R.id.glide_key_id) as Int
                // A recycled view showing another item fails this check, which prevents a late
                // preview from landing on the wrong row.
                if (model.position == glideIdPosition && model.deviceId == imageView.getTag(R.id.glide_key_device_id) as Int) {
                    if (isRotate90(bytes)) {
                        GlideUtils.enterLoadWithCrossFade90(
                            imageView.context, bytes, imageView,
                            isUserImageViewTarget, itemWidth, itemHeight,
                            round,
                            loadScreenCallBack
                        )
                    } else {
                        GlideUtils.enterLoadWithCrossFade(
                            imageView.context, bytes, imageView,
                            isUserImageViewTarget,
                            itemWidth, itemHeight, round,
                            loadScreenCallBack
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    /**
     * 请求设备预览图
     *
     * @param filterRepeat 为true时，同一设备在500ms内的重复请求会被忽略
     * @param appendCacheTime 追加到本次请求时间上的时长，用于延长忽略重复请求的时间
     */
    fun screenCap(
        iUcid: String?,
        iDeviceid: String,
        scale: Int,
        quality: Int,
        filterRepeat: Boolean,
        appendCacheTime: Long,
        callback: SmileCallback<ByteArray>?,
        callbackDevicedId: SmileCallback<String>?,
    ) {
        try {
            // elapsedRealtime is monotonic, so wall-clock changes cannot open or close the
            // throttle window.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val time = requestScreenCap[iDeviceid]
            if (requestScreenCap.containsKey(iDeviceid)) {
                // 控制只有一定时间内才有效
                if (filterRepeat && time != null && (elapsedRealtime - time < MIN_REPEAT_TIME)) {
                    return
                }
            }
            // The time is recorded before the request and whether or not filtering was asked for.
            requestScreenCap[iDeviceid] = elapsedRealtime + appendCacheTime
            LogUtil.e(
                "SDK回调预览图",
                "deviceid:${iDeviceid},ReqName:"
            )
            LdCloudSdkApi.instance().native_req_preview_tob(
                iUcid,
                arrayOf(iDeviceid),
                1,
                scale,
                quality
            ) { reqName: String?, arg1: String?, deviceId: String?, arg2: String?, code: Int, buffer: ByteBuffer? ->
                try {
                    LogUtil.e(
                        "SDK回调预览图",
                        "deviceid:$deviceId,ReqName:$reqName,Code:$code"
                    )
                    // Responses for other request names are dropped without calling either
                    // callback.
                    if (reqName == null || reqName != LdCloudSdkApi.PREVIEW_KEYNAME) {
                        val logInfo = "SDK回调预览图 ReqName:$reqName,Code:$code" + "emitter.isDisposed():"
                    } else if (code < 0) {
                        callback?.done(null, Throwable())
                    } else if (code == PREVIEW_RESET_ERROR_CODE) {

                    } else if (iDeviceid == deviceId && buffer != null) {
                        // Copies the remaining bytes into a new array, then flips the buffer.
                        val byteArray = ByteArray(buffer.remaining())
                        buffer.get(byteArray, 0, byteArray.size);
                        buffer.flip();

                        // Order matters to callers: the byte callback fires first, then the cache
                        // write, then the device-id callback.
                        callback?.done(byteArray, null)

                        // 缓存起来
                        CacheDiskUtils.getInstance()
                            .put(LdCloudManager.getUserId() + "_" + iDeviceid, byteArray);

                        callbackDevicedId?.done(iDeviceid, null)
                    } else {
                        // A device id that differs from the one requested, or a null buffer, is
                        // reported to the callback as an error.
                        callback?.done(null, Throwable())
                    }
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
