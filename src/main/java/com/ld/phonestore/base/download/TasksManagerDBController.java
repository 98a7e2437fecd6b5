/*
 * Wraps one writable SQLite database that holds the download task table, opened through a nested
 * SQLiteOpenHelper. Writes either insert a row built from a TasksManagerModel or set one column on
 * every row whose packageName matches, returning a boolean result. getAllTasks reads rows back
 * into models. Each public method calls initDb first so a database that failed to open at
 * construction is tried again, except getAllTasks, which then returns null. The helper defines the
 * sixteen-column schema and rebuilds it when upgrading from any version below 16.
 */
package com.ld.phonestore.base.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ld.game.utils.ApplicationUtils;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class TasksManagerDBController {

    private static final String DOWNLOAD_TABLE_NAME = "tasksmanger";
    /**
     * Stays null until an open succeeds.
     */
    private SQLiteDatabase db;

    public TasksManagerDBController() {
        db = null;
        initDb();
    }

    /**
     * An open failure is handed to MethodExceptionHandler and leaves db null, so later calls try
     * again.
     */
    private void initDb() {
        try {
            if (db == null) {
                TasksManagerDBOpenHelper helper = new TasksManagerDBOpenHelper(ApplicationUtils.getApplication());
                db = helper.getWritableDatabase();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public boolean addDownloadTaskDb(int id, String url, String path, String name, String slt, String app, int size, String fileName, String eindex, String classifyName, int gameId,
                                     int isTr, int fid) {
        // An empty url or path inserts nothing and yields false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }

        initDb();
        TasksManagerModel addModel = new TasksManagerModel();
        addModel.setId(id);
        addModel.setTime(System.currentTimeMillis());
        addModel.setName(name);
        addModel.setUrl(url);
        addModel.setPath(path);
        addModel.setSltUrl(slt);
        addModel.setPackageName(app);
        addModel.setSize(size);
        addModel.setFileName(fileName);
        // New tasks start in state 1 with report id 0.
        addModel.setDownloadState(1);
        addModel.setEindex(eindex);
        addModel.setClassifyName(classifyName);
        addModel.setGameId(gameId);
        addModel.setNeedReport(isTr);
        addModel.setReportId(0);
        addModel.setFid(fid);
        // insert returns -1 on failure, such as an id already used as the primary key, which gives
        // false.
        return db.insert(DOWNLOAD_TABLE_NAME, null, addModel.toUnContentValues()) != -1;
    }

    public boolean deleteAppDataById(String packageName) {

        try {
            initDb();
            // delete returns the number of rows removed, so matching no rows still gives true;
            // only an exception gives false.
            return db.delete(DOWNLOAD_TABLE_NAME, "packageName = ?", new String[]{packageName}) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param status 状态
     */
    public List<TasksManagerModel> getAllTasks(int status) {
        // Unlike the write methods, a missing database is not reopened here.
        if (db == null) {
            return null;
        }
        initDb();

        String requireDownloadState = "";
        // For example, status 2 appends " where downloadState = 2"; status 0 adds no filter.
        if (status != 0) {
            requireDownloadState = " where downloadState = " + status;
        }
        // The query sorts newest first, but the loop walks the cursor from last to first, so the
        // list comes out oldest first.
        Cursor c = db.rawQuery("SELECT * FROM " + DOWNLOAD_TABLE_NAME + requireDownloadState + " ORDER BY time DESC", null);
        ArrayList<TasksManagerModel> taskModelList = new ArrayList<TasksManagerModel>();
        try {
            // No rows gives an empty list, not null.
            if (!c.moveToLast()) {
                return taskModelList;
            }
            do {
                TasksManagerModel model = new TasksManagerModel();
                model.setId(c.getInt(c.getColumnIndex("id")));
                model.setName(c.getString(c.getColumnIndex("name")));
                model.setUrl(c.getString(c.getColumnIndex("url")));
                model.setPackageName(c.getString(c.getColumnIndex("packageName")));
                model.setPath(c.getString(c.getColumnIndex("path")));
                model.setSltUrl(c.getString(c.getColumnIndex("slt")));
                model.setSize(c.getInt(c.getColumnIndex("size")));
                model.setFileName(c.getString(c.getColumnIndex("fileName")));
                model.setTime(c.getLong(c.getColumnIndex("time")));
                model.setDownloadState(c.getInt(c.getColumnIndex("downloadState")));
                model.setEindex(c.getString(c.getColumnIndex("eindex")));
                model.setClassifyName(c.getString(c.getColumnIndex("classifyName")));
                model.setGameId(c.getInt(c.getColumnIndex("gameId")));
                model.setNeedReport(c.getInt(c.getColumnIndex("needReport")));
                model.setReportId(c.getInt(c.getColumnIndex("reportId")));
                model.setFid(c.getInt(c.getColumnIndex("fid")));
                // Rows in state 6 are kept only when state 6 was asked for, so the unfiltered call
                // with 0 leaves them out.
                if (status == 6 || model.getDownloadState() != 6) {
                    String eIndex = model.getEindex();
                    // A null eindex becomes an empty string, so callers get a non-null value.
                    if (eIndex == null || eIndex.equals("")) {
                        model.setEindex("");
                    }
                    taskModelList.add(model);
                }
            } while (c.moveToPrevious());
        } finally {
            // The finally block closes the cursor on the early empty return as well.
            if(c != null) {
                c.close();
            }
        }

        return taskModelList;
    }

    public boolean updateAppDataByPackage(String packageName, String mPackageName) {

        try {
            initDb();
            ContentValues contentValues = new ContentValues();
            contentValues.put("packageName", mPackageName);
            // update returns a row count, never -1, so this is true unless an exception occurred.
            return db.update(DOWNLOAD_TABLE_NAME, contentValues, "packageName = ?", new String[]{packageName}) != -1;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * The first argument is compared with the packageName column, so callers pass a package name.
     */
    public boolean updateDownloadState(String url, long downloadState) {

        try {
            initDb();
            ContentValues contentValues = new ContentValues();
            contentValues.put("downloadState", downloadState);
            return db.update(DOWNLOAD_TABLE_NAME, contentValues, "packageName = ?", new String[]{url}) != -1;
        } catch (Throwable e) {
        }
        return false;
    }

    public boolean updateTaskPath(String url, String path) {

        try {
            initDb();
            ContentValues contentValues = new ContentValues();
            contentValues.put("path", path);
            return db.update(DOWNLOAD_TABLE_NAME, contentValues, "packageName = ?", new String[]{url}) != -1;
        } catch (Throwable e) {
        }
        return false;
    }

    public boolean updateTaskReportId(String url, int reportId) {

        try {
            initDb();
            ContentValues contentValues = new ContentValues();
            contentValues.put("reportId", reportId);
            return db.update(DOWNLOAD_TABLE_NAME, contentValues, "packageName = ?", new String[]{url}) != -1;
        } catch (Throwable e) {
        }
        return false;
    }


    public boolean updateTaskSize(String url, long size) {

        try {
            initDb();
            ContentValues contentValues = new ContentValues();
            contentValues.put("size", size);
            return db.update(DOWNLOAD_TABLE_NAME, contentValues, "packageName = ?", new String[]{url}) != -1;
        } catch (Throwable e) {
        }
        return false;
    }

    private static class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "tasksmanager.db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs.
         */
        private static final int DATABASE_VERSION = 16;

        private TasksManagerDBOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Column order matches the format list; id is the INTEGER PRIMARY KEY, and every
                // other column is INTEGER or VARCHAR.
                final String CREATE_TAB_NAME_DOWNLOADER = "CREATE TABLE IF NOT EXISTS "
                        + DOWNLOAD_TABLE_NAME
                        + String.format("(%s INTEGER PRIMARY KEY, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER )",
                                "id", "time", "name", "url", "path", "slt", "packageName", "size", "fileName", "eindex", "classifyName", "downloadState", "gameId", "needReport", "reportId", "fid");
                db.execSQL(CREATE_TAB_NAME_DOWNLOADER);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int arg1, int arg2) {
            // Every stored task is discarded here; the table is dropped and created empty with the
            // current columns.
            if (arg1 < 16) {
                try {
                    // Two other tables are dropped along with the task table.
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "gift_package");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "download");
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_TABLE_NAME);
                    checkColumnExist1(sqLiteDatabase, DOWNLOAD_TABLE_NAME, "classifyName");
                    checkColumnExist1(sqLiteDatabase, DOWNLOAD_TABLE_NAME, "gameId");
                    onCreate(sqLiteDatabase);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
            // The default SQLiteOpenHelper.onDowngrade throws; this override keeps the existing
            // table and stamps the database with DATABASE_VERSION.
            if (oldVersion > newVersion) {
                try {
                    db.setVersion(DATABASE_VERSION);
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        }

        private boolean checkColumnExist1(SQLiteDatabase db, String tableName, String columnName) {
            boolean result = false;
            Cursor cursor = null;
            try {
                // LIMIT 0 returns no rows but still exposes the column names, which is all
                // getColumnIndex needs.
                String SQL = "SELECT * FROM " + tableName + " LIMIT 0";
                cursor = db.rawQuery(SQL, null);
                result = cursor != null && cursor.getColumnIndex(columnName) != -1;
            } catch (Exception e) {
                String str = ("checkColumnExists1..." + e.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return result;
        }
    }
}
