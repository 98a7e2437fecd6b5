package com.ld.cloud.sdk.base.base

import com.ld.cloud.sdk.base.net.LDApi

/**
 * The envelope of every cloud-disk answer: code, message and payload. A result is a success when
 * its code is the configured success code (LDConfig.succeedCode, 200 by default).
 */
class LDResult<T> {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null

    val isSuccess: Boolean
        get() = code == LDApi.getInstance().successCode
}
