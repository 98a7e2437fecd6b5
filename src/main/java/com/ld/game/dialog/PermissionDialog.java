/*
 * Shows the permission_dialog layout as a centred, full-width dialog with a transparent window
 * background, and routes both of its buttons to one View.OnClickListener. The builder call creates
 * and shows the dialog. setOnClickListener must be called before the user taps a button, and
 * setOnCancelListener only takes effect once builder has run. The sure button calls the listener
 * and then dismisses. The cancel button dismisses and then calls the listener. Outside touches do
 * not close the dialog.
 */
package com.ld.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 权限提示弹窗
 */
public class PermissionDialog {
    /**
     * Null until builder runs. dismiss called earlier throws, and the exception goes to
     * MethodExceptionHandler.
     */
    private Dialog dialog;

    private Context mContext;

    /**
     * Must be set before a click. If it is null, the click throws, the exception is handled, and
     * on the sure button the dismiss after it is skipped.
     */
    private View.OnClickListener mListener;


    public PermissionDialog(Context context) {
        mContext = context;
    }

    /**
     * Each call creates and shows a new Dialog, replacing the reference to any earlier one.
     */
    public PermissionDialog builder() {
        dialog = new Dialog(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.permission_dialog, null);
        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The listener runs before dismiss, so a listener exception leaves the dialog
                    // open.
                    mListener.onClick(view);
                    dismiss();
                } catch (Throwable th) {
                    MethodExceptionHandler.handleException(th);
                }
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Here dismiss runs first, so the dialog closes even if the listener then
                    // throws.
                    dismiss();
                    mListener.onClick(view);
                } catch (Throwable th) {
                    MethodExceptionHandler.handleException(th);
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values: full width, height fitted
        // to the content.
        dialogWindow.setLayout(-1, -2);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return this;
    }

    /**
     * Does nothing when the dialog is already hidden.
     */
    public void dismiss() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        try {
            mListener = listener;
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Ignored when called before builder, because the dialog is still null then.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        try {
            if (dialog != null) {
                dialog.setOnCancelListener(listener);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }


}
