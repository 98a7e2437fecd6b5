/*
 * Builds a fixed-width, centred prompt that offers to open real-name verification. The constructor
 * inflates the layout, wires the close and verify buttons and sizes the window, but does not show
 * the dialog, so callers must call show(). Touches outside the dialog do not close it.
 */
package com.ld.phonestore.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ld.phonestore.R;
import com.ld.phonestore.login.fragment.VerifyRealNameFragment;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class VerIfyIdHintDialog extends Dialog  {
    public VerIfyIdHintDialog(@NonNull Context context) {
        super(context, R.style.package_code_dialog_shadow);
        initView(context);
    }

    private void initView(Context context) {
        try {
            View mView = View.inflate(context, R.layout.verify_hint_dialog_layout, null);
            Button btnToVerify = mView.findViewById(R.id.btn_to_verify);
            ImageView iv_close = mView.findViewById(R.id.iv_close);

            // 关闭按钮点击事件
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            //立即认证按钮点击事件
            btnToVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor's context is captured here, so the verification page opens
                    // from the same context the dialog was built with.
                    try {
                        // 跳转到认证页面
                        VerifyRealNameFragment.jumpVerifyRealNameFragment(context);
                        // 关闭弹窗
                        dismiss();
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            setContentView(mView);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is 305 dp converted for the device: at density 2.0 it is 610 px. The
                // height follows the content.
                layoutParams.width = dp2px(context, 305);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Scales dp by the display density and truncates the float result, so 305 dp at density 1.5
     * gives 457.5, returned as 457.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
