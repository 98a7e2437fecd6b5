package com.ld.cloud.sdk.base.internal

/**
 * LDCallback1<T> is an interface that callback generic methods with
 * one parameter.
 */
interface LDCallback1<T1> : ICallback {
    /**
     * Implement this method with the task that you want to execute during the method.
     *
     * @param t   The object that is being worked on.
     */
    fun done(t:T1)
}
