package com.ld.commonlib.listener

/** Told when a valid STS upload token is at hand (UpLoadStsInfo / UpLoadCloudStsInfo filled). */
interface IGetStsTokenListener {
    fun success()
}
