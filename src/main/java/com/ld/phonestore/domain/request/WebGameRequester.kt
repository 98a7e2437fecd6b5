/*
 * Maps each WebGameIntent to the matching WebGameRepository call and, only when that call
 * succeeds, sends a copy of the intent with the fetched data attached. A failed call sends no
 * result at all, unlike the WeChat requester, which reports failures as null data. Every branch
 * follows the same check-then-copy pattern, and none of them shares state beyond the lazily
 * created repository.
 */
package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.WebGameRepository
import com.ld.phonestore.domain.intent.WebGameIntent

internal class WebGameRequester : MviDispatcher<WebGameIntent>() {

    /**
     * Built lazily on the first handled intent and then reused for every later one.
     */
    private val webGameRepository by lazy { WebGameRepository() }

    override suspend fun onHandle(event: WebGameIntent) {
        when (event) {
            is WebGameIntent.GetMiniGameInfoList -> {
                webGameRepository.getMiniGameInfoList().apply {
                    // On failure nothing is sent, so a caller waiting for this result gets no
                    // reply. Inside this check, getOrNull returns the success value rather than an
                    // exception-driven null.
                    if (isSuccess) {
                        sendResult(
                            event.copy(
                                data = getOrNull(),
                            )
                        )
                    }
                }
            }

            is WebGameIntent.GetMiniGameListByTag -> {
                // The request object held by the intent is passed through unchanged to select the
                // tag.
                webGameRepository.getMiniGameByTag(event.miniGameCategoryRequest).apply {
                    if (isSuccess) {
                        sendResult(
                            event.copy(
                                data = getOrNull(),
                            )
                        )
                    }
                }
            }

            is WebGameIntent.GetPlayLogReport -> {
                // Only the intent's appId goes to the repository; the rest of the intent comes
                // back unchanged in the copy.
                webGameRepository.getPlayLogReport(event.appId)
                    .apply {
                        if (isSuccess) {
                            sendResult(
                                event.copy(
                                    data = getOrNull(),
                                )
                            )
                        }
                    }
            }

            is WebGameIntent.GetRecentPlayGameList -> {
                webGameRepository.getRecentPlayGameList().apply {
                    if (isSuccess) {
                        sendResult(
                            event.copy(
                                data = getOrNull(),
                            )
                        )
                    }
                }
            }

            is WebGameIntent.GetWebGameInfoList -> {
                // The webGameRequest from the intent is forwarded as it is; any filtering or
                // paging it holds is applied by the repository.
                webGameRepository.getWebGameInfoList(event.webGameRequest).apply {
                    if (isSuccess) {
                        sendResult(
                            event.copy(
                                data = getOrNull(),
                            )
                        )
                    }
                }
            }
        }
    }
}
