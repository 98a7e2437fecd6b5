package com.ld.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog built by a {@link Builder}: the builder inflates the content view first (so that
 * subclasses can look up its views), collects the settings and cancel listeners, and
 * {@link Builder#create()} makes the dialog from them.
 */
public class BaseDialog extends android.app.Dialog {

    /** Told when the dialog is cancelled (back key or touch outside). */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context mContext;
        private View mContentView;
        private int mAnimStyle;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private final List<OnCancelListener> mOnCancelListeners = new ArrayList<>();
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public String getString(@StringRes int resId) {
            return mContext.getString(resId);
        }

        public B setCustomView(@LayoutRes int layoutId) {
            return setCustomView(LayoutInflater.from(mContext).inflate(layoutId, null, false));
        }

        public B setCustomView(View view) {
            mContentView = view;
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            mAnimStyle = animStyle;
            if (mDialog != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setWindowAnimations(animStyle);
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            mOnCancelListeners.add(listener);
            return (B) this;
        }

        /** Finds a view of the content view set by {@link #setCustomView}. */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView == null ? null : mContentView.findViewById(id);
        }

        /** Makes the dialog from the settings collected so far. */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            if (mContentView != null) {
                if (mContentView.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                dialog.setContentView(mContentView);
            }
            if (mAnimStyle != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(mAnimStyle);
            }
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            final List<OnCancelListener> listeners = new ArrayList<>(mOnCancelListeners);
            dialog.setOnCancelListener((DialogInterface d) -> {
                for (OnCancelListener listener : listeners) {
                    listener.onCancel((BaseDialog) d);
                }
            });
            mDialog = dialog;
            return dialog;
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
