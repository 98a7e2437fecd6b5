package com.ld.phonestore.base.download.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ld.game.utils.NotificationUtils;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.base.download.install.ApkManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * Handles taps on download notifications by either installing the downloaded file or opening the
 * download page.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private void jumpDownloadPage(Context context, Intent intent) {
        try {
            // Reuses the incoming intent, so its extras, "gameid" included, reach the activity.
            // The class is named by string, so renaming the activity fails only at runtime.
            intent.setComponent(new ComponentName(context.getPackageName(), "com.ld.phonestore." + "activity.FragmentContainerActivity"));
            intent.putExtra("page", 1600);
            // A receiver context has no task, so NEW_TASK is needed. setFlags drops any flags the
            // intent already had.
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra gives 0, which takes the lookup branch with id 0.
            int downloadId = intent.getIntExtra("gameid", 0);
            // -1123 goes straight to the download page, with no notification cleared and no task
            // looked up.
            if (downloadId != -1123) {
                NotificationUtils.clearNotification(downloadId);
                TasksManagerModel taskModel = SqliteDBMgr.getInstance().getTaskModelById(downloadId);
                if (taskModel != null) {
                    // endsWith matches any path ending in "xapk", dotted or not. Such files open
                    // the download page instead of installing directly.
                    if (taskModel.getPath() != null && taskModel.getPath().endsWith("xapk")) {
                        jumpDownloadPage(context, intent);
                    } else {
                        ApkManager.getInstance().installDownloadFile(context, taskModel.getUrl(), taskModel.getName(), taskModel.getPath(), taskModel.getPackageName());
                    }
                }
            } else {
                jumpDownloadPage(context, intent);
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }
}
