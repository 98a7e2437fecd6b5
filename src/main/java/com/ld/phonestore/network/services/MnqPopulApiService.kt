package com.ld.phonestore.network.services

/**
 * Retrofit service of the promotion host (base URL from HostAdapter). The app calls no endpoint of it yet.
 */
interface MnqPopulApiService : BaseApiService
