package com.ld.commonlib.listener

/**
 * Told when a valid STS upload token is at hand (UpLoadStsInfo / UpLoadCloudStsInfo filled).
 * The managers call success(); listeners written with onSuccess/onFail get success as onSuccess.
 */
interface IGetStsTokenListener {
    fun success() {
        onSuccess()
    }

    fun onSuccess() {}

    /** The token could not be had. */
    fun onFail() {}
}
