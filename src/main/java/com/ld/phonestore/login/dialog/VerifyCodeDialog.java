/*
 * Collects a verification code of configurable length in a dialog. The code is typed into one
 * EditText and shown character by character in a GridView of cells through VerifyCodeAdapter. Each
 * edit passes through the TextWatcher into setListData, which copies characters into mCodeList.
 * Once the last cell is filled, setListData joins the cells, hands the code to
 * VerifyCodeCallback.onCallback, and swaps the grid for a progress view until the host calls
 * verifyError. A 60-second countdown on time_tv gates the resend link that fires onResend, and
 * refresh restarts it. Each constructor inflates the views and shows the dialog itself.
 */
package com.ld.phonestore.login.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.login.adapter.VerifyCodeAdapter;
import com.ld.phonestore.login.utils.StringUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView phone_desc;
    private GridView verify_code_grid;
    private EditText verify_code_et;
    private TextView time_tv;
    private View close;
    private String mPhone;
    /**
     * One slot per code position, each holding an empty string or a single character; initList
     * keeps its size equal to verifyCodeLength.
     */
    private List<String> mCodeList;
    private int verifyCodeLength;
    private VerifyCodeCallback mVerifyCodeCallback;
    private VerifyCodeAdapter mVerifyCodeAdapter;
    /**
     * Cell the adapter treats as next to fill: 0 after a reset, one past the last written cell
     * while typing, and verifyCodeLength once the code is full.
     */
    private int currentIndex;
    private View loading_progress;
    /**
     * Both flags are read by initView to choose the layout and window setup, so constructors
     * assign them before calling it.
     */
    private boolean fullScreen = false;
    private boolean isLogOff = false;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Re-reads the whole EditText text on every change rather than using the change range, so
        // setListData works out the state from the current text alone.
        @Override
        public void afterTextChanged(Editable s) {
            try {
                setListData();
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };

    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // A delete press clears the entire code instead of one character; returning true
            // consumes the event so the EditText does not also delete a character.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                resetCode();
                return true;
            }
            return false;
        }
    };
    private View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                try {
                    showInputMethod();
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }

        }
    };

    /**
     * Each constructor sets verifyCodeLength before initList, because the list is sized from it,
     * and sets mPhone and mContext before initView, which uses them. The context must be an
     * Activity, since initView casts it to check isFinishing. A failed cast is caught by the outer
     * handler, and the dialog is then not shown.
     */
    public VerifyCodeDialog(@NonNull Context context, String phone, int length, VerifyCodeCallback verifyCodeCallback) {
        super(context, R.style.kkk_gift_dialog);
        this.verifyCodeLength = length;
        initList();
        this.mPhone = phone;
        this.mVerifyCodeCallback = verifyCodeCallback;
        this.mContext = context;
        initView();
    }

    /**
     * Uses a different dialog style; with fullScreen true, initView picks the second layout and a
     * bottom-anchored, full-height window.
     */
    public VerifyCodeDialog(@NonNull Context context, String phone, int length, boolean fullScreem, VerifyCodeCallback verifyCodeCallback) {
        super(context, R.style.VerifyCodeDialog);
        this.verifyCodeLength = length;
        initList();
        this.mPhone = phone;
        this.mVerifyCodeCallback = verifyCodeCallback;
        this.mContext = context;
        this.fullScreen = fullScreem;
        initView();
    }

    /**
     * isLogOff only picks the third layout when fullScreen is false, but it always switches the
     * description to the masked bound-number text.
     */
    public VerifyCodeDialog(@NonNull Context context, String phone, int length, boolean fullScreem, boolean isLogOff, VerifyCodeCallback verifyCodeCallback) {
        super(context, R.style.PostReportDialog);
        this.verifyCodeLength = length;
        initList();
        this.mPhone = phone;
        this.mVerifyCodeCallback = verifyCodeCallback;
        this.mContext = context;
        this.fullScreen = fullScreem;
        this.isLogOff  = isLogOff;
        initView();
    }

    /**
     * Reuses the same list instance, clearing it and refilling it with verifyCodeLength empty
     * strings; a length of zero leaves it empty.
     */
    private void initList() {
        try {
            if (mCodeList == null) {
                mCodeList = new ArrayList<String>();
            }
            mCodeList.clear();
            for (int i = 0; i < verifyCodeLength; i++) {
                mCodeList.add("");
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        try {
            View dialogView;
            // fullScreen takes precedence, so isLogOff has no effect on the layout when both are
            // true.
            if (fullScreen) {
                dialogView = View.inflate(mContext, R.layout.verify_code_dialog_layout2, null);
            } else {
                if (isLogOff) {
                    dialogView = View.inflate(mContext, R.layout.verify_code_dialog_layout3, null);
                } else {
                    dialogView = View.inflate(mContext, R.layout.verify_code_dialog_layout, null);
                }
            }

            phone_desc = (TextView) dialogView.findViewById(R.id.phone_desc);
            if(isLogOff){
                // Keeps the first three and last three characters and replaces the middle with
                // StringUtils.getStar(length - 6). For an 11-character number, indices 3 to 7
                // (five characters) become getStar(5). Numbers of seven or fewer characters are
                // shown unmasked.
                if (mPhone.length() > 7) {
                    StringBuilder builder = new StringBuilder(mPhone);
                    phone_desc.setText("绑定手机号：" + builder.replace(3, builder.length() - 3, StringUtils.getStar(builder.length() - 6)).toString());
                }else {
                    phone_desc.setText("绑定手机号：" + mPhone);
                }
            }else {
                phone_desc.setText("短信验证码已发送至 " + mPhone);
            }
            loading_progress = dialogView.findViewById(R.id.loading_progress);

            verify_code_et = (EditText) dialogView.findViewById(R.id.verify_code_et);
            verify_code_et.addTextChangedListener(textWatcher);
            verify_code_et.setOnKeyListener(mOnKeyListener);
            verify_code_et.setOnFocusChangeListener(listener);
            verify_code_et.setMaxEms(verifyCodeLength);
            verify_code_grid = (GridView) dialogView.findViewById(R.id.verify_code_grid);
            time_tv = (TextView) dialogView.findViewById(R.id.time_tv);

            // The countdown starts as soon as the views exist, so resend is blocked for the first
            // 60 seconds after the dialog opens.
            setWaitTime(time_tv);

            mVerifyCodeAdapter = new VerifyCodeAdapter(mContext, mCodeList);

            // Sets the column count to the code length so all cells sit in one row.
            setCodeMax();
            verify_code_grid.setAdapter(mVerifyCodeAdapter);
            verify_code_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        verify_code_et.requestFocus();
                        showInputMethod();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            time_tv.setOnClickListener(this);
            // setOnClickListener makes the view clickable again; the countdown started above
            // keeps it off until it ends.
            time_tv.setClickable(false);
            close = dialogView.findViewById(R.id.close_img);
            close.setOnClickListener(this);
            // The window is read before setContentView, but its attributes are changed only after
            // the content is set.
            Window window = VerifyCodeDialog.this.getWindow();
            this.setContentView(dialogView);

            if (window != null) {
                // Full-screen mode fills the height from the bottom and lays out behind the status
                // bar. It asks for dark status-bar icons and, on API 21 and above, a white status
                // bar.
                if (fullScreen) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.BOTTOM;
                    VerifyCodeDialog.this.getWindow().setAttributes(params);
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    window.getDecorView().setSystemUiVisibility(option);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.setStatusBarColor(Color.WHITE);
                    }
                } else {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    VerifyCodeDialog.this.getWindow().setAttributes(params);
                }
            }
            setCanceledOnTouchOutside(false);

            // Focus and the keyboard are requested 200 ms later, after show below has run, rather
            // than during construction.
            verify_code_grid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        verify_code_et.requestFocus();
                        showInputMethod();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            }, 200);

            // Skips showing when the host Activity is finishing, since a dialog cannot be shown on
            // a window that is going away.
            if (!((Activity) mContext).isFinishing()) {
                this.show();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Returns the dialog to its empty entry state after a delete press or a length change. It
     * always restores the grey sent-to message, replacing the masked bound-number text in log-off
     * mode. Clearing the EditText fires the TextWatcher; with empty text, setListData writes
     * nothing.
     */
    private void resetCode() {
        try {
            verify_code_grid.setVisibility(View.VISIBLE);
            loading_progress.setVisibility(View.GONE);
            phone_desc.setTextColor(Color.parseColor("#999999"));
            phone_desc.setText("短信验证码已发送至 " + mPhone);
            verify_code_et.setText("");
            verify_code_et.requestFocus();
            // Rebuilds the cells after the EditText is cleared so no stale characters remain, then
            // highlights cell 0.
            initList();
            currentIndex = 0;
            mVerifyCodeAdapter.update(mCodeList, currentIndex);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Applied after verifyCodeLength changes. The grid columns are resized first, and resetCode
     * then rebuilds mCodeList at the new size.
     */
    private void resetLength() {
        try {
            verify_code_et.setMaxEms(verifyCodeLength);
            verify_code_grid.setNumColumns(verifyCodeLength);
            resetCode();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void setCodeMax() {
        try {
            verify_code_grid.setNumColumns(verifyCodeLength);
            verify_code_et.setMinEms(verifyCodeLength);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only the last typed character is written on each edit, because earlier cells were filled by
     * earlier calls. With length 6 and text "123", tempIndex is 2, so cell 2 becomes "3" and
     * currentIndex becomes 3. When the text already has the full length, as after a paste, every
     * cell is rewritten.
     */
    private void setListData() {
        try {
            try {
                String sVerifyCode = verify_code_et.getText().toString();
                int tempIndex = 0;
                if (sVerifyCode.length() > 0) {
                    tempIndex = sVerifyCode.length() - 1;
                }
                if (sVerifyCode.length() > 0 && sVerifyCode.length() != verifyCodeLength) {
                    String sub = sVerifyCode.substring(tempIndex);
                    mCodeList.set(tempIndex, sub);
                    currentIndex = tempIndex + 1;
                    mVerifyCodeAdapter.update(mCodeList, currentIndex);
                } else if (sVerifyCode.length() == verifyCodeLength) {
                    for (int i = 0; i < sVerifyCode.length(); i++) {
                        String sub = sVerifyCode.substring(i, i + 1);
                        mCodeList.set(i, sub);
                        mVerifyCodeAdapter.update(mCodeList, i);
                    }
                    currentIndex = verifyCodeLength;
                }
                // Completion is detected when the last cell was just written, which means the text
                // length equals verifyCodeLength. Empty text leaves tempIndex at 0, so it only
                // completes when the length is 1.
                if (tempIndex == verifyCodeLength - 1) {
                    if (null != mVerifyCodeCallback) {
                        StringBuilder verifyCode = new StringBuilder();
                        for (int j = 0; j < mCodeList.size(); j++) {
                            verifyCode.append(mCodeList.get(j));
                        }
                        // The grid stays hidden and the progress view visible until verifyError or
                        // resetCode brings the grid back; with no callback set, nothing changes on
                        // completion.
                        mVerifyCodeCallback.onCallback(verifyCode.toString());
                        verify_code_grid.setVisibility(View.INVISIBLE);
                        loading_progress.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Seconds left before resend is allowed; each tick also stores it as the tag of the countdown
     * view.
     */
    private int waitTime;

    /**
     * Shows 60 seconds and then posts a tick every 1000 ms. The first tick shows 59. The tick that
     * reaches 0 stops reposting, resets the value to 60, shows the resend text, makes the view
     * clickable and turns it blue.
     */
    private void setWaitTime(final TextView getCode) {
        try {
            waitTime = 60;
            getCode.setTextColor(Color.parseColor("#a9aba9"));
            getCode.setClickable(false);
            getCode.setText(waitTime + "秒后可重新发送");
            getCode.postDelayed(new Runnable() {
                public void run() {
                    try {
                        waitTime--;

                        if (waitTime <= 0) {
                            waitTime = 60;
                            getCode.setText("重新发送");
                            getCode.setClickable(true);
                            getCode.setTextColor(Color.parseColor("#00AAEF"));
                        } else {
                            getCode.setText(waitTime + "秒后可重新发送");
                            getCode.postDelayed(this, 1000);
                            getCode.setTag(waitTime);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            }, 1000);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as a non-explicit request for the code EditText.
     */
    private void showInputMethod() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //显示输入法面板
            imm.showSoftInput(verify_code_et, InputMethodManager.SHOW_IMPLICIT);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * onCallback receives the joined code once every cell is filled; onResend fires when the
     * resend link is tapped after the countdown ends.
     */
    public interface VerifyCodeCallback {
        void onCallback(String verifyCode);

        void onResend();
    }

    /**
     * Calls the framework dismiss only while the dialog is showing, and routes any exception to
     * the shared handler.
     */
    @Override
    public void dismiss() {
        try {
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Hides the keyboard using the close view's window token, then dismisses 200 ms later, after
     * the hide request.
     */
    public void hideInputAndDismiss() {
        try {
            if (isShowing()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(close.getWindowToken(), 0); //隐藏键盘
                close.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismiss();
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                }, 200);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // Resending does not restart the countdown here; the host calls refresh for that.
            if (v.getId() == R.id.time_tv && mVerifyCodeCallback != null) {
                mVerifyCodeCallback.onResend();
            }
            // Same hide-then-delayed-dismiss sequence as hideInputAndDismiss, used by the close
            // button.
            if (v.getId() == R.id.close_img && isShowing()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                close.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismiss();
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                }, 200);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Delete key events that reach the dialog also clear the whole code, matching the EditText key
     * listener.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            resetCode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restarts the countdown at 60 seconds, disabling resend again. It does nothing before time_tv
     * exists.
     */
    public void refresh() {
        try {
            if (time_tv != null) {
                setWaitTime(time_tv);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setLength(String length) {
        try {
            // Accepts only "4", "4.0", "6" or "6.0", so a length sent as a whole or a decimal
            // string both match. Null or any other value leaves the length as it is.
            if (length != null && (length.equals("4") || length.equals("4.0"))) {
                // An unchanged length skips resetLength, so a partly typed code is kept.
                if (verifyCodeLength != 4) {
                    verifyCodeLength = 4;
                    resetLength();
                }
            } else if (length != null && (length.equals("6") || length.equals("6.0"))) {
                if (verifyCodeLength != 6) {
                    verifyCodeLength = 6;
                    resetLength();
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Shows a red wrong-code message and brings the grid back in place of the progress view. It
     * passes -1 to the adapter instead of a cell position. The typed characters stay in mCodeList
     * and the EditText until a delete press calls resetCode.
     */
    public void verifyError() {
        try {
            phone_desc.setTextColor(Color.parseColor("#FF4D3D"));
            phone_desc.setText("验证码错误");
            verify_code_grid.setVisibility(View.VISIBLE);
            loading_progress.setVisibility(View.GONE);
            mVerifyCodeAdapter.update(mCodeList, -1);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
