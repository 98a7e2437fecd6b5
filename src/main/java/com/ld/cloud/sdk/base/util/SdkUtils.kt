/*
 * Converts SDK message payloads: decodes a byte buffer as UTF-8 text and parses JSON strings into
 * bean types with GsonUtils. Each parser returns null for null or empty input. Parse errors are
 * swallowed and give null, except in getPushUrl, where a failed parse gives an empty string.
 */
package com.ld.cloud.sdk.base.util

import com.blankj.utilcode.util.GsonUtils
import com.ld.cloud.sdk.base.bean.CmdTypeBean
import com.ld.cloud.sdk.base.bean.DeviceKeyBoardBean
import com.ld.cloud.sdk.base.bean.NetWorkDetailBean
import com.ld.cloud.sdk.base.bean.PushMsgCameraInfoBean
import com.ld.cloud.sdk.base.bean.PushUrlBean
import com.ld.cloud.sdk.base.bean.ResourceDetailBean

import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * 介绍：转化器
 */
object SdkUtils {


    /**
     * 将Buffer转化为String
     */
    fun byteBufferToString(buffer: ByteBuffer?): String {
        return try {
            // Decoding advances the buffer's position to its limit, so a second decode of the same
            // buffer gives an empty string unless it is rewound. A null buffer also gives an empty
            // string.
            Charset.forName("utf-8").decode(buffer).toString()
        } catch (charEx: Exception) {
            ""
        }
    }


    fun getCmdType(url: String?): CmdTypeBean? {
        // The check uses isNullOrEmpty, so whitespace-only input still reaches the parser, unlike
        // the blank check in SaveDeviceModelUtils.
        return if (url.isNullOrEmpty()) {
            null
        } else {
            try {
                GsonUtils.fromJson(url, CmdTypeBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 转化键盘参数
     */
    fun getDeviceKeyBoardInfo(string: String?): DeviceKeyBoardBean? {
        return if (string.isNullOrEmpty()) {
            null
        } else {
            // runCatching catches any Throwable, not only the Exception caught by the try blocks
            // in the other parsers.
            runCatching {
                GsonUtils.fromJson(string, DeviceKeyBoardBean::class.java)
            }.getOrNull()
        }
    }


    fun getNetWorkDetail(s: String?): NetWorkDetailBean? {
        var detail: NetWorkDetailBean? = null
        if (s.isNullOrEmpty()) return detail
        try {
            detail = GsonUtils.fromJson(s, NetWorkDetailBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    fun getResourceDetail(s: String?): ResourceDetailBean? {
        if (s.isNullOrEmpty()) return null
        var detail: ResourceDetailBean? = null
        try {
            detail = GsonUtils.fromJson(s, ResourceDetailBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    fun getPushUrl(url: String?): String? {
        var decodeStr: String? = null
        if (url.isNullOrEmpty()) return null
        try {
            val pushUrl = GsonUtils.fromJson(url, PushUrlBean::class.java)
            decodeStr = pushUrl?.url
        } catch (e: Exception) {
            // An empty string marks a payload that failed to parse. Null means there was no input
            // or the parsed bean had no url.
            decodeStr = ""
        }
        return decodeStr
    }

    /**
     * 转化上传照相的文件参数
     */
    fun getPushMsgExCameraInfo(string: String?): PushMsgCameraInfoBean? {
        return if (string.isNullOrEmpty()) {
            null
        } else {
            runCatching {
                GsonUtils.fromJson(string, PushMsgCameraInfoBean::class.java)
            }.getOrNull()
        }
    }

}
