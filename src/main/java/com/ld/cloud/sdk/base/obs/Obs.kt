package com.ld.cloud.sdk.base.obs

/**
 * Temporary (STS) credentials and target of the cloud-disk object storage.
 */
class Obs(
    val ak: String,
    val sk: String,
    val token: String,
    val bucketName: String = "",
    val endPoint: String = ""
)
