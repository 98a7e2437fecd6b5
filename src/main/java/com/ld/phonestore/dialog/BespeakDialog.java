/*
 * Dialog with the sureDialog style whose content is inflated from whatever layout id the caller
 * passes in. It cannot be cancelled by the back key. show and dismiss forward any exception to
 * MethodExceptionHandler, and dismiss does nothing unless the dialog is showing.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class BespeakDialog extends Dialog {
    public BespeakDialog(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, R.style.sureDialog);
        init(context, layoutId);
    }

    private void init(Context context, @LayoutRes int layoutId) {
        try{
            // Inflated without a parent, so the layout's root params are not resolved against any
            // container.
            setContentView(LayoutInflater.from(context).inflate(layoutId, null, false));
            setCancelable(false);
        }catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void dismiss() {
        try{
            // Calling dismiss on a dialog that is not showing has no effect here.
            if (isShowing())
                super.dismiss();
        }catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void show() {
        try{
            super.show();
        }catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
