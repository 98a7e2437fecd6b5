/*
 * Sends named analytics events to the GrowingIO SDK singleton, either with a ready JSONObject or
 * with key/value pairs collected into a new one. An Exception while building or tracking is
 * silently dropped, so that event is lost; any other Throwable goes to MethodExceptionHandler.
 */
package com.ld.phonestore.utils

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.ld.phonestore.network.method.MethodExceptionHandler
import org.json.JSONObject

object GrowUtils{
    const val TAG = "GrowUtils"
    fun reportEvent(
        eventName: String,
        jsonObject: JSONObject? = null
    ) {
        try {
            kotlin.run {
                try {
                    // A null payload is sent as an empty JSONObject rather than null.
                    AbstractGrowingIO.getInstance().track(eventName, jsonObject ?: JSONObject())
                } catch (e: Exception) {
                }
            }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
    fun reportEvent(
        eventName: String,
        vararg pairs: Pair<String, Any?>
    ){
        try {
            kotlin.run {
                try {
                    val jsonObject = JSONObject()
                    pairs.forEach {
                        // With duplicate keys the last pair wins; a null value removes the key in
                        // org.json; a put that throws drops the whole event.
                        jsonObject.put(it.first,it.second)
                    }
                    AbstractGrowingIO.getInstance().track(eventName, jsonObject)
                } catch (e: Exception) {
                }
            }
        }catch (e: Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }
}
