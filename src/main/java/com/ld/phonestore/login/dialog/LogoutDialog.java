package com.ld.phonestore.login.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Confirmation before the account is closed: builder().setDeleteButton(listener).show().
 */
public class LogoutDialog {
    private final Activity mActivity;
    private View.OnClickListener mDeleteListener;
    private AlertDialog mDialog;

    public LogoutDialog(Activity activity) {
        mActivity = activity;
    }

    public LogoutDialog builder() {
        return this;
    }

    public LogoutDialog setDeleteButton(View.OnClickListener listener) {
        mDeleteListener = listener;
        return this;
    }

    public void show() {
        try {
            if (mActivity == null || mActivity.isFinishing()) return;
            mDialog = new AlertDialog.Builder(mActivity)
                    .setTitle("注销账号")
                    .setMessage("注销后账号的所有数据将被清除且无法恢复，确定要注销吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定注销", (DialogInterface dialog, int which) -> {
                        if (mDeleteListener != null) {
                            mDeleteListener.onClick(mDialog.getButton(AlertDialog.BUTTON_POSITIVE));
                        }
                    })
                    .create();
            mDialog.show();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
