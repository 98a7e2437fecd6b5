package com.ld.cloud.sdk.base.internal

import com.ld.cloud.sdk.base.util.runMain

interface ICallback {
    /**
     * Called right at the beginning of the method call, or right after the
     * network request.
     */
    fun onFirst() {}

    /**
     * Called right to the end of the method call, or right after the response
     * is performed, if the network request was done.
     */
    fun onFinish() {}

    /**
     * @suppress
     * Internal SDK method
     */
    fun internalStart() {
        // onFirst is delivered through runMain rather than on the caller's thread directly.
        runMain { onFirst() }
    }
}
