/*
 * Uploads a package file, and optionally its icon, to OBS buckets, then reports the object URLs or
 * an error through the listener. The constructor builds object keys from a Base64 of the user id
 * plus the file's md5 or name. With no icon, run makes one resumable multipart upload and tries it
 * once. With an icon, run puts the icon and then uploads the file to another bucket, repeating the
 * whole run while the static retry count lasts. SDK progress is forwarded to onProgress keyed by
 * the local path, and each client is closed after its call.
 */
package com.ld.cloud.sdk.drive.file;

import android.util.Base64;

import com.ld.cloud.manager.LdCloudManager;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.base.util.LDFileUtils;
import com.ld.cloud.sdk.base.util.LDLog;
import com.ld.cloud.sdk.drive.service.UploadFactory;
import com.ld.commonlib.upload.UpLoadCloudStsInfo;
import com.ld.commonlib.upload.UpLoadStsInfo;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.obs.services.AbstractFileClient;
import com.obs.services.AbstractObjectClient;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.HeaderResponse;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.UploadFileRequest;

import java.io.File;
import java.io.FileInputStream;

/**
 * 用于安装包等文件上传
 */
public class FileUploader implements Runnable {
    /**
     * Bucket and URL prefix for the file when an icon is also sent; the reported URL is url plus
     * the object key.
     */
    private static final String url = "https://cloud-storage.example/";
    private static final String bucketName = "ld-cloud";

    /**
     * Bucket and URL prefix for icons and for files sent without an icon.
     */
    private static final String ld_url = "https://files.example/";
    private static final String ld_bucketName = "lduser-files";

    /**
     * Key prefixes: ld_pre for icons and icon-less files, pre for files sent with an icon.
     */
    private static final String ld_pre = "ldq/pushPackage/";
    private static final String pre = "apk/";
    public static final String TAG = "FileUploader";
    private String mApkPath;
    private String mIconPath;
    private String mIconName;
    private String mApkName;
    private UploadFileInfo mInfo;
    UploadProgressListener<UploadFileInfo> mListener;
    ObsParam mParams;

    /**
     * Static, so every FileUploader in the process draws on the same count; run only decrements
     * it.
     */
    private static int retryCount = 5;//上传失败重试此次数

    public FileUploader(ObsParam params, UploadFileInfo info, UploadProgressListener<UploadFileInfo> listener) {
        mParams = params;
        mListener = listener;
        mInfo = info;
        // NO_WRAP keeps the encoded id free of line breaks, since it becomes a folder in each
        // object key.
        String userId = Base64.encodeToString(LdCloudManager.getUserId().getBytes(), Base64.NO_WRAP);
        // With an icon both keys use the md5, e.g. md5 "abc" gives "apk/<id>/abc_base.apk" and
        // "ldq/pushPackage/<id>/abc_base.png"; without one only the file key is set, from the file
        // name.
        if (info.getIconPath() != null) {
            mIconName = ld_pre + userId + "/" + info.getMd5() + "_base.png";
            mApkName = pre + userId + "/" + info.getMd5() + "_base.apk";
        } else {
            mApkName = ld_pre + userId + "/" + info.getFileName();
        }
        mApkPath = info.getPath();
        mIconPath = info.getIconPath();
    }

    /** The endpoint with the bucket in the path (path style), so a host setting with a port is reachable. */
    private ObsConfiguration obsConfig() {
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(mParams.endPoint);
        config.setPathStyle(true);
        return config;
    }

    /**
     * 将带图标上传时的文件上传进度转发给监听器
     *
     * @param status 上传进度
     */
    private void onFileUploadProgress(ProgressStatus status) {
        try {
            LDLog.e("ApkUploader " + mInfo.getName() + ", progress ---> " + status.getTransferPercentage());
            if (null != mListener) {
                // The listener receives the local file path, not the object key, with the SDK's
                // transfer percentage.
                mListener.onProgress(mInfo.getPath(), status.getTransferPercentage());
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 将无图标上传时的文件上传进度转发给监听器
     *
     * @param status 上传进度
     */
    private void onApkUploadProgress(ProgressStatus status) {
        try {
            LDLog.e("ApkUploader " + mInfo.getName() + ", progress ---> " + status.getTransferPercentage());
            if (null != mListener) {
                // Same forwarding as onFileUploadProgress, used by the single-upload path.
                mListener.onProgress(mInfo.getPath(), status.getTransferPercentage());
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        HeaderResponse iconResult = null;
        String iconErrMsg = null;
        try {
            // A null or empty icon path takes the single-upload path; an empty one still got the
            // apk/ key in the constructor, so the file is stored under that key in the ld bucket.
            if (mInfo.getIconPath() == null || mInfo.getIconPath().isEmpty()) {
                try {
                    //云机侧上传
                    AbstractFileClient obsManin = new ObsClient(
                            UpLoadStsInfo.accessKeyId,
                            UpLoadStsInfo.accessKeySecret,
                            UpLoadStsInfo.securityToken,
                            obsConfig());
                    // 开始断点续传上传
                    UploadFileRequest uploadFileRequest = new UploadFileRequest(ld_bucketName, mApkName);
                    // 待上传的本地文件路径，需要指定到具体的文件名
                    uploadFileRequest.setUploadFile(mApkPath);

                    // 记录本地分段上传结果的记录文件
                    String checkpointFile = LibApplicationUtils.getApplication().getCacheDir() + "/" + mInfo.getMd5() + ".uploadFile_record";
                    // The record file must exist before it is set as the checkpoint; it is not
                    // deleted on this path, so a later upload with the same md5 can resume from
                    // it.
                    LDFileUtils.createOrExistsFile(checkpointFile);
                    uploadFileRequest.setCheckpointFile(checkpointFile);

                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentLength(mInfo.getSize());

                    // Concurrent part tasks scale with cores, e.g. 8 cores give 17; with 10 MiB
                    // parts a 25 MiB file splits into 3.
                    uploadFileRequest.setTaskNum(Runtime.getRuntime().availableProcessors() * 2 + 1);
                    uploadFileRequest.setPartSize(10 * 1024 * 1024L);
                    uploadFileRequest.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
                    // 是否开启断点续传功能。
                    uploadFileRequest.setEnableCheckpoint(true);
                    // 设置处理上传进度消息的回调接口。
                    uploadFileRequest.setProgressListener(status -> onApkUploadProgress(status));
                    // Progress fires about every 104,448 bytes transferred.
                    uploadFileRequest.setProgressInterval(102 * 1024L);
                    CompleteMultipartUploadResult completeMultipartUploadResult;
                    try {
                        completeMultipartUploadResult = obsManin.uploadFile(uploadFileRequest);
                    } finally {
                        // Closing in finally releases the client even when uploadFile throws.
                        UploadFactory.getInstance().close((ObsClient) obsManin);
                    }

                    // Only status 200 is success; the URL handed back is ld_url plus the key,
                    // while the response's object URL is only logged.
                    if (completeMultipartUploadResult.getStatusCode() == 200) {
                        LDLog.e("ApkUploader --->" + "file:  -- file:" + completeMultipartUploadResult.getObjectUrl());
                        mInfo.setUploadFileUrl(ld_url + mApkName);
                        if (mListener != null) {
                            mListener.done(mInfo, null);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.done(null, new SmileException(String.valueOf(completeMultipartUploadResult.getStatusCode()), "上传失败..."));
                        }
                    }
                } catch (Throwable ex) {
                    // This path has no retries: an ObsException reports its response code and
                    // error message, any other error just its message.
                    if (ex instanceof ObsException) {
                        UploadFactory.getInstance().logObsException((ObsException) ex);
                        if (mListener != null) {
                            mListener.done(null, new SmileException(String.valueOf(((ObsException) ex).
                                    getResponseCode()), ((ObsException) ex).getErrorMessage()));
                        }
                    } else {
                        if (mListener != null) {
                            mListener.done(null, new SmileException(ex.getMessage()));
                        }
                    }
                }
                // Keeps the icon path below from running.
                return;
            }

            // The icon uses the same token-bearing credentials as the single-upload path and goes
            // to the ld bucket.
            AbstractObjectClient mObsUser = new ObsClient(UpLoadStsInfo.accessKeyId,
                    UpLoadStsInfo.accessKeySecret,
                    UpLoadStsInfo.securityToken,
                    obsConfig());
            try {
                if (mInfo.getIconPath() != null) {
                    File file = new File(mInfo.getIconPath());
                    try (FileInputStream fis = new FileInputStream(file)) {
                        //云机侧上传
                        iconResult = mObsUser.putObject(ld_bucketName, mIconName, fis);
                    }
                }
            } catch (Throwable ex) {
                // An icon failure does not stop the run: iconResult stays null, the file is still
                // uploaded, and the case is retried below, with this text added to the final
                // error.
                iconErrMsg = "图片icon上传失败，失败信息为:" + ex.getMessage();
                iconResult = null;
            } finally {
                UploadFactory.getInstance().close((ObsClient) mObsUser);
            }
        } catch (Throwable e) {
            // Errors outside the icon try, such as building the client, go to the handler and the
            // listener is not called.
            MethodExceptionHandler.handleException(e);
            return;
        }
        // The file goes with the cloud credentials, which carry no security token, to the other
        // bucket.
        try {
            //云机侧上传
            AbstractFileClient obsManin = new ObsClient(
                    UpLoadCloudStsInfo.accessKeyId,
                    UpLoadCloudStsInfo.accessKeySecret,
                    obsConfig());
            // 开始断点续传上传
            UploadFileRequest uploadFileRequest = new UploadFileRequest(bucketName, mApkName);
            // 待上传的本地文件路径，需要指定到具体的文件名
            uploadFileRequest.setUploadFile(mApkPath);

            // 记录本地分段上传结果的记录文件，上传前先删除旧的记录
            String checkpointFile = LibApplicationUtils.getApplication().getCacheDir() + "/" + mInfo.getMd5() + ".uploadFile_record";
            File file = new File(checkpointFile);
            try {
                // Deleting the old record makes every attempt, retries included, start the
                // multipart upload afresh instead of resuming.
                file.delete();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            LDFileUtils.createOrExistsFile(checkpointFile);
            uploadFileRequest.setCheckpointFile(checkpointFile);

            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(mInfo.getSize());

            uploadFileRequest.setTaskNum(Runtime.getRuntime().availableProcessors() * 2 + 1);
            uploadFileRequest.setPartSize(10 * 1024 * 1024L);
            uploadFileRequest.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
            // 是否开启断点续传上传功能。
            uploadFileRequest.setEnableCheckpoint(true);
            // 设置处理上传进度消息的回调接口。
            uploadFileRequest.setProgressListener(status -> onFileUploadProgress(status));
            uploadFileRequest.setProgressInterval(102 * 1024L);
            HeaderResponse result;
            try {
                result = obsManin.uploadFile(uploadFileRequest);
            } finally {
                UploadFactory.getInstance().close((ObsClient) obsManin);
            }

            // Success needs both the icon and the file to answer 200; the icon URL uses ld_url and
            // the file URL uses url.
            if (iconResult != null) {
                if (iconResult.getStatusCode() == 200 && result.getStatusCode() == 200) {
                    mInfo.setIconUrl(ld_url + mIconName);
                    mInfo.setApkUrl(url + mApkName);
                    if (mListener != null) {
                        mListener.done(mInfo, null);
                    }
                } else {
                    String msg = "iconResult!=null,上传失败,需要重试," + "code=" + String.valueOf(result.getStatusCode());

                    // A retry decrements the shared count and calls run again on the same thread,
                    // redoing both uploads; with 5 left, up to five nested runs follow before a
                    // failure is reported.
                    if (retryCount > 0) {
                        retryCount--;
                        String msg1 = "开始重试，iconResult!=null的情况," + "目前retryCount=" + retryCount + " 重试的信息为 " + "code=" + result.getStatusCode();
                        run();
                    } else {
                        if (mListener != null) {
                            String msg2 = "iconResult!=null,上传失败,mListener != null," + "code=" + String.valueOf(result.getStatusCode());
                            mListener.done(null, new SmileException(String.valueOf(result.getStatusCode()), "上传失败..." + msg2));
                        }
                    }
                }
            } else {
                String msg = "iconResult==null,上传失败,需要重试，这种情况是icon都上传失败,code=" + result.getStatusCode();
                // When the icon failed the run is retried even if the file answered 200; the final
                // error includes iconErrMsg.
                if (retryCount > 0) {
                    retryCount--;
                    String msg1 = "iconResult==null,上传失败,需要重试," + "目前retryCount=" + retryCount + " code=" + result.getStatusCode();

                    run();
                } else {
                    if (mListener != null) {
                        String msg2 = "iconResult==null,mListener != null," + "目前retryCount=" + retryCount + " code=" + result.getStatusCode() + " " + iconErrMsg;
                        mListener.done(null, new SmileException(String.valueOf(result.getStatusCode()), "上传失败..." + msg2));
                    }
                }
            }
        } catch (Throwable ex) {
            //-- 重试5次
            try {
                // Exceptions from the file stage share the same count; the return stops this run
                // once the nested run finishes.
                if (retryCount > 0) {
                    retryCount--;
                    String msg = "开始重试，大的异常Throwable," + "目前retryCount=" + retryCount + " 出错信息为:" + ex.getMessage();
                    run();
                    return;
                } else {
                    String msg = "Throwable大的5次重试都失败了，回调出去,"+"出错信息为:"+ ex.getMessage();

                    // With retries spent, an ObsException is reported with its response code and a
                    // message built from the cloud credential info and the formatted exception.
                    if (ex instanceof ObsException) {
                        UploadFactory.getInstance().logObsException((ObsException) ex);
                        String cloudStsInfo = UpLoadCloudStsInfo.getCloudStsInfo();
                        String obsException = UploadFactory.getInstance().getObsException((ObsException) ex);
                        if (mListener != null) {

                            String msg1 = "Throwable大的5次重试都失败了，ObsException mListener != null,"+"出错信息为:"+ ex.getMessage();
                            mListener.done(null, new SmileException(String.valueOf(((ObsException) ex).
                                    getResponseCode()), "Throwable大的5次重试都失败了，ObsException mListener != null,出错信息为:" + cloudStsInfo + obsException));
                        }
                    } else {
                        if (mListener != null) {

                            String msg1 = "Throwable大的5次重试都失败了，不是ObsException mListener != null,"+"出错信息为:"+ ex.getMessage();
                            // For other errors the exception message is passed as the code and the
                            // text above as the message.
                            mListener.done(null, new SmileException(ex.getMessage(), msg1));
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure while retrying or reporting goes to the handler, so the listener may
                // then not be called.
                MethodExceptionHandler.handleException(e);
            }
        }
    }
}
