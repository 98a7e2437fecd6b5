package com.ld.phonestore.base.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ld.commonlib.utils.DeviceInfo;
import com.ld.commonlib.utils.ToastUtils;
import com.ld.game.entry.DownloadReportBody;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.game.utils.ApkPackageUtils;
import com.ld.game.utils.ApplicationUtils;
import com.ld.phonestore.base.download.ApkState;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.FileExplorer;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.base.download.install.ApkManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Handles the package added and removed broadcasts and the "com.install.xapks" install-session
 * status. Every path catches Throwable, so a malformed intent never escapes onReceive.
 */
public class ApkReceiver extends BroadcastReceiver {
    private IGameModelInterface gameModelInterface = ApplicationUtils.getGameModelInterface();

    /**
     * After an install, finds the download task by package name. If one exists, it reports the
     * install, logs it, clears the task and notifies observers.
     */
    private void installUpdatePage(final Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = "";
            try {
                // getData() holds the "package:<name>" URI. A missing URI or an unknown package
                // throws into the inner catch, and every step below is skipped.
                PackageInfo pi = pm.getPackageInfo(intent.getData().getSchemeSpecificPart(), 0);
                packageName = pi.packageName;
                TasksManagerModel kw = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
                if (kw != null) {
                    report(2, kw);
                    DownloadMgr.getInstance().gio("detailspage_installsuc_button_click_count", kw.getName(), kw.getGameId(), kw.getFid(), "");
                    DownloadMgr.getInstance().clear(kw.getId(), kw.getPackageName());
                    // Only tasks tied to a game (a non-zero game id) post to the install-success
                    // LiveData.
                    if (kw.getGameId() != 0) {
                        // postValue, not setValue, so this may run off the main thread.
                        ApkManager.getInstance().getInstallSuccessData().postValue(packageName);
                    }
                    gameModelInterface.requestAdEventReport("" + kw.getGameId(), 3, kw.getUrl(), kw.getPackageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }


    private void installXapks(Context context, Intent intent) {
        try {
            // -999 is the default when EXTRA_STATUS is absent. It never equals
            // STATUS_PENDING_USER_ACTION, so such intents are ignored.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -999);
            // Only the user-confirmation step is handled. Success and failure statuses fall
            // through with no action.
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent extraIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (extraIntent != null) {
                    // A receiver context has no task, so NEW_TASK is required. setFlags replaces
                    // any flags already on the intent.
                    extraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(extraIntent);
                } else {
                    ToastUtils.showToastShortGravity(ApplicationUtils.getApplication(), "安装失败");
                }
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * Reports only when needReport is non-zero, and that same value is sent as uploadId.
     * installUpdatePage passes status 2 on a finished install.
     */
    private void report(int status, TasksManagerModel kw) {
        try {
            if (kw.getNeedReport() != 0) {
                DownloadReportBody downloadReportBody = new DownloadReportBody();
                downloadReportBody.deviceId = DeviceInfo.getAndroidId();
                downloadReportBody.status = status;
                downloadReportBody.uploadId = kw.getNeedReport();
                downloadReportBody.syncId = kw.getReportId();
                gameModelInterface.downloadReport(downloadReportBody, null);
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String info = "action: " + intent.getAction();
            // Runs for every action before the branches below, including actions that no branch
            // handles.
            ApkPackageUtils.updatePackageInfo(intent.getAction(), intent.getDataString());
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                // Called even when getDataString() is null, because installUpdatePage catches that
                // failure itself.
                installUpdatePage(context, intent);
                if (intent.getDataString() != null) {
                    FileExplorer.addApkInfo(context, intent.getDataString());
                    ApkManager.getInstance().getApkChange().postValue(new ApkState(intent.getDataString(), "added"));
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                if (intent.getDataString() != null) {
                    FileExplorer.removeApkInfo(intent.getDataString(), 2);
                    ApkManager.getInstance().getApkChange().postValue(new ApkState(intent.getDataString(), "removed"));
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {
                // 覆盖安装无需处理
            } else if (TextUtils.equals(intent.getAction(), "com.install.xapks")) {
                installXapks(context, intent);
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }
}
