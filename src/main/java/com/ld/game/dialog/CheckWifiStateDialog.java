/*
 * Asks before a download runs over mobile data and hands the answer to a DownloadConfirmListener.
 * Everything happens in the constructor through initData. On Wi-Fi with a listener present, the
 * listener is told false at once and no dialog is created. Otherwise an AlertDialog shows the
 * remaining size and two buttons, and each button records its choice in isWifiDownload. The
 * dismiss listener reports that choice, so the callback fires once, when the dialog closes,
 * whichever way it closes.
 */
package com.ld.game.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.ld.game.utils.NetworkUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import com.liulishuo.filedownloader.FileDownloader;

public class CheckWifiStateDialog {

    private DownloadConfirmListener mDownloadConfirmListener;
    private AlertDialog mDialog;
    private TasksManagerModel mModel;

    /**
     * Starts as true. A dismissal that comes from neither button, such as a back-key cancel,
     * therefore reports true.
     */
    private boolean isWifiDownload = true;

    public CheckWifiStateDialog(Context context, TasksManagerModel model, DownloadConfirmListener downloadConfirmListener) {
        mDownloadConfirmListener = downloadConfirmListener;
        mModel = model;
        initData(context);
    }

    /**
     * Formats a byte count with binary units. 1024 prints "1024 B" because the KB branch needs
     * more than 1024. 1536 prints "1.5 KB". 200 MiB prints "200 MB", since values above 100 drop
     * the decimal. String.format uses the default locale, so the decimal separator can differ.
     */
    private String byteToMB(long byteSize) {
        String byteString;
        if (byteSize >= 1024 * 1024 * 1024) {
            float gbSize = ((float) byteSize) / (1024 * 1024 * 1024);
            byteString = String.format("%.1f GB", gbSize);
        } else if (byteSize >= 1024 * 1024) {
            float mbSize = ((float) byteSize) / (1024 * 1024);
            byteString = String.format(mbSize > 100 ? "%.0f MB" : "%.1f MB", mbSize);
        } else if (byteSize > 1024) {
            float kbSize = ((float) byteSize) / 1024;
            byteString = String.format(kbSize > 100 ? "%.0f KB" : "%.1f KB", kbSize);
        } else {
            byteString = String.format("%d B", byteSize);
        }
        return byteString;
    }

    /**
     * Dismissing here triggers the OnDismissListener. That listener is what delivers
     * isWifiDownload, so the button handlers must set the flag before calling close.
     */
    private void close() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    private void initData(Context context) {
        try {
            // If the listener is null, the Wi-Fi check is passed over and the dialog is still
            // shown.
            if (NetworkUtils.isWifi() && mDownloadConfirmListener != null) {
                mDownloadConfirmListener.callBack(false);
                return;
            }
            if (context == null) {
                return;
            }

            // Works out the bytes still to download. When getSoFar reports progress, that progress
            // is subtracted. When it reports 0, the stored size is multiplied by 1000. For
            // example, a size of 5000 with nothing downloaded becomes 5,000,000 and prints "4.8
            // MB".
            long downloadSize = mModel.getSize();
            long breakpoint = FileDownloader.getImpl().getSoFar(mModel.getId());
            if (breakpoint != 0) {
                downloadSize -= breakpoint;
            } else {
                downloadSize *= 1000;
            }
            String toastString = "检测到当前为移动网络，继续下载将消耗" + byteToMB(downloadSize) + "，或添加至Wi-Fi智能下载列表";
            mDialog = new AlertDialog.Builder(context).setMessage(toastString)
                    .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The flag is set to false before close, so the dismiss callback
                                // reports a mobile-data download.
                                isWifiDownload = false;
                                close();
                            } catch (Throwable th) {
                                MethodExceptionHandler.handleException(th);
                            }
                        }
                    })
                    .setNeutralButton("Wi-Fi智能下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The flag is set to true before close, so the dismiss callback
                                // reports the Wi-Fi queue choice.
                                isWifiDownload = true;
                                close();
                            } catch (Throwable th) {
                                MethodExceptionHandler.handleException(th);
                            }
                        }
                    })
                    .create();
            mDialog.setCanceledOnTouchOutside(false);
            // show must come first. AlertDialog.getButton returns null until the dialog is shown,
            // and the window attributes edited below belong to the shown window.
            mDialog.show();
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            mDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            // Stretches the dialog to the full real display width, including any area taken by
            // system bars.
            layoutParams.width = point.x;
            mDialog.getWindow().setAttributes(layoutParams);
            // This listener is registered after show, but it still runs on the later dismissal
            // from either button or a cancel.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        if (mDownloadConfirmListener != null) {
                            mDownloadConfirmListener.callBack(isWifiDownload);
                        }
                    } catch (Throwable th) {
                        MethodExceptionHandler.handleException(th);
                    }
                }
            });
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Stays false on the Wi-Fi path, because mDialog is never created there.
     */
    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Receives true when the download should wait for Wi-Fi and false when it should go ahead now.
     */
    public interface DownloadConfirmListener {
        void callBack(boolean isWifiDownload);
    }
}
