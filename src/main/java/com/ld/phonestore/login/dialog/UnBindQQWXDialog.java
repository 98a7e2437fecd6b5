/*
 * Asks the user to confirm unlinking a WeChat or QQ account: type "WX" or "QQ" picks the prompt
 * text and is passed unchanged to unBindQQWX. The constructor only keeps the context; showDialog
 * inflates a fresh layout, stores the caller's callback and shows the dialog. A reply of 1000
 * closes through closeDialog(true), the cancel button through closeDialog(false), and the close
 * icon only dismisses.
 */
package com.ld.phonestore.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.login.utils.LoginToastUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.listener.RequestListener;

public class UnBindQQWXDialog extends Dialog {

    private Context mContext;
    /**
     * Set by showDialog and cleared once it has been called, so each showDialog reports at most
     * once.
     */
    private UnBindCallback mUnBindCallback;

    public UnBindQQWXDialog(@NonNull Context context) {
        super(context, R.style.kkk_gift_dialog);
        mContext = context;
    }

    /**
     * Reports the result before dismissing, then drops the callback, so a later close reports
     * nothing.
     */
    private void closeDialog(boolean isSuccess){
        try {
            if(mUnBindCallback!=null){
                mUnBindCallback.callback(isSuccess);
                mUnBindCallback = null;
            }
            dismiss();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    public void showDialog(final String type, UnBindCallback unBindCallback){
        try {
            mUnBindCallback = unBindCallback;
            View mView = LayoutInflater.from(mContext).inflate(R.layout.ld_un_bind_qq_wx_dialog_layout,null);
            Button tips_cancel_btn  =mView.findViewById(R.id.tips_cancel_btn);
            Button tips_confirm_btn  =mView.findViewById(R.id.tips_confirm_btn);

            TextView tips_desc  =mView.findViewById(R.id.tips_desc);

            tips_cancel_btn.setText("取消");
            tips_confirm_btn.setText("确认");

            // Any other type keeps the prompt text from the layout; a null type throws here, and
            // the handler catches it before the dialog is shown.
            if(type.equals("WX")){
                tips_desc.setText("是否解除微信绑定账号");
            }else if(type.equals("QQ")){
                tips_desc.setText("是否解除QQ绑定账号");
            }

            tips_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        closeDialog(false);
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            tips_confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AccountApiImpl.getInstance().unBindQQWX(type, new RequestListener() {
                            @Override
                            public void callback(int code, String errMsg) {
                                try {
                                    // A response that arrives after the dialog has closed is
                                    // not shown, but a success is still reported.
                                    if(!isShowing()){
                                        if(code == 1000){
                                            closeDialog(true);
                                        }
                                        return;
                                    }
                                    // On success the toast appears before the dialog closes; on
                                    // failure the dialog stays open with the server message so the
                                    // user can retry or cancel.
                                    if(code == 1000){
                                        LoginToastUtils.toastMessage(mContext, "解绑成功");
                                        closeDialog(true);
                                    }else{
                                        LoginToastUtils.toastMessage(mContext, errMsg);
                                    }
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            mView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Unlike the cancel button, this close skips closeDialog, so the callback
                        // is not told about it.
                        dismiss();
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            setContentView(mView);

            this.show();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    public static interface UnBindCallback{
        /**
         * Receives true after a confirmed unbind and false after the cancel button.
         */
        public void callback(boolean isSuccess);
    }

}
