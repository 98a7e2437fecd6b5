package com.ld.cloud.sdk.base.util

import com.google.gson.Gson

/** JSON with one shared Gson. */
object LDGsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
