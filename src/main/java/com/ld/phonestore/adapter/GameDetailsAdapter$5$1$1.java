package com.ld.phonestore.adapter;

import com.ld.phonestore.common.base.event.GameDetailUpdataEvent;
import com.ld.phonestore.network.entry.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Success handler of the delete request. It reaches the captured state through this$2, then this$1
 * ($5), then this$0 (the adapter).
 */
class GameDetailsAdapter$5$1$1 implements Function1<ApiResponse.Success<Object>, Unit> {
    final GameDetailsAdapter$5$1 this$2;

    GameDetailsAdapter$5$1$1(GameDetailsAdapter$5$1 gameDetailsAdapter$5$1) {
        this.this$2 = gameDetailsAdapter$5$1;
    }

    @Override
    public Unit invoke(ApiResponse.Success<Object> objectSuccess) {
        // A top-level comment is removed from the adapter data and a
        // GameDetailUpdataEvent("UpData") is sent. A reply is removed by index, which relies on
        // replyList not changing after the popup opened.
        if (this.this$2.this$1.val$adapter == null) {
            this.this$2.this$1.this$0.getData().remove(this.this$2.this$1.val$recordsBean);
            this.this$2.this$1.this$0.notifyDataSetChanged();
            EventBus.getDefault().post(new GameDetailUpdataEvent("UpData"));
        } else {
            this.this$2.this$1.val$recordsBean.replyList.remove(this.this$2.this$1.val$position);
            this.this$2.this$1.this$0.notifyDataSetChanged();
        }

        return null;
    }
}
