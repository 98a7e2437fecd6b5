/*
 * Exposes two suspending fetches. Each one starts an ApiManager request and stays suspended until
 * the matching callback resumes it with a Result. Callers therefore get success or failure as a
 * value, and ApiManager's first argument is always passed as null.
 */
package com.ld.phonestore.data.repo

import com.ld.game.entry.CategoryGameBean
import com.ld.game.entry.GameCategoryBean
import com.ld.phonestore.network.ApiManager
import kotlinx.coroutines.suspendCancellableCoroutine

class GameCategoryRepository {
    suspend fun getCategoryGameData(menuid: Int, from: Int, to: Int) = suspendCancellableCoroutine<Result<CategoryGameBean>> { continuation ->
        ApiManager.getInstance().getCategoryGameData(null, menuid, from, to, CategoryGameCallback<Any?>(continuation))
    }

    suspend fun getGameCategoryData() = suspendCancellableCoroutine<Result<List<GameCategoryBean>>> { continuation ->
        ApiManager.getInstance().getGameCategoryData(null, GameCategoryListCallback<Any?>(continuation))
    }
}
