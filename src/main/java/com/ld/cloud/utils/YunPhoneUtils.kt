package com.ld.cloud.utils

import com.ld.cloud.entity.PhoneRsp

/**
 * Facts about a cloud phone from its card type and id. Card type 32 devices are hosted by two
 * providers: ids starting with "7" are the Tencent ones, the others the Baidu ones; type 54 is the
 * Android 10 device. These three are rebooted by an adb command (see LdYunCons reboot times).
 */
object YunPhoneUtils {

    /** The name shown for a device: its note, else its alias, else "ID <deviceId>". */
    @JvmStatic
    fun getDeviceName(note: String?, alias: String?, deviceId: Int): String = when {
        !note.isNullOrEmpty() -> note
        !alias.isNullOrEmpty() -> alias
        else -> "ID $deviceId"
    }

    /** True for devices rebooted through an adb "reboot" command rather than the server. */
    @JvmStatic
    fun isAdbRebootYun(cardType: Int, deviceId: Int): Boolean = cardType == 32 || cardType == 54

    @JvmStatic
    fun isAdbRebootYun(record: PhoneRsp.RecordsBean?): Boolean =
        record != null && isAdbRebootYun(record.cardType, record.deviceId)

    /** True for the Baidu-hosted type-32 devices. */
    @JvmStatic
    fun isBDYun(cardType: Int, deviceId: Int): Boolean = cardType == 32 && !deviceId.toString().startsWith("7")

    /** True when the remaining time (seconds, as text) is used up; unknown text counts as not expired. */
    @JvmStatic
    fun checkDeviceIsExpireWithEndTime(endTime: String?): Boolean {
        val remain = endTime?.trim()?.toLongOrNull() ?: return false
        return remain <= 0
    }
}
