/*
 * Waits on an AsyncTask background thread until a thread pool has no active threads and an empty
 * queue, then reports true to the callback on the main thread unless the task was cancelled. The
 * loop polls without sleeping, so it keeps its thread busy until one of the stop conditions holds.
 */
package com.ld.cloud.file;

import android.os.AsyncTask;

import com.ld.cloud.sdk.base.listener.SmileCallback1;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorIsFinishTask extends AsyncTask<String, Integer, Boolean> {
    private final SmileCallback1<Boolean> callback;
    /**
     * The pool being watched; only its active count and queue are read, it is never shut down
     * here.
     */
    private final ThreadPoolExecutor executor;

    public ExecutorIsFinishTask(SmileCallback1<Boolean> callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        // A null executor finishes at once. The loop stops only on cancellation or zero active
        // threads with an empty queue. The result is always true.
        if (executor!=null){
            while(true){
                if (isCancelled()){
                    break;
                }
                if (executor.getActiveCount()==0&&executor.getQueue().isEmpty()){
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        try {
            super.onPostExecute(aBoolean);
            // A cancelled task never calls back; the callback receives the constant true rather
            // than aBoolean, which always holds the same value.
            if (callback!=null&&!isCancelled()){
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
