/*
 * Shows an app update prompt, downloads the new APK with FileDownloader and hands the file to the
 * installer. A caller sets the dismiss callback and then calls setUpdateData. That method uses the
 * update mode, the installed version code and the last check time to show the dialog as optional
 * or forced, or to skip it and report false through the callback. The update button downloads from
 * the primary URL. One shared listener then drives the progress bar, falls back to the standby URL
 * on failure and installs on completion. isForce, read by all of these, keeps the skip control
 * hidden and makes a click on it exit the process.
 */
package com.ld.phonestore.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.commonlib.utils.DeviceUtils;
import com.ld.commonlib.utils.SPUtils;
import com.ld.game.utils.DateHelper;
import com.ld.game.utils.FileUtils;
import com.ld.game.utils.HttpUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.base.download.install.ApkManager;
import com.ld.phonestore.network.entry.AppUpdateBean2;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;
import com.ld.phonestore.widget.progress.HorizontalHintProgressBar;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    private TextView version_hint;
    private TextView update_content_tv;
    private Button update_btn;
    private HorizontalHintProgressBar download_progress;
    private ImageView no_update_tv;
    /**
     * Primary download URL; every first attempt started from the update button uses it.
     */
    private String downloadUrl;
    /**
     * Standby URL, downloaded only after a download of downloadUrl fails.
     */
    private String downloadUrl1;
    /**
     * True for a forced update; set by setUpdateData before show, then read by the listener and
     * the click handler.
     */
    private boolean isForce;
    /**
     * Set when a download completes, so later clicks on the update button reinstall that file
     * instead of downloading again.
     */
    private BaseDownloadTask downloadedTask;

    public interface OnDismissCallback {
        void callback(boolean isForce);
    }

    /**
     * Receives isForce when the dialog is dismissed, or false when setUpdateData decides no dialog
     * is needed.
     */
    private OnDismissCallback mOnDismissCallback;

    public AppUpdateDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Runs from the dismiss listener and ignores its DialogInterface argument; exceptions from the
     * callback go to the handler instead of escaping the dismiss.
     */
    private void notifyDismissCallback(DialogInterface di) {
        try {
            if (mOnDismissCallback != null) {
                mOnDismissCallback.callback(isForce);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Reads the stored last check timestamp from the config preferences, defaulting to 0L when
     * absent, and asks DateHelper whether it falls on today; nothing in this class writes that
     * value.
     */
    private Boolean getTodayIsChecked() {
        long lastCheckTime = (long) SPUtils.get(MyApplication.getContext(), "config", "last_check_update", 0L);
        return DateHelper.isToday(lastCheckTime);
    }


    /**
     * Called from the constructor, so every view field is set before setUpdateData can run.
     */
    private void initView() {
        try {
            Window window = getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
            }
            setContentView(R.layout.app_update_dialog_layout);
            update_content_tv = findViewById(R.id.update_content_tv);
            update_btn = findViewById(R.id.update_btn);
            update_btn.setOnClickListener(this);
            no_update_tv = findViewById(R.id.no_update_tv);
            download_progress = findViewById(R.id.download_progress);
            version_hint = (TextView) findViewById(R.id.version_hint);
            no_update_tv.setOnClickListener(this);
            // Cancel goes through dismiss, so back presses in optional mode also reach the dismiss
            // callback.
            setOnDismissListener((dialog) -> {
                notifyDismissCallback(dialog);
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Every start writes to the same update.apk and forces a fresh download, so an earlier partial
     * or complete file is not reused. Progress callbacks are capped at 50 and spaced at least 1000
     * ms apart, and the library makes up to 3 automatic retries before reporting error.
     */
    private void onDownloadUpdate(String downloadUrl) {
        try {
            String path = FileUtils.getAppUpdatePath() + "update.apk";
            final BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl);
            task.setPath(path);
            task.setCallbackProgressTimes(50);
            task.setListener(mFileDownloadListener);
            task.setCallbackProgressMinInterval(1000);
            task.setMinIntervalUpdateSpeed(1000);
            task.setWifiRequired(false);
            task.setForceReDownload(true);
            task.setAutoRetryTimes(3);
            task.addHeader("Cache-Control", "no-cache");
            task.addHeader("User-Agent", HttpUtils.getUserAgent());
            task.start();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /** Opens the installer for the update file that task downloaded. */
    private void install(BaseDownloadTask task) {
        ApkManager.getInstance().installDownloadFile(getContext(),
                task.getUrl(), "996云手机",
                task.getPath(), getContext().getPackageName());
    }

    private final FileDownloadListener mFileDownloadListener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // 即将开始下载
        }

        @Override
        protected void started(BaseDownloadTask task) {
            // 下载开始
            try {
                // Swaps the buttons for the progress bar while downloading; in forced mode the
                // skip control was already hidden and stays so.
                download_progress.setVisibility(View.VISIBLE);
                if (!isForce) {
                    no_update_tv.setVisibility(View.GONE);
                }
                update_btn.setVisibility(View.GONE);
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        // The float cast avoids integer division: 512 of 2048 bytes gives 0.25, so 25. When the
        // total is unknown (0 or less), the bar is left unchanged.
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // 下载中
            int progress = (int) (((float) soFarBytes / totalBytes) * 100);
            try {
                if (totalBytes > 0) {
                    download_progress.setProgress(progress);
                }
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            try {
                downloadedTask = task;
                install(task);
                // Clears the library's record for this task once the installer has been launched.
                FileDownloader.getImpl().clear(task.getId(), "");
                download_progress.setVisibility(View.GONE);
                if (!isForce) {
                    no_update_tv.setVisibility(View.VISIBLE);
                }
                // Restores the button relabelled for installing. An optional dialog then closes,
                // while a forced dialog stays open so the user can only install or exit.
                update_btn.setVisibility(View.VISIBLE);
                update_btn.setText("安装");
                if (!isForce) {
                    dismiss();
                }
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // 下载失败
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            try {
                // Only a failure of the primary URL starts the standby download, so a failing
                // standby URL ends with the buttons restored and no further attempt. The buttons
                // below are restored even while the standby download starts; its started callback
                // hides them again.
                if (task.getUrl().equals(downloadUrl)) {
                    FileDownloader.getImpl().clear(task.getId(), task.getPath());
                    onDownloadUpdate(downloadUrl1);
                }
                download_progress.setVisibility(View.GONE);
                if (!isForce) {
                    no_update_tv.setVisibility(View.VISIBLE);
                }
                update_btn.setVisibility(View.VISIBLE);
                update_btn.setText("立即更新");
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    @Override
    public void dismiss() {
        try {
            // Does nothing on a dialog that is not showing, so no second dismiss listener call is
            // made.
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
            // In forced mode the skip control ends the whole process after dismissing; otherwise
            // it only closes the dialog.
            if (v.getId() == R.id.no_update_tv) {
                if (isForce) {
                    dismiss();
                    System.exit(0);
                } else {
                    dismiss();
                }
            } else if (v.getId() == R.id.update_btn) {
                // After a completed download this installs the saved file; before that it starts a
                // download from the primary URL.
                if (downloadedTask != null) {
                    install(downloadedTask);
                } else {
                    onDownloadUpdate(downloadUrl);
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setOnDismissCallback(OnDismissCallback mOnDismissCallback) {
        try {
            this.mOnDismissCallback = mOnDismissCallback;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Mode 1 shows a cancellable dialog only when the installed version code is lower and either
     * today has not been checked or isClick is true. Mode 2 shows a non-cancellable dialog
     * whenever the installed version is lower. Example: mode 1, installed 10, offered 12, already
     * checked today, isClick false falls through to the callback with false, as does any other
     * mode value.
     */
    public void setUpdateData(AppUpdateBean2 updateBean, boolean isClick) {
        try {
            update_content_tv.setText(updateBean.updateContent);
            version_hint.setText(String.format("新版本: V%s  大小: %s", updateBean.versionName,
                    Utils.formatFileSize(updateBean.fileSize)));

            this.downloadUrl = updateBean.downloadUrl;
            this.downloadUrl1 = updateBean.standbyUrl;
            // Hidden first, so the skip control shows only when the optional branch turns it back
            // on.
            no_update_tv.setVisibility(View.GONE);
            int currentVersionCode = DeviceUtils.getVerCode(this.getContext());
            if (updateBean.updateMode == 1 && currentVersionCode < updateBean.versionCode
                    && (!getTodayIsChecked() || isClick)) {// 推荐升级，今日未检查过或手动检查
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                isForce = false;
                no_update_tv.setVisibility(View.VISIBLE);
                show();
            } else if (updateBean.updateMode == 2 && currentVersionCode < updateBean.versionCode) {// 强制升级
                // 只要有新版本就升级
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                isForce = true;
                no_update_tv.setVisibility(View.GONE);
                show();
            } else {
                if (mOnDismissCallback != null) {
                    mOnDismissCallback.callback(false);
                }
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

}
