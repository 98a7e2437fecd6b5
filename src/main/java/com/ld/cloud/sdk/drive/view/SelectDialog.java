/*
 * A confirmation dialog fragment set up by chained setters before it is shown. onCreateView picks
 * one of two layouts by drive type, and onViewCreated copies the stored settings into its views. A
 * positive mStartTime starts a countdown that keeps the right button disabled and shows the
 * remaining seconds. When the countdown ends the button is re-enabled and timerFinishLister is
 * told. The left button dismisses and then calls its listener. The right button, if clickable and
 * given a listener, dismisses and then calls it. onDestroy cancels the timer and calls
 * dismissListener. Exceptions go to MethodExceptionHandler.
 */
package com.ld.cloud.sdk.drive.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ld.cloud.R;
import com.ld.cloud.sdk.base.base.LDDriveType;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.base.util.LDDimensionUtils;
import com.ld.cloud.sdk.base.util.LDFastClickUtils;
import com.ld.cloud.sdk.base.util.LDScreenUtils;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.game.utils.UIUtil;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public class SelectDialog extends BaseDialogFragment {
    private RRelativeLayout rlContent;
    private TextView tvTitle;//标题
    private TextView tvTitle2;
    private TextView tvContent;//内容1
    private TextView tvContent2;//内容2
    private LinearLayout llContainer;//部分样式会显示的两块内容
    private ImageView igClose;
    private RTextView btnLeft;//左边按钮
    private RTextView btnRight;//右边按钮
    private CharSequence mTitle;
    private String mContent;
    private SpannableStringBuilder mContentSsb;
    private String mLeftText;
    private String mRightText;
    private View.OnClickListener mLeftClick;
    private View.OnClickListener mRightClick;
    private Drawable mIvContent;
    private String mTip;
    private String mIconHint;
    private SelectDialogDismissListener dismissListener;
    private CountDownTimer timer;
    /**
     * Both buttons show by default; the two-argument constructor can hide either one.
     */
    private boolean mShowLeftBtn = true;
    private boolean mShowRightBtn = true;
    /**
     * Countdown length in milliseconds, set by setTimer; zero or below starts no countdown.
     */
    private long mStartTime = 0;//默认禁用倒计时
    /**
     * onStart uses this one flag for both outside-touch cancelling and back-key cancelling.
     */
    private boolean canceledTouchOutSide = true;
    private boolean isShowIcon;
    /**
     * A value of 1 shows llContainer filled with title2 and content2; any other value hides it.
     */
    private int style_2 = 0;//默认样式
    private String title2;//style_2 样式文案
    private String content2;//    style_2  样式文案
    /**
     * When false, onViewClicked ignores right-button taps; only the listener installed when the
     * countdown finishes can then act.
     */
    private boolean isClickable = true;//是否可以点击,默认可以点击
    private LinearLayout lineIconHint;
    private TextView tvIconHint;
    private LinearLayout bottomLayout;
    private SelectDialogDismissListener closeListener;

    public SelectDialog() {

    }

    /**
     * These flags live only in fields, so a fragment rebuilt by the framework through the
     * no-argument constructor gets the defaults.
     */
    @SuppressLint("ValidFragment")
    public SelectDialog(boolean showLeftBtn, boolean showRightBtn) {
        this.mShowLeftBtn = showLeftBtn;
        this.mShowRightBtn = showRightBtn;
    }

    /**
     * closeListener runs before dismiss; dismissListener runs later from onDestroy, so a close tap
     * notifies both.
     */
    private void onCloseClicked(View v) {
        try {
            if (closeListener != null) {
                closeListener.dismiss();
            }
            dismiss();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void onViewClicked(View v) {
        try {
            // Taps the fast-click check reports as too quick are dropped before any dismiss or
            // listener call.
            if (LDFastClickUtils.getInstance().isFastClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.btn_left) {
                // The left button always dismisses, then calls mLeftClick if one is set.
                dismiss();
                if (this.mLeftClick != null) {
                    this.mLeftClick.onClick(v);
                }
            } else if (id == R.id.btn_right) {
                if (!isClickable) {
                    return;
                }
                // With no right listener the right button does nothing, not even dismiss.
                if (this.mRightClick != null) {
                    dismissSafely();
                    this.mRightClick.onClick(v);
                }

            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void startTimer() {
        try {
            // With no custom right text, the button's layout text is kept, so the seconds suffix
            // is appended to that base label.
            if (TextUtils.isEmpty(mRightText) && btnRight != null) {
                mRightText = btnRight.getText().toString();
            }
            // Ticks come every 1000 ms; a tick with 2500 ms left shows "label (2s)" because the
            // integer division drops the remainder. CountDownTimer delivers ticks through the main
            // looper, so they arrive after onViewCreated finishes setting the label and the click
            // listener.
            timer = new CountDownTimer(mStartTime, 1000) {
                @Override
                public void onTick(long l) {
                    try {
                        if (btnRight != null && getContext() != null) {
                            // Each tick reapplies the disabled colour array and setEnabled(false),
                            // so the button stays inactive for the whole countdown.
                            btnRight.getHelper().setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.drive_btn_start_to_end_no_enable));
                            btnRight.setText(mRightText + " (" + l / 1000 + "s)");
                            btnRight.setEnabled(false);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if (btnRight != null && getContext() != null) {
                            // On finish the enabled colour array, the plain label and the enabled
                            // state are restored.
                            btnRight.getHelper().setBackgroundColorNormalArray(getContext().getResources().getIntArray(R.array.drive_xd_btn_start_to_end));
                            btnRight.setText(mRightText);
                            btnRight.setEnabled(true);
                            // Only a non-clickable dialog gets a new listener here. It replaces
                            // the one set in onViewCreated, skips the fast-click check and
                            // dismisses even when mRightClick is null.
                            if (!isClickable) {
                                btnRight.setOnClickListener(view -> {
                                    try {
                                        dismissSafely();
                                        if (SelectDialog.this.mRightClick != null) {
                                            SelectDialog.this.mRightClick.onClick(view);
                                        }
                                    } catch (Throwable e) {
                                        MethodExceptionHandler.handleException(e);
                                    }
                                });
                            }
                        }
                        // The finish listener is called whether or not the button or context was
                        // still there.
                        if (timerFinishLister != null) {
                            timerFinishLister.onFinish();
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

    public void cancel() {
        try {
            // Same as dismiss, but any exception is reported instead of thrown.
            dismiss();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public SelectDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        canceledTouchOutSide = canceledOnTouchOutside;
        // Read only in onStart, so it must be set before the dialog starts.
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // DialogFragment reads the style when it builds the dialog, so setStyle has to be
            // called here, before onCreateDialog.
            setStyle(STYLE_NORMAL, R.style.DriveBaseSelectStyle);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (LDApi.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drive_xd_dialog_select, container);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drive_ld_dialog_select, container);
            // Only the non-XD layout has the icon-hint row; in the XD layout these stay null and
            // onViewCreated skips the hint.
            lineIconHint = view.findViewById(R.id.line_icon_hint);
            tvIconHint = view.findViewById(R.id.tv_icon_hint);
        }
        rlContent = view.findViewById(R.id.rl_content);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvTitle2 = view.findViewById(R.id.tvTitle2);
        tvContent2 = view.findViewById(R.id.tvContent2);
        btnLeft = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);
        igClose = view.findViewById(R.id.ig_close);
        llContainer = view.findViewById(R.id.ll_container);
        bottomLayout = view.findViewById(R.id.bottom);
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            if (getDialog() == null) {
                return;
            }
            // The same flag controls outside touches and the back key, so one setter makes the
            // dialog fully modal.
            getDialog().setCanceledOnTouchOutside(canceledTouchOutSide);
            getDialog().setCancelable(canceledTouchOutSide);

            Window window = getDialog().getWindow();
            if (window != null) {
                if (getContext() == null) {
                    return;
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On a 1080 px screen at density 3, XD subtracts 168 px (56 dp) for 912 px; other
                // types subtract 300 px (100 dp) for 780 px.
                int screenWidth = LDDimensionUtils.getScreenWidth(getContext());
                if (LDApi.getInstance().getLdDriveType() == LDDriveType.LD_XD_CLOUD) {
                    attributes.width = (int) (screenWidth - LDDimensionUtils.dp2px(getContext(), 56));
                } else {
                    attributes.width = (int) (screenWidth - LDDimensionUtils.dp2px(getContext(), 100));
                }
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // In landscape the content box is fixed at 320 × 200 dp and centred, but only when its
            // parent gives FrameLayout params.
            if (getContext() != null && LDScreenUtils.isLandscape(getContext())) {
                if (rlContent != null) {
                    if ((rlContent.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
                        if (getContext() != null) {
                            layoutParams.width = (int) LDDimensionUtils.dp2px(getContext(), 320);
                            layoutParams.height = (int) LDDimensionUtils.dp2px(getContext(), 200);
                            layoutParams.gravity = Gravity.CENTER;
                            rlContent.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
            if (tvTitle != null && !TextUtils.isEmpty(mTitle)) {
                tvTitle.setText(mTitle);
                tvTitle.setVisibility(View.VISIBLE);
            }

            // Plain content is applied first and span content after it, so span content wins when
            // both are set.
            if (tvContent != null && !TextUtils.isEmpty(mContent)) {
                tvContent.setText(mContent);
                tvContent.setGravity(Gravity.LEFT);
            }
            if (tvContent != null && mContentSsb != null) {
                tvContent.setGravity(Gravity.LEFT);
                //只有设置这个才能使标签里超链接点击生效
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(mContentSsb, TextView.BufferType.SPANNABLE);
            }

            if (style_2 == 1) {
                llContainer.setVisibility(View.VISIBLE);
                tvContent2.setText(content2);
                tvTitle2.setText(title2);
            } else {
                llContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mTip)) {
            }
            // The timer starts before the right button's label and listener are set below; its
            // first tick runs later and overwrites that label.
            if (mStartTime > 0) {
                startTimer();
            }

            if (btnRight != null) {
                if (!TextUtils.isEmpty(mRightText)) {
                    btnRight.setText(mRightText);
                }
                // The right button's listener is attached even when the button is hidden.
                btnRight.setVisibility(mShowRightBtn ? View.VISIBLE : View.GONE);
                btnRight.setOnClickListener(v -> onViewClicked(v));
            }
            if (btnLeft != null) {
                if (!TextUtils.isEmpty(mLeftText)) {
                    btnLeft.setText(mLeftText);
                }
                if (!this.mShowLeftBtn) {
                    btnLeft.setVisibility(View.GONE);
                } else {
                    btnLeft.setVisibility(View.VISIBLE);
                }
                btnLeft.setOnClickListener(v -> onViewClicked(v));
            }

            if (igClose != null) {
                igClose.setOnClickListener(v -> onCloseClicked(v));
            }
            // An empty hint hides the row; a non-empty one fills it and shows it.
            if (tvIconHint != null && lineIconHint != null) {
                if (!TextUtils.isEmpty(mIconHint)) {
                    tvIconHint.setText(mIconHint);
                    lineIconHint.setVisibility(View.VISIBLE);
                } else {
                    lineIconHint.setVisibility(View.GONE);
                }
            }
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; landscape gets a 12 dp
            // bottom margin on the button bar.
            if (requireActivity().getResources().getConfiguration().orientation == 2) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
                layoutParams.bottomMargin = UIUtil.dip2px(requireActivity(), 12);
                bottomLayout.setLayoutParams(layoutParams);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Shown only in the non-XD layout; null or empty hides the hint row.
     */
    public SelectDialog setIconHint(String tip) {
        this.mIconHint = tip;
        return this;
    }

    public SelectDialog setIconVisible(boolean showIcon) {
        this.isShowIcon = showIcon;
        return this;
    }

    public void setShowIcon(boolean showIcon) {
        try {
            this.isShowIcon = showIcon;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Not DialogFragment's setStyle(int, int); this only records the layout variant, where 1 shows
     * the second title and content block.
     */
    public SelectDialog setStyle(int style) {
        this.style_2 = style;
        return this;
    }

    /**
     * Shown only when the style value is 1.
     */
    public void setTitle2(String title2) {
        try {
            this.title2 = title2;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Shown only when the style value is 1.
     */
    public void setContent2(String content2) {
        try {
            this.content2 = content2;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public SelectDialog setTitleText(CharSequence title) {
        this.mTitle = title;
        return this;
    }

    public SelectDialog setTitleText(@StringRes int resId) {
        // The resource string is resolved at once through the application context, not when the
        // view is built.
        this.mTitle = LibApplicationUtils.getApplication().getString(resId);
        return this;
    }

    public SelectDialog setSubtitleText(String text) {
        this.mContent = text;
        return this;
    }

    public SelectDialog setSubtitleTextSpan(SpannableStringBuilder text) {
        // Takes precedence over setSubtitleText, and its links become clickable.
        this.mContentSsb = text;
        return this;
    }

    public SelectDialog setLeftText(String leftText) {
        this.mLeftText = leftText;
        return this;
    }

    public SelectDialog setLeftText(@StringRes int resId) {
        this.mLeftText = LibApplicationUtils.getApplication().getString(resId);
        return this;
    }

    public SelectDialog setRightText(String rightText) {
        this.mRightText = rightText;
        return this;
    }

    public SelectDialog setRightText(@StringRes int resId) {
        this.mRightText = LibApplicationUtils.getApplication().getString(resId);
        return this;
    }

    public SelectDialog setLeftClickListener(View.OnClickListener listener) {
        this.mLeftClick = listener;
        return this;
    }

    public SelectDialog setRightClickListener(View.OnClickListener listener) {
        this.mRightClick = listener;
        return this;
    }

    public SelectDialog setImageContentDrawable(Drawable drawable) {
        this.mIvContent = drawable;
        return this;
    }

    public SelectDialog setTip(String tip) {
        this.mTip = tip;
        return this;
    }

    public SelectDialog setSelectDismissListener(SelectDialogDismissListener selectDialogDismissListener) {
        // Called from onDestroy each time the fragment is destroyed, whatever caused the
        // dismissal.
        this.dismissListener = selectDialogDismissListener;
        return this;

    }

    public SelectDialog setCloseListener(SelectDialogDismissListener closeListener) {
        // Called only for the close icon, just before dismiss.
        this.closeListener = closeListener;
        return this;
    }

    /**
     * Example: setTimer(false, 5000) keeps the right button disabled and inert for about five
     * seconds, then enables a listener that dismisses and calls mRightClick.
     */
    public SelectDialog setTimer(boolean isClick, long startTime) {
        this.isClickable = isClick;
        this.mStartTime = startTime;
        return this;
    }

    public SelectDialog setTimerFinishLister(TimerFinishLister lister) {
        // Called when the countdown finishes, after the button is restored.
        this.timerFinishLister = lister;
        return this;
    }

    public interface SelectDialogDismissListener {
        void dismiss();
    }

    /**
     * Public, so it can be assigned directly as well as through setTimerFinishLister.
     */
    public TimerFinishLister timerFinishLister;

    public interface TimerFinishLister {
        void onFinish();

    }
}
