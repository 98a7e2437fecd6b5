/*
 * Polls the server every 5 seconds on a scheduled executor. When a response reports hasNew, it
 * prompts on the last activity in the application's activity list, offering to open SyncActivity
 * on item 1. The static canToast flag allows only one prompt at a time: it is cleared when a
 * prompt starts and set again when the prompt is clicked or cancelled. mPromptActivity weakly
 * tracks the prompt's activity so startPolling can tell whether the prompt is still open. When the
 * top activity already is SyncActivity, the stored callback is invoked with null instead of
 * prompting.
 */
package com.ld.phonestore.fragment.mine.emulator.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ld.game.utils.ProcessUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.SyncActivity;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.dialog.PostStyleDialog;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.SyncBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SyncManager {
    private static SyncManager mSyncManager;
    private ScheduledExecutorService mExecutor;
    /**
     * Interpreted as seconds by scheduleAtFixedRate, so the first poll also runs 5 seconds after
     * startPolling.
     */
    public static final long DELAY_MILLIS = 5;
    private ResultDataCallback<Object> mResultDataCallback;
    /**
     * True means no prompt is pending. handleSyncMessage returns early while it is false.
     */
    public static boolean canToast = true;
    /**
     * Held weakly so a pending prompt does not keep its activity from being collected.
     */
    private static WeakReference<Activity> mPromptActivity;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        if (mSyncManager == null) { mSyncManager = new SyncManager();
        }
        return mSyncManager;
    }

    /**
     * Class-level synchronization makes the check-then-clear of canToast atomic across concurrent
     * calls.
     */
    private static synchronized void handleSyncMessage(final ResultDataCallback<Object> resultDataCallback) {
        try { if (!canToast) {
            return;
        }
        List<Activity> activityList = MyApplication.getInstance().getActivityList();
        // With no activity to host a prompt, the method returns with the gate still open, so a
        // later poll can try again.
        if (activityList.size() == 0) {
            return;
        }
        // Cleared before the dialog is built, so another hasNew response meanwhile is ignored.
        canToast = false;
        // The last entry of the activity list is treated as the topmost activity.
        final Activity mTopActivity = activityList.get(activityList.size() - 1);
        // Already on the sync screen, so no prompt is shown: the callback fires with null and the
        // gate reopens at once.
        if (mTopActivity instanceof SyncActivity) {
            if (resultDataCallback != null) {
                resultDataCallback.callback(null);
            }
            canToast = true;
            return;
        }
        PostStyleDialog postStyleDialog = new PostStyleDialog(mTopActivity);
        postStyleDialog.sureDialog("提示", "你有一条来自雷电模拟器的应用安装推送。", "取消", "去看看");
        postStyleDialog.setCanceledOnTouchOutside(false);
        mPromptActivity = new WeakReference<>(mTopActivity);
        final PostStyleDialog finalPostStyleDialog = postStyleDialog;
        postStyleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the sure button opens SyncActivity. Any click dismisses the prompt and
                // reopens the gate.
                try { if (view.getId() == R.id.sure_tv) {
                    Intent intent = new Intent(mTopActivity, SyncActivity.class);
                    intent.putExtra("currentItem", 1);
                    mTopActivity.startActivity(intent);
                }
                finalPostStyleDialog.dialogDismiss();
                mPromptActivity = null;
                canToast = true; } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        });
        // The cancel path also reopens the gate; outside touches are disabled above. Without this,
        // canToast would stay false and no later push would prompt.
        postStyleDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try { mPromptActivity = null;
                canToast = true;
                } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
            }
        }); } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    public void setResultDataCallback(ResultDataCallback<Object> resultDataCallback) {
        try { this.mResultDataCallback = resultDataCallback;
        } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    public void startPolling() {
        try { stopPolling();
        // Resets the gate when an earlier executor existed and no prompt is visibly alive. This
        // recovers when the prompt's activity finished without either listener resetting canToast.
        if (mExecutor != null && !isPromptOpen()) {
            canToast = true;
        }
        // A fresh executor is created on each start because the previous one was shut down. The
        // pool size equals the available processor count.
        mExecutor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
        mExecutor.scheduleAtFixedRate(runnable, DELAY_MILLIS, DELAY_MILLIS, TimeUnit.SECONDS); } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    /**
     * True only while the gate is closed and the tracked activity is neither finishing nor
     * destroyed.
     */
    private static boolean isPromptOpen() {
        Activity activity = mPromptActivity == null ? null : mPromptActivity.get();
        return !canToast && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void stopPolling() {
        try { if (mExecutor != null) {
            // shutdownNow cancels future runs, but the field keeps the old executor. That is what
            // lets startPolling detect a previous run.
            mExecutor.shutdownNow();
        } } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Skips the request when there is no application context or ProcessUtils.getRunTaskTop
            // returns false.
            try { if (MyApplication.getContext() == null || !ProcessUtils.getRunTaskTop(MyApplication.getContext())) {
                return;
            }
            ApiManager.getInstance().getSyncMsg(null, new ResultDataCallback() {
                @Override
                public void callback(Object object) {
                    try { callback((SyncBean) object);
                    } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
                }

                // Only a new push from the emulator prompts.
                public void callback(SyncBean sync) {
                    // A null response or hasNew false ends the poll quietly. Otherwise the prompt
                    // logic runs with the callback set through setResultDataCallback.
                    try { if (sync == null || !sync.hasNew) return;
                    handleSyncMessage(mResultDataCallback);
                    } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
                }
            }); } catch (Throwable th) { MethodExceptionHandler.handleException(th); }
        }
    };
}
