package com.ld.cloud.sdk.base.img

/**
 * Told whether a device screenshot could be drawn into its ImageView.
 */
interface LoadScreenCallBack {
    fun onLoadSuccess()

    fun onLoadFailed()
}
