/*
 * Collects an event name and properties for PointManager; put returns this for chaining.
 */
package com.ld.commonlib.point

import org.json.JSONObject

class PointBuilder(var eventName: String) {
    internal var mJson: JSONObject? = null
    fun put(key: String?, value: Any?): PointBuilder {
        // Created on the first put even if its value is then skipped.
        if (mJson == null) {
            mJson = JSONObject()
        }
        try {
            // Stores only Int, String, Double and Boolean; other types and JSON errors are dropped
            // silently.
            when (value) {
                is Int -> {
                    mJson?.put(key, value)
                }
                is String -> {
                    mJson?.put(key, value)
                }
                is Double -> {
                    mJson?.put(key, value)
                }
                is Boolean -> {
                    mJson?.put(key, value)
                }
            }
        } catch (e: Exception) {
        }
        return this
    }
}
