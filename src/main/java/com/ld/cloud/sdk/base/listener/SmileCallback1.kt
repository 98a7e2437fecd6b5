package com.ld.cloud.sdk.base.listener

import com.ld.cloud.sdk.base.internal.LDCallback1

/**
 * One-value callback of the streaming helpers.
 */
fun interface SmileCallback1<T> : LDCallback1<T> {
    override fun done(t: T)
}
