/*
 * Runs the upload of a list of files as one RxJava pipeline. For each file it computes a content
 * fingerprint. It then asks the server through DriveManager whether that fingerprint is already
 * stored. On a match it saves a record that points at the stored file; otherwise it uploads
 * through UploadFactory and saves a record with the new URLs. Files run one after another and
 * results are delivered on the Android main thread. The class also holds two unrelated static
 * helpers: a foreground-activity check and an IPv4 string-to-int conversion.
 */
package com.ld.cloud.sdk.drive.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.CheckMd5;
import com.ld.cloud.sdk.base.bean.CloudDiskSaveUploadInfo;
import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileStatus;
import com.ld.cloud.sdk.base.bean.UploadFileType;
import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.base.util.LogUtil;
import com.ld.cloud.sdk.drive.file.UploadFileProgressCallBack;
import com.ld.cloud.sdk.drive.file.UploadProgressListener;
import com.ld.cloud.sdk.drive.internal.DriveManager;
import com.ld.cloud.sdk.drive.utils.MD5Util;
import com.ld.game.utils.FileUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HWFactory {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private volatile static HWFactory instance;
    private final static Object KEY = new Object();
    public static int PREVIEW_RESET_ERROR_CODE = 65526;

    public static HWFactory getInstance() {
        if (instance == null) {
            synchronized (KEY) {
                if (instance == null) {
                    instance = new HWFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the md5 that getApkFileMd5 has already written into info, so it must run after that
     * step.
     */
    private Observable<LDResult<List<CheckMd5>>> checkApkMd5(UploadFileInfo info) throws Exception {
        return checkApkOBS(info.getMd5(), info.getPackageName());
    }

    /**
     * The server query takes a list, so the single fingerprint is wrapped in a one-element list;
     * the request is subscribed on the io scheduler.
     */
    private Observable<LDResult<List<CheckMd5>>> checkApkOBS(String md5, String packageName) {
        List<String> apkMd5 = new ArrayList<>();
        apkMd5.add(md5);
        return DriveManager.getInstance().checkApkMd5(apkMd5).subscribeOn(Schedulers.io());
    }

    /**
     * Mutates info in place and emits the same instance. For an APK the fingerprint is
     * package_versionCode_hash, e.g. package "a.b", versionCode 3, hash h gives "a.b_3_h". For
     * other types it is the plain file MD5. If the file does not exist, info is emitted unchanged
     * with whatever md5 it already had.
     */
    private Observable<UploadFileInfo> getApkFileMd5(final UploadFileInfo info) {
        return Observable.create((ObservableEmitter<UploadFileInfo> emitter) -> {
                    try {
                        if (emitter != null && !emitter.isDisposed()) {
                            File file = new File(info.getPath());
                            if (file.exists()) {
                                if (info.getUploadFileType() == UploadFileType.APK) {
                                    long size = info.getSize();
                                    String fileMd5 = "";
                                    // The threshold uses the size stored in info, not the file's
                                    // length on disk: above 1048576 bytes a partial hash with that
                                    // block size is used, and a file of exactly 1048576 bytes
                                    // takes the full-hash branch.
                                    if (size > 1024 * 1024) {
                                        fileMd5 = MD5Util.getFilePartMd5(file, 1024 * 1024);
                                    } else {
                                        fileMd5 = MD5Util.getExecuteFileMD5(file);
                                    }
                                    info.setMd5(info.getPackageName() + "_" + info.getVersionCode() + "_" + fileMd5);
                                } else {
                                    info.setMd5(MD5Util.getExecuteFileMD5(file));
                                }
                            }
                            emitter.onNext(info);
                            emitter.onComplete();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                        // tryOnError does not throw an undeliverable error when the subscriber has
                        // already disposed.
                        emitter.tryOnError(e);
                    }
                }
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Bridges UploadFactory's callback API into an emitter. Progress becomes an UPLOADING callback
     * bean. Completion with a null exception emits the updated info and completes; any exception
     * fails the stream. Nothing is started if the emitter is already disposed.
     */
    private void uploadApkToEmitter(UploadFileInfo info, UploadFileProgressCallBack uploadFileProgressCallBack, ObservableEmitter<UploadFileInfo> emitter) throws Exception {
        try {
            if (emitter != null && !emitter.isDisposed()) {
                UploadFactory.getInstance().uploadAPK(info, new UploadProgressListener() {
                    @Override
                    public void done(Object o, SmileException e) {
                        try {
                            // The interface method receives an Object, so it casts and delegates
                            // to the typed overload declared below.
                            done((UploadFileInfo) o, e);
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }

                    @Override
                    public void onProgress(String status, int progress) {
                        try {
                            if (uploadFileProgressCallBack != null) {
                                UploadFileCallBackBean uploadFileCallBackBean = new UploadFileCallBackBean(UploadFileStatus.UPLOADING, progress, status);
                                uploadFileProgressCallBack.uploadFileProgress(uploadFileCallBackBean);
                            }
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }


                    // This is an overload, not an override; it is reached only through the cast in
                    // the Object-typed done above.
                    public void done(UploadFileInfo updatedUploadFileInfo, SmileException e) {
                        try {
                            if (e == null) {
                                emitter.onNext(updatedUploadFileInfo);
                                emitter.onComplete();
                            } else {
                                emitter.tryOnError(e);
                            }
                        } catch (Throwable throwable) {
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
            if (emitter != null) {
                emitter.tryOnError(e);
            }
        }
    }

    /**
     * The upload is deferred until subscription, and subscribeOn makes uploadAPK be called from an
     * io thread.
     */
    private Observable<UploadFileInfo> uploadApk2OBS(UploadFileInfo info, UploadFileProgressCallBack uploadFileProgressCallBack) {
        return Observable.create((ObservableEmitter<UploadFileInfo> emitter) -> uploadApkToEmitter(info, uploadFileProgressCallBack, emitter)
        ).subscribeOn(Schedulers.io());
    }


    private ObservableSource saveUploadedApkPath(UploadFileInfo info) throws Exception {
        // A null CheckMd5 with uploadFlag true builds the record from the URLs the upload wrote
        // into info.
        return saveApkPath(null, info, true);
    }


    /**
     * Builds the save request along two choices: whether an icon path is present, which adds
     * iconUrl and takes ossUrl from getApkUrl instead of getUploadFileUrl, and whether the file
     * was uploaded or matched on the server. On the match path with a null checkMd5, only the
     * common fields are filled. The server reply is mapped through UploadResultMapper, so the
     * stream emits info whatever the reply code.
     */
    private Observable<UploadFileInfo> saveApkPath(CheckMd5 checkMd5, UploadFileInfo info, boolean uploadFlag) {
        LogUtil.e("saveApk -->" + info.toString());
        CloudDiskSaveUploadInfo uploadInfo = new CloudDiskSaveUploadInfo();

        uploadInfo.appName = info.getName();
        uploadInfo.appPackageName = info.getPackageName();
        // The byte size is converted to kilobytes by FileUtils before sending.
        uploadInfo.appSize = FileUtils.getFileSizeKB(info.getSize());
        uploadInfo.appVersion = info.getVersion();

        // 有图标路径时，同时保存图标地址
        if (info.getIconPath() != null) {
            // 如果上传了
            if (uploadFlag) {
                // syncOrigin 1 together with the fixed bucket and vendor strings is used on the
                // uploaded path; the matched path below uses syncOrigin 2 and the server's file
                // id, type and URLs instead.
                uploadInfo.syncOrigin = 1;
                uploadInfo.bucketName = "lduser-files";
                uploadInfo.vendor = "HuaweiCloud";

                uploadInfo.fileType = info.getRealUploadFileType();
                uploadInfo.ossUrl = info.getApkUrl();
                uploadInfo.iconUrl = info.getIconUrl();
            } else {
                uploadInfo.syncOrigin = 2;
                if (checkMd5 != null) {
                    uploadInfo.fileId = checkMd5.fileId;
                    uploadInfo.fileType = checkMd5.fileType;
                    uploadInfo.ossUrl = checkMd5.url;
                    uploadInfo.iconUrl = checkMd5.appIconUrl;
                }
            }
        } else {
            if (uploadFlag) {
                uploadInfo.syncOrigin = 1;
                uploadInfo.bucketName = "lduser-files";
                uploadInfo.vendor = "HuaweiCloud";

                uploadInfo.fileType = info.getRealUploadFileType();
                uploadInfo.ossUrl = info.getUploadFileUrl();
            } else {
                uploadInfo.syncOrigin = 2;
                if (checkMd5 != null) {
                    uploadInfo.fileId = checkMd5.fileId;
                    uploadInfo.fileType = checkMd5.fileType;
                    uploadInfo.ossUrl = checkMd5.url;
                }
            }
        }


        // Both paths send the fingerprint from getApkFileMd5, not necessarily a plain file MD5.
        uploadInfo.md5 = info.getMd5();
        uploadInfo.syncType = 1;

        return DriveManager.getInstance().saveFilePathKotlin(uploadInfo).map(new UploadResultMapper(info)).subscribeOn(Schedulers.io());
    }


    /**
     * Sums getSize over the non-null entries; a null or empty list gives 0. For example, sizes 100
     * and 250 plus a null entry give 350.
     */
    public Long getCurrentUploadSize(List<UploadFileInfo> uploadFileInfoList) {
        Long currentUploadSize = 0L;
        if (uploadFileInfoList != null && !uploadFileInfoList.isEmpty()) {
            for (UploadFileInfo info : uploadFileInfoList) {
                if (info != null) {
                    currentUploadSize += info.getSize();
                }
            }
        }
        return currentUploadSize;
    }

    /**
     * Only the first match is used. Null or empty data means the server does not know the file, so
     * it is uploaded and then saved.
     */
    private ObservableSource handleCheckResult(UploadFileInfo info, UploadFileProgressCallBack cb, LDResult
            <List<CheckMd5>> checkMd5LDResult) throws Exception {
        List<CheckMd5> checkMd5List = checkMd5LDResult.getData();
        if (checkMd5List != null && !checkMd5List.isEmpty()) {
            return saveApkPath(checkMd5List.get(0), info, false);
        } else {
            return uploadApk2OBS(info, cb).flatMap(updatedUploadFileInfo -> saveUploadedApkPath(updatedUploadFileInfo));
        }
    }


    /**
     * Work is subscribed and disposed on io, and items are delivered on the main thread.
     */
    public static <T> ObservableTransformer<T, T> transObservable2Main() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource uploadSingleFile(UploadFileProgressCallBack cb, UploadFileInfo info) throws Exception {
        return uploadFileObservable(info, cb);
    }

    private Observable<UploadFileInfo> uploadFileObservable(UploadFileInfo info, UploadFileProgressCallBack cb) {
        // handleCheckResult receives the outer info rather than updatedInfo; they are the same
        // object, because getApkFileMd5 mutates and re-emits the instance it was given.
        return getApkFileMd5(info)
                .flatMap(updatedInfo -> checkApkMd5(updatedInfo))
                .flatMap(checkMd5LDResult -> handleCheckResult(info, cb, checkMd5LDResult));
    }


    /**
     * 提供给外界的上传文件的 API，接受一个 UploadFileInfo 列表和一个上传进度回调。
     */
    public Observable<UploadFileInfo> uploadFilesIterableObservable(List<UploadFileInfo> uploadFileInfoList, UploadFileProgressCallBack cb) {

        // concatMap handles one file at a time in list order; an error on any file ends the whole
        // stream, so later files are not processed.
        return Observable.fromIterable(uploadFileInfoList)
                .concatMap(info -> uploadSingleFile(cb, info))
                .compose(transObservable2Main());
    }

    public static boolean isForeground(Activity activity) {
        // Uses the activity's own runtime class name as the name to match.
        return isForeground(activity, activity.getClass().getName());
    }

    public static int ipStr2int(String host) {
        byte[] bytes = new byte[0];
        try {
            bytes = InetAddress.getByName(host).getAddress();
        } catch (UnknownHostException e) {
            return 0;
        }
        // Each mask removes the sign extension that Java applies when a byte is promoted to int.
        int addr = bytes[3] & 0xFF;
        addr |= ((bytes[2] << 8) & 0xFF00);
        addr |= ((bytes[1] << 16) & 0xFF0000);
        addr |= ((bytes[0] << 24) & 0xFF000000);
        return addr;
    }

    /**
     * 判断类名对应的 Activity 是否处于前台
     *
     * @param className 类名
     * @return 是否处于前台
     */
    public static boolean isForeground(Activity activity, String className) {
        if (null == activity || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is requested, and its top activity's class is compared with
        // className.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null && className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }

}
