/*
 * Keeps an in-memory copy of the download task table and republishes it through LiveData after
 * writes. Update and delete methods forward to TasksManagerDBController and then call
 * updateTaskModelList, which reloads the rows, posts the list to mTaskData and recomputes the hot
 * flag posted on mHotLiveData. Lookup methods only scan the cached list, so they see a change only
 * after that reload. Several methods catch any Throwable and pass it to MethodExceptionHandler
 * rather than throwing.
 */
package com.ld.phonestore.base.download;

import androidx.lifecycle.MutableLiveData;

import com.ld.commonlib.utils.StringUtils;
import com.ld.game.utils.NotificationUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc: 数据库管理类
 */
public class SqliteDBMgr {

    /**
     * Task count seen at the previous updateHotShow call; it starts at 0, so the first non-empty
     * load turns the hot flag on.
     */
    private int mCurrentNumber;
    //下载中和已安装
    public static final int Status_Downloading = 4;
    /**
     * Values of the downloadState column; addDownloadTaskDb writes 1 for a new task, and
     * getAllTasks treats 6 specially.
     */
    public static final int Status_Install_Completed = 6;
    public static final int Status_Completed = 2;
    public static final int Status_Pause = 3;
    public static final int Status_UnDownload = 1;

    /**
     * Receives the list after each reload; postValue delivers on the main thread, and quick
     * successive posts may reach observers only as the latest one.
     */
    public MutableLiveData<List<TasksManagerModel>> mTaskData = new MutableLiveData<>();
    /**
     * Carries the flag computed by updateHotShow or cleared by hideHot.
     */
    public MutableLiveData<Boolean> mHotLiveData = new MutableLiveData<>();

    /**
     * Starts as an empty synchronized list but is replaced by each reload with whatever
     * getAllTasks returns, which is null if the database never opened.
     */
    private List<TasksManagerModel> mDbTaskList;
    private TasksManagerDBController mTasksManagerDBController;
    private boolean isShowHot;

    private static SqliteDBMgr instance;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls create only one.
     */
    public static synchronized SqliteDBMgr getInstance() {
        if (instance == null)
            instance = new SqliteDBMgr();
        return instance;
    }

    public SqliteDBMgr() {
        // Creating the controller opens the database immediately.
        mTasksManagerDBController = new TasksManagerDBController();

        isShowHot = false;
        mDbTaskList = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * @return 数据库中保存的所有任务模型
     */
    public List<TasksManagerModel> getDbTaskModelList() {
        // Returns the current reference; a later reload swaps in a new list rather than changing
        // this one.
        return mDbTaskList;
    }


    /**
     * 更新所有的任务
     */
    public void updateTaskModelList() {
        try {
            // Status 0 applies no state filter, but rows in state 6 are still left out.
            mDbTaskList = mTasksManagerDBController.getAllTasks(0);
            mTaskData.postValue(mDbTaskList);
            // Runs after the field is replaced, because the hot flag is computed from the new list
            // size.
            updateHotShow();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * @param taskId 根据任务id来获取任务模型
     */
    public TasksManagerModel getTaskModelById(int taskId) {
        // Id 0 is treated as no task.
        if (taskId == 0) {
            return null;
        }
        List<TasksManagerModel> tasksManagerModelList = getDbTaskModelList();
        if (tasksManagerModelList != null) {
            for (TasksManagerModel taskModel : tasksManagerModelList) {
                if (taskId == taskModel.getId()) {
                    return taskModel;
                }
            }
        }
        return null;
    }


    /**
     * @param packageName 根据包名来获取任务模型
     */
    public TasksManagerModel  getTaskModelByPackage(String packageName) {
        if ((StringUtils.isEmpty(packageName))) {
            return null;
        }
        List<TasksManagerModel> tasksManagerModelList = getDbTaskModelList();
        if (tasksManagerModelList != null) {
            for (TasksManagerModel taskModel : tasksManagerModelList) {
                if (packageName.equals(taskModel.getPackageName())) {
                    return taskModel;
                }
            }
        }
        return null;
    }


    /**
     * 根据包名更新任务的文件路径
     */
    public boolean updateTaskPath(String packageName, String filePath) {
        //任务相关更新
        boolean res = mTasksManagerDBController.updateTaskPath(packageName, filePath);
        // Reloads so the cached model shows the new path.
        updateTaskModelList();
        return res;
    }

    /**
     * 根据包名更新任务的下载状态和大小
     */
     public boolean updateDownloadState(String packageName, int taskId, int downloadState, long size) {
        //任务相关更新
        boolean res = mTasksManagerDBController.updateDownloadState(packageName, downloadState);
        // Both writes match rows by packageName; taskId is used only for the notification.
        boolean sizeRes = mTasksManagerDBController.updateTaskSize(packageName, size);
        updateTaskModelList();
        //任务的通知需要更新
        NotificationUtils.updateNotification(taskId);
        // True only when neither update failed.
        return res && sizeRes;
    }

    public void updateTaskReportId(String packageName, int reportId) {
        try {
            mTasksManagerDBController.updateTaskReportId(packageName, reportId);
            updateTaskModelList();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 根据文件包名更新包名
     */
    public void updateTaskByPackage(String packageName, String mPackageName) {
        try {
        mTasksManagerDBController.updateAppDataByPackage(packageName, mPackageName);
        updateTaskModelList();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 根据文件包名删除当前的所有任务
     */
    public void deleteTaskByPackageName(String packageName) {
        try {
            mTasksManagerDBController.deleteAppDataById(packageName);
            updateTaskModelList();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }


    /**
     * 根据文件包名删除当前的所有任务
     */
    public void deleteTaskById(String packageName) {
        try {
            // Looked up before deleting, since after the reload the model and its id are gone and
            // the id is still needed for the notification.
            TasksManagerModel taskModel = getTaskModelByPackage(packageName);
            mTasksManagerDBController.deleteAppDataById(packageName);
            updateTaskModelList();

            //任务的通知需要更新
            if (taskModel != null) {
                NotificationUtils.updateNotification(taskModel.getId());
            }

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 添加任务模型
     */
    public void  addDownloadTask(int id, String url, String path, String name, String slt, String packageName, int size, String fileName, String eindex, String classifyName, int gameId, int needReport, int fid) {
        try {
            // trim throws on a null path, packageName or fileName, which lands in the catch; the
            // controller's false for an empty url or path is dropped, and the cached list is not
            // reloaded here.
            mTasksManagerDBController.addDownloadTaskDb(id, url, path.trim(), name, slt, packageName.trim(), size, fileName.trim(), eindex, classifyName, gameId, needReport, fid);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }




    /**
     * @param packageName 判断项目是否在任务队列
     */
    public boolean isDownloadTask(String packageName) {
        if ((StringUtils.isEmpty(packageName))) {
            return false;
        }
        List<TasksManagerModel> tasksManagerModelList = getDbTaskModelList();
        if (tasksManagerModelList != null) {
            for (TasksManagerModel taskModel : tasksManagerModelList) {
                if (packageName.equals(taskModel.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param packageName 判断项目是否在完成队列
     */
    public boolean isDownloadComplete(String packageName) {
        List<TasksManagerModel> tasksManagerModelList = getDbTaskModelList();
        if (tasksManagerModelList != null) {
            for (TasksManagerModel taskModel : tasksManagerModelList) {
                // Only the exact state 2 counts as complete.
                if (packageName.equals(taskModel.getPackageName()) &&
                        taskModel.getDownloadState() == Status_Completed) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param packageName 判断项目是否在正在下载队列
     */
    public boolean isTaskDownloading(String packageName) {
        TasksManagerModel taskModel = getTaskModelByPackage(packageName);
        if (taskModel != null) {
           //下载器返回的状态值
           byte status = FileDownloader.getImpl().getStatus(taskModel.getId(), taskModel.getPath());
            // Any of these four status values counts as downloading.
            if (status == 3 || status == 1 || status == 2 || status == 6)
                return true;
        }

        return false;
    }

    public void hideHot() {
        try {
            // Clearing the flag makes the next updateHotShow use the strict comparison again.
            isShowHot = false;
            mHotLiveData.postValue(false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Example: flag off and the count goes from 2 to 3, so 2 < 3 turns it on; with the count still
     * 3 it stays on since 3 <= 3; if the count drops to 2, 3 <= 2 turns it off.
     */
    private void updateHotShow() {
        try {
            int size = mDbTaskList == null ? 0 : mDbTaskList.size();

            if (isShowHot) {
                isShowHot = mCurrentNumber <= size;
            } else {
                isShowHot = mCurrentNumber < size;
            }
            mHotLiveData.postValue(isShowHot);
            mCurrentNumber = size;

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


}
