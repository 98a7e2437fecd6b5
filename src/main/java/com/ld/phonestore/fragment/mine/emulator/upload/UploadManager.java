/*
 * Manages file uploads for one user, keeping an in-memory task list, a per-user SQLite task table
 * and an ICloudDrive uploader in step. init must run first: it opens the user's
 * UploadTasksDatabase and loads the stored tasks on a worker thread from UpLoadThreadManager.
 * startUploadTask adds a task to the list and the database, then starts the cloud upload. Progress
 * is written back to the database, and when it reaches 100 the task is removed from both the list
 * and the database. Listener callbacks for progress and finish are posted to the main thread
 * through mHandler; destroy closes the database and releases the uploader.
 */
package com.ld.phonestore.fragment.mine.emulator.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ld.commonlib.thread.UpLoadThreadManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:上传任务的控制器
 * Note:
 * 1、一个用户对应一个数据库，一个数据库对应一个Controller
 * 2、每个Controller中维护了一个任务列表
 * 3、任务列表的维护又数据库来维护
 * 4、任务列表根据onTaskListener 回调接口下发
 * 5、如果任务列表做新建、删除、修改等操作，必须调用相应的上传任务的操作同时调用本类的任务操作
 * 这样控制器才能同步维护任务列表和数据库中的任务信息
 * <p>
 */
public class UploadManager {

    private final static String TAG = "Upload--UploadController::";


    //上传服务类，引用
    ICloudDrive mICloudDrive = new HwObsCloudDrive();

    //数据库类，引用登录用户对应数据库
    UploadTasksDatabase mUploadTasksDatabase;

    //系统句柄。回调上传结果
    Handler mHandler = new Handler(Looper.getMainLooper());

    private OnUploadTaskListener onTaskListener;
    private String mUserId;

    /**
     * 控制器维护的上传任务列表
     * 每当有上传任务开始或者更新情况下都应该同步数据库和列表
     */

    final List<UploadTaskInfo> mUploadTaskList = new ArrayList<>();

    public UploadManager() {
        // On first construction the field initializer has already created the drive, so this call
        // does nothing then; it only has an effect after destroyObj has cleared the field.
        initCloud();
    }

    /**
     * 清理本类资源，避免内存泄露
     */
    private void destroyObj() {
        // Any exception from unInit is sent to MethodExceptionHandler; in that case the field is
        // left non-null.
        try {
            if (mICloudDrive != null) {
                mICloudDrive.unInit();
                mICloudDrive = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 初始化云服务
     */
    private void initCloud() {
        try {
            //不存在时才创建
            if (mICloudDrive == null) {
                mICloudDrive = new HwObsCloudDrive();
            }

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 检测初始化情况
     */
    private boolean isInit() {
        // Needs all three pieces: a user id and a database, both set by init, and a drive that
        // reports itself initialised.
        return mUserId != null && mUploadTasksDatabase != null && mICloudDrive.isInit();
    }


    /**
     * 检测上传任务完整性。
     * 1、检测上传文件是否存在
     *
     */
    public void checkStatus(final Runnable runnable) {

        try {
            // The whole check runs on the upload worker thread, so the caller returns at once; the
            // runnable is the only sign that the check has finished.
            UpLoadThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mUploadTasksDatabase == null) {
                            // With no database there is nothing to check, but the runnable still
                            // runs, so a caller waiting on it is never left hanging.
                            if (runnable != null) {
                                runnable.run();
                            }
                            return;
                        }

                        //去除任务对应的上传文件不存在的情况
                        List<UploadTaskInfo> uncompletedTaskList = new ArrayList<>();
                        try {

                            //遍历数据库里的任务，剔除文件不存在的任务
                            List<UploadTaskInfo> tasks = mUploadTasksDatabase.loadAll();
                            for (UploadTaskInfo taskInfo : tasks) {

                                File file = new File(taskInfo.uploadFilePath);
                                //对于过滤掉的任务，删除数据库中对应信息
                                if (!file.exists()) {
                                    // Passing false deletes the row synchronously on this worker
                                    // thread, so every stale row is gone before the runnable runs
                                    // below.
                                    deleteUploadTask(taskInfo, false);
                                }
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        } finally {


                            // Sitting in finally, the runnable runs even when loadAll throws. It
                            // runs on the worker thread, not the main thread.
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 删除上传任务
     *
     * @param taskInfo 上传任务信息
     * @param created  是否在子线程中删除数据库信息
     */
    public void deleteUploadTask(final UploadTaskInfo taskInfo, Boolean created) {
        try {
            // UploadTaskInfo does not override equals, so remove matches by reference: only the
            // same instance that startUploadTask added is taken out, and a copy loaded from the
            // database with the same taskId is not.
            synchronized (mUploadTaskList) {
                //删除正在上传的识别任务。有可能完成的任务没在列表
                mUploadTaskList.remove(taskInfo);
            }
            // true queues the row deletion on the worker thread; false deletes on the calling
            // thread. A null flag throws on unboxing after the list removal, and that exception
            // goes to handleException.
            if(created) {
                UpLoadThreadManager.getInstance().executeTask(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (mUploadTasksDatabase == null) {
                                return;
                            }

                            //删除对应任务的数据库信息
                            mUploadTasksDatabase.deleteTask(taskInfo);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }else {
                if (mUploadTasksDatabase == null) {
                    return;
                }

                //删除对应任务的数据库信息
                mUploadTasksDatabase.deleteTask(taskInfo);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    /**
     * 删除上传任务
     *
     * @param md5  md5
     */
    public void deleteUploadTaskFromMd5(String md5){
        try {
            // The string is matched against the taskId column. Only the database row is removed;
            // the in-memory list is left unchanged.
            UpLoadThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (mUploadTasksDatabase == null) {
                            return;
                        }

                        //删除对应任务的数据库信息
                        mUploadTasksDatabase.deleteTask(md5);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 清理本类资源，避免内存泄露
     */
    public void destroy() {
        try {
            // The database is set to null in finally, so a close that throws still leaves the
            // manager without a database. Only after that are the drive released, the list cleared
            // and the listener dropped; a later init can reopen both.
            if (mUploadTasksDatabase != null) {
                try {
                    mUploadTasksDatabase.close();
                } finally {
                    mUploadTasksDatabase = null;
                }
            }
            destroyObj();
            mUploadTaskList.clear();

            if (onTaskListener != null) {
                onTaskListener = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 返回上传任务列表
     *
     * @return 任务列表
     */
    public List<UploadTaskInfo> getUploadTaskList() {
        // Returns the live list, not a copy. Other threads change it while holding its monitor, so
        // callers that iterate it should synchronize on it too.
        return mUploadTaskList;
    }

    /**
     * 初始化上传任务管理类
     *
     * @param userId           登录用户id
     * @param onTaskListener 任务加载完成回调接口
     */
    public void init(Context context, String userId, OnUploadTaskListener onTaskListener) {
        try {
            mUserId = userId;
            initCloud();
            // The list is cleared on every init; tasks come back only through the listener
            // callback below, not into this list.
            mUploadTaskList.clear();
            this.onTaskListener = onTaskListener;
            // The database is opened only when none is held, so one opened for an earlier userId
            // stays in use until destroy clears it.
            if (mUploadTasksDatabase == null) {
                mUploadTasksDatabase = new UploadTasksDatabase(context.getApplicationContext(), userId);
            }

            //从数据库加载上传任务信息。
            UpLoadThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<UploadTaskInfo> uncompletedTaskList = new ArrayList<>();

                        try {
                            //数据库增删改查都应该用单独线程处理
                            uncompletedTaskList = mUploadTasksDatabase.loadAll();
                            if (UploadManager.this.onTaskListener != null) {
                                UploadManager.this.onTaskListener.callback(uncompletedTaskList);
                            }
                        } catch (Exception exp) {
                            if (UploadManager.this.onTaskListener != null) {
                                UploadManager.this.onTaskListener.callback(uncompletedTaskList);
                            }
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 新建并执行上传任务
     *
     * @param uid           uid
     * @param taskInfo      任务id
     * @param progGetter    任务监听接口
     * @param uploadFinishListener
     */
    public void startUploadTask(final String uid, final UploadTaskInfo taskInfo,
                                final OnUploadProgressListener progGetter,
                                final OnUploadFinishListener uploadFinishListener) {

            try {
                // Relies on init having created mUploadTasksDatabase, and runs on the worker
                // thread; the listeners passed in are only called later, from the main thread.
                UpLoadThreadManager.getInstance().executeTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (mUploadTaskList) {
                                // This is a reference check. A different object with the same
                                // taskId passes it, but addTask then finds the existing row and
                                // skips the insert.
                                if (mUploadTaskList.contains(taskInfo)) {
                                    return;
                                }

                                //本地保存任务信息
                                mUploadTaskList.add(taskInfo);
                            }
                            //写入数据库
                            mUploadTasksDatabase.addTask(taskInfo);
                            //通过上传服务器启动上传任务
                            mICloudDrive.startUpLoad(uid,
                                    taskInfo.uploadFilePath,
                                    taskInfo.uploadFileIconLocalUrl,
                                    taskInfo.taskId, 1, new OnUploadProgressListener() {
                                        @Override
                                        public void onProgress(final double speed, final int progress) {

                                            try {
                                                // The progress and status are saved to the database
                                                // on the uploader's callback thread, before the UI
                                                // listener is posted.
                                                taskInfo.progress = progress;
                                                updateUploadTask(taskInfo);
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            if (progGetter != null) {
                                                                progGetter.onProgress(speed, progress);
                                                            }
                                                            // A progress of 100 removes the task from the list
                                                            // and queues removal of its row, so a finished
                                                            // upload is not reloaded by init.
                                                            if(progress == 100){
                                                                deleteUploadTask(taskInfo,true);
                                                            }
                                                        } catch (Throwable e) {
                                                            MethodExceptionHandler.handleException(e);
                                                        }
                                                    }
                                                });
                                            } catch (Throwable e) {
                                                MethodExceptionHandler.handleException(e);
                                            }
                                        }
                                    }, new OnUploadFinishListener() {
                                        @Override
                                        public void upLoadCallback(final String ossFileUrl, final String iconUrl, final String errorMessage, final int code) {
                                            try {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            if(uploadFinishListener!=null){
                                                                uploadFinishListener.upLoadCallback(ossFileUrl, iconUrl, errorMessage,code);
                                                            }
                                                            // When the finish code is 300, the task is written
                                                            // back to the database. addTask returns false if the
                                                            // row still exists, so this only restores a row that
                                                            // was removed, for example one removed at 100
                                                            // percent.
                                                            if(code == 300 && mUploadTasksDatabase!=null){
                                                                mUploadTasksDatabase.addTask(taskInfo);
                                                            }
                                                        } catch (Throwable e) {
                                                            MethodExceptionHandler.handleException(e);
                                                        }
                                                    }
                                                });

                                            } catch (Throwable e) {
                                                MethodExceptionHandler.handleException(e);
                                            }
                                        }
                                    });
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });

            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
    }

    /**
     * 更新上传上传信息
     *
     * @param taskInfo 上传任务信息
     */
    public void updateUploadTask(final UploadTaskInfo taskInfo) {
        try {

            //上传成功的任务不再更新数据库
            if (taskInfo.status != UploadTaskInfo.TASK_STATUS_UPLOAD_SUCCESS) {
                if (mUploadTasksDatabase == null) {
                    return;
                }

                //只更新数据库中对应任务的状态和进度
                mUploadTasksDatabase.updateTaskStatus(taskInfo);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 更新上传服务的Token信息
     *
     * @param userId
     * @param type
     * @param token
     */
    public void updateTokenInfo(String userId, String type, String token) {
        try {
            // Forwards the values to the drive. After destroy the drive is null, and the resulting
            // exception goes to handleException.
            mICloudDrive.updateInfo(userId, type, token);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
