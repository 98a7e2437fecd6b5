package com.ld.phonestore.network.hosts

import com.ld.sdk.account.AccountApiImpl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's uid and token headers when a user is signed in and the request does
 * not already carry them.
 */
class UserInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        try {
            val account = AccountApiImpl.getInstance()
            if (account.isLogin) {
                val uid: String? = account.userId
                val token: String? = account.userToken
                if (request.header("uid") == null && uid != null) {
                    builder.header("uid", uid)
                }
                if (request.header("token") == null && token != null) {
                    builder.header("token", token)
                }
            }
        } catch (e: Throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e)
        }
        return chain.proceed(builder.build())
    }
}
