/*
 * Shows a full-width, centered picture-selection dialog from the select_pic_dialog layout with two
 * buttons that both report to one listener, told apart by view id. Call builder before dismiss,
 * since dismiss acts on the Dialog that builder creates. Set the listener before the user can tap,
 * because both handlers call it without checking for null.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class SelectPicDialog {
    private Dialog dialog;
    private Context mContext;
    private View.OnClickListener mListener;

    public SelectPicDialog(Context context) {
        mContext = context;
    }

    public SelectPicDialog builder() {
        dialog = new Dialog(mContext);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.select_pic_dialog, null);

        rootView.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The sure button hands the tap to the listener and then closes. The cancel
                    // button below does the reverse.
                    mListener.onClick(view);
                    dismiss();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });
        rootView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dismiss();
                    mListener.onClick(view);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);

                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background leaves the drawing to the layout, and gravity centers the
        // window vertically.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        // Touches outside are ignored. The back key can still cancel, because cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        dialog.show();
        return this;
    }

    public void dismiss() {
        try {
            // Needs builder to have run first. Otherwise dialog is null and the thrown exception
            // is passed to the handler.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        try {
            mListener = listener;

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);

        }
    }
}
