/*
 * Adds signing headers to every request handled by this interceptor, in the same way as
 * SignInterceptor. The request body is read into a buffer, re-serialized as a JSON object and
 * given to AccountApiImpl.getSignHeader. The JSON object it returns is turned into headers, one
 * for each key. Any failure leaves the request as it was.
 */
package com.ld.cloud.net

import com.ld.sdk.account.AccountApiImpl
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class YunCloudSignInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = addPublicHeader(originalRequest)
        return chain.proceed(request)
    }

    /***
     * 添加公共头部
     */
    private fun addPublicHeader(request: Request): Request {
        val newBuilder = request.newBuilder()
        try {
            val buffer = Buffer()
            if (request.body != null) {
                // Only a copy of the body is read here; the body that is sent is not replaced.
                request.body!!.writeTo(buffer)
            }
            var s = ""
            if (buffer.size > 0) {
                // An empty body skips parsing and signs an empty string. A non-JSON body throws,
                // and the outer catch sends the original request.
                s = JSONObject(buffer.readUtf8()).toString()
                s = s.replace("\\/", "/")
                s = AccountApiImpl.getInstance().getSignHeader(s)
            } else {
                s = AccountApiImpl.getInstance().getSignHeader("")
            }
            try {
                // If the signer returns text that is not a JSON object, the inner catch returns
                // the request without the Content-Type or signing headers.
                val jsonObject = JSONObject(s)
                newBuilder.addHeader("Content-Type", "application/json;charset=UTF-8")
                val it = jsonObject.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    val value = jsonObject.getString(key)
                    newBuilder.addHeader(key, value)
                }
                return newBuilder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                return request
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after the outer catch, so the request proceeds unsigned.
        return request
    }
}
