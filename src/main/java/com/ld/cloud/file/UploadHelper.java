/*
 * Lazily created singleton that holds OBS credentials and a thread pool, and hands validated
 * upload requests to DefaultUploader tasks on that pool. The first getInstance call fixes the
 * parameters: a null ObsParam falls back to values from HwConfigFactory, and any later argument is
 * ignored once the instance exists. close and logObsException are shared helpers that
 * DefaultUploader calls from its worker thread.
 */
package com.ld.cloud.file;

import android.text.TextUtils;

import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.drive.file.ObsParam;
import com.ld.cloud.sdk.base.util.LDLog;
import com.ld.cloud.sdk.drive.file.ThreadFactoryBuilder;
import com.ld.cloud.sdk.drive.service.HwConfigFactory;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadHelper {

    private ObsParam mObsParam;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile UploadHelper instance;

    private static final Object KEY = new Object();

    /**
     * Static but assigned in the constructor, which runs only once because of the singleton check.
     */
    private static ExecutorService executorService;

    private final ThreadFactory mThreadFactory;

    private UploadHelper(ObsParam obsParam) {
        mThreadFactory = new ThreadFactoryBuilder().setNameFormat("ld-pool-%d").build();
        // With no parameters passed in, every credential and the bucket name come from
        // HwConfigFactory at construction time and are not refreshed afterwards.
        if (null == obsParam) {
            mObsParam = new ObsParam();
            mObsParam.ak = HwConfigFactory.Companion.getInstance().getHwAk();
            mObsParam.sk = HwConfigFactory.Companion.getInstance().getHwSk();
            mObsParam.endPoint = HwConfigFactory.Companion.getInstance().getHwEndPoint();
            mObsParam.bucketName = HwConfigFactory.Companion.getInstance().getHwBucketName();
        } else {
            mObsParam = obsParam;
        }

        //默认10-20
        executorService = new ThreadPoolExecutor(
                10, 20,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE),
                mThreadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    public static UploadHelper getInstance() {
        return getInstance(null);
    }

    /**
     * The unsynchronized read skips the lock once the instance is set; the second check inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static UploadHelper getInstance(ObsParam obsParam) {
        if (null == instance) {
            synchronized (KEY) {
                if (null == instance) {
                    instance = new UploadHelper(obsParam);
                }
            }
        }
        return instance;
    }


    /**
     * Swallows every failure from closing, so a caller in a finally block never has an exception
     * thrown past it; a null client is ignored.
     */
    public void close(ObsClient obsClient) {
        try {
            if (null != obsClient) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Writes each field of the OBS error as a separate error log line; a failure while logging
     * goes to MethodExceptionHandler instead of propagating.
     */
    public void logObsException(ObsException e) {
        try {
            LDLog.e("Response Code: " + e.getResponseCode());
            LDLog.e("Error Message: " + e.getErrorMessage());

            LDLog.e("Error Code:    " + e.getErrorCode());
            LDLog.e("Request ID:    " + e.getErrorRequestId());
            LDLog.e("Host ID:       " + e.getErrorHostId());
        }catch (Throwable e2){
            MethodExceptionHandler.handleException(e2);
        }
    }


    /**
     * Same as the four-argument form with no subfolder, so objects land directly under
     * "client-log/".
     */
    public void upload(String fileName, String path, UploadListener listener) {
        try {
            upload(fileName,  path, null, listener);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    public void upload(String fileName, String path, String fileDir, UploadListener listener) {
        try {
            // Checks run in order: empty name, empty path, then a path that does not exist on
            // disk; each failure reports through the listener and returns without queuing any
            // work.
            if (TextUtils.isEmpty(fileName)) {
                listener.done(null, new SmileException("fileName 不能为空"));
                return;
            }
            if (TextUtils.isEmpty(path)) {
                listener.done(null, new SmileException("localPath 不能为空"));
                return;
            }
            // The existence test is on path itself, while DefaultUploader opens the file at path
            // joined with fileName.
            File uploadFile = new File(path);
            if (!uploadFile.exists()) {
                listener.done(null, new SmileException("该文件不存在，请重试！"));
                return;
            }
            if (null == listener) {
                throw new RuntimeException("UploadListener 不能为null");
            }
            DefaultUploader command = new DefaultUploader(mObsParam, fileName, path, fileDir, listener);
            // The upload runs later on a pool thread, so this method returns before any result and
            // the listener is called from that thread.
            executorService.execute(command);
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
