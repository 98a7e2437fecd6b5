/*
 * Mutable record of one managed download task that can be flattened into Android ContentValues for
 * storage. Each field has a matching public key constant, and toUnContentValues writes all sixteen
 * fields under those keys in a single map. Callers fill the record through the setters, which hand
 * any Throwable to MethodExceptionHandler instead of throwing, and read it back through the
 * getters.
 */
package com.ld.phonestore.base.download.bean;

import android.content.ContentValues;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class TasksManagerModel {

    /**
     * Written under the ID key by toUnContentValues; it stays 0 until setId is called.
     */
    private int id;
    /**
     * String fields default to null, and toUnContentValues puts them as null values rather than
     * leaving their keys out.
     */
    private String name, url, path, sltUrl,packageName, fileName, classifyName, eindex;
    /**
     * Integer fields default to 0, so a model built without setters still yields a full
     * ContentValues with zeros under these keys.
     */
    private int downloadState,size,fid,gameId,needReport;
    /**
     * Kept as a long and stored under TIME without narrowing, unlike size, which is held as an
     * int.
     */
    private long time;
    private int reportId;

    /**
     * Key names used by toUnContentValues; each must stay distinct, since ContentValues keeps only
     * the last value put under a given key.
     */
    public static final String ID = "id";

    public static final String NAME = "name";

    public static final String URL = "url";

    public static final String PATH = "path";

    /**
     * The key is "slt", not the field name sltUrl, so code that reads stored values must use this
     * constant rather than the field name.
     */
    public static final String APP_SLT_URL = "slt";

    public static final String APP_PACKAGE_NAME = "packageName";

    public static final String APP_SIZE = "size";

    public static final String TIME = "time";

    public static final String DOWNLOAD_STATE = "downloadState";

    public static final String FILE_NAME = "fileName";

    public static final String  EINDEX  =  "eindex";

    public static final String  FID  =  "fid";

    public static final String  CLASSIFY_NAME  =  "classifyName";

    public static final String  GAME_ID  =  "gameId";

    public static final String  NEED_REPORT  =  "needReport";

    public static final String REPORT_ID = "reportId";


    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getSltUrl() {
        return sltUrl;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSize() {
        return size;
    }

    public String getEindex() {
        return eindex;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public long getTime() {
        return time;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Like every setter here, the assignment is wrapped so that a Throwable goes to
     * MethodExceptionHandler and never reaches the caller.
     */
    public void setFileName(String fileName) {
        try {
            this.fileName = fileName;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public int getFid() {
        return fid;
    }

    public int getGameId() {
        return gameId;
    }

    public int getNeedReport() {
        return needReport;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        try {
            this.classifyName = classifyName;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setEindex(String eindex) {
        try {
            this.eindex = eindex;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setFid(int fid) {
        try {
            this.fid = fid;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setGameId(int gameId) {
        try {
            this.gameId = gameId;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setNeedReport(int needReport) {
        try {
            this.needReport = needReport;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setDownloadState(int downloadState) {
        try {
            this.downloadState = downloadState;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setId(int id) {
        try {
            this.id = id;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setName(String name) {
        try {
            this.name = name;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setPackageName(String packageName) {
        try {
            this.packageName = packageName;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setPath(String path) {
        try {
            this.path = path;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setSize(int size) {
        try {
            this.size = size;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setTime(long time) {
        try {
            this.time = time;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setUrl(String url) {
        try {
            this.url = url;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setSltUrl(String sltUrl) {
        try {
            this.sltUrl = sltUrl;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        try {
            this.reportId = reportId;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Builds a new map on each call with one entry per field, so later setter calls do not change
     * a map already returned. For example, a model with id 5 and name never set yields ID=5 and
     * NAME=null among its sixteen entries.
     */
    public ContentValues toUnContentValues() {
        ContentValues values = new ContentValues();
        // The order of these puts does not matter because ContentValues is keyed; only the key
        // names have to match what a reader of the values looks up.
        values.put(TasksManagerModel.ID, id);
        values.put(TasksManagerModel.TIME, time);
        values.put(TasksManagerModel.NAME, name);
        values.put(TasksManagerModel.URL, url);
        values.put(TasksManagerModel.PATH, path);
        values.put(TasksManagerModel.APP_SLT_URL, sltUrl);
        values.put(TasksManagerModel.APP_PACKAGE_NAME, packageName);
        values.put(TasksManagerModel.APP_SIZE, size);
        values.put(TasksManagerModel.FILE_NAME, fileName);
        values.put(TasksManagerModel.EINDEX, eindex);
        values.put(TasksManagerModel.DOWNLOAD_STATE, downloadState);
        values.put(TasksManagerModel.CLASSIFY_NAME, classifyName);
        values.put(TasksManagerModel.GAME_ID, gameId);
        values.put(TasksManagerModel.NEED_REPORT, needReport);
        values.put(TasksManagerModel.REPORT_ID, reportId);
        values.put(TasksManagerModel.FID, fid);
        return values;
    }


}
