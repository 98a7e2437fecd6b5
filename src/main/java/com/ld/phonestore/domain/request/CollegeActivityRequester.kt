package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.BasicCertificationCallback
import com.ld.phonestore.data.repo.SchoolNameCallback
import com.ld.phonestore.domain.intent.CollegeActivityIntent
import com.ld.phonestore.network.ApiManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Handles the campus activity intents over ApiManager.
 */
class CollegeActivityRequester : MviDispatcher<CollegeActivityIntent>() {
    override suspend fun onHandle(event: CollegeActivityIntent) {
        when (event) {
            is CollegeActivityIntent.BasicCertification -> {
                val r = suspendCancellableCoroutine {
                    ApiManager.getInstance().basicCertification(null, event.code, BasicCertificationCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
            is CollegeActivityIntent.GetSchoolName -> {
                val r = suspendCancellableCoroutine {
                    ApiManager.getInstance().getSchoolName(null, event.code, SchoolNameCallback(it))
                }
                sendResult(event.copy(data = r.getOrNull()))
            }
        }
    }
}
