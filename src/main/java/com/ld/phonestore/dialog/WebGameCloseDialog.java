/*
 * Builds and immediately shows a centred confirmation dialog with cancel and confirm buttons; the
 * constructor itself calls show. Cancel only closes it, while confirm closes it and then calls
 * IDialogListener.confirm. Corner radius and cancel-button stroke width depend on orientation: 12
 * and 0.8 in portrait, 6 and 0.4 otherwise. onCreate then sizes the window to dip2px of 320 by 167
 * and centres it. Exceptions from typeface, show and dismiss are printed rather than propagated.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.game.utils.UIUtil;
import com.ld.game.widget.RoundTextView;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RFrameLayout;

public class WebGameCloseDialog extends Dialog {
    private final Context mContext;
    private final IDialogListener listener;

    public WebGameCloseDialog(@NonNull Context context, IDialogListener listener) {
        super(context, R.style.package_code_dialog_shadow);
        this.listener = listener;
        mContext = context;
        // setData ends by calling showSafe, so the dialog is on screen as soon as construction
        // finishes.
        setData();
    }

    private void setData() {
        try { View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_web_game, null);
        RFrameLayout rootLayout = contentView.findViewById(R.id.rootLayout);
        // The radius value passed through dip2px is 12 in portrait and 6 in any other orientation.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootLayout.getHelper().setCornerRadius(UIUtil.dip2px(getContext(), 12));
        } else {
            rootLayout.getHelper().setCornerRadius(UIUtil.dip2px(getContext(), 6));
        }
        setCancelable(true);
        setContentView(contentView);
        RoundTextView mCancelBtn = contentView.findViewById(R.id.cancel_btn);
        RoundTextView mConfirmButton = contentView.findViewById(R.id.sure_btn);
        setTextViewMedia(mCancelBtn);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { dismissSafe();
                } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        });
        setTextViewMedia(mConfirmButton);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { dismissSafe();
                // Dismissal happens before confirm runs. A null listener makes the confirm button
                // behave like cancel.
                if (listener != null) { listener.confirm();
                } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        });
        RFrameLayout rFrameLayout = contentView.findViewById(R.id.rootLayout);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rFrameLayout.getHelper().setCornerRadius(UIUtil.dip2px(getContext(), 12));
        } else {
            rFrameLayout.getHelper().setCornerRadius(UIUtil.dip2px(getContext(), 6));
        }
        // The cancel button's outline is thinner outside portrait: 0.4 instead of 0.8.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCancelBtn.getDelegate().setStrokeWidth(0.8f);
        } else {
            mCancelBtn.getDelegate().setStrokeWidth(0.4f);
        }
        showSafe(); } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    private void setTextViewMedia(TextView textView) {
        try { try {
            // Requests the medium-weight sans-serif family by name. If this throws, the trace is
            // printed and the text keeps its current face.
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } catch (Exception e) {
            e.printStackTrace();
        } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    private void showSafe() {
        try { try {
            // Exceptions from show are printed rather than thrown, so construction still
            // completes.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    public void dismissSafe() {
        try { try {
            // Exceptions from dismiss are printed rather than thrown. This lets both button
            // handlers call it unconditionally.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    public interface IDialogListener {

        void confirm();
    }

    /**
     * Runs on the first show, which here happens inside the constructor. Window attributes set
     * here override the content layout's size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try { super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Width and height are dip2px of 320 and 167, centred by the gravity above.
            layoutParams.width = UIUtil.dip2px(getContext(), 320);
            layoutParams.height = UIUtil.dip2px(getContext(), 167);
            window.setAttributes(layoutParams);
        } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }
}
