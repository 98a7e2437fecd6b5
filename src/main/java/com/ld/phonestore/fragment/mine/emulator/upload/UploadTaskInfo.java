/*
 * Holds the fields of one upload task and converts them to and from a row of the per-user upload
 * table. getTaskDBFormat supplies the column list that UploadTasksDatabase appends to CREATE
 * TABLE. toContentValues turns the fields into a row for insert and update, and getTaskInfoByDB
 * reads a row back; all three share the TAG_ column-name constants.
 */
package com.ld.phonestore.fragment.mine.emulator.upload;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Description:上传任务信息
 * Note:
 * 1、上传任务将写入按用户区分的数据库中
 */
public class UploadTaskInfo {
    private static final String TAG = "upload_db";

    //DB字段定义
    public static final String TAG_TASK_ID = "taskId";
    public static final String TAG_STATUS = "status";
    public static final String TAG_PROGRESS = "progress";
    public static final String TAG_UPLOAD_TYPE = "uploadType";
    public static final String TAG_UPLOAD_FILE_ID = "unloadFileId";
    public static final String TAG_UPLOAD_FILE_PATH = "uploadFilePath";
    public static final String TAG_UPLOAD_FILE_NAME = "uploadFileName";
    public static final String TAG_UPLOAD_FILE_URL = "uploadFileUrl";
    public static final String TAG_UPLOAD_FILE_SIZE = "uploadFileSize";
    public static final String TAG_UPLOAD_FILE_ICON_PATH = "uploadFileIconPath";
    public static final String TAG_UPLOAD_FILE_PACKAGE_NAME = "uploadFilePackageName";

    //任务状态
    public static final int TASK_STATUS_UPLOAD_LOADING = 205;
    public static final int TASK_STATUS_UPLOAD_FAILURE = 206;
    public static final int TASK_STATUS_UPLOAD_SUCCESS = 207;


    /**
     * Must be unique, because it is the table's primary key: an insert with an existing taskId is
     * rejected by UploadTasksDatabase.addTask.
     */
    public String taskId;//上传任务ID
    public int status = TASK_STATUS_UPLOAD_LOADING; //当前任务状态
    public int progress; //当前进度
    public int uploadType;  //上传类型

    public String unloadFileId; //上传文件ID
    public String uploadFilePath;//上传文件本地沙盒路径
    public String uploadFileName;//上传文件名
    public String uploadFileOssUrl;//上传文件 OSS地址
    public String uploadFileSize;//上传文件大小
    public String packageName;//关联包名
    public String uploadFileIconLocalUrl;//上传文件图标(关联的上传文件的图标)

    /**
     * 依据上传任务生成数据库创建sql语句
     * @return sql语句
     */
    public static String getTaskDBFormat() {
        // Returns the parenthesised column list that follows the table name in CREATE TABLE. It
        // has eleven placeholders filled by eleven names in order, for example "(taskId VARCHAR
        // PRIMARY KEY, status INTEGER, progress INTEGER, uploadType INTEGER, unloadFileId VARCHAR,
        // ...)"; changing a column here needs DATABASE_VERSION raised so onUpgrade rebuilds the
        // table.
        return String.format("(%s VARCHAR PRIMARY KEY, %s INTEGER, %s INTEGER, %s INTEGER, "
                        + "%s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR)",
                TAG_TASK_ID, TAG_STATUS, TAG_PROGRESS, TAG_UPLOAD_TYPE,
                TAG_UPLOAD_FILE_ID, TAG_UPLOAD_FILE_PATH, TAG_UPLOAD_FILE_NAME, TAG_UPLOAD_FILE_URL,
                TAG_UPLOAD_FILE_ICON_PATH, TAG_UPLOAD_FILE_SIZE, TAG_UPLOAD_FILE_PACKAGE_NAME);
    }


    /**
     * 根据数据库记录创建任务对象
     *
     * @param cursor 数据库查询返回结果
     * @return 上传任务
     */
    public static UploadTaskInfo getTaskInfoByDB(Cursor cursor) {
        // Reads the cursor's current row without moving it. If any column read throws, the
        // exception is caught and null is returned, and loadAll then skips that row.
        try {
            UploadTaskInfo taskInfo = new UploadTaskInfo();

            taskInfo.taskId = cursor.getString(cursor.getColumnIndex(TAG_TASK_ID));
            taskInfo.status = cursor.getInt(cursor.getColumnIndex(TAG_STATUS));
            taskInfo.progress = cursor.getInt(cursor.getColumnIndex(TAG_PROGRESS));
            taskInfo.uploadType = cursor.getInt(cursor.getColumnIndex(TAG_UPLOAD_TYPE));
            taskInfo.unloadFileId = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_ID));
            taskInfo.uploadFilePath = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_PATH));
            taskInfo.uploadFileName = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_NAME));
            taskInfo.uploadFileOssUrl = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_URL));
            taskInfo.uploadFileIconLocalUrl = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_ICON_PATH));
            taskInfo.uploadFileSize = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_SIZE));
            taskInfo.packageName = cursor.getString(cursor.getColumnIndex(TAG_UPLOAD_FILE_PACKAGE_NAME));
            return taskInfo;
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = "查询数据出现异常，异常信息为:" + e.getMessage();
        }
        return null;
    }

    /**
     * 根据上传任务对象生成用于存放在数据库的对象
     *
     * @return 数据库存放实体
     */
    public ContentValues toContentValues() {
        // Writes all eleven columns including taskId, so updateTask, which uses this, overwrites
        // the whole row.
        ContentValues values = new ContentValues();

        values.put(TAG_TASK_ID, taskId);
        values.put(TAG_STATUS, status);
        values.put(TAG_PROGRESS, progress);
        values.put(TAG_UPLOAD_TYPE, uploadType);
        values.put(TAG_UPLOAD_FILE_ID, unloadFileId);
        values.put(TAG_UPLOAD_FILE_PATH, uploadFilePath);
        values.put(TAG_UPLOAD_FILE_NAME, uploadFileName);
        values.put(TAG_UPLOAD_FILE_URL, uploadFileOssUrl);
        values.put(TAG_UPLOAD_FILE_SIZE, uploadFileSize);
        values.put(TAG_UPLOAD_FILE_ICON_PATH, uploadFileIconLocalUrl);
        values.put(TAG_UPLOAD_FILE_PACKAGE_NAME, packageName);
        return values;
    }

    @Override
    public String toString() {
        // The icon path is not included in this text.
        return "UploadTaskInfo{" +
                "taskId='" + taskId + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                ", uploadType=" + uploadType +
                ", unloadFileId='" + unloadFileId + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", uploadFileName='" + uploadFileName + '\'' +
                ", uploadFileOssUrl='" + uploadFileOssUrl + '\'' +
                ", uploadFileSize='" + uploadFileSize + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
