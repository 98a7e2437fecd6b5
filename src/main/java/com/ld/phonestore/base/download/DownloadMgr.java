/*
 * Manages game APK downloads on top of the FileDownloader library: it sets up the OkHttp
 * connection, starts, pauses, clears and restarts tasks, and turns each library callback into a
 * DownloadTaskInfo published on mTaskData. A task is keyed by its package name, which is stored as
 * the task tag and used for every SqliteDBMgr lookup. The flow is addTask, then startTask, then
 * the listener callbacks, and on success downloadComplete records the file, optionally reports it,
 * then offers install. Tasks that need Wi-Fi can be parked in an in-memory map and restarted later
 * by checkWifiDownloadTask.
 */
package com.ld.phonestore.base.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.brinonex.channel.ChannelWriter;
import com.ld.commonlib.utils.DeviceInfo;
import com.ld.commonlib.utils.GsonUtil;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.commonlib.utils.SPUtils;
import com.ld.game.entry.DownloadReportBody;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.ChannelUtils;
import com.ld.game.utils.FileUtils;
import com.ld.game.utils.HttpUtils;
import com.ld.game.utils.NetworkUtils;
import com.ld.game.utils.NotificationUtils;
import com.ld.game.utils.ProcessUtils;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.base.download.bean.DownloadTaskInfo;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.base.download.install.ApkManager;
import com.ld.phonestore.base.download.okhttp.HttpLogging;
import com.ld.phonestore.base.download.okhttp.OkHttp3Connection;
import com.ld.phonestore.base.download.okhttp.RedirectionRequestInterceptor;
import com.ld.phonestore.base.download.okhttp.SSLSocketClient;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Lazily created singleton; all state lives in fields of the single instance and is shared by
 * every caller.
 */
public class DownloadMgr {
    /**
     * Task name that marks a download whose path is a directory, letting the library choose the
     * file name; compared against the name argument in startTask.
     */
    private static final   String   URL_DOWNLOAD       = "ld_url_download";
    private static         DownloadMgr instance;
    public final           MutableLiveData<String> updateLiveData = new MutableLiveData<>();
    /**
     * Context used for installs after completion; stays null until setContent is called.
     */
    private                Context mContext;
    private final          IGameModelInterface mGameModelInterface = ApplicationUtils.getGameModelInterface();
    /**
     * Optional listener: called with false when a new task is first stored, and with true when a
     * task with a non-zero game id completes.
     */
    private DownloadListener           mDownloadListener;
    /**
     * Tasks waiting for Wi-Fi, keyed by package name and created on first use; adding a package
     * twice replaces the earlier model.
     */
    private Map<String, TasksManagerModel> mWifiDownloadList;
    /**
     * Packages started through restartTask, so that startTask does not fire the ad_click event for
     * them a second time; clear removes the mark.
     */
    private final Set<String> isAddFunnel = new HashSet<>();
    public MutableLiveData<DownloadTaskInfo> mTaskData = new MutableLiveData<>();

    /**
     * Network listener setup runs only once, when the instance is created, and a failure there is
     * printed without blocking creation.
     */
    public static synchronized DownloadMgr getInstance() {
        if (instance == null) {
            instance = new DownloadMgr();
            try {
                NetworkUtils.setNetworkListener();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Must run before any download: it builds the OkHttp client with 15 second connect, read and
     * write timeouts, no proxy and a header-level logging redirect interceptor, then commits it as
     * FileDownloader's connection creator.
     */
    public void isInitDownload() {
        try{
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),SSLSocketClient.getX509TrustManager());
            builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
            builder.proxy(Proxy.NO_PROXY);
            RedirectionRequestInterceptor interceptor = new RedirectionRequestInterceptor(new HttpLogging());
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addNetworkInterceptor(interceptor);
            builder.proxy(Proxy.NO_PROXY);
            DownloadMgrInitialParams.InitCustomMaker okHttp3Builder = FileDownloader.setupOnApplicationOnCreate(ApplicationUtils.getApplication());
            okHttp3Builder.connectionCreator(new OkHttp3Connection.Creator(builder));
            // Forcing one connection means each file is fetched over a single stream instead of
            // being split into ranges.
            okHttp3Builder.connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
                @Override
                public int determineConnectionCount(int downloadId, String url, String path, long totalLength) {
                    return 1;
                }
            });
            okHttp3Builder.commit();
        }catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }

    }

    /**
     * Shared by every task; each callback reads the package name from the task tag set in
     * startTask, and each posts a status code of its own.
     */
    private final FileDownloadListener mFileDownloadListener = new FileDownloadListener() {
        // Posts status 1 with the byte counts known while queued.
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            try{
                postData((String) task.getTag(), soFarBytes, totalBytes, 1, 0);
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Posts status 3 with the current speed; updates arrive at most every 1000 ms because of
        // the interval set in startTask.
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            try{
                postData((String) task.getTag(), soFarBytes, totalBytes, 3, task.getSpeed());
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Posts status -2 with the bytes saved so far.
        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            try{
                postData((String) task.getTag(), soFarBytes, totalBytes, -2, 0);
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Posts status -3 with the final file path as the tag, then runs the completion steps.
        @Override
        protected void completed(BaseDownloadTask task) {
            try{
                postData((String) task.getTag(), task.getPath());
                downloadComplete(task);
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Posts status -1 unless HttpUtils.setErrorCode has already handled the message; error
        // code 1 is used when the text contains "wifi", otherwise 0, and a failure event is traced
        // if the task still has a stored model.
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            try{
                String packageName = (String) task.getTag();
                // A null throwable is reported as "unknown error" so the string checks below never
                // see null.
                String str = e != null ? e.toString() : "unknown error";
                if (!HttpUtils.setErrorCode(str, task)) {
                    if (str.contains("wifi")) {
                        postData(packageName, 1);
                    } else {
                        postData(packageName, 0);
                    }
                }

                TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
                if (model != null) {
                    gio("home_gameload_loadfail_button_click_count", model.getName(), model.getGameId(),
                            model.getFid(), str);
                }
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Posts status -4 with zero byte counts.
        @Override
        protected void warn(BaseDownloadTask task) {
            try{
                postData((String) task.getTag(), 0, 0, -4, 0);
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Posts status 6 with zero byte counts.
        @Override
        protected void started(BaseDownloadTask task) {
            try{
                postData((String) task.getTag(), 0, 0, 6, 0);
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Stores state 4 and the total size in the database first, then posts status 2 with the
        // resumed offset so a restarted download shows its old progress.
        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int fileContinue, int total) {
            try{
                SqliteDBMgr.getInstance().updateDownloadState((String) task.getTag(), task.getId(),
                        4, total);
                postData((String) task.getTag(), fileContinue, total, 2, 0);
                NotificationUtils.updateNotification(task.getId());
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }

        // Runs before completed and writes the channel id into the finished APK; a blank channel
        // or one containing "null" falls back to a fixed default.
        @Override
        protected void blockComplete(BaseDownloadTask task) {
            try{
                String xannelId = mGameModelInterface.getGameChannel();
                if (xannelId.isEmpty() || xannelId.contains("null")) {
                    xannelId = "17800-17801";
                }
                String filePath = task.getPath();
                String packageName = (String) task.getTag();
                String str = "write channelId, path = " + filePath + " packageName = " + packageName;
                if (packageName != null && filePath != null) {
                    try {
                        // The write only happens on Android 8.0 and newer, and any exception from
                        // it is ignored so the download still completes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ChannelWriter.writeChannel(new File(filePath), packageName, xannelId);
                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (Throwable throwable){
                MethodExceptionHandler.handleException(throwable);
            }
        }
    };

    /**
     * Saves the context that the install step later uses.
     */
    public void setContent(Context context) {
        try{
            mContext = context;
        }catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Does nothing unless the package has a stored model; otherwise it pauses the task, deletes
     * its row, removes the file and drops it from the Wi-Fi queue.
     */
    public void clear(int downloadId, String packageName) {
        try{
            isAddFunnel.remove(packageName);
            TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
            if (model != null) {
                FileDownloader.getImpl().pause(downloadId);
                SqliteDBMgr.getInstance().deleteTaskById(packageName);
                // State 2 is the completed state written by downloadComplete together with the
                // final path, so that path is used as is; other states use path plus file name.
                if (model.getDownloadState() == 2) {
                    FileDownloader.getImpl().clear(downloadId, model.getPath());
                } else {
                    FileDownloader.getImpl().clear(downloadId, model.getPath() + model.getFileName());
                }
                if (mWifiDownloadList != null && !mWifiDownloadList.isEmpty()) {
                    mWifiDownloadList.remove(packageName);
                }
            }
        }catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }

    }

    /**
     * Returns at once if the download service is already bound; a setup failure is ignored because
     * the library may already have been set up.
     */
    public void connect() {
        try{
            if (FileDownloader.getImpl().isServiceConnected()) {
                return;
            }
            try {
                FileDownloader.setup(LibApplicationUtils.getApplication());
            } catch (Throwable e) {
            }
            FileDownloader.getImpl().bindService();
            FileDownloader.getImpl().insureServiceBind();
            FileDownloader.getImpl().insureServiceBindAsync();
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Pauses every task before unbinding so none keeps running without the service.
     */
    public void disConnect() {
        try{
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Public entry that makes the task require Wi-Fi and keeps the given report id.
     */
    public void addTask(boolean isReDown, String url, String name, String imgPath, String packageName, long size, String md5,
                        String channelId, int gameId, int needReport, int fid) {
        try{
            addTask(url, name, imgPath, packageName, size, channelId, gameId, true, isReDown, needReport, fid);
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Same as the other public overload but with report id 0.
     */
    public void addTask(boolean isReDown, String url, String name, String imgPath, String packageName, long size, String md5,
                        String channelId, int gameId, int fid) {
        try{
            addTask(url, name, imgPath, packageName, size, channelId, gameId, true, isReDown, fid);
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Fills in a report id of 0.
     */
    private void addTask(String url, String name, String imgPath, String packageName, long size, String channelId,
                         int gameId, boolean continueDownload, boolean isReDown, int fid) {
        try{
            addTask(url, name, imgPath, packageName, size, channelId, gameId, continueDownload, isReDown, 0,
                    fid);
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Looks up the stored model first so startTask can tell a new download from a resumed one; the
     * URL is passed through HttpUtils.addHttps, and the size is turned into a progress callback
     * count.
     */
    private void addTask(String url, String name, String imgPath, String packageName, long size, String channelId,
                         int gameId, boolean continueDownload, boolean isReDown, int needReport, int fid) {
        try{
            TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
            String newUrl = HttpUtils.addHttps(url);
            String path = FileUtils.getAppDownloadPath();
            // An empty download directory or URL skips the task with no status posted.
            if (!path.equals("") && !TextUtils.isEmpty(newUrl)) {
                startTask(newUrl, name, path, imgPath, packageName, (int) StringUtils.getCallbackProgressTimes(size), channelId, gameId, model,
                        continueDownload, isReDown, needReport, fid);
            }
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }


    /**
     * Builds the task, records a new one in the database with its events, or logs a resume for an
     * existing one, then starts it.
     */
    private void startTask(String url, String name, String path, String imgPath, String packageName, int fileSize,
                           String channelId, int gameId, TasksManagerModel model, boolean continueDownload, boolean isReDown, int needReport, int fid) {
        try{
            // For example, package com.a.b with a URL ending ".xapk" and path "/d/" gives file
            // name com.a.b.xapk and full path /d/com.a.b.xapk; any other URL ending gives .apk.
            String fileName = packageName + (url.endsWith(".xapk") ? ".xapk" : ".apk");
            String fileFullPath = path.trim() + fileName.trim();
            boolean isUrlDown = name.equals(URL_DOWNLOAD);
            // When the name equals URL_DOWNLOAD only the directory is passed, and the second
            // setPath argument marks it as a directory.
            String filePathReal = isUrlDown ? path.trim() : fileFullPath;
            BaseDownloadTask task = FileDownloader.getImpl()
                    .create(url.trim())
                    .setPath(filePathReal, isUrlDown)
                    .setCallbackProgressTimes(fileSize)
                    .setListener(mFileDownloadListener)
                    .setCallbackProgressMinInterval(1000)
                    .setMinIntervalUpdateSpeed(1000)
                    .setWifiRequired(continueDownload)
                    .setAutoRetryTimes(3)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("User-Agent", HttpUtils.getUserAgent());
            // The tag must be set before start, because every listener callback reads the package
            // name from it.
            task.setTag(packageName);

            // A null model means no row exists yet, so the task is stored, the list is refreshed
            // and the start events are sent.
            if (model == null) {
                if (mDownloadListener != null) {
                    mDownloadListener.callback(false, isReDown, gameId);
                }
                SqliteDBMgr.getInstance().addDownloadTask(task.getId(), url, filePathReal, name, imgPath,
                        packageName.trim(), fileSize, fileName.trim(), channelId, "", gameId, needReport, fid);
                SqliteDBMgr.getInstance().updateTaskModelList();
                // Packages marked by restartTask skip this event.
                if (!isAddFunnel.contains(packageName)) {
                    mGameModelInterface.onAdGamePvUa("ad_click", packageName, String.valueOf(gameId), url);
                }
                gio("home_gameload_startload_button_click_count", name, gameId, fid, "");
                mGameModelInterface.requestAdEventReport(gameId + "", 1, url.trim(), packageName);
            } else {
                gio("home_gameload_goonload_button_click_count", name, gameId, model.getFid(),
                        "");
            }
            // Starts in both branches, so a resumed task continues from the bytes already saved.
            task.start();
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }

    }

    /**
     * Completion form: status -3 with the path passed through as the tag.
     */
    private void postData(String packageName, String tag) {
        try{
            postData(packageName, 0, 0, -3, 0, 0, tag);
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Error form: status -1 with the given error code.
     */
    private void postData(String packageName, int errorCode) {
        try{
            postData(packageName, 0, 0, -1, 0, errorCode, "");
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Public form that posts status 1123 with no progress data.
     */
    public void postData(String packageName) {
        try{
            postData(packageName, 0, 0, 1123, 0, 0, "");
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    private void postData(String packageName, int current, int total, int state, int speed) {
        try{
            postData(packageName, current, total, state, speed, 0, "");
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Every overload ends here; a new DownloadTaskInfo is built for each call so observers never
     * see a shared object changed later.
     */
    private void postData(
                          String packageName, int current, int total, int state,
                          int speed, int errorCode, String savePath) {
        try{
            DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
            downloadTaskInfo.packageName = packageName;
            downloadTaskInfo.soFarBytes = current;
            downloadTaskInfo.totalBytes = total;
            downloadTaskInfo.speed = speed;
            downloadTaskInfo.status = state;
            downloadTaskInfo.errorCode = errorCode;
            downloadTaskInfo.path = savePath;
            // setValue is only valid on the main thread and listener callbacks may arrive on other
            // threads, so the update is posted to the main looper; each posted value is delivered
            // in order.
            new Handler(Looper.getMainLooper()).post(() -> mTaskData.setValue(downloadTaskInfo));
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Order matters: the list is refreshed, the package is recorded, state 2 and the final path
     * are stored, and only then is the install offered, directly or after the report call.
     */
    private void downloadComplete(BaseDownloadTask task) {
        try{
            String packageName = (String) task.getTag();
            SqliteDBMgr.getInstance().updateTaskModelList();
            TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
            // Without a stored model there is nothing to record or install, so the rest is
            // skipped.
            if (model == null) {
                return;
            }
            if (mDownloadListener != null) {
                if (model.getGameId() != 0) {
                    mDownloadListener.callback(true, false, model.getGameId());
                }
            }

            if (model.getGameId() != 0) {
                ApkManager.getInstance().getInstallSuccessData().postValue(packageName);

            }
            // The record is a JSON list of package names; for example, with ["a"] stored,
            // finishing "b" saves ["a","b"], while finishing "a" again leaves it unchanged.
            String apkinfo = (String) SPUtils.get(ApplicationUtils.getApplication(), "university_download", "download_record", "");
            if (!StringUtils.isEmpty(apkinfo)) {
                List<String> apkPackage =
                        GsonUtil.jsonToList(apkinfo, String.class);
                if (!apkPackage.contains(packageName)) {
                    apkPackage.add(packageName);
                    SPUtils.put(ApplicationUtils.getApplication(), "university_download", "download_record",
                            GsonUtil.listToJson(apkPackage));
                }
            } else {
                List<String> apkArrayList = new ArrayList<>();
                apkArrayList.add(packageName);
                SPUtils.put(ApplicationUtils.getApplication(), "university_download", "download_record",
                        GsonUtil.listToJson(apkArrayList));
            }
            // Uses the large total so sizes above the int range are stored correctly.
            SqliteDBMgr.getInstance().updateDownloadState(packageName, model.getId(), 2, task.getLargeFileTotalBytes());
            String filePath = task.getPath();
            SqliteDBMgr.getInstance().updateTaskPath(model.getPackageName(), filePath);
            // A non-zero report id means the download is reported first and the install waits for
            // the callback, which also saves any returned id.
            if (model.getNeedReport() != 0) {
                DownloadReportBody body = new DownloadReportBody();
                body.deviceId = DeviceInfo.getAndroidId();
                body.status = 1;
                body.uploadId = model.getNeedReport();
                mGameModelInterface.downloadReport(body, new ResultDataCallback<Integer>() {
                    @Override
                    public void callback(Integer data) {
                        try{
                            if (data != null) {
                                SqliteDBMgr.getInstance().updateTaskReportId(packageName, data);
                            }
                            // The installer opens only when ProcessUtils.isAtHomeAndCurrentApp
                            // returns true; the notification is added either way.
                            if (ProcessUtils.isAtHomeAndCurrentApp(ApplicationUtils.getApplication())) {
                                ApkManager.getInstance().installDownloadFile(mContext, model.getUrl(), model.getName(),
                                        filePath, model.getPackageName());
                            }
                            NotificationUtils.addInstallNotification(model.getName(), model.getId());
                            installUpdatePage(mContext, packageName);
                        } catch (Throwable throwable){
                            MethodExceptionHandler.handleException(throwable);
                        }
                    }
                });
            } else {
                if (ProcessUtils.isAtHomeAndCurrentApp(ApplicationUtils.getApplication())) {
                    ApkManager.getInstance().installDownloadFile(mContext, model.getUrl(), model.getName(),
                            filePath, model.getPackageName());
                }
                NotificationUtils.addInstallNotification(model.getName(), model.getId());
                installUpdatePage(mContext, packageName);
            }
            // Sends the type 2 ad event after the install path has been chosen, while type 1 is
            // sent when the task starts.
            mGameModelInterface.requestAdEventReport(model.getGameId() + "", 2, model.getUrl(), model.getPackageName());

        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Traces only when entrance is non-zero or there is an error text; for example, a start with
     * fid 0 and "" sends nothing, while fid 5 sends game name, id, zone and error.
     */
    public void gio(String event, String packageId, int gameId, int entrance, String errorMsg) {
        try{
            try {
                if (entrance != 0 || !StringUtils.isEmpty(errorMsg)) {
                    JSONObject json = new JSONObject();
                    json.put("game_name", packageId);
                    json.put("game_id", gameId);
                    json.put("zone_ID", entrance);
                    json.put("err_msg", errorMsg);
                    mGameModelInterface.gIOTrace(event, json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * For a stored package with a non-zero game id, loads channel formats and posts the package to
     * the install-success data.
     */
    public void installUpdatePage(Context activity, String packageName) {
        try{
            try {
                TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
                if (model != null) {
                    ChannelUtils.getAllChannelFormat();
                    if (model.getGameId() != 0) {
                        ApkManager.getInstance().getInstallSuccessData().postValue(packageName);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Starts a download with size 0, no game id, and no Wi-Fi requirement; the constant is passed
     * in the channel id position and the name doubles as the package name.
     */
    public void byUrlDownload(String url, String name) {
        try{
            addTask(url, name, "https://img.example/store/rXCfH3QTkw3cSsj5d8A4XPPdYHnt28Qd.png", name, 0,
                    URL_DOWNLOAD, 0, false, false, 0);
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        try{
            mDownloadListener = downloadListener;
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * On Wi-Fi the task restarts at once unless its status is 3 or -3, the codes posted here for
     * progress and completed; off Wi-Fi it posts status 1 and is queued.
     */
    public void addWifiDownloadList(TasksManagerModel model) {
        try{
            if (mWifiDownloadList == null) {
                mWifiDownloadList = new HashMap<>();
            }
            if (NetworkUtils.isWifi()) {
                byte downloadState = FileDownloader.getImpl().getStatus(model.getId(), model.getPath());
                if (downloadState != 3 && downloadState != -3) {
                    restartTask(model, true,false);
                }
            } else {
                postData(model.getPackageName(), 0, 0, 1, 0, 0, "");
                mWifiDownloadList.put(model.getPackageName(), model);
            }
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * False when the queue was never created.
     */
    public boolean isWifiDownload(String packageName) {
        return mWifiDownloadList != null && mWifiDownloadList.containsKey(packageName);
    }

    /**
     * Restarts every queued task with Wi-Fi required, then empties the queue.
     */
    public void checkWifiDownloadTask() {
        try{
            if (mWifiDownloadList != null && mWifiDownloadList.size() > 0) {
                List<String> removePakageName = new ArrayList<>();
                for (String packageName : mWifiDownloadList.keySet()) {
                    TasksManagerModel model = mWifiDownloadList.get(packageName);
                    if (model != null) {
                        removePakageName.add(model.getPackageName());
                        restartTask(model, true,false);
                    }
                }
                // Keys are removed after the loop, because removing them while iterating the key
                // set would throw ConcurrentModificationException.
                for (String packageName : removePakageName) {
                    mWifiDownloadList.remove(packageName);
                }
            }
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Restarts from the stored model, reusing its URL, image, size, channel, game id, report id
     * and fid; a null model is ignored.
     */
    public void restartTask(TasksManagerModel model, boolean continueDownload, boolean isReDown) {
        if (model != null) {
            try {
                // A re-download deletes the row and the file first, so startTask finds no model
                // and treats the task as new.
                if (isReDown) {
                    SqliteDBMgr.getInstance().deleteTaskById(model.getPackageName());
                    FileDownloader.getImpl().clear(model.getId(), model.getPath());
                }
                // Marked before addTask so startTask skips the ad_click event for this package.
                isAddFunnel.add(model.getPackageName());
                addTask(model.getUrl(), model.getName(), model.getSltUrl(), model.getPackageName(), model.getSize(),
                        model.getEindex(), model.getGameId(), continueDownload,
                        false, model.getNeedReport(), model.getFid());

            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }
    }

    /**
     * Pauses the task, then stores state 3 with the bytes saved so far and traces the pause if a
     * model exists.
     */
    public void pause(int downloadId, String packageName) {
        try{
            FileDownloader.getImpl().pause(downloadId);
            // Read after pausing so the stored progress matches where the task stopped.
            long smallFileProgress = FileDownloader.getImpl().getSoFar(downloadId);
            SqliteDBMgr.getInstance().updateDownloadState(packageName, downloadId, 3, smallFileProgress);
            TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(packageName);
            if (model != null) {
                gio("home_gameload_pauseload_button_click_count", model.getName(), model.getGameId(),
                        model.getFid(), "");
            }
        } catch (Throwable throwable){
            MethodExceptionHandler.handleException(throwable);
        }

    }

}
