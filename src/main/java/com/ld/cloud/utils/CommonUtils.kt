package com.ld.cloud.utils

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ld.cloud.R
import com.ld.cloud.manager.LdCloudManager

/**
 * Shared helpers of the cloud-phone screens.
 */
object CommonUtils {

    /** Android version shown for a device type (card type); unknown types show "Android". */
    @JvmStatic
    fun getAndroidVersion(deviceType: String?): String = when (deviceType) {
        "54" -> "Android 10"
        "31", "33" -> "Android 9"
        "32" -> "Android 7.1"
        else -> "Android"
    }

    /**
     * Width of one cell of the 3-column device grid: the list width (the screen width while it is
     * not laid out yet) less the outer margin [margin] and two gaps of [spacing], split in three.
     */
    @JvmStatic
    fun getSmallItemWidth(rv: RecyclerView, margin: Int, spacing: Int): Int {
        val width = if (rv.width > 0) rv.width else rv.resources.displayMetrics.widthPixels
        return ((width - margin - spacing * 2) / 3).coerceAtLeast(0)
    }

    /** Streaming-SDK video quality codes, in the order of [getQuantityName]. */
    @JvmStatic
    fun getQuantityType(cardType: Int): IntArray = intArrayOf(1, 2, 3)

    /** Names of the video qualities a device offers. */
    @JvmStatic
    fun getQuantityName(cardType: Int): List<String> = listOf("标清", "高清", "超清")

    /** Shows the device-type icon (the cloud-phone icon for every type). */
    @JvmStatic
    fun setICONByCardType(deviceType: Int, imageView: ImageView) {
        imageView.setImageResource(R.mipmap.app_icon)
    }

    /** True when the signed-in user is on the server's list of users with swapped virtual keys. */
    @JvmStatic
    fun exchangeVirtualKey(): Boolean {
        val uid = LdCloudManager.getUserId()
        return uid.isNotEmpty() && LdCloudManager.exchange_virtual_key_uid?.contains(uid) == true
    }
}
