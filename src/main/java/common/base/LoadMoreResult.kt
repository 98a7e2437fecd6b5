package common.base

/**
 * Outcome of one page request for ILoadMore: the data, or the error.
 */
class LoadMoreResult<T> private constructor(
    val data: T?,
    val error: Throwable?,
    val isSuccess: Boolean
) {

    /** Calls [onSuccess] with the data, or [onFailure] with the error. */
    fun result(onSuccess: (T) -> Unit, onFailure: (Throwable?) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        if (isSuccess) onSuccess(data as T) else onFailure(error)
    }

    companion object {
        fun <T> success(data: T): LoadMoreResult<T> = LoadMoreResult(data, null, true)

        fun <T> failure(error: Throwable?): LoadMoreResult<T> = LoadMoreResult(null, error, false)
    }
}
