/*
 * Reads the channel id and the child channel id once, from the Walle channel info of the
 * application context. When the info or a key is missing, the Google constants are used instead.
 * The values are held by a lazily built singleton.
 */
package com.ld.cloud.sdk.drive.utils

import com.ld.cloud.sdk.base.LDSdk
import com.meituan.android.walle.WalleChannelReader

class ChannelUtils private constructor() {
    var mChannelId: String
    var mChildChannelId: String

    init {
        val channelMap: Map<String, String>? = WalleChannelReader.getChannelInfo(LDSdk.getApplicationContext())?.extraInfo
        mChannelId = channelMap?.get("CHANNEL_ID") ?: GOOGLE_CHANNEL_ID
        mChildChannelId = channelMap?.get("SUN_CHANNEL_ID") ?: GOOGLE_CHILD_CHANNEL_ID
    }


    companion object {
        @Volatile
        private var instance: ChannelUtils? = null
        const val GOOGLE_CHANNEL_ID = "10100"
        const val GOOGLE_CHILD_CHANNEL_ID = "10131"

        @JvmStatic
        fun getInstance(): ChannelUtils {
            // Double-checked locking; the volatile field lets the unsynchronized first check see a
            // fully built instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) instance = ChannelUtils()
                }
            }
            return instance!!
        }

        @JvmStatic
        fun isGoogleChannel(): Boolean {
            return false
        }
    }
}
