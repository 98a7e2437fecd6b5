package com.ld.phonestore.network.services

/**
 * Retrofit service of the account (client-accounts) host (base URL from HostAdapter). The app calls no endpoint of it yet.
 */
interface SdkService : BaseApiService
