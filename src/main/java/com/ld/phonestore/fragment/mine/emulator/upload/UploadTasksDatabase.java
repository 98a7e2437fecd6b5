/*
 * Stores upload tasks in one SQLite file per user, named "uploadtasks_" + userId + ".db", with a
 * single table whose columns come from UploadTaskInfo. The database is opened for writing in the
 * constructor and stays open until close sets the handle to null. After that, the write methods
 * return false and loadAll returns an empty list. Every public method is synchronized on the
 * instance, so calls from the upload worker thread and the main thread run one at a time.
 * TasksSQLiteOpenHelper creates the table and handles version changes.
 */
package com.ld.phonestore.fragment.mine.emulator.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:上传任务数据库
 * Note:
 * <p>
 * 1、一个用户对应一个数据库
 * <p>
 */
public class UploadTasksDatabase {
    /**
     * 数据库版本
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * 任务表名
     */
    private static final String TASK_TABLE_NAME = "uploadtasks";

    /**
     * 数据库名称
     */
    public String mDatabaseName;

    private SQLiteDatabase mSQLiteDatabase;

    public UploadTasksDatabase(Context context, String userId) {
        mDatabaseName = "uploadtasks_"+userId+ ".db";
        // getWritableDatabase creates the file or runs onCreate/onUpgrade as needed, on the
        // constructing thread; failures propagate to the caller.
        mSQLiteDatabase = new TasksSQLiteOpenHelper(context, mDatabaseName)
                .getWritableDatabase();
    }

    /**
     * 增加一个任务到数据库
     *
     * @param taskInfo 任务信息
     * @return true代表成功
     */
    public synchronized boolean addTask(UploadTaskInfo taskInfo) {
        if (mSQLiteDatabase == null || taskInfo == null
                || !mSQLiteDatabase.isOpen()) {
            return false;
        }

        // Returns false for a taskId that is already stored, so repeated adds of the same task
        // leave the first row unchanged.
        if (hasTask(taskInfo)) {
            return false;
        }
        long rst = mSQLiteDatabase.insert(TASK_TABLE_NAME, null,
                taskInfo.toContentValues());
        // insert returns -1 on failure, otherwise the new row id.
        return rst != -1;
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        try {
            if (mSQLiteDatabase == null) {
                return;
            }
            mSQLiteDatabase.close();
            // Set to null so every later call sees a closed database and returns early.
            mSQLiteDatabase = null;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 删除一个任务
     *
     * @param taskInfo 任务信息
     * @return true代表成功
     */
    public synchronized boolean deleteTask(UploadTaskInfo taskInfo) {
        if (mSQLiteDatabase == null || taskInfo == null
                || !mSQLiteDatabase.isOpen()) {
            return false;
        }

        int rst = -1;

        try {
            // delete returns the number of rows removed, never -1. So true here means the
            // statement ran without throwing, including when no row matched; -1 survives only when
            // it threw.
            rst = mSQLiteDatabase.delete(TASK_TABLE_NAME, "taskId = ?",
                    new String[]{taskInfo.taskId});
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return rst != -1;
    }

    /**
     * 删除一个任务,用md5
     *
     * @param md5
     * @return true代表成功
     */
    public synchronized boolean deleteTask(String md5) {
        if (mSQLiteDatabase == null || md5 == null
                || !mSQLiteDatabase.isOpen()) {
            return false;
        }

        int rst = -1;

        // Unlike the other overload, this one returns false when no row has this value as taskId,
        // because rst stays -1.
        if (hasTask(md5)) {
            try {
                rst = mSQLiteDatabase.delete(TASK_TABLE_NAME, "taskId = ?",
                        new String[]{md5});
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        return rst != -1;
    }
    /**
     * 加载所有的上传任务
     *
     * @return 任务列表
     */
    public synchronized List<UploadTaskInfo> loadAll() {
        List<UploadTaskInfo> taskList = new ArrayList<>();

        if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
            return taskList;
        }

        String sql = "SELECT * FROM " + TASK_TABLE_NAME;

        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.rawQuery(sql, null);

            // Rows that getTaskInfoByDB cannot read come back as null and are dropped. A failing
            // query propagates to the caller after the cursor is closed.
            while (cursor.moveToNext()) {
                UploadTaskInfo taskInfo = UploadTaskInfo.getTaskInfoByDB(cursor);

                if (taskInfo != null) {
                    taskList.add(taskInfo);
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return taskList;
    }

    /**
     * 更新任务信息(将根据taskId来决定更新哪个任务)
     *
     * @param taskInfo 任务信息
     * @return True代表成功
     */
    public synchronized boolean updateTask(UploadTaskInfo taskInfo) {
        if (mSQLiteDatabase == null || taskInfo == null
                || !mSQLiteDatabase.isOpen()) {
            return false;
        }

        ContentValues values = taskInfo.toContentValues();
        // Matches on taskId and replaces every column. update returns the affected row count, so a
        // missing row still gives true.
        long rst = mSQLiteDatabase.update(TASK_TABLE_NAME, values, "taskId= ?",
                new String[]{taskInfo.taskId});
        return rst != -1;
    }

    /**
     * 只修改上传任务的任务状态
     *
     * @param taskInfo 任务信息
     * @return True代表成功
     */
    public synchronized boolean updateTaskStatus(UploadTaskInfo taskInfo) {
        if (mSQLiteDatabase == null || taskInfo == null
                || !mSQLiteDatabase.isOpen()) {
            return false;
        }

        // Only status and progress are written, leaving the file and URL columns as inserted.
        ContentValues values = new ContentValues();
        values.put(UploadTaskInfo.TAG_STATUS, taskInfo.status);
        values.put(UploadTaskInfo.TAG_PROGRESS, taskInfo.progress);
        long rst = mSQLiteDatabase.update(TASK_TABLE_NAME, values, "taskId= ?",
                new String[]{taskInfo.taskId});
        return rst != -1;
    }

    /**
     * 判断数据库中是否存在这个任务
     *
     * @param taskInfo 任务信息
     * @return true代表存在
     */
    private boolean hasTask(UploadTaskInfo taskInfo) {
        // Uses mSQLiteDatabase without checking it; its callers confirm the database is open
        // first.
        Cursor cursor = null;
        boolean hasTask = false;

        try {
            cursor = mSQLiteDatabase.query(TASK_TABLE_NAME,
                    new String[]{"taskId"}, "taskId = ?",
                    new String[]{taskInfo.taskId}, null, null, null);

            // moveToFirst is true exactly when at least one row has this taskId.
            hasTask = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasTask;
    }

    /**
     * Same lookup as above, keyed by a raw string compared with taskId.
     */
    private boolean hasTask(String md5) {
        Cursor cursor = null;
        boolean hasTask = false;

        try {
            cursor = mSQLiteDatabase.query(TASK_TABLE_NAME,
                    new String[]{"taskId"}, "taskId = ?",
                    new String[]{md5}, null, null, null);

            hasTask = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasTask;
    }
    /**
     * Helper class to handle database creation and upgrade
     */
    private static class TasksSQLiteOpenHelper extends SQLiteOpenHelper {
        private TasksSQLiteOpenHelper(Context context, String dbName) {
            // The version given here is compared with the one stored in the file to choose
            // onCreate, onUpgrade or onDowngrade.
            super(context, dbName, null,
                    UploadTasksDatabase.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // IF NOT EXISTS lets onUpgrade call this after dropping the table, as well as on
                // first creation.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TASK_TABLE_NAME
                        + UploadTaskInfo.getTaskDBFormat());
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
            // SQLiteOpenHelper's default onDowngrade throws; this override instead sets the stored
            // version back to DATABASE_VERSION (2) and keeps the existing table.
            if (oldVersion > newVersion) {
                try {
                    db.setVersion(DATABASE_VERSION);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A file from version 1 has its table dropped and recreated, so any tasks stored there
            // are lost rather than migrated.
            if (oldVersion < 2) {
                try {
                    String tableSql = "DROP TABLE IF EXISTS "
                            + TASK_TABLE_NAME;

                    db.execSQL(tableSql);
                    onCreate(db);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        }
    }

}
