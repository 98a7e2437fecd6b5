package com.ld.cloud.sdk.base.base

/**
 * A data source of the SDK that holds cached resources (services, subscriptions).
 */
interface IModel {
    /** Releases what the model holds; it stays usable afterwards. */
    fun clear()
}
