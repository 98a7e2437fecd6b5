/*
 * Unwraps flows of NetResponse or Result into their payload and throws NetException on failure,
 * preferring message and falling back to msg when message is empty. The response variants shift
 * upstream work to Dispatchers.IO; submit and submitOrNull collect a single response in the
 * caller; request launches a flow in a scope.
 */
package com.brinonex.ld.net.ext

import android.text.TextUtils
import com.brinonex.ld.net.NetException
import com.brinonex.ld.net.bean.NetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.flow.transform

/**
 * 捕获异常
 */
fun <T> Flow<T>.catchError(): Flow<T> = catch {
}

/**
 * 发起请求
 */
fun <T> Flow<T>.request(scope: CoroutineScope?): Job? {
    // A null scope starts nothing and returns null, so the flow is never collected.
    scope ?: return null
    // flowOn moves only upstream operators without their own context onto Main; launchIn then
    // collects in the scope and returns its Job.
    return this
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}

/** The same request, written as request(flow, scope) (the cloud module's call form). */
@JvmName("requestFlow")
fun <T> request(flow: Flow<T>, scope: CoroutineScope?): Job? = flow.request(scope)

/**
 * Response请求
 */
fun <T> Flow<NetResponse<T>>.response(): Flow<T> = this
    .transform {
        if (it.isSuccess) {
            // A success with null data is still a failure here and throws with the response's code
            // and message.
            emit(it.data ?: throw NetException(it.code, it.message))
        } else {
            throw NetException(
                it.code,
                if (TextUtils.isEmpty(it.message)) it.msg else it.message
            )
        }
    }
    .flowOn(Dispatchers.IO)

/**
 * response原始数据返回
 */
fun <T> Flow<NetResponse<T>>.responseData(): Flow<NetResponse<T>> = this
    .map {
        // The identity map changes nothing; the result differs from the input only by
        // flowOn(Dispatchers.IO).
        it
    }
    .flowOn(Dispatchers.IO)

/**
 * response数据返回
 */
fun <T> Flow<NetResponse<T?>>.responseOrNull(): Flow<T?> = this
    .transform {
        if (it.isSuccess) {
            // Unlike response, a null payload on success is emitted, not thrown.
            emit(it.data)
        } else {
            throw NetException(
                it.code,
                if (TextUtils.isEmpty(it.message)) it.msg else it.message
            )
        }
    }
    .flowOn(Dispatchers.IO)

/**
 * 把Result的成功的数据取出来
 */
fun <T> Flow<Result<T>>.result(): Flow<T> = this
    .transform {
        // A success holding null finds no exception either, so NetException() is thrown.
        emit(
            it.getOrNull()
                ?: throw it.exceptionOrNull() ?: NetException()
        )
    }

/**
 * 提交
 */
suspend fun <T> Flow<NetResponse<T>>.submit(): T {
    // singleOrNull gives null for an empty flow or for more than one item.
    val response = this
        .singleOrNull()
    // A null response falls to the else branch and throws with code 0 and an empty message.
    if (response?.isSuccess == true) {
        return response.data ?: throw  NetException()
    } else {
        throw
        NetException(
            response?.code ?: 0,
            if (TextUtils.isEmpty(response?.message)) response?.msg ?: "" else response?.message
                ?: ""
        )
    }
}

/**
 * 提交
 */
suspend
fun <T> Flow<NetResponse<T>>.submitOrNull(): T? {
    val response = this
        .singleOrNull()
    if (response?.isSuccess == true) {
        // On success a null payload is returned as is.
        return response.data
    } else {
        throw
        NetException(
            response?.code ?: 0,
            if (TextUtils.isEmpty(response?.message)) response?.msg ?: "" else response?.message
                ?: ""
        )
    }
}
