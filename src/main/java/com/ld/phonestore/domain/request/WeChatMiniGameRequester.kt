/*
 * Turns each WeChatMiniGameIntent into a result intent. The three fetch intents call the
 * repository and send back a copy of the same intent carrying the fetched data. ChangeAppType is
 * echoed back without any call.
 */
package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.WechatMiniGameRepository
import com.ld.phonestore.domain.intent.WeChatMiniGameIntent

class WeChatMiniGameRequester : MviDispatcher<WeChatMiniGameIntent>() {
    /**
     * Created on first use, so the repository is built only when the first intent is handled.
     */
    private val repository by lazy { WechatMiniGameRepository() }
    override suspend fun onHandle(event: WeChatMiniGameIntent) {
        when (event) {
            is WeChatMiniGameIntent.GetHomePage -> {
                // A failed call is still reported: getOrNull yields null, so observers receive the
                // intent with data set to null.
                repository.getHomePage().apply {
                    sendResult(
                        event.copy(
                            data = getOrNull()
                        )
                    )
                }
            }

            is WeChatMiniGameIntent.ChangeAppType -> {
                // No repository call is made; the copy carries the intent's own fields back as the
                // result.
                sendResult(event.copy())
            }

            is WeChatMiniGameIntent.GetPlaysGame -> {
                repository.getPlayMiniGame().apply {
                    sendResult(
                        event.copy(
                            data = getOrNull()
                        )
                    )
                }
            }

            is WeChatMiniGameIntent.GetCateGoryGame -> {
                // The paging values current and size come straight from the intent, with no checks
                // here.
                repository.getCateGoryGame(event.appType, event.current, event.size).apply {
                    sendResult(
                        event.copy(
                            data = getOrNull()
                        )
                    )
                }
            }
        }
    }
}
