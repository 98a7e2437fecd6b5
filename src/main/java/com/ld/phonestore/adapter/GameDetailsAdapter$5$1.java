package com.ld.phonestore.adapter;

import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import kotlin.Unit;

/**
 * Answer of the delete-comment request started by GameDetailsAdapter$5: on success
 * GameDetailsAdapter$5$1$1 removes the comment; a failure shows the server's message.
 */
class GameDetailsAdapter$5$1 implements ResultDataCallback<ApiResponse<Object>> {
    final GameDetailsAdapter$5 this$1;

    GameDetailsAdapter$5$1(GameDetailsAdapter$5 outer) {
        this.this$1 = outer;
    }

    @Override
    public void callback(ApiResponse<Object> response) {
        try {
            ApiResponseResolver.INSTANCE.whenSuccess(response, new GameDetailsAdapter$5$1$1(this));
            ApiResponseResolver.INSTANCE.whenFailure(response, (code, message) -> {
                ToastUtils.showToastShortGravity(message);
                return Unit.INSTANCE;
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
