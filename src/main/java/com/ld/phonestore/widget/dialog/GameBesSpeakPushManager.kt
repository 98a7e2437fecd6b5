package com.ld.phonestore.widget.dialog

import android.app.Activity
import com.ld.phonestore.base.MyApplication
import com.ld.phonestore.network.ApiManager
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * After a reservation by a user without a bound phone: fetches the reserved games that launched
 * and shows them in the reservation hint dialog over the top activity (one dialog at a time).
 */
object GameBesSpeakPushManager {
    private var dialog: GameBesSpeakPushHintDialog? = null

    @JvmStatic
    fun showGameBesSpeakDialog() {
        try {
            val activity: Activity = MyApplication.getInstance().getActivityList().lastOrNull() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            ApiManager.getInstance().getSubscribeGame(null) { list ->
                try {
                    if (list.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return@getSubscribeGame
                    val shown = dialog?.takeIf { it.isShowing } ?: GameBesSpeakPushHintDialog(activity).also { d ->
                        dialog = d
                        d.setOnDismissListener { if (dialog === d) dialog = null }
                    }
                    shown.addData(list)
                    if (!shown.isShowing) shown.show()
                } catch (e: Throwable) {
                    MethodExceptionHandler.handleException(e)
                }
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
