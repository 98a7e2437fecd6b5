package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.domain.intent.FCIntent

/**
 * Hands FragmentContainerActivity's events (permission results) to its fragments.
 */
class FCRequester : MviDispatcher<FCIntent>() {
    override suspend fun onHandle(event: FCIntent) {
        sendResult(event)
    }
}
