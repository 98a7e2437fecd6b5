package com.ld.cloud.manager

import android.widget.ImageView
import com.ld.cloud.entity.YunPhone
import com.ld.cloud.sdk.base.listener.SmileCallback

/**
 * Screenshots of the devices in the cloud-phone grid: the live refresh loop asks for a fresh
 * preview each round (repeats within HWDeviceBytesManager's window are dropped), the first load
 * retries a few times until an image arrives. Drawing and caching are done by HWDeviceBytesManager.
 */
object GDeviceShotBytesManager {

    /** Streaming-SDK app id used for preview requests (as elsewhere in this module). */
    private const val APP_ID = "YOUR_APP_ID"
    private const val SCALE = 50
    private const val QUALITY = 50

    fun showScreen(
        bytes: ByteArray?,
        phone: YunPhone,
        imageView: ImageView,
        isUserImageViewTarget: Boolean,
        itemWidth: Int,
        itemHeight: Int,
        round: Int,
    ) = HWDeviceBytesManager.showScreen(bytes, phone, imageView, isUserImageViewTarget, itemWidth, itemHeight, round)

    fun setScreenCache(bytes: ByteArray, phone: YunPhone, isScreenShot: Boolean) =
        HWDeviceBytesManager.setScreenCache(bytes, phone, isScreenShot)

    /** One preview request of the refresh loop; [callback] gets the image (never called on failure). */
    fun getLoopHWBitMap(phone: YunPhone, callback: (ByteArray?) -> Unit) {
        HWDeviceBytesManager.screenCap(
            APP_ID, phone.deviceId.toString(), SCALE, QUALITY, true, 0,
            SmileCallback<ByteArray> { bytes, e -> if (e == null && bytes != null) callback(bytes) }, null
        )
    }

    /**
     * Asks for a preview and, while none arrives, asks again up to [retries] times in all;
     * [callback] gets the first image, or null when every attempt failed.
     */
    fun getNetBitWorkNotLoopHw(phone: YunPhone, filterRepeat: Boolean, retries: Int, callback: (ByteArray?) -> Unit) {
        HWDeviceBytesManager.screenCap(
            APP_ID, phone.deviceId.toString(), SCALE, QUALITY, filterRepeat, 0,
            SmileCallback<ByteArray> { bytes, e ->
                if (e == null && bytes != null && bytes.isNotEmpty()) {
                    callback(bytes)
                } else if (retries > 1) {
                    getNetBitWorkNotLoopHw(phone, false, retries - 1, callback)
                } else {
                    callback(null)
                }
            }, null
        )
    }
}
