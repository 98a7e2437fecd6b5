/*
 * Holds the object-storage parameters and a thread pool for running FileUploader tasks. uploadAPK
 * validates the request and wraps the listener so every callback reaches the UI thread. It then
 * submits the task and records its Future so cancel can interrupt it. isTaskFinish starts a
 * background AsyncTask that watches the executor.
 */
package com.ld.cloud.sdk.drive.service;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.base.util.LDLog;
import com.ld.cloud.sdk.drive.file.ExecutorIsFinishTask;
import com.ld.cloud.sdk.drive.file.FileUploader;
import com.ld.cloud.sdk.drive.file.ObsParam;
import com.ld.cloud.sdk.drive.file.ThreadFactoryBuilder;
import com.ld.cloud.sdk.drive.file.UpConfig;
import com.ld.cloud.sdk.drive.file.UploadProgressListener;
import com.ld.cloud.sdk.drive.listener.LdCallback1;
import com.ld.cloud.sdk.drive.utils.LDThreadUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadFactory {

    private static volatile UploadFactory instance;
    private static final Object KEY = new Object();

    private static final String TAG = "UploadFactory";

    private final ThreadFactory mThreadFactory = new ThreadFactoryBuilder()
            .setNameFormat("ld-upload-pool-%d").build();
    private ThreadPoolExecutor executorService;
    private ExecutorIsFinishTask mExecutorIsFinishTask;
    /**
     * Futures are added on every submit and never removed, so the list keeps completed tasks too.
     */
    private List<Future> mFutureList = new ArrayList<>();


    private ObsParam mObsParam;


    public static UploadFactory getInstance() {
        return getInstance(null);
    }

    /**
     * obsParam only matters on the call that creates the instance; later calls ignore it.
     */
    public static UploadFactory getInstance(ObsParam obsParam) {
        if (instance == null) {
            synchronized (KEY) {
                if (instance == null) {
                    instance = new UploadFactory(obsParam);
                }
            }
        }
        return instance;
    }


    enum UploadType {
        DEFAULT,
        POINT
    }


    private UploadFactory(ObsParam param) {
        // Without explicit parameters the credentials, endpoint and bucket are read from
        // HwConfigFactory.
        if (param == null) {
            initObsParam();
        } else {
            mObsParam = param;
        }
        // A ThreadPoolExecutor adds threads beyond the core size only when the queue is full. With
        // a capacity of Integer.MAX_VALUE that effectively never happens, so at most
        // CORE_THREAD_NUM threads run and AbortPolicy is practically unreachable.
        executorService = new ThreadPoolExecutor(
                UpConfig.CORE_THREAD_NUM, // 核心线程池大小
                UpConfig.MAX_THREAD_NUM,  // 最大线程池大小，缓冲队列满了之后，会重新创建线程到这个大小
                0,  // 线程空闲超时时间
                TimeUnit.MILLISECONDS,  // 时间单位
                new LinkedBlockingQueue<>(Integer.MAX_VALUE),  // 缓冲队列，存放待执行的任务
                mThreadFactory,  // 线程工厂
                new ThreadPoolExecutor.AbortPolicy()  // 任务拒绝策略
        );
    }

    @NonNull
    private Runnable getRunnable(UploadFileInfo uploadFileInfo, UploadProgressListener<UploadFileInfo> listener) {

        UploadProgressListener<UploadFileInfo> progress = new UploadProgressListener<UploadFileInfo>() {
            @Override
            public void onProgress(String status, int rate) {
                try {
                    LDThreadUtils.runOnUiThread(() -> {
                        try {
                            listener.onProgress(status, rate);
                        }catch (Throwable e){
                            MethodExceptionHandler.handleException(e);
                        }
                    });
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }

            }

            @Override
            public void done(UploadFileInfo uploadFileInfo, SmileException e) {
                try {
                    LDThreadUtils.runOnUiThread(() -> {
                        try {
                            listener.done(uploadFileInfo, e);
                        }catch (Throwable throwable){
                            MethodExceptionHandler.handleException(throwable);
                        }
                    });
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }

            }
        };
        // FileUploader receives the mObsParam object current at submit time.
        return new FileUploader(mObsParam, uploadFileInfo, progress);
    }


    /**
     * Validation happens in order: info, md5, then path. A failure calls done(null,
     * SmileException) synchronously on the caller's thread rather than on the UI thread.
     */
    public void uploadAPK(UploadFileInfo uploadFileInfo, UploadProgressListener<UploadFileInfo> listener) {
        try {
            if (uploadFileInfo == null) {
                listener.done(null, new SmileException("info is null"));
                return;
            }
            if (TextUtils.isEmpty(uploadFileInfo.getMd5())) {
                listener.done(null, new SmileException("file name is null"));
                return;
            }
            if (TextUtils.isEmpty(uploadFileInfo.getPath())) {
                listener.done(null, new SmileException("file path is null"));
                return;
            }
            if (listener == null) {
                throw new RuntimeException("UploadListener 不能为null ");
            }

            Future<?> future = executorService.submit(getRunnable(uploadFileInfo, listener));
            mFutureList.add(future);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }


    /**
     * Passing true interrupts tasks that are already running. Already completed futures simply
     * return false. The list is not cleared afterwards.
     */
    public void cancel() {
        try {
            Iterator<Future> iterator = mFutureList.iterator();
            while (iterator.hasNext()) {
                try {
                    Future future = iterator.next();
                    if (future != null && !future.isCancelled() && executorService != null) {
                        boolean cancel = future.cancel(true);
                        LDLog.e("apk task cancel: " + cancel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }


    /**
     * mObsParam is replaced before its fields are set, so if a config read throws, a partly filled
     * ObsParam remains.
     */
    public void initObsParam() {
        try {
            mObsParam = new ObsParam();
            mObsParam.ak = HwConfigFactory.Companion.getInstance().getHwAk();
            mObsParam.sk = HwConfigFactory.Companion.getInstance().getHwSk();
            mObsParam.endPoint = HwConfigFactory.Companion.getInstance().getHwEndPoint();
            mObsParam.bucketName = HwConfigFactory.Companion.getInstance().getHwBucketName();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }

    public ObsParam getObsParam() {
        return mObsParam;
    }

    /**
     * A new ObsParam object is created, so uploaders submitted earlier keep the object they were
     * given.
     */
    public void clearToken() {
        try {
            initObsParam();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }


    /**
     * A null client is ignored, and close failures are only printed or reported.
     */
    public void close(ObsClient obsClient) {

        try {
            if (obsClient == null) {
                return;
            }
            obsClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    public void logObsException(ObsException obsException) {
        try {
            String responseCode = "Response Code: " + obsException.getResponseCode();
            String errorMessage = "Error Message: " + obsException.getErrorMessage();
            String errorCode = "Error Code:    " + obsException.getErrorCode();
            String requestId = "Request ID:    " + obsException.getErrorRequestId();
            String hostId = "Host ID:       " + obsException.getErrorHostId();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }

    public String getObsException(ObsException obsException) {
        // 异常情况
        StringBuffer sb = new StringBuffer();
        // The five fields are concatenated with no separator between them.
        sb.append("Response Code: " + obsException.getResponseCode());
        sb.append("Error Message: " + obsException.getErrorMessage());
        sb.append("Error Code:    " + obsException.getErrorCode());
        sb.append("Request ID:    " + obsException.getErrorRequestId());
        sb.append("Host ID:       " + obsException.getErrorHostId());
        return sb.toString();
    }


    /**
     * Cancels any previous watcher and clears the field, so at most one watcher is referenced at a
     * time.
     */
    public void closeExecutorIsFinishTask() {
        try {
            AsyncTask finishTask = this.mExecutorIsFinishTask;
            if (finishTask != null) {
                finishTask.cancel(true);
            }
            mExecutorIsFinishTask = null;
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    public void isTaskFinish(LdCallback1<Boolean> listener) {
        try {
            closeExecutorIsFinishTask();
            mExecutorIsFinishTask = new ExecutorIsFinishTask(listener, executorService);
            // Each call creates a new cached thread pool just to run this AsyncTask.
            mExecutorIsFinishTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }
}
