/*
 * Builds a two-button confirm dialog from the post_save_dialog layout. sureDialog must be called
 * first: it creates, fills and shows the Dialog. setButtonColor and setCancelListener do nothing
 * while mDialog is null, so they only work after sureDialog and before dismissal. Both buttons
 * report to the one shared mOnClickListener, which tells them apart by view id. The cancel button
 * then dismisses the dialog, while the sure button leaves it open for the caller to close with
 * dialogDismiss.
 */
package com.ld.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.game.utils.StringUtils;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameModelPostStyleDialog {

    private Context mContext;

    /**
     * Replaced on each sureDialog call and set to null by dialogDismiss.
     */
    private Dialog mDialog;

    /**
     * Read when a button is clicked, not when the dialog is built, so it can be set before or
     * after sureDialog.
     */
    private View.OnClickListener mOnClickListener;

    public GameModelPostStyleDialog(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Skips show if the dialog is already visible.
     */
    private void dialogShow() {
        try {
            if (mContext != null && mDialog != null) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * mDialog is cleared only when the dialog was showing. A dialog already closed by a cancel
     * keeps its reference, so the setters can still reach it.
     */
    public void dialogDismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * A color of 0 leaves the layout's background as it is.
     */
    public void setButtonColor(int color) {
        try {
            if (mDialog != null && mContext != null) {
                TextView sureTv = mDialog.findViewById(R.id.sure_tv);
                if (color != 0) {
                    Drawable drawable = mContext.getDrawable(R.drawable.sure_delete);
                    if (drawable != null) {
                        // mutate gives this view its own copy of the drawable state. Without it,
                        // the new colour would also change other users of sure_delete. The
                        // drawable is expected to be a GradientDrawable for this cast.
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
                        gradientDrawable.setColor(color);
                        sureTv.setBackground(gradientDrawable);
                    }
                }
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        try {
            if (mContext != null && mDialog != null && listener != null) {
                mDialog.setOnCancelListener(listener);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        try {
            mOnClickListener = onClickListener;
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Each call makes a new Dialog and overwrites mDialog without dismissing the previous one. A
     * null or empty argument keeps the text from the layout.
     */
    public GameModelPostStyleDialog sureDialog(String title, String content, String cancel, String sure) {
        mDialog = new Dialog(mContext, R.style.sureDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_save_dialog, null);
        mDialog.setContentView(view);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        if (!StringUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel);
        }
        // The listener runs first and the dialog is dismissed afterwards.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                    dialogDismiss();
                } catch (Throwable th) {
                    MethodExceptionHandler.handleException(th);
                }
            }
        });
        TextView sureTv = view.findViewById(R.id.sure_tv);
        if (!StringUtils.isEmpty(sure)) {
            sureTv.setText(sure);
        }
        // No dismiss here. The caller's listener decides whether the dialog closes.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                } catch (Throwable th) {
                    MethodExceptionHandler.handleException(th);
                }
            }
        });
        dialogShow();
        return this;
    }


}
