package com.brinonex.ld.net

/** A failed request: the server's code (0 when there was no answer) and its message. */
class NetException(val code: Int = 0, message: String? = null) : Exception(message)
