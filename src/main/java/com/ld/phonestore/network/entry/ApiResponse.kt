/*
 * Models one network call's outcome as exactly one of three cases: parsed data, a business error
 * code with message, or a thrown failure; the companion holds the codes that separate them.
 */
package com.ld.phonestore.network.entry

/**
 * Network Response Sealed Class
 */

sealed class ApiResponse<out T : Any> {
    /**
     * Business Success
     */
    data class Success<out T : Any>(val data: T, val message: String = "") : ApiResponse<T>()

    /**
     * Business Error
     */
    data class BizError(val errorCode: Int = 0, var errorMessage: String = "") : ApiResponse<Nothing>()

    /**
     * Unknown Error
     */
    data class UnknownError(val throwable: Throwable) : ApiResponse<Nothing>()

    companion object {
        const val CODE_SUCCESS = 0

        const val CODE_SUCCESS_2 = 200

        const val CODE_ERROR = 1

        const val CODE_TOKEN_EXPIRE = 401

        /**
         * Both 0 and 200 count as business success; any other code does not.
         */
        fun isBizSuccess(bizCode: Int) = (bizCode == CODE_SUCCESS || bizCode == CODE_SUCCESS_2)
    }
}
