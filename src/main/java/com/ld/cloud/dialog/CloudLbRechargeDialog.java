/*
 * Shows a centered, full-width recharge prompt from the cloud_lb_recharge_dialog layout. It has a
 * confirm button and a cancel button, and both report to one click listener. The constructor only
 * stores the context. builder() then creates, lays out and shows the Dialog in one step, so
 * setOnCancelListener only takes effect after builder().
 */
package com.ld.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 充值对话框
 */
public class CloudLbRechargeDialog {
    private Context mContext;
    private Dialog dialog;
    /**
     * Shared by both buttons; the handler tells them apart by the clicked view's id.
     */
    private View.OnClickListener mListener;

    public CloudLbRechargeDialog(Context context) {
        mContext = context;
    }

    public CloudLbRechargeDialog builder() {
        dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.cloud_lb_recharge_dialog, null);
        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls the listener first and dismisses afterwards, so the listener runs
                // while the dialog is still showing.
                try {
                    mListener.onClick(v);
                    dismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancel does the reverse: it dismisses first, then notifies the same
                    // listener.
                    dismiss();
                    mListener.onClick(v);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        Window win = dialog.getWindow();
        win.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setGravity(Gravity.CENTER);
        // Outside touches are ignored, so the dialog closes only through the buttons, the back key
        // or dismiss().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return this;
    }


    public void dismiss() {
        try {
            // The isShowing check makes a repeated dismiss, for example from inside the listener,
            // do nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        try {
            mListener = onClickListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        try {
            // Before builder() there is no Dialog yet, so the listener is dropped.
            if (dialog != null) {
                dialog.setOnCancelListener(listener);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
