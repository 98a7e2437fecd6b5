package com.ld.cloud.api

import com.ld.cloud.net.CloudNetApi

/**
 * The cloud-phone backend service, built once through CloudNetApi.
 */
object CloudApiManager {
    val api: CloudApiService by lazy {
        CloudNetApi.getInstance().create(CloudNetApi.CLOUD_SERVICE, CloudApiService::class.java)
    }
}
