package com.ld.phonestore.network.services

/**
 * Retrofit service of the activity report host (base URL from HostAdapter). The app calls no endpoint of it yet.
 */
interface NewActivityReportApiService : BaseApiService
