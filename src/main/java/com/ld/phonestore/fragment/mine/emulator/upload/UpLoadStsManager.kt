/*
 * Keeps temporary upload credentials in UpLoadStsInfo for the logged-in user and refreshes them
 * before expiry, using a scheduled executor for the timed refresh. requestToken guards with the
 * request flag, cancels any pending refresh and calls getSts. A reply with time left stores the
 * credentials, notifies and drops every waiting listener, and schedules restartRequest one minute
 * before expiry. Expired or empty replies and failed calls all go back through restartRequest,
 * which resets state with clearAll and posts a new fetch to the main thread.
 */
package com.ld.phonestore.fragment.mine.emulator.upload

import android.os.Handler
import android.os.Looper
import com.ld.commonlib.listener.IGetStsTokenListener
import com.ld.commonlib.upload.UpLoadStsInfo
import com.ld.commonlib.utils.NetTimeManager
import com.ld.phonestore.login.LoginManager
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.entry.OssBody
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.utils.GrowUtils
import com.ld.phonestore.utils.Utils
import com.ld.sdk.account.AccountApiImpl
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object UpLoadStsManager {

    private val REQUEST_TIME=5000L

    /**
     * Set from the start of a fetch until clearAll. While it is true, requestToken and
     * setIGetStsTokenListener start no new fetch.
     */
    private var request=AtomicBoolean(false)

    /**
     * Executor holding the pending refresh. It is replaced on each success and shut down whenever
     * state is cleared.
     */
    private var scheduler: ScheduledExecutorService?=null


    const val TAG="UpLoadStsManager"

    @Volatile
    private  var iGetStsTokenListenerList = CopyOnWriteArrayList<IGetStsTokenListener?>()

    private val handler= Handler(Looper.getMainLooper())

    /**
     * shutdownNow cancels the scheduled refresh if it has not run yet. Nulling the field lets the
     * next success create a fresh executor.
     */
    private fun clearThreadPool() {
        runCatching {
            try {
                scheduler?.shutdownNow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scheduler=null
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    @JvmStatic
    fun initListenerLogin() {
        runCatching {
            LoginManager.getInstance().getLoginLiveData().observeForever {
                runCatching {
                    if (it == "login") {
                        runnable.run()
                    }
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /** Each listener is told once and then dropped; a screen that waits again registers again. */
    private fun notifyListeners() {
        runCatching {
            for (i in iGetStsTokenListenerList) {
                if (i != null) {
                    iGetStsTokenListenerList.remove(i)
                    i.success()
                }
            }
        }.onFailure {
            MethodExceptionHandler.handleException(it)
        }
    }

    private fun requestToken() {
        runCatching {
            if (!AccountApiImpl.getInstance().isLogin()){
                return
            }

            if (request.get()){
                return
            }
            request.set(true)
            // Cancels any refresh still scheduled, so a timed refresh does not fire while this
            // fetch is pending.
            clearThreadPool()
            val ossBody= OssBody(
                LoginManager.getInstance().getUserId(),
                LoginManager.getInstance().getToken(),
                LoginManager.getInstance().getUserId()
            )


            runCatching {
                ApiManager.getInstance().getSts(null,ossBody){
                    runCatching {
                        if (it != null) {
                            // Unlike the cloud manager, the key id and secret are stored as
                            // received, without decryption.
                            UpLoadStsInfo.accessKeyId = it.accessKeyId
                            UpLoadStsInfo.expiration = Utils.getChinaTime(it.expiration)
                            UpLoadStsInfo.securityToken = it.securityToken
                            UpLoadStsInfo.accessKeySecret = it.accessKeySecret


                            val time =
                                UpLoadStsInfo.expiration - NetTimeManager.getInstance().getServiceTime()

                            if (time > 0) {
                                notifyListeners()

                                clearThreadPool()
                                // The delay is time minus 60,000 ms. With 1,800,000 left the
                                // refresh runs after 1,740,000; with 30,000 left the delay is
                                // -30,000, which a ScheduledExecutorService runs without waiting.
                                scheduler = Executors.newSingleThreadScheduledExecutor()

                                // Fetch a new token one minute before the current one expires
                                scheduler?.schedule(
                                    Runnable {
                                        runCatching {
                                            restartRequest()
                                        }.onFailure { MethodExceptionHandler.handleException(it) }
                                    },
                                    time - 60 * 1000,
                                    TimeUnit.MILLISECONDS
                                )
                            } else {
                                // A token already expired by server time is refetched at once.
                                restartRequest()
                            }
                        } else {
                            // A null reply retries after REQUEST_TIME. restartRequest clears the
                            // still-set request flag before fetching.
                            handler.postDelayed({
                                runCatching {
                                    restartRequest()
                                }.onFailure { MethodExceptionHandler.handleException(it) }
                            }, REQUEST_TIME)

                            GrowUtils.reportEvent("upload_sts_empty")
                        }
                    }.onFailure { MethodExceptionHandler.handleException(it) }
                }
            }.onFailure {
                // Only a throw from the getSts call itself lands here. Failures inside the
                // callback go to MethodExceptionHandler instead.
                restartRequest()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    private fun restartRequest(){
        runCatching {
            clearAll()

            handler.post {
                runCatching {
                    requestToken()
                }.onFailure { MethodExceptionHandler.handleException(it) }
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * Run on each "login" event: it fetches when logged in, and otherwise drops credentials and
     * the scheduled refresh.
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
     * Public reset: drops stored credentials, allows the next fetch and cancels the scheduled
     * refresh.
     */
    fun clearAll(){
        runCatching {
            UpLoadStsInfo.clear()
            request.set(false)
            clearThreadPool()
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

    /**
     * Listeners pile up here and each is told once on the next successful fetch. A null argument
     * only runs the checks below.
     */
    fun setIGetStsTokenListener(iGetStsTokenListener: IGetStsTokenListener?) {
        runCatching {
            if (iGetStsTokenListener != null) {
                iGetStsTokenListenerList.add(iGetStsTokenListener)
            }

            // Empty credentials mean nothing usable is held, so state is reset to let the fetch
            // below start.
            if (UpLoadStsInfo.isEmpty()){
                clearAll()
            }

            if (!request.get()) {
                requestToken()
            }
        }.onFailure { MethodExceptionHandler.handleException(it) }
    }

}
