package com.ld.phonestore.network.services

/**
 * Retrofit service of the statistics (metrics) host (base URL from HostAdapter). The app calls no endpoint of it yet.
 */
interface MnqStatApiService : BaseApiService
