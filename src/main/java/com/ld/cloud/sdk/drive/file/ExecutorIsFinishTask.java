package com.ld.cloud.sdk.drive.file;

import android.os.AsyncTask;

import com.ld.cloud.sdk.drive.listener.LdCallback1;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * @description: 等待上传线程池是否完成
 */
public class ExecutorIsFinishTask extends AsyncTask<String, Integer, Boolean> {
    private final LdCallback1<Boolean> callback;
    private final ThreadPoolExecutor executor;

    public ExecutorIsFinishTask(LdCallback1<Boolean> callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * Polls the executor's active count and queue with no pause until both are empty, or until the
     * task is cancelled. A null executor finishes at once. The result is always true.
     */
    @Override
    protected Boolean doInBackground(String... params) {
        if (executor != null) {
            do {
                if (isCancelled()) {
                    return true;
                }
            } while (executor.getActiveCount() != 0 || !executor.getQueue().isEmpty());
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            super.onPostExecute(result);
            // A cancelled task never calls back. Otherwise the callback always receives true,
            // whatever doInBackground returned.
            if (callback != null && !isCancelled()) {
                callback.done(true);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        try {
            super.onProgressUpdate(values);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
