/*
 * Posts a comment to a plate, optionally as a reply and optionally with a local image, and reports
 * the result through success and failure callbacks. A single shared instance holds the processing
 * flag, which allows only one submission at a time. The flag is set after input checks pass and
 * cleared on every completion path. Text-only comments go straight to commentFPosts with HTML
 * built by RichUtils. With an image, the upload runs first, then picUploadReport, then
 * commentFPosts with the uploaded link. Both paths feed the shared response handler.
 */
package com.ld.phonestore.client.artedit

import android.content.Context
import com.ld.commonlib.utils.LibApplicationUtils
import com.ld.commonlib.utils.NetWorkUtil
import com.ld.phonestore.login.utils.LoadingUtils
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.ApiResponse
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import java.io.IOException
import jp.wasabeef.richeditor.RichUtils

/**
 * @desc:      评论发表帮助类
 */
class ArticleCommentHelper private constructor() {
    /**
     * True from markProcessing() until the response handler, a failed upload or an error
     * calls markCompleted(). While it is true, sendCommend rejects new submissions.
     */
    private var processing: Boolean = false
    /**
     * Lazily created shared instance, so every caller shares the same processing flag.
     */
    companion object {
        private var instance: ArticleCommentHelper? = null
        private fun getInstance():ArticleCommentHelper? {
            if (instance == null) {
                instance = ArticleCommentHelper()
            }
            return instance
        }

        fun get(): ArticleCommentHelper {
            // getInstance assigns instance when it is null before returning it, so the non-null
            // assertion holds.
            return getInstance()!!
        }

    }
    private fun isProcessing(): Boolean {
        return processing
    }

    private fun markCompleted(){
        if (processing){
            processing = false
        }
    }

    private fun markProcessing(){
        if (!processing){
            processing = true
        }
    }


    /**
     * Both parts are optional, and the text-only path calls this with content alone, leaving
     * imageUrl null.
     */
    private fun mergeContent (content:String? = null, imageUrl:String? = null):String{
        return RichUtils.toHtml(content, imageUrl)
    }
    /**
     * When no reply is given, replyCommentId 0 and an empty uid are sent instead.
     */
    data class ReplyComment(val uid:String, val replyCommentId:Int)

    fun sendCommend(context: Context, plateId:Int, content:String?,
                    imageLocalUrl: String? = null,
                    replyComment:ReplyComment?,
                    onSuccessListener:(()->Unit)? = null,
                    onFailListener:((String)->Unit)? = null,
                    sourceId:Int){
        /**
         * Records whether this call set the flag, so the outer catch clears only a flag it owns. A
         * call rejected as busy must not clear the flag of the submission already in flight.
         */
        var marked = false
        try {
            //单次操作限制
            if (isProcessing()){
                onFailListener?.invoke("正在发表评论...请稍后")
                return
            }
            // Either text or an image is enough. For example, content "  " with no image is
            // rejected, but blank content with an image path goes ahead.
            if (content.isNullOrBlank() && imageLocalUrl.isNullOrBlank()) {
                //内容为空
                onFailListener?.invoke("请输入评论内容")
                return
            }
            markProcessing()
            marked = true

            LoadingUtils.showLoading(context, 10000)
            // Shared by both paths. It dismisses loading and clears the flag before invoking
            // callbacks, so a callback can start a new submission.
            val commentFCtrl: (ApiResponse<String>) -> Unit = { result ->
                try {
                    LoadingUtils.dismissLoading()
                    markCompleted()
                     when (result) {
                         is ApiResponse.Success -> {
                             onSuccessListener?.invoke()
                         }
                         is ApiResponse.BizError -> {
                             val errorCode = result.errorCode
                             val errorMessage = result.errorMessage
                             onFailListener?.invoke(errorMessage)
                         }
                         is ApiResponse.UnknownError -> {
                             // For an IOException, the exception's own message is used only while
                             // the network is available; otherwise the fixed network-error text is
                             // used.
                             val message =
                                 if (result.throwable is IOException) {
                                     val isNetwork = NetWorkUtil.isNetworkAvailable(LibApplicationUtils.sApplication!!.applicationContext)
                                     if (isNetwork) result.throwable.message
                                     else "网络连接异常"
                                 } else {
                                     result.throwable.message
                                 }
                             // Fallback chain: message, then the cause's message, then generic
                             // text. For example, an IOException with a null message while online
                             // and no cause ends on the generic text.
                             onFailListener?.invoke(message ?: result.throwable.cause?.message ?: "未知错误")
                         }
                     }
                }catch (t:Throwable){
                    markCompleted()
                    MethodExceptionHandler.handleException(t)
                }

            }
            //无图片，评论
            if (imageLocalUrl.isNullOrBlank()) {
                ApiManager.getInstance().commentFPosts(mergeContent(content),
                    plateId,
                    replyComment?.replyCommentId ?: 0,
                    replyComment?.uid ?: "",
                    sourceId
                ) { response ->
                    try {
                        response?.let(commentFCtrl)
                    }catch (t: Throwable) {
                        MethodExceptionHandler.handleException(t)
                    }
                }
            } else {
                //发表帖子或评论前的准备工作，上传图片文件
                AccountApiImpl.getInstance().onArticleImageUpload(
                    imageLocalUrl, "9999", null
                ) { resultCode, link ->
                    try {
                        // resultCode 1 is taken as success, and link is then the uploaded image
                        // address. On any other code, link is passed to onFailListener as the
                        // failure message.
                        if (resultCode == 1) {
                            //返回图片上传结果反馈
                            ApiManager.getInstance().picUploadReport(link)
                            //拼接html
                            ApiManager.getInstance().commentFPosts(mergeContent(content, link),
                                plateId,
                                replyComment?.replyCommentId ?: 0,
                                replyComment?.uid ?: "",
                                sourceId
                            ) { response ->
                                try {
                                    response?.let(commentFCtrl)
                                }catch (t: Throwable) {
                                    MethodExceptionHandler.handleException(t)
                                }
                            }
                        } else {
                            //上传文件失败
                            LoadingUtils.dismissLoading()
                            // commentFCtrl never runs on this path, so loading and the flag must
                            // be cleared here.
                            markCompleted()
                            onFailListener?.invoke(link)
                        }
                    }catch (t: Throwable) {
                        // Clears the flag so that a throw inside the upload callback does not
                        // block later submissions.
                        markCompleted()
                        MethodExceptionHandler.handleException(t)
                    }
                }

            }
        }catch (t: Throwable){
            if (marked) markCompleted()
            MethodExceptionHandler.handleException(t)
        }
    }
}
