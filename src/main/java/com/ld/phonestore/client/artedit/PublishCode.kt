package com.ld.phonestore.client.artedit

/**
 * Outcome of publishing or editing a post: success with the post id (data), still uploading
 * images, or a failure with its code and message.
 */
class PublishCode private constructor(
    val code: Int,
    val message: String?,
    val data: Int
) {
    val isSuccess: Boolean get() = code == CODE_SUCCESS
    val isUploading: Boolean get() = code == CODE_UPLOADING

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_UPLOADING = 1
        const val CODE_FAIL = -1

        fun getSuccess(postId: Int) = PublishCode(CODE_SUCCESS, "发布成功", postId)

        fun getUploading() = PublishCode(CODE_UPLOADING, "图片上传中，请稍后~", 0)

        fun getFail(message: String?) = PublishCode(CODE_FAIL, message, 0)

        fun getFail(code: Int, message: String?) = PublishCode(code, message, 0)
    }
}
