package com.ld.phonestore.network.services

/**
 * Retrofit service of the new activity host (base URL from HostAdapter). The app calls no endpoint of it yet.
 */
interface NewActivityApiService : BaseApiService
