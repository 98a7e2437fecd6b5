/*
 * Keeps a single-process registry that maps a class to one service instance. Registering the same
 * class again replaces the earlier instance. getService throws a RuntimeException for any class
 * that has no registered instance.
 */
package com.ld.cloud.sdk.base.server

import com.ld.phonestore.network.method.MethodExceptionHandler

object ServerKit {
    private val serverMap = mutableMapOf<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T {
        return (serverMap[clazz] ?: throw RuntimeException("$clazz is not register")) as T
    }

    fun <T> registerService(clazz: Class<T>, obj: T) {
        try {
            serverMap[clazz] = obj as Any
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
