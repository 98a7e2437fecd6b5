/*
 * Builds a loading dialog that cannot be cancelled, with a spinning indicator and an optional
 * message. The Builder inflates its own layout and registers itself as the cancel listener. It
 * keeps the indicator in step with the dialog: the indicator starts in the constructor and again
 * in create, and stops on cancel and on dismiss. Setters return the builder so calls can be
 * chained.
 */
package com.ld.dialog.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ld.cloud.R;
import com.ld.dialog.base.BaseDialog;
import com.wang.avi.AVLoadingIndicatorView;

public final class WaitDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseDialog.OnCancelListener {
        private final TextView mMessageView;
        private AVLoadingIndicatorView loadingView;
        private LinearLayout contentLayout;

        public Builder(Context context) {
            super(context);
            setCustomView(R.layout.dialog_wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // The view lookups come after setCustomView because these ids belong to
            // dialog_wait_dialog. The indicator and content views are null-checked where they are
            // used; the message view is used without a check.
            mMessageView = findViewById(R.id.tv_wait_message);
            contentLayout = findViewById(R.id.line_content);
            loadingView = findViewById(R.id.avi);
            addOnCancelListener(this);
            showLoading();
        }

        private void showLoading() {
            if (loadingView != null) {
                loadingView.show();
            }
        }

        private void hideLoading() {
            if (loadingView != null) {
                loadingView.hide();
            }
        }

        @Override
        public BaseDialog create() {
            // Restarting here means an indicator stopped by an earlier dismiss or cancel spins
            // again when this builder creates a new dialog.
            showLoading();
            return super.create();
        }

        public WaitDialog.Builder setContentBackground(boolean isBackground) {
            // Only true applies the rounded background; false leaves any earlier background in
            // place.
            if (null != contentLayout && isBackground) {
                contentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_background));
            }
            return this;
        }

        public WaitDialog.Builder setMessageRes(@StringRes int resId) {
            return setMessage(getString(resId));
        }

        @SuppressLint("SetTextI18n")
        public WaitDialog.Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // A null or empty message hides the text view, so only the indicator shows.
            mMessageView.setVisibility(text == null || TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public void onCancel(BaseDialog dialog) {
            hideLoading();
        }

        @Override
        public void dismiss() {
            // The indicator is stopped after the dialog itself has been dismissed.
            super.dismiss();
            hideLoading();
        }
    }
}
