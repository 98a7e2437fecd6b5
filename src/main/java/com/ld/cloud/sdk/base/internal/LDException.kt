package com.ld.cloud.sdk.base.internal

/**
 * A failed SDK call: the server's (or -10000 for a transport failure) code and its message.
 */
class LDException(val code: Int?, message: String?) : Exception(message) {
    constructor(message: String?) : this(-1, message)
}
