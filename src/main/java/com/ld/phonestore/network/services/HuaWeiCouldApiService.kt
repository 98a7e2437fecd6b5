package com.ld.phonestore.network.services

/**
 * Retrofit service of the asset storage host (base URL from HostAdapter). The app calls no endpoint of it yet.
 */
interface HuaWeiCouldApiService : BaseApiService
