package com.brinonex.ld.net.bean

/** The server's envelope: code (200 = success), msg/message and the data. */
data class NetResponse<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val message: String? = null,
    val data: T? = null,
) {
    val isSuccess: Boolean
        get() = code == 200
}
