package com.ld.phonestore.adapter;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.entry.CommentRsp;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.ContextSwapUtil;
import com.zyyoona7.popup.EasyPopup;

// Handles the delete button of the delete-comment popup
class GameDetailsAdapter$5 implements View.OnClickListener {
    /**
     * val$apply is the popup, val$aid the id to delete, val$adapter is null for a top-level
     * comment, and val$position indexes replyList.
     */
    final GameDetailsAdapter this$0;
    final EasyPopup val$apply;
    final String val$uid;
    final int val$aid;
    final ReplyAdapter val$adapter;
    final CommentRsp.RecordsBean val$recordsBean;
    final int val$position;

    GameDetailsAdapter$5(GameDetailsAdapter outer, EasyPopup popup, String uid, int aid, ReplyAdapter adapter,
            CommentRsp.RecordsBean recordsBean, int position) {
        this.this$0 = outer;
        this.val$apply = popup;
        this.val$uid = uid;
        this.val$aid = aid;
        this.val$adapter = adapter;
        this.val$recordsBean = recordsBean;
        this.val$position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            val$apply.dismiss();
            // The token is read at click time, not when the popup opened. The activity found by
            // scanForActivity must be a LifecycleOwner; otherwise the cast throws and is caught
            // below. The result goes to GameDetailsAdapter$5$1.
            String token = LoginManager.getInstance().getToken();
            ApiManager.getInstance().delComment((LifecycleOwner) ContextSwapUtil.scanForActivity(this$0.getContext()),
                    val$uid, token, val$aid, new GameDetailsAdapter$5$1(this));
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
