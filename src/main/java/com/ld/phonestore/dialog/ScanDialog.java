/*
 * Shows a full-width, centered confirm/cancel dialog from the scan_dialog layout and forwards both
 * button taps to one listener, which tells them apart by view id. builder must run before dismiss,
 * since dismiss uses the Dialog that builder creates. setOnClickListener must be called before any
 * tap, because the listener is invoked without a null check.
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

public class ScanDialog {
    private Dialog dialog;
    private Context mContext;
    private View.OnClickListener mListener;

    public ScanDialog(Context context) {
        mContext = context;
    }

    public ScanDialog builder() {
        dialog = new Dialog(mContext);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.scan_dialog, null);

        rootView.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Confirm notifies first and then closes. Cancel below closes first and then
                    // notifies.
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
        // A transparent window background lets the layout draw its own shape and corners.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);

        // Outside taps do not close the dialog. The back key still can, because cancelable is left
        // at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        dialog.show();
        return this;
    }

    public void dismiss() {
        try {
            // If builder never ran, dialog is null and this call throws; the exception goes to the
            // handler.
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
