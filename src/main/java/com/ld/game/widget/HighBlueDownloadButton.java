/*
 * Drives one app's download from a single button over a progress bar, covering download, pause,
 * resume, install, launch and reservation. The host calls setDownloadData with the game's details,
 * and updateButtonText then picks the label from install state, the task database and the game
 * state. A text watcher restyles the button whenever that label changes, and a click handler
 * routes each click by the current label. Progress comes from a LiveData observer on the download
 * manager's task data, bound to the lifecycle owner held by weak reference. The view also observes
 * that owner's lifecycle, so onCreate subscribes to a refresh signal and onDestroy drops its
 * references; setDownloadData must therefore run before clicks or progress handling, which depend
 * on the package, task id and owner it sets.
 */
package com.ld.game.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ld.commonlib.manager.AppActivityManager;
import com.ld.commonlib.utils.ToastUtils;
import com.ld.game.dialog.CheckWifiStateDialog;
import com.ld.game.dialog.PermissionTipsDialog;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.game.utils.ApkPackageUtils;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.PackageUtils;
import com.ld.game.utils.PermissionUtils;
import com.ld.game.utils.StringUtils;
import com.ld.gamemodel.R;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.DownloadTaskInfo;
import com.ld.phonestore.base.download.bean.TasksManagerModel;
import com.ld.phonestore.base.download.install.ApkManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import com.liulishuo.filedownloader.FileDownloader;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class HighBlueDownloadButton extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * Set in initView and set to null in onDestroy, so any later use of it ends in the catch
     * handler.
     */
    private Context mContext;
    private Button mDownloadBtn;
    private ProgressBar mProgressBar;
    private String mDownloadUrl;
    /**
     * Download size in bytes, passed unchanged to DownloadMgr.addTask.
     */
    private long mAppSize;
    private String mDownloadName;
    private String mDownloadSlt;
    private String mPackageName;
    /**
     * Local file path of the task, filled by setTaskId from the task record; it stays null until
     * then and is passed that way to FileDownloader.getStatus.
     */
    private String mDownloadPath;
    /**
     * Id of the download task record; reset to 0 when a new package replaces an earlier one or
     * when no record exists.
     */
    private int mTaskId;
    private int mGameId;
    private String mGameSize;
    private int mVersionCode;
    private String mAppType;
    private String mEindex;
    /**
     * Set to true by downloadBtnClick(Boolean) and cleared by buttonClick after one use; while it
     * is true a click can only start a download.
     */
    private Boolean isAutoClick = false;
    private int mFid;
    /**
     * Boxed so that null means no state; updateButtonText compares it against 3, 4, 5 and 10.
     */
    private Integer mGameState;
    private IGameModelInterface gameModelInterface;
    private boolean isOffLine = false;
    private String mChannel;
    /**
     * Weak so the view does not keep the owner alive; it is null until setDownloadData runs and
     * again after onDestroy.
     */
    private WeakReference<LifecycleOwner> mLifecycleOwnerWeakRef;
    private BespeakCallbackListener mBespeakCallbackListener;
    private DownloadStatusListener mDownloadStatusListener;
    /**
     * Background for the non-Ld styles, tinted in initStyle with the theme color.
     */
    private Drawable mDrawable;

    private int progressColor;
    private int themeColor;
    /**
     * Created lazily by getObserver and cached, so every observe call registers the same instance.
     */
    private Observer<DownloadTaskInfo> observer;
    /**
     * Updated by both visibility callbacks; while false, the task observer ignores events for this
     * package.
     */
    private boolean isVisibility;

    public HighBlueDownloadButton(Context context) {
        this(context, null);
    }

    public HighBlueDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is always inflated and styled before any setter
     * can run.
     */
    public HighBlueDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Programmatic click that does nothing when the label reads 启动 (launch), so an external call
     * never launches an installed app.
     */
    public void downloadBtnClick() {
        try {
            if (mDownloadBtn != null && mDownloadBtn.getText().toString().equals("启动")) {
                return;
            }
            if (mDownloadBtn != null) {
                mDownloadBtn.performClick();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The auto flag sends buttonClick into its auto branch, where only update, download or
     * continue labels start a download and flag stays 0, so gio sends no trace.
     */
    public void downloadBtnClick(Boolean isAutoClick) {
        try {
            this.isAutoClick = isAutoClick;
            if (mDownloadBtn != null) {
                mDownloadBtn.performClick();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Inflates one of two layouts depending on isLdApp, finds the button and progress bar, then
     * applies colors and installs the click routing.
     */
    private void initView(Context context) {
        try {
            isAutoClick = false;
            mContext = context;
            gameModelInterface = ApplicationUtils.getGameModelInterface();
            if (gameModelInterface.isLdApp()) {
                LayoutInflater.from(context).inflate(R.layout.orgin_blue_download_btn_layout, this);
            } else {
                LayoutInflater.from(context).inflate(R.layout.orgin_blue_download_btn_layout2, this);
            }
            mDownloadBtn = findViewById(R.id.downloadBtn);
            mProgressBar = findViewById(R.id.downloadProgressBar2);
            // A maximum of 100 matches the whole-number percentages computed in
            // setDownloadProgress and setDownloadState.
            mProgressBar.setMax(100);
            // Default colors, which initStyle may override from the model interface.
            themeColor = Color.parseColor("#01B7F0");
            progressColor = Color.parseColor("#333CCFFD");
            initStyle();
            mDownloadBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // isOffLine is only set in updateButtonText for state 3 in the non-Ld app.
                        // While it is set, clicks are ignored.
                        if (isOffLine) {
                            return;
                        }
                        // The status is looked up by task id and stored path; if it is not the
                        // downloading state, buttonClick decides by the label text instead.
                        int downloadStatus = FileDownloader.getImpl().getStatus(mTaskId, mDownloadPath);
                        // 3: the task is downloading, so a click pauses it
                        if (downloadStatus == 3) {
                            DownloadMgr.getInstance().pause(mTaskId, mPackageName);
                        } else {
                            buttonClick(v);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            // Added after the click listener so every later setText call restyles the button
            // through the watcher.
            mDownloadBtn.addTextChangedListener(textWatcher);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Reads up to two colors from setDownloadButtonStyle: index 0 replaces the theme color and
     * index 1 replaces the progress color, while later entries are ignored. For example, {A}
     * changes only the theme, and an empty array keeps both defaults.
     */
    private void initStyle() {
        try {
            mDrawable = mContext.getDrawable(R.drawable.download_white_bg);
            int[] array = gameModelInterface.setDownloadButtonStyle();
            if (array.length > 0) {
                for (int i = 0; i < array.length; i++) {
                    if (i == 0) {
                        themeColor = array[0];
                    } else if (i == 1) {
                        progressColor = array[1];
                    }
                }
            }
            // The first matching state wins. An enabled button is tinted with the theme color, and
            // a disabled, unpressed one falls to the second entry and shows #7B7B7B.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled},
                            new int[]{-android.R.attr.state_pressed},
                    },
                    new int[]{
                            themeColor,
                            Color.parseColor("#7B7B7B"),
                    }
            );
            mDrawable.setTintList(colorStateList);
            // Runs last so the progress drawable uses the colors as they stand after the override.
            setProgressStyle();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Called after a reservation completes, through either the direct onBespeak path or the
     * runnable that runs after login.
     */
    public interface BespeakCallbackListener {
        void callback();
    }

    /**
     * Called with the task status and byte counts; setDownloadProgress passes status 3 and the
     * real speed, while setDownloadState always passes a speed of 0.
     */
    public interface DownloadStatusListener {
        void listener(int status, long completed, long total, int speed);
    }

    /**
     * Stores the game's details, binds the task observer if a task or installed app exists,
     * reports the ad impression, paints the label and registers for the owner's lifecycle.
     */
    public void setDownloadData(LifecycleOwner lifecycleOwner, int gameId, long downloadSize, int gameState, int versionCode
            , String appType, String downloadUrl, String gameSize, String downloadName, String downloadImg, String packageName
            , String eindex, String channel, int fid) {
        try {
            mLifecycleOwnerWeakRef = new WeakReference<LifecycleOwner>(lifecycleOwner);
            mGameSize = gameSize;
            // If a package was set before, the view is being reused, so the old task id is dropped
            // before the new package is stored.
            if (!StringUtils.isEmpty(mPackageName)) {
                mTaskId = 0;
            }
            mDownloadUrl = downloadUrl;
            mPackageName = packageName;
            mAppSize = downloadSize;
            mGameState = gameState;
            mDownloadSlt = downloadImg;
            mDownloadName = downloadName;
            // Trimmed so database and package lookups match even when the value has surrounding
            // spaces.
            if (mPackageName != null && !mPackageName.equals("")) {
                mPackageName = mPackageName.trim();
            }
            mAppType = appType;
            mVersionCode = versionCode;
            mGameId = gameId;
            mEindex = eindex;
            mFid = fid;
            // An empty channel leaves the earlier value in place rather than clearing it.
            if (!StringUtils.isEmpty(channel)) {
                mChannel = channel;
            }
            // The task observer and task id are set up here only when a task record exists or the
            // app is installed; otherwise startDownload or updateButtonText binds them later.
            if (SqliteDBMgr.getInstance().isDownloadTask(mPackageName) || ApkPackageUtils.isInstallApp(mPackageName)) {
                setDownloadListener();
                setTaskId();
            }
            // isAdUploadPv starts true and is cleared after the first report, so each instance
            // reports the ad display once, however often setDownloadData runs.
            adUploadPv(mPackageName);
            updateButtonText();
            LifecycleOwner owner = mLifecycleOwnerWeakRef.get();
            if (owner != null) {
                // Registering for the lifecycle makes onCreate fire, because a lifecycle replays
                // its earlier events to a newly added observer, and that in turn subscribes to the
                // refresh signal.
                owner.getLifecycle().addObserver(this);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only afterTextChanged acts, restyling the button from the final label text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String string = s.toString();
                // In the Ld app, text is white and each recognised label gets the high-blue
                // background. Percentages and 继续 labels match none of these, so the background
                // that setDownloadState or setDownloadProgress cleared stays cleared and the
                // progress bar shows through.
                if (gameModelInterface.isLdApp()) {
                    mDownloadBtn.setTextColor(Color.WHITE);
                    if (string.contains("下载（") || string.equals("试玩") || string.equals("预约")) {
                        mDownloadBtn.setBackgroundResource(R.drawable.download_hight_blue_bg);
                    } else {

                        if (string.equals("安装") || string.equals("启动") || string.equals("更新")) {
                            mDownloadBtn.setBackgroundResource(R.drawable.download_hight_blue_bg);
                        } else if (string.equals("已预约")) {
                            mDownloadBtn.setBackgroundResource(R.drawable.download_hight_blue_bg);
                        } else if (string.equals("不可下载")) {
                            // The 不可下载 label switches to the normal default typeface.
                            mDownloadBtn.setTypeface(Typeface.DEFAULT, 0);
                            mDownloadBtn.setBackgroundResource(R.drawable.download_hight_blue_bg);
                        }
                    }

                } else {
                    // Outside the Ld app, active labels (download, trial, reserve, install,
                    // launch, update) get white text on the tinted drawable. 已预约 and the
                    // unavailable labels get gray text on a gray background.
                    if (string.contains("下载（") || string.equals("试玩") || string.equals("预约")) {
                        mDownloadBtn.setTextColor(Color.WHITE);
                        mDownloadBtn.setBackground(mDrawable);
                    } else {

                        if (string.equals("安装") || string.equals("启动") || string.equals("更新")) {
                            mDownloadBtn.setTextColor(Color.parseColor("#FFFFFF"));
                            mDownloadBtn.setBackground(mDrawable);
                        } else if (string.equals("已预约")) {
                            mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                            mDownloadBtn.setBackgroundResource(R.drawable.download_gray_bg);
                        } else if (string.equals("不可下载") || string.equals("未上线")) {
                            mDownloadBtn.setTypeface(Typeface.DEFAULT, 0);
                            mDownloadBtn.setBackgroundResource(R.drawable.download_gray_bg);
                            mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                        }
                    }
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };

    /**
     * Recomputes the label from scratch. The order of checks is installed with no task, then
     * states 4 or 5, then an existing task, then state 3, then state 10, and finally installed or
     * not.
     */
    public void updateButtonText() {
        try {
            // Resets the enabled flag, the offline flag and the progress bar, so no earlier pass
            // leaves a disabled or hidden state behind.
            mDownloadBtn.setEnabled(true);
            isOffLine = false;
            setViewState(View.INVISIBLE);
            boolean isTaskContain = SqliteDBMgr.getInstance().isDownloadTask(mPackageName);
            // 更新 (update) is shown only when isUpdate is true and a URL exists. For example, an
            // installed app with a newer version but an empty URL shows 启动.
            if (ApkPackageUtils.isInstallAppPackageName(mPackageName) && !isTaskContain) {
                mDownloadBtn.setText(!ApkPackageUtils.isUpdate(mPackageName, mVersionCode) || StringUtils.isEmpty(mDownloadUrl) ? "启动" : "更新");
            } else {
                // States 4 and 5 show 查看 (view) before any task is considered.
                if (mGameState != null && (mGameState == 4 || mGameState == 5)) {
                    mDownloadBtn.setText("查看");
                } else if (isTaskContain) {
                    // Takes the task id from the stored record, paints its current status and
                    // binds the observer, so progress updates resume after the view is rebuilt.
                    TasksManagerModel downloadMo = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                    if (downloadMo != null) {
                        mTaskId = downloadMo.getId();
                        setDownloadState(FileDownloader.getImpl().getStatus(mTaskId, mDownloadPath));
                        setDownloadListener();
                    }
                } else if (SqliteDBMgr.getInstance().isDownloadTask(mPackageName)) {
                    setDownloadState(FileDownloader.getImpl().getStatus(mTaskId, mDownloadPath));
                } else {
                    // State 3 starts at 预约 (reserve), and becomes 已预约 with the button disabled if
                    // already reserved. It is replaced by 试玩 (trial) when both a URL and a package
                    // are present.
                    if (mGameState != null && mGameState == 3) {
                        String text = "预约";
                        if (gameModelInterface.isBespeak(mGameId)) {
                            mDownloadBtn.setEnabled(false);
                            text = "已预约";
                        }
                        if (!StringUtils.isEmpty(mDownloadUrl) && !StringUtils.isEmpty(mPackageName)) {
                            text = "试玩";
                        }
                        if (gameModelInterface.isLdApp()) {
                            mDownloadBtn.setText(text);
                        } else {
                            // Outside the Ld app, state 3 always reads 未上线 and sets isOffLine, so
                            // the click listener ignores clicks until the next pass clears it.
                            isOffLine = true;
                            setViewState(View.INVISIBLE);
                            mDownloadBtn.setText("未上线");
                        }
                    } else if (mGameState != null && mGameState == 10) {
                        // State 10 reads 不可下载 (not downloadable) and disables the button.
                        mDownloadBtn.setText("不可下载");
                        mDownloadBtn.setEnabled(false);
                    } else {
                        if (ApkPackageUtils.isInstallAppPackageName(mPackageName)) {
                            mDownloadBtn.setText(!ApkPackageUtils.isUpdate(mPackageName, mVersionCode) || StringUtils.isEmpty(mDownloadUrl) ? "启动" : "更新");
                        } else {
                            // Resets the bar so a stale percentage does not show behind the fresh
                            // download label, for example 下载（120M）.
                            mProgressBar.setProgress(0);
                            mDownloadBtn.setText(String.format("下载（%s）", mGameSize));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Routes a click by label text and records the branch in flag for gio: 1 download, 5 update, 2
     * continue, 6 install, 4 launch, 3 reserve, and 0 for nothing traced.
     */
    private void buttonClick(View view) {
        try {
            int flag = 0;
            String text = ((TextView) view).getText().toString();
            if (isAutoClick) {
                // 不可下载 contains 下载, so it is excluded explicitly or it would start a download.
                if ((text.contains("更新") || text.contains("下载") || text.contains("继续")) && !text.equals("不可下载")) {
                    startDownload();
                }
                isAutoClick = false;
            } else {
                if (text.contains("下载") && !text.equals("不可下载")) {
                    flag = 1;
                    startDownload();
                } else if (text.contains("更新")) {
                    flag = 5;
                    startDownload();
                } else if (text.contains("继续")) {
                    flag = 2;
                    startDownload();
                } else if (text.contains("安装")) {
                    flag = 6;
                    // Opens the update page for the package, then installs from the stored task's
                    // URL, name and path when a record exists.
                    TasksManagerModel downloadMo = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                    DownloadMgr.getInstance().installUpdatePage(getContext(), mPackageName);
                    if (downloadMo != null) {
                        ApkManager.getInstance().installDownloadFile(mContext, downloadMo.getUrl(), downloadMo.getName(),
                                downloadMo.getPath(), downloadMo.getPackageName());
                    }
                } else if (text.contains("启动")) {
                    flag = 4;
                    PackageUtils.start(mContext, mPackageName);
                } else if (text.equals("预约")) {
                    flag = 3;
                    // A logged-in user reserves directly. Otherwise the same refresh-and-callback
                    // runnable is queued on login and the login page opens, so the reservation
                    // finishes after the user signs in.
                    if (gameModelInterface.isLogin()) {
                        gameModelInterface.onBespeak(mGameId + "", new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The label is refreshed first so isBespeak now turns it into
                                    // 已预约 before the listener is told.
                                    updateButtonText();
                                    gameModelInterface.handleBespeak();
                                    if (mBespeakCallbackListener != null) {
                                        mBespeakCallbackListener.callback();
                                    }
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        }, null);
                    } else {
                        gameModelInterface.addLoginListener(mGameId + "", new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateButtonText();
                                    gameModelInterface.handleBespeak();
                                    if (mBespeakCallbackListener != null) {
                                        mBespeakCallbackListener.callback();
                                    }
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }

                            }
                        });
                        gameModelInterface.jumpPhoneLoginPage(mContext);
                    }
                } else if (text.contains("试玩")) {
                    // A trial click starts the download but leaves flag at 0, so no click trace is
                    // sent.
                    startDownload();
                } else {
                    // Any other label is a percentage or a transient state. The status is read
                    // with a null path, and the task is paused if it is downloading or the label
                    // shows waiting or connecting.
                    int status = FileDownloader.getImpl().getStatus(mTaskId, null);
                    if (status == 3 || text.contains("等待中") || text.contains("连接中")) {
                        DownloadMgr.getInstance().pause(mTaskId, mPackageName);
                    }
                }
            }
            // Sent once per click, after the branch has acted.
            gio(flag);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Caching keeps a single observer instance for all observe calls, and onDestroy drops the
     * cached reference.
     */
    private Observer<DownloadTaskInfo> getObserver() {
        if (observer != null) {
            return observer;
        }
        observer = new Observer<DownloadTaskInfo>() {
            @Override
            public void onChanged(DownloadTaskInfo taskModel) {
                try {
                    // Events for this package are handled only while the view is visible; updates
                    // missed while hidden are picked up by the refresh in
                    // onWindowVisibilityChanged.
                    if (taskModel.packageName.equals(mPackageName) && isVisibility) {
                        if (taskModel.status == 3) {
                            setDownloadProgress(taskModel.soFarBytes, taskModel.totalBytes, taskModel.speed);
                        } else if (taskModel.status != 1123 && SqliteDBMgr.getInstance().isDownloadTask(mPackageName)) {
                            if (taskModel.status == 6) {
                                setTaskId();
                            } else if (taskModel.status == -1) {
                                downloadError(taskModel.errorCode);
                            } else {
                                setDownloadState(taskModel.status);
                            }
                        } else {
                            // Status 1123, or a task whose record is gone, rebuilds the label from
                            // scratch.
                            updateButtonText();
                        }
                    } else if (taskModel.packageName.equals(mGameId + "")) {
                        // An event whose packageName equals the game id in text form also triggers
                        // a full label refresh.
                        updateButtonText();
                    }
                } catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        };
        return observer;
    }

    /**
     * Sends the ad_display event at most once per instance, guarded by isAdUploadPv.
     */
    private void adUploadPv(String packageName) {
        try {
            if (isAdUploadPv) {
                gameModelInterface.onAdGamePvUa("ad_display", packageName, String.valueOf(mGameId), mDownloadUrl);
                isAdUploadPv = false;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void gio(int flag) {
        try {
            if (flag == 0) {
                return;
            }
            // Builds the trace payload from name, id, channel and flag; any JSON error is
            // swallowed so the click itself is unaffected.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("game_name", mDownloadName);
                jsonObject.put("game_id", mGameId);
                jsonObject.put("channel_name", mChannel);
                jsonObject.put("button_state", flag);
                gameModelInterface.gIOTrace("detailspage_download_button_click_count", jsonObject);
            } catch (Exception e) {

            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Binds the cached observer to the download manager's task data under the owner's lifecycle,
     * so LiveData stops delivering events when the owner is destroyed. If setDownloadData has not
     * run, the reference is null and the catch handler takes the error.
     */
    private void setDownloadListener() {
        try {
            LifecycleOwner owner = mLifecycleOwnerWeakRef.get();
            if (owner != null) {
                DownloadMgr.getInstance().mTaskData.observe(owner, getObserver());
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置进度条样式
     */
    private void setProgressStyle() {
        // A progress color of 0 keeps the layout's drawable, and the Ld app always keeps it.
        try {
            if (progressColor == 0) {
                return;
            }
            if (!gameModelInterface.isLdApp()) {
                LayerDrawable layerDrawable = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.orgin_shape_blue_progressbar2);
                // mutate gives this progress layer its own state, so the tint does not spread to
                // other users of the same drawable.
                Drawable progress = layerDrawable.findDrawableByLayerId(android.R.id.progress).mutate();
                ColorStateList colorStateList = ColorStateList.valueOf(progressColor);
                progress.setTintList(colorStateList);
                GradientDrawable progressDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.line);
                // Both gradient ends get the theme color, so the line layer is drawn as one solid
                // color.
                progressDrawable.setColors(new int[]{themeColor, themeColor});
                mProgressBar.setProgressDrawable(layerDrawable);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Checks the URL, routes third-party resources through a confirmation dialog, then queues the
     * task, binds the observer and shows the progress bar.
     */
    private void startDownload() {
        try {
            // A URL that is empty or has no "http" in it shows a toast and queues nothing.
            if (StringUtils.isEmpty(mDownloadUrl) || (!mDownloadUrl.contains("http") && !mDownloadUrl.contains("https"))) {
                ToastUtils.showToastLongGravity(ApplicationUtils.getApplication(), "下载地址为空，请联系官方客服处理");
                return;
            }
            // An app type containing 40106 (and not "default") opens the confirmation dialog
            // first. Confirming sets the type to "default" and calls this method again, so the
            // second pass skips the dialog.
            if (mAppType != null && !mAppType.equals("default") && mAppType.contains("40106")) {
                showThirdPartyDialog();
                return;
            }
            // isDetails is passed through as set by setDetails and stays false unless the host
            // calls it.
            DownloadMgr.getInstance().addTask(isDetails, mDownloadUrl, mDownloadName, mDownloadSlt, mPackageName, mAppSize, mAppType,
                    mEindex, mGameId, mFid);
            setDownloadListener();
            setViewState(View.VISIBLE);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 检测存储权限
     */
    private boolean checkPermission() {
        // Returns the permission state from before any dialog. When permission is missing it also
        // shows a tips dialog, whose confirm button requests storage permissions and whose cancel
        // button shows a toast.
        boolean isCheck = PermissionUtils.isSDCardPermission(getContext());
        if (!isCheck) {
            new PermissionTipsDialog(getContext()).builder().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (v.getId() == R.id.sure_btn) {
                            // The request needs a FragmentActivity; if the view's context is not
                            // one, the current activity from AppActivityManager is used instead,
                            // and nothing is requested if that is not one either.
                            if (getContext() instanceof FragmentActivity) {
                                PermissionUtils.requestPermissions((FragmentActivity) getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"
                                        , "android.permission.READ_EXTERNAL_STORAGE"}, true, "授予存储权限才能下载");
                            } else {
                                Activity activity = AppActivityManager.getInstance().getCurrentActivity();
                                if (activity instanceof FragmentActivity) {
                                    PermissionUtils.requestPermissions((FragmentActivity) activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"
                                            , "android.permission.READ_EXTERNAL_STORAGE"}, true, "授予存储权限才能下载");
                                }
                            }
                        } else if (v.getId() == R.id.cancel_btn) {
                            Toast.makeText(getContext(), "授予存储权限才能下载", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }
        return isCheck;
    }

    /**
     * 设置任务id
     */
    private void setTaskId() {
        // With no record, the id becomes 0 and the earlier path is left as it was.
        try {
            TasksManagerModel taskModel = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
            if (taskModel != null) {
                mTaskId = taskModel.getId();
                mDownloadPath = taskModel.getPath();
            } else {
                mTaskId = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置进度条的状态
     */
    private void setDownloadProgress(long soFarBytes, long totalBytes, int speed) {
        try {
            // A count of 0 bytes returns early, so the label keeps its previous text until the
            // first bytes arrive.
            if (soFarBytes == 0) {
                return;
            }
            // Float division keeps the fraction before scaling. For example, 25 MB of 100 MB gives
            // 0.25 × 100 = 25, shown as 25%.
            int progress = (int) ((float) soFarBytes / totalBytes * 100);
            mDownloadBtn.setText(progress + "%");
            mProgressBar.setProgress(progress);
            setViewState(View.VISIBLE);
            // Clearing the background lets the progress bar show behind the percentage; the
            // watcher does not restore it because a percentage matches no known label.
            mDownloadBtn.setBackground(null);
            if (mDownloadStatusListener != null) {
                mDownloadStatusListener.listener(3, soFarBytes, totalBytes, speed);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 设置进度条的状态
     */
    private void setDownloadState(int status) {
        try {
            // Byte counts come from FileDownloader by task id, independent of the status passed
            // in.
            long completed = FileDownloader.getImpl().getSoFar(mTaskId);
            long total = FileDownloader.getImpl().getTotal(mTaskId);
            String progressStr = null;
            // With some bytes already done, the percentage is written first so the status branches
            // below can build on it, as in 继续40%.
            if (completed != 0) {
                setViewState(View.VISIBLE);
                mProgressBar.setMax(100);
                int progress = (int) ((float) completed / total * 100);
                mProgressBar.setProgress(progress);
                progressStr = progress + "%";
                mDownloadBtn.setText(progressStr);
            }
            setViewState(View.VISIBLE);
            if (gameModelInterface.isLdApp()) {
                mDownloadBtn.setTextColor(Color.WHITE);
            } else {
                mDownloadBtn.setTextColor(Color.parseColor("#131313"));
            }
            // The background is cleared before the label is set. The watcher puts it back for
            // labels it recognises, such as 安装 or 下载（, but not for percentages or 继续.
            mDownloadBtn.setBackground(null);
            // Statuses -2, -1 and 5 show 继续 (continue) with any percentage attached, for example
            // 继续40%, or plain 继续 when nothing has been downloaded.
            if (status == -2 || -1 == status || 5 == status) {
                mDownloadBtn.setText("继续" + (progressStr == null ? "" : progressStr));
            } else if (status == 2 || status == 6) {
                mDownloadBtn.setText("连接中...");
            } else if (1 == status) {
                mDownloadBtn.setText("等待中...");
            } else if (-3 == status && SqliteDBMgr.getInstance().isDownloadComplete(mPackageName)) {
                mDownloadBtn.setText("安装");
                setViewState(View.INVISIBLE);
            } else if (3 == status) {
                setViewState(View.VISIBLE);
            } else if (status == 0 || -3 == status && total == 0) {
                mDownloadBtn.setText(String.format("下载（%s）", mGameSize));
            }
            if (mDownloadStatusListener != null) {
                mDownloadStatusListener.listener(status, completed, total, 0);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Only error code 1 acts: it opens a dialog for the task, whose confirm adds the task to the
     * Wi-Fi download list and whose decline restarts it.
     */
    private void downloadError(int errorCode) {
        try {
            if (errorCode == 1) {
                TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                if (model != null) {
                    new CheckWifiStateDialog(mContext, model, new CheckWifiStateDialog.DownloadConfirmListener() {
                        @Override
                        public void callBack(boolean isDownload) {
                            try {
                                if (isDownload) {
                                    DownloadMgr.getInstance().addWifiDownloadList(model);
                                } else {
                                    DownloadMgr.getInstance().restartTask(model, false, false);
                                }
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are applied; any other value, such as GONE, leaves the bar
     * unchanged.
     */
    private void setViewState(int visible) {
        try {
            if (visible == View.INVISIBLE) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else if (visible == View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }


    }

    private void showThirdPartyDialog() {
        try {
            // Only the download button continues, by re-entering startDownload with the type set
            // to "default"; cancel just dismisses.
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("下载资源来自第三方提供，若该资源侵犯了您的合法权益或违反相关法规，请联系我们。\n\n是否下载游戏？")
                    .setPositiveButton("下载游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                mAppType = "default";
                                startDownload();
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    })
                    .setNeutralButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Throwable e) {
                                        MethodExceptionHandler.handleException(e);
                                    }
                                }
                            }).create();
            dialog.show();
            // After the dialog is shown, its window width is set to the full physical display
            // width, read with getRealSize.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getRealSize(size);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = size.x;
            dialog.getWindow().setAttributes(layoutParams);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        try {
            DefaultLifecycleObserver.super.onCreate(owner);
            // Each "update" value rebuilds the label; other values are ignored.
            DownloadMgr.getInstance().updateLiveData.observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    try {
                        if (s.equals("update")) {
                            updateButtonText();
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

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        try {
            super.onWindowVisibilityChanged(visibility);
            if (visibility == VISIBLE) {
                // A refresh on becoming visible makes up for task events the observer skipped
                // while the view was hidden.
                updateButtonText();
            }
            isVisibility = visibility == VISIBLE;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        try {
            super.onVisibilityChanged(changedView, visibility);
            // Also follows visibility changes of the view or its ancestors, which the window
            // callback does not report.
            isVisibility = visibility == View.VISIBLE;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        try {
            DefaultLifecycleObserver.super.onDestroy(owner);
            // Removes the refresh subscription tied to this owner; the task-data observer goes
            // away through LiveData's own lifecycle handling.
            DownloadMgr.getInstance().updateLiveData.removeObservers(owner);
            mDownloadBtn.removeTextChangedListener(textWatcher);
            if (mLifecycleOwnerWeakRef != null) {
                LifecycleOwner ownerRef = mLifecycleOwnerWeakRef.get();
                if (ownerRef != null) {
                    ownerRef.getLifecycle().removeObserver(this);
                }
                // Clearing the reference makes later setDownloadListener calls fail into the catch
                // handler instead of binding to a destroyed owner.
                mLifecycleOwnerWeakRef = null;
            }

            if (observer != null) {
                observer = null;
            }
            if (mContext != null) {
                mContext = null;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setBespeakListener(BespeakCallbackListener bespeakCallbackListener) {
        try {
            mBespeakCallbackListener = bespeakCallbackListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setDownloadStatusListener(DownloadStatusListener downloadStatusListener) {
        try {
            this.mDownloadStatusListener = downloadStatusListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Passed to DownloadMgr.addTask; once set by setDetails it stays true for the life of the
     * view.
     */
    private boolean isDetails = false;

    public void setDetails() {
        try {
            isDetails = true;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Cleared by adUploadPv after the first report.
     */
    private boolean isAdUploadPv = true;
}
