package com.ld.phonestore.domain.request

import com.ld.architecture.domain.dispatcher.MviDispatcher
import com.ld.phonestore.data.repo.GameCategoryRepository
import com.ld.phonestore.domain.intent.LookForGameIntent

/**
 * Handles the category game list through GameCategoryRepository.
 */
class LookForGameRequester : MviDispatcher<LookForGameIntent>() {
    private val repository by lazy { GameCategoryRepository() }

    override suspend fun onHandle(event: LookForGameIntent) {
        when (event) {
            is LookForGameIntent.GetCategoryGameData -> sendResult(
                event.copy(data = repository.getCategoryGameData(event.menuid, event.from, event.from + event.size).getOrNull())
            )
        }
    }
}
