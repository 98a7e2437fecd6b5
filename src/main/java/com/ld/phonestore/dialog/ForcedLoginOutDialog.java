/*
 * Notice shown when the account has been forced offline. onCreate reuses the post_save_dialog
 * layout, hides its cancel button, sets fixed message and button text, and locks the dialog
 * against back and outside touches. It logs the account out immediately, so logout does not wait
 * for the user's choice. Tapping the confirm button is the only way out: it dismisses the dialog
 * and starts MainHomeActivity.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.utils.AccountUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;

public class ForcedLoginOutDialog extends Dialog {
    public ForcedLoginOutDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    private void onConfirmClick(View v) {
        try {
            dialogDismiss();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void dialogDismiss() {
        try {
            if (isShowing()) {
                dismiss();
                // Runs only while the dialog is showing, so a second tap after dismissal does not
                // start the activity again.
                getContext().startActivity(new Intent(getContext(), MainHomeActivity.class));
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void loginOut() {
        try {
            // Logs out through the account SDK, then refreshes the cached user info, then sends
            // the account broadcast, in that order.
            AccountApiImpl.getInstance().logoutPage(2);
            LoginManager.getInstance().updateUserInfo();
            AccountUtils.sendBroadcast(4, "", 0, "");
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.post_save_dialog);
            findViewById(R.id.cancel_tv).setVisibility(View.GONE);
            TextView contentTv = findViewById(R.id.content_tv);
            TextView sureTv = findViewById(R.id.sure_tv);

            // The confirm button's left margin is zeroed by editing its existing layout params
            // object in place.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sureTv.getLayoutParams();
            layoutParams.leftMargin = 0;
            contentTv.setText("你已被强制下线，请重新登录");
            sureTv.setText("我知道了");
            // With both outside touch and the back key disabled, the confirm button is the only
            // way to close the dialog.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            // Logout happens while the dialog is still being built, before the user confirms.
            loginOut();
            sureTv.setOnClickListener(v -> {
                onConfirmClick(v);
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
