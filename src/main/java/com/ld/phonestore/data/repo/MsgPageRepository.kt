/*
 * Turns callback-based network calls into suspend functions that return Result. Each method starts
 * one request inside suspendCancellableCoroutine, and its callback resumes the caller with the
 * outcome. The first four methods turn a null response into a failure. The last two return any
 * response as success. Exceptions thrown while resuming go to MethodExceptionHandler, not to the
 * caller.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.GameInfoBean
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.NewMyCommentBean
import com.ld.phonestore.network.entry.PrizeDataBean
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.ld.sdk.account.entry.info.AccountMsgInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MsgPageRepository {

    /**
     * Suspends until the callback fires. No cancellation handler is registered, so a callback that
     * never fires leaves the caller suspended until it is cancelled.
     */
    suspend fun getMyPrizeData(uid: String,token: String,current: Int) : Result<PrizeDataBean> = suspendCancellableCoroutine { c ->
        ApiManager.getInstance().getMyPrizeData(null,uid,token,current) {
            // A second resume of the same continuation throws IllegalStateException, which
            // runCatching catches and passes to the handler.
            kotlin.runCatching {
                if(it != null) {
                    c.resume(Result.success(it))
                } else {
                    // The failure holds an Exception with no message, so a caller can only tell
                    // that the response was null.
                    c.resume(Result.failure(Exception()))
                }
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

    suspend fun geGetStoreData(packageName: String) : Result<List<GameInfoBean?>> = suspendCancellableCoroutine { c ->
        ApiManager.getInstance().byPackageGetStoreData(null,packageName) {
            kotlin.runCatching {
                if(it != null) {
                    c.resume(Result.success(it))
                } else {
                    c.resume(Result.failure(Exception()))
                }
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

    suspend fun getNewMyCommentList() : Result<NewMyCommentBean> = suspendCancellableCoroutine { c ->
        ApiManager.getInstance().getNewMyCommentList(null) {
            kotlin.runCatching {
                if(it != null) {
                    c.resume(Result.success(it))
                } else {
                    c.resume(Result.failure(Exception()))
                }
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

 /**
  * The result type allows a null list, but a null response becomes a failure, so a success always
  * holds a list.
  */
 suspend fun getMsgList() : Result<List<AccountMsgInfo>?> = suspendCancellableCoroutine { c ->
     AccountApiImpl.getInstance().getMsgList(){
         kotlin.runCatching {
             if(it != null) {
                 c.resume(Result.success(it))
             } else {
                 c.resume(Result.failure(Exception()))
             }
         }.onFailure {
             MethodExceptionHandler.handleException(it)
         }

     }
 }

    suspend fun getCommendNumPoint(uid : String,delete: Boolean) : Result<Any?> = suspendCancellableCoroutine { c ->
        ApiManager.getInstance().getCommendNumPoint(null,uid,delete,){
            kotlin.runCatching {
                // There is no null check, so a null response also resumes as Result.success(null).
                c.resume(Result.success(it))
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

    suspend fun getGiftClickData(uid : String) : Result<Any?> = suspendCancellableCoroutine { c ->
        ApiManager.getInstance().getGiftClickData(null,uid,){
            kotlin.runCatching {
                // Like getCommendNumPoint, any response, null included, becomes success.
                c.resume(Result.success(it))
            }.onFailure {
                MethodExceptionHandler.handleException(it)
            }
        }
    }

}
