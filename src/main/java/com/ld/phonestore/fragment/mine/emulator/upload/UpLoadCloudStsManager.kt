/*
 * Keeps one set of temporary cloud-upload credentials in UpLoadCloudStsInfo for the logged-in user
 * and refreshes them before they expire. A fetch starts from a login event, from
 * setIGetStsTokenListener or from restartRequest. The request flag keeps only one fetch in flight,
 * and clearAll resets the flag, the stored credentials and the refresh thread. A successful reply
 * is stored and the listener is told. A thread then sleeps until shortly before expiry and calls
 * restartRequest, which clears everything and posts a new fetch to the main thread.
 */
package com.ld.phonestore.fragment.mine.emulator.upload

import android.os.Handler
import android.os.Looper
import com.ld.commonlib.listener.IGetStsTokenListener
import com.ld.commonlib.upload.UpLoadCloudStsInfo
import com.ld.commonlib.utils.NetTimeManager
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.OssCloudBody
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.AESUtils
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

object UpLoadCloudStsManager {

    /**
     * Minimum sleep, in milliseconds, before a refresh, and the retry delay after an empty reply.
     */
    private val REQUEST_TIME=5000L


    const val TAG="UpLoadCloudStsManager"

    /**
     * True from the start of a fetch until clearAll. This is the only place it goes back to false,
     * and requestToken returns early while it is set.
     */
    private var request=AtomicBoolean(false)

    /**
     * clearAll interrupts this thread and sets it to null. That lets the next successful fetch
     * notify listeners and start a new one.
     */
    var thread: Thread?=null

    @Volatile
    private  var iGetStsTokenListenerList = Collections.synchronizedList(ArrayList<IGetStsTokenListener>())

    private val handler= Handler(Looper.getMainLooper())



    /**
     * An interrupted refresh thread falls through its empty catch after sleep and still calls
     * restartRequest.
     */
    private fun clearAll(){
        runCatching {
            UpLoadCloudStsInfo.clear()
            request.set(false)
            try {
                thread?.interrupt()
            } catch (e: Exception) {
                e.printStackTrace()
            }finally {
                thread=null
            }


        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    @JvmStatic
    fun initListenerLogin() {
        runCatching {
            // observeForever has no lifecycle owner, so this observer stays registered. Only the
            // value "login" leads to a fetch or a clear.
            LoginManager.getInstance().getLoginLiveData().observeForever {
                runCatching {
                    if (it == "login") {
                        runnable.run()
                    }
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    private fun requestToken() {
        runCatching {
            // runCatching is inline, so these returns leave requestToken itself.
            if (!AccountApiImpl.getInstance().isLogin()){
                return
            }

            if (request.get()){
                return
            }

            // Set before the call, so a second caller arriving before the reply returns at the
            // check above.
            request.set(true)

            val cloudStsBody= OssCloudBody(
                LoginManager.getInstance().getUserId(),
                LoginManager.getInstance().getToken(),
                LoginManager.getInstance().getUserId()
            )

            try {
                ApiManager.getInstance().getCloudSts(null,cloudStsBody){
                    runCatching {

                        if (it != null) {
                            // The key id and secret arrive encrypted and are decrypted with
                            // AESUtils. The security token is stored as received.
                            UpLoadCloudStsInfo.accessKeyId = AESUtils.decrypt(it.accessKeyId)
                            UpLoadCloudStsInfo.expiration =
                                Utils.getChinaTime(it.expiration)
                            UpLoadCloudStsInfo.securityToken = it.securityToken
                            UpLoadCloudStsInfo.accessKeySecret = AESUtils.decrypt(it.accessKeySecret)

                            val time =
                                UpLoadCloudStsInfo
                                    .expiration - NetTimeManager.getInstance().getServiceTime()

                            // Listeners hear success only when no refresh thread exists.
                            if (thread==null) {

                                for (i in iGetStsTokenListenerList) {
                                    if (i != null) {
                                        i.success()
                                    }
                                }

                                // Sleep until one minute before expiry (at least REQUEST_TIME), then fetch a new token
                                thread = Thread {
                                    runCatching {
                                        // Example: with 1,800,000 ms left the thread sleeps
                                        // 1,740,000 ms. With 50,000 ms left the result is -10,000,
                                        // which is raised to 5,000.
                                        val t = (time - 60 * 1000).coerceAtLeast(REQUEST_TIME)
                                        try {
                                            Thread.sleep(t)
                                        } catch (e: Exception) {

                                        }

                                        restartRequest()
                                    }.onFailure { MethodExceptionHandler.handleException(it) }
                                }

                                thread?.start()
                            }
                        } else {

                            // A retry is scheduled only when no credentials are held. Otherwise
                            // the request flag stays set and nothing is rescheduled here.
                            if (UpLoadCloudStsInfo.isEmpty()) {
                                UpLoadCloudStsInfo.clear()
                                handler.postDelayed({
                                    runCatching {
                                        restartRequest()
                                    }.onFailure { MethodExceptionHandler.handleException(it) }
                                }, REQUEST_TIME)

                                GrowUtils.reportEvent("cloud_upload_sts_empty")
                            }
                        }

                    }.onFailure { MethodExceptionHandler.handleException(it) }
                }
            } catch (e: Exception) {
                // Only a throw from the getCloudSts call itself lands here. Errors inside the
                // callback go to its own runCatching.
                restartRequest()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    private fun restartRequest(){
        runCatching {
            // Clearing first resets the request flag, so the posted requestToken is not turned
            // away by its guard.
            clearAll()

            handler.post {
                runCatching {
                    requestToken()
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * Run on each "login" event: it fetches when logged in, and otherwise drops the stored
     * credentials and the refresh thread.
     */
    private val runnable = Runnable {
        runCatching {
            if (AccountApiImpl.getInstance().isLogin()) {
                requestToken()
            } else {
                clearAll()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * A listener replaces the one registered before it; null keeps it.
     */
    fun setIGetStsTokenListener(iGetStsTokenListener: IGetStsTokenListener?) {
        runCatching {
            if (iGetStsTokenListener != null) {
                iGetStsTokenListenerList.clear()
                iGetStsTokenListenerList.add(iGetStsTokenListener)
            }

            // Empty credentials mean no usable token. Clearing resets the request flag, so the
            // check below can start a fetch even if one seemed in flight.
            if (UpLoadCloudStsInfo.isEmpty()){
                clearAll()
            }

            if (!request.get()) {
                requestToken()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

}
