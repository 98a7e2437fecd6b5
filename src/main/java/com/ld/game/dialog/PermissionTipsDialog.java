/*
 * Shows the same permission_dialog layout as a centred, full-width dialog, with the sure button
 * tinted in the app theme colour. The builder call creates and shows the dialog. Both buttons
 * forward to one listener that must be set beforehand: the sure button calls the listener and then
 * dismisses, and the cancel button dismisses and then calls the listener. No cancel-listener
 * setter is provided, and outside touches do not close the dialog.
 */
package com.ld.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ld.game.utils.ApplicationUtils;
import com.ld.game.widget.RoundTextView;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 权限提示弹窗
 */
public class PermissionTipsDialog {
    private Dialog dialog;

    private Context mContext;

    /**
     * Read at click time. If it is null, the click throws into MethodExceptionHandler.
     */
    private View.OnClickListener mListener;

    public PermissionTipsDialog(Context context) {
        mContext = context;
    }

    /**
     * Creates and shows a new Dialog on every call.
     */
    public PermissionTipsDialog builder() {
        dialog = new Dialog(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.permission_dialog, null);
        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The listener runs first, so if it throws, the dismiss is skipped and the
                    // dialog stays up.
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
                    // The dialog closes before the listener runs, whatever the listener does.
                    dismiss();
                    mListener.onClick(view);
                } catch (Throwable th) {
                    MethodExceptionHandler.handleException(th);
                }
            }
        });
        // A theme colour of 0 keeps the layout's own sure-button background. Any other value
        // replaces it through the RoundTextView delegate.
        int color = ApplicationUtils.getGameModelInterface().setThemeColor();
        if (color != 0) {
            RoundTextView sureTv = view.findViewById(R.id.sure_btn);
            sureTv.getDelegate().setBackgroundColor(color);
        }
        Window dialogWindow = dialog.getWindow();
        // Width matches the parent (-1) and height wraps the content (-2).
        dialogWindow.setLayout(-1, -2);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return this;
    }

    /**
     * Relies on builder having created the dialog first.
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


}
