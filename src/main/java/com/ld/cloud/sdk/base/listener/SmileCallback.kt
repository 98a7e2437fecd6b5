package com.ld.cloud.sdk.base.listener

import com.ld.cloud.sdk.base.internal.LDCallback2

/**
 * Result callback of the streaming helpers (screenshots, previews): the value, or the throwable
 * that stopped it.
 */
fun interface SmileCallback<T> : LDCallback2<T, Throwable> {
    override fun done(t: T?, e: Throwable?)
}
