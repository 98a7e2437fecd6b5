/*
 * Holds one service proxy per interface, each built through LdqNetApi.create on first access and
 * reused afterward.
 */
package com.ld.phonestore.network.manager

import com.ld.phonestore.network.hosts.LdqNetApi
import com.ld.phonestore.network.services.IOpenService
import com.ld.phonestore.network.services.LdqService
import com.ld.phonestore.network.services.NewDefaultApiService

/**
 * 自定义网络请求管理类
 */
object ApiManager {

    /**
     * Kotlin lazy synchronizes by default, so concurrent first reads still create a single proxy.
     */
    val ldqApi by lazy { LdqNetApi.create(LdqService::class.java) }

    val newDefaultApi by lazy { LdqNetApi.create(NewDefaultApiService::class.java) }

    val OPEN_SERVICE by lazy { LdqNetApi.create(IOpenService::class.java) }

}
