package com.ld.phonestore.utils

import android.content.Context
import com.ld.phonestore.base.download.DownloadListener
import com.ld.phonestore.base.download.DownloadMgr
import com.ld.phonestore.manager.LdReportManager
import com.ld.phonestore.network.method.MethodExceptionHandler

/**
 * The app's statistics events, all sent through LdReportManager (LD analytics): clicks, promotion
 * (active/login/register/recharge), subject views, per-game statistics and download start/finish.
 */
object StatisticsUtils {

    /** A tap on a named button. */
    @JvmStatic
    fun onClick(context: Context?, name: String) {
        LdReportManager.report("button_click", "button_name" to name)
    }

    /** Promotion event (ACTIVE, LOGIN, REGISTER, RECHARGE) of user userId. */
    @JvmStatic
    @JvmOverloads
    fun popularizeStatistics(
        context: Context?,
        event: String,
        userId: String?,
        amount: Int = 0,
        cpOrderId: String? = null
    ) {
        LdReportManager.report(
            "popularize_event",
            "event" to event, "user_id" to userId, "amount" to amount, "order_id" to cpOrderId
        )
    }

    /** A special subject page was shown. */
    @JvmStatic
    fun ldSubject(subjectId: String) {
        LdReportManager.report("subject_show", "subject_id" to subjectId)
    }

    /** A statistic of type (e.g. "200001") for game appId with action (e.g. "display"). */
    @JvmStatic
    fun ldStatistics(context: Context?, type: String, appId: Int, action: String) {
        LdReportManager.report("ld_statistics", "type" to type, "app_id" to appId, "action" to action)
    }

    /** Reports every download start and completion of DownloadMgr. */
    @JvmStatic
    fun initDownloadListener() {
        try {
            DownloadMgr.getInstance().setDownloadListener(DownloadListener { isComplete, isReDown, gameId ->
                LdReportManager.report(
                    if (isComplete) "download_complete" else "download_start",
                    "game_id" to gameId, "re_download" to isReDown
                )
            })
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
