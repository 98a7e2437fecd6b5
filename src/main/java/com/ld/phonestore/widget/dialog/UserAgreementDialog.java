/*
 * Shows a modal agreement dialog that can be closed only with one of its two buttons, and reports
 * the choice through UserAgreementCallback. The constructor builds the view, makes two bracketed
 * titles in the description clickable, and shows the dialog at once, so callers only construct it.
 * Each button sets isConfirm before calling dismiss, which passes that value to the callback.
 */
package com.ld.phonestore.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.widget.TextClick;

public class UserAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private UserAgreementCallback mUserAgreementCallback;

    private TextView desc_tv;
    /**
     * Defaults to false, so a dismiss that does not come from a button reports not confirmed.
     */
    private boolean isConfirm = false;

    public interface UserAgreementCallback {
        void isConfirm(boolean isConfirm);
    }

    public UserAgreementDialog(@NonNull Context context, UserAgreementCallback mUserAgreementCallback) {
        super(context, R.style.package_code_dialog_shadow);
        this.mUserAgreementCallback = mUserAgreementCallback;
        initView(context);
    }

    /**
     * Back presses and outside touches are disabled, so only the two buttons close the dialog. The
     * window width is set to match the parent only after show.
     */
    private void initView(Context mContext) {
        try {
            this.mContext = mContext;
            View view = View.inflate(mContext, R.layout.user_agreement_dialog_layout, null);
            desc_tv = view.findViewById(R.id.desc_tv);
            ScrollView scrollView = view.findViewById(R.id.scrollView);
            scrollView.setScrollbarFadingEnabled(false);
            view.findViewById(R.id.no_use_btn).setOnClickListener(this);
            view.findViewById(R.id.agree_btn).setOnClickListener(this);

            setTextColor();
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            setContentView(view);
            show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * The first 《 starts a TextClick 27 span and the last 《 starts a TextClick 28 span, each
     * covering 6 characters from that mark. With a single 《 both spans cover the same range; with
     * none, the plain text is kept. A context that is not an Activity makes the cast throw, and
     * the catch then leaves the text unstyled.
     */
    private void setTextColor() {
        try {
            String content = desc_tv.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

            int leftUserAgreement = content.indexOf("《");
            int rightUserAgreement = content.lastIndexOf("《");

            if (leftUserAgreement != -1 && rightUserAgreement != -1) {
                TextClick userAgreementClick = new TextClick(((Activity) mContext), 27);
                spannableStringBuilder.setSpan(userAgreementClick, leftUserAgreement,
                        leftUserAgreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextClick privacyPolicyClick = new TextClick(((Activity) mContext), 28);
                spannableStringBuilder.setSpan(privacyPolicyClick, rightUserAgreement,
                        rightUserAgreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                desc_tv.setText(spannableStringBuilder);
            } else {
                desc_tv.setText(content);
            }

            // LinkMovementMethod is what lets the clickable spans receive taps.
            desc_tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }


    @Override
    public void dismiss() {
        try {
            // The callback runs on every call, before the showing check, so a repeated dismiss
            // reports again.
            if (mUserAgreementCallback != null) {
                mUserAgreementCallback.isConfirm(isConfirm);
            }
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Each button records the answer before dismissing, since dismiss reports whatever
            // isConfirm holds.
            if (v.getId() == R.id.no_use_btn) {
                isConfirm = false;
                dismiss();
            } else if (v.getId() == R.id.agree_btn) {
                isConfirm = true;
                dismiss();
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
