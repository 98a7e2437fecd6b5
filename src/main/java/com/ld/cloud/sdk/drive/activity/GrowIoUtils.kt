/*
 * Holds a process-wide mutable index whose setter routes any throwable from the assignment to
 * MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.activity

import com.ld.phonestore.network.method.MethodExceptionHandler

object GrowIoUtils {

    var currentIndex = 0
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

}
