package com.ld.game.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.base.download.receiver.NotificationBroadcastReceiver;

/**
 * Download notifications: one per task id, showing the task's state; tapping one goes to
 * NotificationBroadcastReceiver with extra "gameid" (install, or open the download page).
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "game_download";

    private static Context context() {
        return ApplicationUtils.getApplication();
    }

    private static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "游戏下载",
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    private static PendingIntent tapIntent(Context context, int id) {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra("gameid", id);
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void notify(Context context, int id, NotificationCompat.Builder builder) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        } catch (SecurityException ignored) {
            // POST_NOTIFICATIONS not granted
        }
    }

    /** Shows the current state of a download task (or removes its notification if it is gone). */
    public static void updateNotification(int taskId) {
        Context context = context();
        if (context == null) {
            return;
        }
        TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelById(taskId);
        if (model == null) {
            clearNotification(taskId);
            return;
        }
        String text;
        boolean ongoing = false;
        switch (model.getDownloadState()) {
            case SqliteDBMgr.Status_Downloading:
                text = "正在下载";
                ongoing = true;
                break;
            case SqliteDBMgr.Status_Pause:
                text = "已暂停";
                break;
            case SqliteDBMgr.Status_Completed:
                text = "下载完成，点击安装";
                break;
            case SqliteDBMgr.Status_Install_Completed:
                clearNotification(taskId);
                return;
            default:
                text = "等待下载";
                break;
        }
        ensureChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(model.getName())
                .setContentText(text)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setAutoCancel(!ongoing)
                .setContentIntent(tapIntent(context, taskId));
        if (ongoing) {
            builder.setProgress(0, 0, true);
        }
        notify(context, taskId, builder);
    }

    /** "Download finished, tap to install" for a task. */
    public static void addInstallNotification(String name, int taskId) {
        Context context = context();
        if (context == null) {
            return;
        }
        ensureChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(name)
                .setContentText("下载完成，点击安装")
                .setAutoCancel(true)
                .setContentIntent(tapIntent(context, taskId));
        notify(context, taskId, builder);
    }

    public static void clearNotification(int taskId) {
        Context context = context();
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(taskId);
        }
    }
}
