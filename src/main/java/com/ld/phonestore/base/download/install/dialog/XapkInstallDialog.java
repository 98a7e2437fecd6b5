/*
 * Progress dialog shown while an XAPK archive is being unpacked, which then starts installation of
 * the unpacked result. Constructing it inflates the layout, sets the title from gamePath and shows
 * the dialog at once at full width. Progress and completion arrive through the
 * OnXApkInstallListener held in a field. Progress updates are posted to the progress bar, and the
 * completion callback either installs or reports an error before it dismisses the dialog.
 */
package com.ld.phonestore.base.download.install.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.commonlib.utils.ToastUtils;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.PackageUtils;
import com.ld.gamemodel.R;
import com.ld.phonestore.base.download.install.callback.OnXApkInstallListener;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 描述    Apk Zip包安装正在解压提示框
 */
public class XapkInstallDialog extends Dialog {
    private ProgressBar mProgressBar;

    private OnXApkInstallListener onXApkInstallListener = new OnXApkInstallListener() {
        @Override
        public void callback(int what, String successPath, String exceptionDes) {
            try {
                // A what of 1 installs successPath, a what of -1 shows exceptionDes as a long
                // toast, and any other value does neither; the dialog is dismissed in all three
                // cases.
                if (what == 1) {
                    PackageUtils.manualInstall(getContext(), successPath);
                } else if (what == -1) {
                    ToastUtils.showToastLongGravity(ApplicationUtils.getApplication(), exceptionDes);
                }

                dismiss();
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        @Override
        public void callback(int progress) {
            try {
                // View.post queues the update onto the main thread, so this callback may be
                // invoked from a worker thread; if initView failed, mProgressBar is null and the
                // NullPointerException goes to the outer catch.
                mProgressBar.post(new Runnable() {
                    public void run() {
                        try {
                            mProgressBar.setProgress(progress);
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }
                });
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }
    };

    public XapkInstallDialog(@NonNull Context context,String gamePath,String installPath) {
        super(context, R.style.WXLocalScanDialog);
        // initView also calls show(), so constructing the dialog displays it immediately and the
        // caller needs no separate show().
        initView(context,gamePath,installPath);
    }

    private void initView(Context context,String gamePath,String installPath) {
        try {
            View installView = View.inflate(context, R.layout.xapk_install_dialog_layout, null);
            TextView titleTv = installView.findViewById(R.id.title_tv);
            TextView mDescTv = installView.findViewById(R.id.desc_tv);
            mProgressBar = installView.findViewById(R.id.progressBar);

            titleTv.setText("安装Xapk - " + gamePath);
            mDescTv.setText("正在解压文件，请勿关闭对话框，否则会导致安装失败");

            setContentView(installView);
            // The back key can still cancel the dialog, but a touch outside it cannot; the
            // description text warns that closing the dialog makes installation fail.
            setCancelable(true);
            setCanceledOnTouchOutside(false);

            mProgressBar.post(new Runnable() {
                public void run() {
                }
            });

            show();

            // Size is applied after show(), replacing the theme's width with full width and
            // letting the height follow the content; getWindow can return null, which is why it is
            // checked first.
            if (getWindow() != null) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().setAttributes(layoutParams);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        try {
            super.setOnDismissListener(listener);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }

    }
}
