/*
 * Confirm-style dialog fragment with a title, a body text or span, an optional image, and left
 * (cancel) and right (confirm) buttons, all set through chained setters before showing. The
 * setters only store values. onViewCreated copies them into the view binding through initConfig
 * and wires both buttons to onViewClicked, so setter calls made after the view exists are not
 * displayed. onStart sizes the window. An optional CountDownTimer, started from initConfig, counts
 * down on the confirm button and unlocks it when it finishes. onDestroy stops the timer and
 * notifies the dismiss listener.
 */
package com.ld.cloud.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.ld.cloud.R;
import com.ld.cloud.databinding.CommonDialogSelectBinding;
import com.ld.cloud.sdk.base.util.DimensionUtils;
import com.ld.cloud.sdk.base.util.LogUtil;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.Locale;

public class SelectDialog extends BaseDialogFragment {
    /**
     * Plain body text. On screen, subtitleSpanned and then mContentSsb replace it when they are
     * set, because initConfig applies all three in that order.
     */
    private String mContent;

    private Drawable mIvContent;

    private SpannableStringBuilder mContentSsb;

    private CharSequence mTitle;
    private View.OnClickListener mLeftClick;
    private View.OnClickListener mRightClick;

    private String mLeftText;
    private String mRightText;

    /**
     * Assigned in onCreateView, so it is null until the view exists; the setters therefore only
     * store fields and never touch views.
     */
    private CommonDialogSelectBinding mBinding;
    private boolean mShowLeftBtn = true;
    private boolean mShowRightBtn = true;

    /**
     * 总时间 毫秒
     */
    private long mStartTime = 0;
    /**
     * 计时器
     */
    private CountDownTimer timer;
    /**
     * Called from the timer's onFinish. Being public, it can also be assigned directly rather than
     * through setTimerFinishLister.
     */
    public TimerFinishListener timerFinishListener;

    /**
     * 是否可点击
     */
    private boolean isClickable = true;

    private Spanned subtitleSpanned;
    /**
     * Invoked from onDestroy, not from the button handlers.
     */
    private SelectDialogDismissListener dismissListener;

    /**
     * Pushes every stored setter value into the bound views once. Title and button texts keep the
     * layout's defaults when their fields are empty.
     */
    private void initConfig() {
        try {
            // When ScreenUtils.isLandscape() is true the box gets a fixed 320dp width, but only if its layout params
            // are FrameLayout ones.
            if (ScreenUtils.isLandscape()) {
                if (mBinding.rlDialog.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.rlDialog.getLayoutParams();
                    layoutParams.width = (int) DimensionUtils.dp2px(320);
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                    mBinding.rlDialog.setLayoutParams(layoutParams);
                }

            }
            if (!TextUtils.isEmpty(mTitle)) {
                mBinding.tvTitle.setText(mTitle);
            }
            if (!TextUtils.isEmpty(mContent)) {
                mBinding.tvContent.setText(mContent);
            }
            // A Spanned subtitle overwrites the plain text set just above.
            if (subtitleSpanned != null) {
                mBinding.tvContent.setText(subtitleSpanned);
            }
            if (mContentSsb != null) {
                // LinkMovementMethod lets ClickableSpans inside the builder respond to taps. This
                // block runs last, so it wins over both plain and Spanned text.
                mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                mBinding.tvContent.setText(mContentSsb, TextView.BufferType.SPANNABLE);
            }
            if (mIvContent != null) {
                mBinding.ivContent.setVisibility(View.VISIBLE);
                mBinding.ivContent.setImageDrawable(mIvContent);
            } else {
                mBinding.ivContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mLeftText)) {
                mBinding.tvCancel.setText(mLeftText);
            }
            if (!TextUtils.isEmpty(mRightText)) {
                mBinding.tvConfirm.setText(mRightText);
            }
            // Visibility comes from the two-argument constructor; the no-arg constructor leaves
            // both buttons shown.
            mBinding.tvCancel.setVisibility(mShowLeftBtn ? View.VISIBLE : View.GONE);
            mBinding.tvConfirm.setVisibility(mShowRightBtn ? View.VISIBLE : View.GONE);
            // With mStartTime 0 or less, no countdown runs and isClickable keeps the value given
            // to setTimer.
            if (mStartTime > 0) {
                startTimer();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void initListener() {
        try {
            mBinding.tvCancel.setOnClickListener(this::onViewClicked);
            mBinding.tvConfirm.setOnClickListener(this::onViewClicked);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Cancel always dismisses and then calls mLeftClick if one is set. Confirm does nothing, not
     * even dismiss, while isClickable is false or no right listener is set.
     */
    private void onViewClicked(View v) {
        try {
            int resId = v.getId();
            if (resId == R.id.tv_cancel) {
                dismissSafely();
                if (mLeftClick != null) {
                    mLeftClick.onClick(v);
                }

            } else if (resId == R.id.tv_confirm) {
                if (isClickable && mRightClick != null) {
                    dismissSafely();
                    mRightClick.onClick(v);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置文本
     */
    public SelectDialog setLeftText(@StringRes int strId) {
        // The string is resolved right away through the application's resources.
        mLeftText = LibApplicationUtils.getApplication().getString(strId);
        return this;
    }

    /**
     * 设置文本
     */
    public SelectDialog setLeftText(String text) {
        mLeftText = text;
        return this;
    }

    /**
     * 设置文本
     */
    public SelectDialog setRightText(@StringRes int strId) {
        mRightText = LibApplicationUtils.getApplication().getString(strId);
        return this;
    }

    /**
     * 设置监听
     */
    public SelectDialog setLeftClickListener(View.OnClickListener clickListener) {
        mLeftClick = clickListener;
        return this;
    }

    /**
     * 设置文本
     */
    public SelectDialog setRightText(String text) {
        mRightText = text;
        return this;
    }

    /**
     * 设置监听
     */
    public SelectDialog setRightClickListener(View.OnClickListener clickListener) {
        mRightClick = clickListener;
        return this;
    }

    /**
     * 设置图片
     */
    public SelectDialog setImageContentDrawable(Drawable drawable) {
        mIvContent = drawable;
        return this;
    }

    /**
     * 设置文本
     */
    public SelectDialog setSubtitleText(String subtitleText) {
        // Shown only if neither a Spanned subtitle nor a span builder is also set.
        mContent = subtitleText;
        return this;
    }

    /**
     * 设置副标题文本
     */
    public SelectDialog setSubtitleText(Spanned subtitleSpanned) {
        // Takes priority over setSubtitleText(String) but yields to setSubtitleTextSpan.
        this.subtitleSpanned = subtitleSpanned;

        return this;
    }

    /**
     * 设置副标题文本
     */
    public SelectDialog setSubtitleTextSpan(SpannableStringBuilder contentSsb) {
        // Has the highest priority for the body text and also makes links in it clickable.
        mContentSsb = contentSsb;
        return this;
    }

    /**
     * 标题内容
     */
    public SelectDialog setTitleText(@StringRes int strId) {
        mTitle = LibApplicationUtils.getApplication().getString(strId);
        return this;
    }

    /**
     * 设置文本
     */
    public SelectDialog setTitleText(CharSequence titleText) {
        mTitle = titleText;
        return this;
    }

    public SelectDialog() {

    }

    /**
     * @param showLeftBtn  是否显示取消按钮
     * @param showRightBtn 是否显示确定按钮
     */
    public SelectDialog(boolean showLeftBtn, boolean showRightBtn) {
        // A hidden confirm button means the countdown label and the right listener are never seen.
        mShowLeftBtn = showLeftBtn;
        mShowRightBtn = showRightBtn;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window size comes from onStart instead.
        mBinding = CommonDialogSelectBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Stopping the timer here keeps ticks from arriving after the fragment is gone.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerFinishListener != null) {
                timerFinishListener = null;
            }
            // Notified once, then cleared.
            if (dismissListener != null) {
                dismissListener.dismiss();
                dismissListener = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Without a Dialog there is no window to size.
            if (getDialog() == null) {
                return;
            }
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Width is ScreenUtils.getAppScreenWidth() less 56dp. For example, 1080 with dp2px(56) giving 168 yields a
                // 912 px wide window.
                int screenWidth = ScreenUtils.getAppScreenWidth();
                // Logs the measured width at error level on every start.
                LogUtil.e("screenWidth", screenWidth + "");

                //设置宽高
                windowParams.width = (int) (screenWidth - DimensionUtils.dp2px(56));
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.gravity = Gravity.CENTER;
                window.setAttributes(windowParams);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Applies the dialog theme in onCreate, before the fragment builds its Dialog.
            setStyle(STYLE_NORMAL, R.style.BaseSelectStyle);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 关闭
     */
    public void cancel() {
        try {
            // Delegates to the fragment's dismiss() and routes any failure to
            // MethodExceptionHandler.
            dismiss();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Content is configured before the listeners are attached; both need mBinding from
            // onCreateView.
            initConfig();
            initListener();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 倒计时
     */
    private void startTimer() {
        try {
            // The label is captured once, either the right text or the layout's current confirm
            // text. Every tick and the final reset then rebuild from this same base instead of
            // appending to an already suffixed label.
            final String label = TextUtils.isEmpty(mRightText) ? mBinding.tvConfirm.getText().toString() : mRightText;
            // Counts down from mStartTime in one-second ticks.
            timer = new CountDownTimer(mStartTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        if (mBinding != null) {
                            // Shows the disabled color array for the whole countdown.
                            mBinding.tvConfirm.getHelper().setBackgroundColorNormalArray(
                                    LibApplicationUtils.getApplication().getResources().getIntArray(R.array.common_btn_start_to_end_no_enable));
                            // Integer division truncates the seconds. For example, label "OK" with
                            // 4300 ms left gives "OK (4s)".
                            mBinding.tvConfirm.setText(String.format(Locale.getDefault(), "%s (%ds)", label, millisUntilFinished / 1000));
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // If the view has been destroyed, only the finish listener still runs.
                        if (mBinding != null) {
                            mBinding.tvConfirm.getHelper().setBackgroundColorNormalArray(LibApplicationUtils.getApplication().getResources().getIntArray(R.array.common_btn_start_to_end));
                            mBinding.tvConfirm.setText(label);
                            // Unlocks confirm, so taps on it now dismiss and call the right
                            // listener.
                            isClickable = true;
                        }
                        if (timerFinishListener != null) {
                            timerFinishListener.onFinish();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            };
            timer.start();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * @param isClickable 开始时是否可点击
     * @param startTime   自动开启持续时间
     */
    public SelectDialog setTimer(boolean isClickable, long startTime) {
        // With isClickable false and startTime 5000, confirm ignores taps for about five seconds.
        // With isClickable false and startTime 0, no timer starts and confirm stays inert.
        this.isClickable = isClickable;
        mStartTime = startTime;
        return this;
    }


    /**
     * @param timerFinishListener 计时器结束监听
     */
    public SelectDialog setTimerFinishLister(TimerFinishListener timerFinishListener) {
        this.timerFinishListener = timerFinishListener;
        return this;
    }

    /**
     * Fires once when the countdown ends, after the confirm button is restored.
     */
    public interface TimerFinishListener {
        /**
         * 完成倒计时
         */
        void onFinish();
    }

    /**
     * Called once from onDestroy, after the timer has been cancelled.
     */
    public interface SelectDialogDismissListener {
        void dismiss();
    }

    /**
     * Stores the listener that onDestroy calls.
     */
    public SelectDialog setSelectDismissListener(SelectDialogDismissListener selectDialogDismissListener) {
        this.dismissListener = selectDialogDismissListener;
        return this;
    }


}
