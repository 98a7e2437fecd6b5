package com.ld.dialog.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.dialog.dialog.WaitDialog;

/**
 * Dialogs of one screen: the blocking loading dialog (one at a time) and short notices for an error,
 * a finished action and a warning, which close by themselves.
 */
public class DialogUtils {
    /** How long a notice stays up, in ms. */
    private static final long NOTICE_DURATION = 2000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The shown loading dialog (WaitDialog builds a BaseDialog, a Dialog). */
    private Dialog mLoadingDialog;

    public DialogUtils(Context context) {
        mContext = context;
    }

    private boolean isAlive() {
        return mContext != null
                && !(mContext instanceof Activity && (((Activity) mContext).isFinishing()
                || ((Activity) mContext).isDestroyed()));
    }

    /** Shows the loading dialog with the message (none when empty), replacing one already shown. */
    public void showLoading(String content, boolean cancelable, boolean showBackground) {
        dismissLoading();
        if (!isAlive()) {
            return;
        }
        WaitDialog.Builder builder = new WaitDialog.Builder(mContext);
        builder.setMessage(content);
        builder.setContentBackground(showBackground);
        builder.setCancelable(cancelable);
        mLoadingDialog = builder.create();
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    public void showError(String content) {
        showNotice(android.R.drawable.ic_delete, content);
    }

    public void showFinish(String content) {
        showNotice(android.R.drawable.checkbox_on_background, content);
    }

    public void showWarn(String content) {
        showNotice(android.R.drawable.ic_dialog_alert, content);
    }

    private void showNotice(int iconRes, String content) {
        if (!isAlive()) {
            return;
        }
        TextView text = new TextView(mContext);
        text.setText(content);
        text.setGravity(Gravity.CENTER);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        LinearLayout box = new LinearLayout(mContext);
        box.addView(text);
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        mHandler.postDelayed(() -> {
            if (dialog.isShowing() && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())) {
                dialog.dismiss();
            }
        }, NOTICE_DURATION);
    }
}
