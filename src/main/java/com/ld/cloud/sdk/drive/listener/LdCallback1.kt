package com.ld.cloud.sdk.drive.listener

import com.ld.cloud.sdk.base.internal.LDCallback1

/**
 * One-value callback of the cloud-disk uploader (e.g. "all upload tasks finished").
 */
fun interface LdCallback1<T> : LDCallback1<T> {
    override fun done(t: T)
}
