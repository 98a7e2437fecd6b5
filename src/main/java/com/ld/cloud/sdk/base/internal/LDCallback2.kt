package com.ld.cloud.sdk.base.internal

/**
 * LDCallback2<T1, T2> is an interface that callback generic methods with
 * two parameters.
 */
interface LDCallback2<T1, T2> : ICallback {
    /**
     * Both values are nullable, so implementations must check each one.
     */
    fun done(t1: T1?, t2: T2?)
}
