package com.ld.phonestore.network.services

/**
 * Marker for the Retrofit service interfaces that NetApi builds and caches (base URL from
 * HostAdapter).
 */
interface BaseApiService
