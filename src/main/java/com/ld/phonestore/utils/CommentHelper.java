/*
 * Defines a listener interface for clicks on a user name inside a comment, and a ClickableSpan
 * that carries the user id, an optional extra argument and a weakly held listener. The span draws
 * its text without underline in the C_2ABFCD colour.
 */
package com.ld.phonestore.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ld.phonestore.R;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.lang.ref.WeakReference;

public class CommentHelper {
    /***
     * 评论中用户名被点击后监听
     */
    public interface OnCommentUserClickListener {
        void onCommentUserClick(String userId, Object exArgs);
    }

    public static class MyClickableSpan extends ClickableSpan {
        private String userId;
        private Object exArgs;
        /**
         * Held weakly, so a span kept in displayed text does not stop the listener, such as a
         * screen, from being garbage-collected.
         */
        private WeakReference<OnCommentUserClickListener> listener;

        public MyClickableSpan(String id, OnCommentUserClickListener listener) {
            this.userId = id;
            this.listener = new WeakReference<>(listener);
        }

        public MyClickableSpan(String id, OnCommentUserClickListener listener, Object args) {
            this(id, listener);
            this.exArgs = args;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            try {
                // super sets the link colour and underline first; the two calls after it override
                // both.
                super.updateDrawState(tp);
                tp.setUnderlineText(false);
                tp.setColor(ContextCompat.getColor(MyApplication.getContext(), R.color.C_2ABFCD));
            }catch (Throwable e){
                MethodExceptionHandler.handleException(e);
            }
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
