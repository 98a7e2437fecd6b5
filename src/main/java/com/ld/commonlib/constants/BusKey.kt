/*
 * Shared string keys for messages; every value equals its constant name except IM_INIT, whose
 * value is "INIT_IM", so compare through the constants.
 */
package com.ld.commonlib.constants

object BusKey {
    const val YUN_CHANGE_PAGE = "YUN_CHANGE_PAGE"

    const val YUN_INSTALL_APK = "YUN_INSTALL_APK"

    const val YUN_INSTALL_APK_REFRESH = "YUN_INSTALL_APK_REFRESH"

    /**续费完成*/
    const val RENEW_FINISH = "RENEW_FINISH"

    /** 初始化IM */
    const val IM_ALREADY_INIT = "IM_ALREADY_INIT"
    const val IM_INIT = "INIT_IM"

    const val SO_IM = "SO_IM"

    const val SO_IM_PUSH_PROVIDER = "SO_IM_PUSH_PROVIDER"
}
