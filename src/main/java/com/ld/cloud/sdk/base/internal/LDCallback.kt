package com.ld.cloud.sdk.base.internal

/**
 * Binds LDCallback2's second slot to LDException; a null e means success.
 */
interface LDCallback<T1> : LDCallback2<T1, LDException> {
    /**
     * Implement this method with the task that you want to execute during the method.
     * You should check if the t or the error has value, to find out if the method was
     * executed with success or not.
     *
     * @param t   The object that is being worked on.
     * @param e (read-only) The exception for the failed call; will be null on success.
     */
    override fun done(t: T1?, e: LDException?)
}
