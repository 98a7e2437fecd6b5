package com.ld.cloud.entity

/**
 * The stream settings changed on the settings screen, sent on RxBus 65 to a running
 * YunPhoneActivity. screenSize: 1 full screen, 2 the 9:16 box.
 */
data class YunPhoneSettingBean(
    val playVoice: Boolean,
    val screenSize: Int,
    val showBottom: Boolean,
    val useFloat: Boolean,
    val usePhoneIme: Boolean
)
