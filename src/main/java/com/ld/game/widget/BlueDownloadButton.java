/*
 * Shows one game's download action as a button over a progress bar, and keeps its label in step
 * with the download database, FileDownloader and the installed packages. setDownloadData stores
 * the game fields, then updateButtonText picks a label such as 下载, 继续, 安装, 启动 or 预约. A TextWatcher
 * turns every label change into a style, and clicks act on the label, so the button text is the
 * state that the methods share. Progress events come through one LiveData observer tied to a
 * weakly held LifecycleOwner. The view also joins that lifecycle, so it can refresh on update
 * broadcasts and release its references on destroy.
 */
package com.ld.game.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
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
import com.ld.commonlib.utils.ColorUtils;
import com.ld.commonlib.utils.DeviceUtils;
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

/**
 * Also a DefaultLifecycleObserver: setDownloadData adds the view to the caller's lifecycle, which
 * then calls onCreate and onDestroy below.
 */
public class BlueDownloadButton extends FrameLayout implements DefaultLifecycleObserver {

    private String mDownloadUrl;//下载游戏的地址
    private String mPackageName;//包名名字
    private long mAppSize;
    /**
     * Boxed so an unset state is null; updateButtonText checks for null before testing it against
     * 3, 4, 5 and 10.
     */
    private Integer mGameState;
    private String mDownloadSlt; // app下载的用于显示Icon的附加参数
    private String mDownloadName; // app应用名称
    private Context mContext;
    private Button mDownloadBtn;
    private ProgressBar mProgressBar;
    private String mAppType;
    /**
     * Compared by ApkPackageUtils.isUpdate with the installed package to choose 更新 rather than 启动.
     */
    private int mVersionCode = 0;//包版本号
    private int mGameId;
    private String mEindex;
    /**
     * 0 means no task has been resolved yet; setTaskId and updateButtonText fill it from the task
     * row in SqliteDBMgr.
     */
    private int mTaskId; // 后台下载任务ID
    /**
     * Passed with mTaskId to FileDownloader.getStatus; stays null until setTaskId finds a task
     * row.
     */
    private String mDownloadPath; // 后台下载路径名
    /**
     * 0, which the shorter setDownloadData overloads pass, lets adUploadPv send its display event;
     * any other value suppresses it.
     */
    private int mNeedReport = 0;
    /**
     * Set by updateButtonText when it shows 未上线. The click listener ignores taps until the next
     * refresh clears it.
     */
    private boolean isOffLine = false;
    /**
     * Passed as the first argument of DownloadMgr.addTask.
     */
    private boolean isDetails = false;//是否启用详情页
    /**
     * Stops setDownloadListener from calling observe on the shared task LiveData more than once
     * per view.
     */
    private boolean isAddObserve = false; // 解决无限注册observe的问题

    private boolean isAdUploadPv = true;//广告展示埋点是否尚未上报

    /**
     * These style flags are read only by buttonTextChanged and setViewState, so a change shows at
     * the next label update.
     */
    private boolean CardDownType = false; // true 空气类型下载
    private boolean singleCardDownType = false; // true 单卡片类型下载
    private boolean BannerDownType = false; // true Banner类型下载
    private boolean needBlueBgAndWhiteText = false; // true 蓝底白字
    private boolean searchType = false; // 游戏详情的搜索页面  需要设置成不用任何样式的按钮 需要字体是中度偏深色  粗线
    /**
     * Filled in by initColor and used for themed text, strokes and gradients.
     */
    private int themeColor; // #FFE11F 主题色
    private int midDepthColor; // 中度偏深色 #FFA600
    private int progressColor;

    /**
     * 0 keeps the normal paint; a nonzero width is applied as fill-and-stroke after every label
     * style.
     */
    private float mStrokeWidth; //按钮字体描边宽度

    /**
     * Applied in sp at the end of each updateButtonText call, so setTextSize shows only at the
     * next refresh.
     */
    private int mTextSize = 14;

    private int download_bg;

    private int download_text_color;

    private int mFid;// 专区ID，非0时上报埋点

    private IGameModelInterface gameModelInterface;

    /**
     * Parses the two theme colours and loads the five backgrounds once per view. If a load throws,
     * the exception goes to MethodExceptionHandler and the fields after it stay null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initColor() {
        try {
            themeColor = Color.parseColor("#FFE11F");
            midDepthColor = Color.parseColor("#FFA600");
            download_blue_bg = mContext.getDrawable(R.drawable.download_blue_bg);
            download_air_bg = mContext.getDrawable(R.drawable.download_air_bg);
            download_low_blue_white_bg = mContext.getDrawable(R.drawable.download_low_blue_white_bg);
            download_low_blue_bg = mContext.getDrawable(R.drawable.download_low_blue_bg);
            download_air_low_blow_stroke_bg = mContext.getDrawable(R.drawable.download_air_low_blow_stroke_bg);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public BlueDownloadButton(Context context) {
        this(context, null);
    }

    public BlueDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; initView inflates the layout and wires the click and text
     * listeners before any data is set.
     */
    public BlueDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * Shortest overload: needReport 0 so the ad event is reported, no auto download, and fid 0 so
     * gio events are not sent.
     */
    public void setDownloadData(LifecycleOwner lifecycleOwner, int gameId, long appSize, int gameState, int versionCode, String appType, String downloadUrl, String downloadName, String downloadSlt, String packageName, String eindex) {
        try {
            setDownloadData(lifecycleOwner, gameId, appSize, gameState, versionCode, appType, downloadUrl, downloadName, downloadSlt, packageName, eindex, 0, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Same as the shortest overload, but it passes a zone id so gio events are reported.
     */
    public void setDownloadData(LifecycleOwner lifecycleOwner, int gameId, long appSize, int gameState, int versionCode, String appType, String downloadUrl, String downloadName, String downloadSlt, String packageName, String eindex, int fid) {
        try {
            setDownloadData(lifecycleOwner, gameId, appSize, gameState, versionCode, appType, downloadUrl, downloadName, downloadSlt, packageName, eindex, 0, false, fid);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Adds control over reporting and auto download, with fid 0, which turns gio events off.
     */
    public void setDownloadData(LifecycleOwner lifecycleOwner, int gameId, long appSize, int gameState, int versionCode, String appType, String downloadUrl, String downloadName, String downloadSlt, String packageName, String eindex, int needReport, boolean isAutoDown) {
        try {
            setDownloadData(lifecycleOwner, gameId, appSize, gameState, versionCode, appType, downloadUrl, downloadName, downloadSlt, packageName, eindex, needReport, isAutoDown, 0);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Every overload ends here. The order matters: fields are stored first; the observer and task
     * id are bound only for packages that already have a task row or are installed; then the label
     * is computed; then auto download reads that label; last, the view joins the owner's
     * lifecycle.
     */
    public void setDownloadData(LifecycleOwner lifecycleOwner, int gameId, long appSize, int gameState, int versionCode, String appType, String downloadUrl, String downloadName, String downloadSlt, String packageName, String eindex, int needReport, boolean isAutoDown, int fid) {
        try {
            // Held weakly so the view does not keep the lifecycle owner alive; setDownloadListener
            // reads it back later.
            mLifecycleOwnerWeakRef = new WeakReference<>(lifecycleOwner);
            // The old task id is cleared only when the view was already bound to a package, such
            // as a reused list item. This keeps a stale id from being paused or queried before
            // setTaskId runs.
            if (!StringUtils.isEmpty(mPackageName)) {
                this.mTaskId = 0;
            }
            mDownloadUrl = downloadUrl;
            mPackageName = packageName;
            mAppSize = appSize;
            this.mGameState = gameState;
            mDownloadSlt = downloadSlt;
            mDownloadName = downloadName;
            // Trimmed after assignment so the database and package lookups below use the trimmed
            // name; null and empty values are left as they are.
            if (mPackageName != null && !mPackageName.equals("")) {
                mPackageName = mPackageName.trim();
            }
            mAppType = appType;
            mVersionCode = versionCode;
            mGameId = gameId;
            mEindex = eindex;
            mNeedReport = needReport;
            mFid = fid;
            // Packages with no task row that are not installed get their observer later, from
            // startDownload or updateButtonText.
            if (SqliteDBMgr.getInstance().isDownloadTask(mPackageName) || ApkPackageUtils.isInstallApp(mPackageName)) {
                setDownloadListener();
                setTaskId();
            }
            adUploadPv(mPackageName);
            updateButtonText();
            // autoDownloadOrInstall reads the label that updateButtonText has just set, so it must
            // come after it; without storage permission nothing starts.
            if (isAutoDown && PermissionUtils.isSDCardPermission(mContext)) {
                autoDownloadOrInstall();
            }

            // ----绑定生命周期---- //
            LifecycleOwner lifecycleVoid = mLifecycleOwnerWeakRef.get();
            if (lifecycleVoid != null) { // 绑定生命周期
                // When an observer is added to an owner that is already created, the lifecycle
                // calls onCreate right away, and that subscribes to the update broadcasts.
                lifecycleVoid.getLifecycle().addObserver(this);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Sends the ad display event at most once per view instance, and only when mNeedReport is 0.
     * The flag is cleared only after the call returns, so if the call throws, the next bind tries
     * again.
     */
    private void adUploadPv(String packageName){
        try {
            if (isAdUploadPv && mNeedReport == 0) {
                gameModelInterface.onAdGamePvUa2("ad_display", packageName,String.valueOf(mGameId),mDownloadUrl);
                isAdUploadPv = false;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Gets the game interface before anything else, because adUploadPv, buttonTextChanged and
     * buttonClick all call through it.
     */
    private void initView(Context context) {
        try {
            gameModelInterface = ApplicationUtils.getGameModelInterface();
            this.mContext = context;
            View.inflate(context, R.layout.blue_download_btn_layout, this);
            mDownloadBtn = findViewById(R.id.downloadBtn);
            mProgressBar = findViewById(R.id.downloadProgressBar2);

            // 最大值改为 100
            mProgressBar.setMax(100);
            initColor();
            // Offline labels ignore taps. A task whose FileDownloader status is 3, the value the
            // observer treats as a progress update, is paused. Every other tap goes to
            // buttonClick, which acts on the current label.
            mDownloadBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isOffLine) {
                            return;
                        }
                        int state = FileDownloader.getImpl().getStatus(mTaskId, mDownloadPath);
                        if (state == 3) {
                            DownloadMgr.getInstance().pause(mTaskId, mPackageName);
                        } else {
                            buttonClick(v);
                        }

                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            // The watcher does all of the label styling; onDestroy removes it again.
            mDownloadBtn.addTextChangedListener(textWatcher);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Maps each label to one of the BUTTON_* codes below and restyles for it. Labels with no case,
     * such as a percentage or 查看, map to -1. That changes nothing in the switch, but it still
     * reapplies the banner typeface or the stroke width.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            try {
                switch (editable.toString()) {
                    case "等待中":
                        buttonTextChanged(8);
                        break;
                    case "连接中":
                        buttonTextChanged(10);
                        break;
                    case "继续":
                        buttonTextChanged(9);
                        break;
                    case "启动":
                        buttonTextChanged(0);
                        break;
                    case "预约":
                        buttonTextChanged(3);
                        break;
                    case "已预约":
                        buttonTextChanged(7);
                        break;
                    case "安装":
                        buttonTextChanged(4);
                        break;
                    case "试玩":
                        buttonTextChanged(2);
                        break;
                    case "更新":
                        buttonTextChanged(5);
                        break;
                    case "未上线":
                        buttonTextChanged(11);
                        break;
                    case "不可下载":
                        buttonTextChanged(6);
                        break;
                    case "下载":
                        buttonTextChanged(1);
                        break;
                    default:
                        buttonTextChanged(-1);
                        break;
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };

    /**
     * Codes passed from the text watcher to buttonTextChanged. The numbers only need to stay
     * distinct and match the cases there.
     */
    private static final int BUTTON_LOGIN_ISBESPEAK = 0; // 启动
    private static final int BUTTON_TRYPLAY = 2; // 试玩

    private static final int BUTTON_DOWN = 1; // 下载
    private static final int BUTTON_OFFLINE = 11; // 未上线

    private static final int BUTTON_AN = 4;  //就一个安装
    private static final int BUTTON_UPDATE = 5;//就一个更新

    private static final int BUTTON_UNABLE = 6; // 不可下载
    private static final int BUTTON_ISBESPEAK = 7; // 已预约
    private static final int BUTTON_BESPEAK = 3; // 预约
    private static final int BUTTON_WAITING = 8; //等待中
    private static final int BUTTON_CONTINUE = 9; //继续
    private static final int BUTTON_CONNECTING = 10; //连接
    /**
     * Loaded in initColor and shared between the styles; setDrawableStyle recolours them in place.
     */
    private Drawable download_blue_bg;
    private Drawable download_air_bg;
    private Drawable download_low_blue_white_bg;
    private Drawable download_low_blue_bg;
    private Drawable download_air_low_blow_stroke_bg;

    /**
     * Sets colour, typeface and background for a label code. For 启动 (0), the blue-background flag
     * or the search flag ends the case early; otherwise it falls through to the 下载 styling.
     * Example: a card-type button showing 启动 gets black normal text on download_air_bg.
     */
    private void buttonTextChanged(int type) {
        try {
            switch (type) {
                case BUTTON_LOGIN_ISBESPEAK://启动
                    if (needBlueBgAndWhiteText) {
                        mDownloadBtn.setTextColor(Color.WHITE);
                        mDownloadBtn.setBackground(download_blue_bg);
                        break;
                    } else if (searchType) {  // 搜索页面 不需要有按钮样式或者渐变背景色
                        mDownloadBtn.setTextColor(midDepthColor);
                        mDownloadBtn.setBackground(download_low_blue_bg);
                        mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        mDownloadBtn.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                        mDownloadBtn.getPaint().setStrokeWidth(0.7f);
                        break;
                    }
                    // 其余情况沿用“下载”的样式
                case BUTTON_DOWN:
                    mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mDownloadBtn.setTextColor(Color.BLACK);
                    if (CardDownType) {
                        mDownloadBtn.setBackground(download_air_bg);
                    } else if (BannerDownType) {
                        mDownloadBtn.setTextColor(Color.WHITE);
                        mDownloadBtn.setBackground(download_blue_bg);
                    } else if (singleCardDownType) {
                        mDownloadBtn.setBackground(download_low_blue_white_bg);
                    } else if (searchType) {  // 搜索页面 不需要有按钮样式或者渐变背景色
                        mDownloadBtn.setTextColor(midDepthColor);
                        mDownloadBtn.setBackground(download_low_blue_bg);
                        mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        mDownloadBtn.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                        mDownloadBtn.getPaint().setStrokeWidth(0.7f);
                    } else {
                        mDownloadBtn.setBackground(download_blue_bg);
                    }
                    break;
                case BUTTON_AN:
                case BUTTON_UPDATE:
                    mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mDownloadBtn.setTextColor(Color.BLACK);
                    mDownloadBtn.setBackground(download_blue_bg);
                    break;
                case BUTTON_BESPEAK:
                case BUTTON_TRYPLAY:
                    if (BannerDownType) {
                        mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        // 蓝底白字
                        mDownloadBtn.setTextColor(Color.WHITE);
                        mDownloadBtn.setBackground(download_blue_bg);
                    } else if (searchType) {  // 搜索页面 不需要有按钮样式或者渐变背景色
                        mDownloadBtn.setTextColor(midDepthColor);
                        mDownloadBtn.setBackground(download_low_blue_bg);
                        mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        mDownloadBtn.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                        mDownloadBtn.getPaint().setStrokeWidth(0.7f);
                    } else {
                        mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        mDownloadBtn.setTextColor(themeColor);
                        mDownloadBtn.setBackground(download_air_low_blow_stroke_bg);
                    }
                    break;
                case BUTTON_ISBESPEAK:
                // Reserved and not-downloadable labels share the grey look; updateButtonText also
                // disables the button in both cases.
                case BUTTON_UNABLE:
                    mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                    mDownloadBtn.setBackgroundResource(R.drawable.download_gray_bg);
                    break;
                // Only text colour and typeface change. The background stays as setDownloadState
                // left it, which is null, so the progress bar shows through.
                case BUTTON_WAITING:
                case BUTTON_CONTINUE:
                    mDownloadBtn.setTextColor(midDepthColor);
                    mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BUTTON_CONNECTING:
                    mDownloadBtn.setTextColor(midDepthColor);
                    break;
                case BUTTON_OFFLINE:
                    mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    mDownloadBtn.setTextColor(Color.parseColor("#999999"));
                    mDownloadBtn.setBackgroundResource(R.drawable.download_gray_bg);
                    break;
                default:
                    break;
            }
            // Runs after every case. A banner button takes the interface's typeface when isLdApp()
            // is true. Otherwise a nonzero mStrokeWidth replaces any stroke set above; for
            // example, search type's 0.7 becomes 1.5 after setStrokeWidth(1.5f).
            if (BannerDownType && gameModelInterface.isLdApp()) {
                mDownloadBtn.setTypeface(gameModelInterface.getTypeface());
            } else if (mStrokeWidth != 0) {
                mDownloadBtn.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                mDownloadBtn.getPaint().setStrokeWidth(mStrokeWidth);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 自动下载或者安装
     */
    private void autoDownloadOrInstall() {
        try {
            // Acts on the label that updateButtonText computed: 下载 or 继续 starts or resumes through
            // startDownload, 安装 installs the file recorded in the task row, and any other label
            // does nothing.
            String name = mDownloadBtn.getText().toString();
            if (name.equals("下载") || name.equals("继续")) {
                startDownload();
            } else if (name.equals("安装")) {
                TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                if (model != null) {
                    ApkManager.getInstance().installDownloadFile(mContext, model.getUrl(), model.getName(), model.getPath(), model.getPackageName());
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Same as autoDownloadOrInstall, without the install branch.
     */
    private void autoDownload() {
        try {
            String name = mDownloadBtn.getText().toString();
            if (name.equals("下载") || name.equals("继续")) {
                startDownload();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Receives each progress and state change: status 3 with the live speed from
     * setDownloadProgress, or the raw status with speed 0 from setDownloadState.
     */
    public interface DownloadStatusListener {
        void listener(int status, long soFarBytes, long totalBytes, int speed);
    }

    private DownloadStatusListener mDownloadStatusListener;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops the
     * callbacks.
     */
    public void setDownloadStatusListener(DownloadStatusListener listener) {
        try {
            this.mDownloadStatusListener = listener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Subscribes the cached observer to DownloadMgr's task LiveData, bound to the weakly held
     * owner, so LiveData stops delivering once that owner is destroyed.
     */
    private void setDownloadListener() {
        try {
            if (isAddObserve) return;
            isAddObserve = true;
            LifecycleOwner lifecycleVoid = mLifecycleOwnerWeakRef.get();
            if (lifecycleVoid != null) {
                DownloadMgr.getInstance().mTaskData.observe(lifecycleVoid, getObserver());
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The percentage is soFar / total, truncated toward zero: 1023 of 2048 bytes gives 0.4995, so
     * 49%. A soFar of zero returns before any change and keeps the previous label. The button
     * background is cleared so the bar behind it is visible.
     */
    private void setDownloadProgress(long soFarBytes, long totalBytes, int speed) {
        if (soFarBytes == 0) return;
        int per = (int) ((soFarBytes / (float) totalBytes) * 100);
        try {
            mDownloadBtn.setText(per + "%");
            mDownloadBtn.setTextColor(midDepthColor);
            mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            mProgressBar.setProgress(per);
            setViewState(View.VISIBLE);
            mDownloadBtn.setBackground(null);

            if (mDownloadStatusListener != null) {
                mDownloadStatusListener.listener(3, soFarBytes, totalBytes, speed);
            }

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Set by setDownloadData and cleared to null in onDestroy.
     */
    private WeakReference<LifecycleOwner> mLifecycleOwnerWeakRef;

    /**
     * Rebuilds the label from FileDownloader's counters for mTaskId and a status code. A nonzero
     * soFar writes the percentage first, then the status may overwrite it: -2, -1 and 5 show 继续; 2
     * and 6 show 连接中; 1 shows 等待中; 3 keeps the percentage. Example: status -2 at 300 of 1000 bytes
     * puts 30 on the bar and 继续 on the button.
     */
    private void setDownloadState(int status) {
        try {
            long soFarBytes = FileDownloader.getImpl().getSoFar(mTaskId);
            long totalBytes = FileDownloader.getImpl().getTotal(mTaskId);
            float percent = ((float) soFarBytes) / totalBytes;
            int per = (int) (percent * 100);
            if (0 != soFarBytes) {
                setViewState(View.VISIBLE);
                mProgressBar.setMax(100);
                mProgressBar.setProgress(per);
                mDownloadBtn.setTextColor(midDepthColor);
                mDownloadBtn.setText(per + "%");
                mDownloadBtn.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            // Shown even at zero progress, so a queued or paused task keeps its bar. Only the 安装
            // branch below hides it again, after -3 with a completed row; 0, or -3 with a total of
            // 0, gives 下载.
            setViewState(View.VISIBLE);
            mDownloadBtn.setBackground(null);
            if (-2 == status || -1 == status || 5 == status) {
                mDownloadBtn.setText("继续");
            } else if (2 == status || 6 == status) {
                mDownloadBtn.setText("连接中");
            } else if (1 == status) {
                mDownloadBtn.setText("等待中");
            } else if (-3 == status && SqliteDBMgr
                    .getInstance().isDownloadComplete(mPackageName)) {
                mDownloadBtn.setText("安装");
                setViewState(View.INVISIBLE);
            } else if (3 == status) {
                setViewState(View.VISIBLE);
            } else if (status == 0 || (-3 == status && totalBytes == 0)) {
                mDownloadBtn.setText("下载");
            }
            if (mDownloadStatusListener != null) {
                mDownloadStatusListener.listener(status, soFarBytes, totalBytes, 0);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Builds the task observer once and keeps it in the observer field, so every subscription
     * reuses the same instance until onDestroy clears it.
     */
    private Observer<DownloadTaskInfo> getObserver() {
        if (observer != null) {
            return observer;
        }
        observer = new Observer<DownloadTaskInfo>() {
            @Override
            public void onChanged(DownloadTaskInfo downloadTaskInfo) {
                try {
                    // Events for other packages, or events that arrive while the view is hidden,
                    // are ignored here; onWindowVisibilityChanged refreshes the label when the
                    // view comes back.
                    if (downloadTaskInfo.packageName.equals(mPackageName) && isVisibility) {
                        if (downloadTaskInfo.status == 3) {
                            setDownloadProgress(downloadTaskInfo.soFarBytes, downloadTaskInfo.totalBytes, downloadTaskInfo.speed);
                        } else if (downloadTaskInfo.status == 1123 || !SqliteDBMgr
                                .getInstance().isDownloadTask(mPackageName)) {
                            updateButtonText();
                        } else {
                            if (downloadTaskInfo.status == 6) {
                                setTaskId();
                            } else if (downloadTaskInfo.status == -1) {
                                downloadError(downloadTaskInfo.errorCode);
                            } else {
                                setDownloadState(downloadTaskInfo.status);
                            }
                        }
                    } else if (downloadTaskInfo.packageName.equals(mGameId + "")) {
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
     * Tracks whether the button itself is visible; the task observer checks this flag.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        try {
            super.onVisibilityChanged(changedView, visibility);
            isVisibility = visibility == View.VISIBLE;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private boolean isVisibility;
    private Observer<DownloadTaskInfo> observer;

    /**
     * When the window becomes visible (0 is View.VISIBLE), the label is recomputed to catch up on
     * events that were skipped while hidden; the flag is updated after that.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        try {
            super.onWindowVisibilityChanged(visibility);
            if (visibility == 0) {
                updateButtonText();
            }
            isVisibility = visibility == View.VISIBLE;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Rebuilds the label in priority order: installed with no task row gives 启动 or 更新; game state
     * 4 or 5 gives 查看; a task row hands off to setDownloadState; state 3 gives 预约, 已预约, 试玩 or 未上线;
     * state 10 gives 不可下载; an installed package gives 启动 or 更新; anything else gives 下载. Each
     * setText fires the text watcher, which restyles the button.
     */
    public void updateButtonText() {
        try {
            // Reset first, so a button reused for another game does not keep an offline or
            // disabled state. The bar starts hidden, and only the download-task branch shows it.
            isOffLine = false;
            mDownloadBtn.setEnabled(true);
            setViewState(View.INVISIBLE);
            boolean isDownloadTask = SqliteDBMgr.getInstance().isDownloadTask(mPackageName);
            boolean isInstallApp = ApkPackageUtils.isInstallAppPackageName(mPackageName);
            String buttonText = "下载";
            if (isInstallApp && !isDownloadTask) { // 检查APP是否存在
                // 更新 needs both a newer mVersionCode than the installed one and a download URL;
                // otherwise the app is just launched.
                buttonText = (!ApkPackageUtils.isUpdate(mPackageName, mVersionCode) || StringUtils.isEmpty(mDownloadUrl)) ? "启动" : "更新";
                mDownloadBtn.setText(buttonText);
            } else if (mGameState != null && (mGameState == 4 || mGameState == 5)) {
                mDownloadBtn.setText("查看");
            } else if (SqliteDBMgr.getInstance().isDownloadTask(mPackageName)) {
                TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                if (model != null) {
                    mTaskId = model.getId();
                    int status = FileDownloader.getImpl().getStatus(mTaskId, mDownloadPath);
                    setDownloadState(status);
                    setDownloadListener();
                }
            } else if (mGameState != null && mGameState == 3) {
                // For state 3, 试玩 wins over the reservation labels when both the URL and the
                // package are present, and 已预约 also disables the button. When isLdApp() is false,
                // the button shows 未上线 and ignores taps instead.
                String name = "预约";
                if (gameModelInterface.isBespeak(mGameId)) {
                    mDownloadBtn.setEnabled(false);
                    name = "已预约";
                }
                if (!StringUtils.isEmpty(mDownloadUrl) && !StringUtils.isEmpty(mPackageName)) {
                    name = "试玩";
                }
                if (gameModelInterface.isLdApp()) {
                    mDownloadBtn.setText(name);
                } else {
                    isOffLine = true;
                    setViewState(View.INVISIBLE);
                    mDownloadBtn.setText("未上线");
                }
            } else if (mGameState != null && mGameState == 10) {
                mDownloadBtn.setText("不可下载");
                mDownloadBtn.setEnabled(false);
            } else if (ApkPackageUtils.isInstallAppPackageName(mPackageName)) {
                buttonText = (!ApkPackageUtils.isUpdate(mPackageName, mVersionCode) || StringUtils.isEmpty(mDownloadUrl)) ? "启动" : "更新";
                mDownloadBtn.setText(buttonText);
            } else {
                // Clears the bar so a reused view does not show the previous game's progress.
                mProgressBar.setProgress(0);
                mDownloadBtn.setText("下载");
            }
            // Applied last, whichever branch above was taken.
            mDownloadBtn.setTextSize(mTextSize);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Acts on the visible label, so the label from updateButtonText or setDownloadState decides
     * what a tap does. 下载, 更新, 继续 and 试玩 all start the download, and 更新 and 启动 also report a gio
     * event.
     */
    private void buttonClick(View view) {
        try {
            TextView textView = (TextView) view;
            String name = textView.getText().toString();
            TasksManagerModel model;
            if (name.equals("下载")) {
                startDownload();
            } else if (name.equals("更新")) {
                startDownload();
                gio("game_update_button_click_count");
            } else if (name.equals("继续")) {
                startDownload();
            } else if (name.equals("安装")) {
                model = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                DownloadMgr.getInstance().installUpdatePage(getContext(), mPackageName);
                if (model != null) {
                    ApkManager.getInstance().installDownloadFile(mContext, model.getUrl(), model.getName(), model.getPath(), model.getPackageName());
                }
            } else if (name.equals("启动")) {
                PackageUtils.start(mContext, mPackageName);
                gio("game_start_button_click_count");
            } else if (name.equals("预约")) {
                // Reserving needs a login. When logged in, onBespeak gets two runnables: one that
                // refreshes the label and reports success, and one that reports failure. Otherwise
                // the success runnable is registered as a login listener before the jump to the
                // login page, so it is in place when login finishes.
                if (gameModelInterface.isLogin()) {
                    gameModelInterface.onBespeak(mGameId + "", new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateButtonText();
                                gameModelInterface.handleBespeak();
                                gioForBespeak(true);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                gioForBespeak(false);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                } else {
                    gameModelInterface.addLoginListener(mGameId + "", new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateButtonText();
                                gameModelInterface.handleBespeak();
                                gioForBespeak(true);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                    gameModelInterface.jumpPhoneLoginPage(mContext);
                }
            } else if (name.equals("试玩")) {
                startDownload();
            } else if (FileDownloader.getImpl().getStatus(this.mTaskId, null) == 3 || name.equals("等待中") || name.equals("连接中")) {
                setTaskId();
                DownloadMgr.getInstance().pause(this.mTaskId, mPackageName);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Sends the reservation result, 1 for success and 2 for failure. Like gio, it reports only
     * when mFid is nonzero, and JSON errors are dropped without a message.
     */
    private void gioForBespeak(boolean isSuccess) {
        try {
            if (mFid != 0) {
                try {
                    JSONObject paramJsonObject = new JSONObject();
                    paramJsonObject.put("game_name", mDownloadName);
                    paramJsonObject.put("game_id", mGameId);
                    paramJsonObject.put("zone_ID", mFid);
                    paramJsonObject.put("appointment_results", isSuccess ? 1 : 2);
                    gameModelInterface.gIOTrace("home_reservation_button_click_count", paramJsonObject);
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Reports the named event with game name, game id and zone id, only for buttons bound with a
     * nonzero mFid.
     */
    private void gio(String action) {
        try {
            if (mFid != 0) {
                try {
                    JSONObject paramJsonObject = new JSONObject();
                    paramJsonObject.put("game_name", mDownloadName);
                    paramJsonObject.put("game_id", mGameId);
                    paramJsonObject.put("zone_ID", mFid);
                    gameModelInterface.gIOTrace(action, paramJsonObject);
                } catch (Exception ignored) {

                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Returns whether storage permission is held. If not, it sets up a tips dialog. Its confirm
     * button asks for read and write external storage from the host FragmentActivity, or from
     * AppActivityManager's current activity when the context is not one. Its cancel button shows a
     * toast.
     */
    private boolean checkPermission() {
        boolean hasPremission = PermissionUtils.isSDCardPermission(getContext());
        if (!hasPremission) {
            new PermissionTipsDialog(getContext()).builder().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int i = v.getId();
                        if (i == R.id.sure_btn) {
                            if (getContext() instanceof FragmentActivity) {
                                PermissionUtils.requestPermissions(
                                        (FragmentActivity) getContext(),
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE},
                                        true, "授予存储权限才能下载");
                            } else {
                                Activity activity = AppActivityManager.getInstance().getCurrentActivity();
                                if (activity instanceof FragmentActivity) {
                                    PermissionUtils.requestPermissions((FragmentActivity) activity,
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                                            true, "授予存储权限才能下载");
                                }
                            }
                        } else if (i == R.id.cancel_btn) {
                            Toast.makeText(getContext(), "授予存储权限才能下载", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }
        return hasPremission;
    }

    /**
     * Rejects URLs that are empty or do not contain "http", showing a toast and reporting a
     * load-failure event. App types that contain 40106 and are not default ask for consent first.
     * Everything else is queued with DownloadMgr, the observer is attached so progress reaches
     * this view, and the bar is shown.
     */
    private void startDownload() {
        try {
            if (StringUtils.isEmpty(mDownloadUrl) || (!mDownloadUrl.contains("http") && !mDownloadUrl.contains("https"))) {
                ToastUtils.showToastLongGravity(ApplicationUtils.getApplication(), "下载地址为空，请联系官方客服处理");
                gio("home_gameload_loadfail_button_click_count");
                return;
            }

            if (mAppType != null && !mAppType.equals("default") && mAppType.contains("40106")) {
                showThirdPartyDialog();
            } else {
                DownloadMgr.getInstance().addTask(isDetails, mDownloadUrl, mDownloadName, mDownloadSlt, mPackageName, mAppSize, mAppType, mEindex, mGameId, mNeedReport, mFid);
                setDownloadListener();
                setViewState(View.VISIBLE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Confirming sets mAppType to default before calling startDownload again, so the second pass
     * skips this dialog and queues the task. Cancel only dismisses.
     */
    private void showThirdPartyDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("下载资源来自第三方提供，若该资源侵犯了您的合法权益或违反相关法规，请联系我们。\n\n是否下载游戏？")
                    .setPositiveButton("下载游戏", (dialogInterface, which) -> {
                        mAppType = "default";
                        startDownload();
                    })
                    .setNeutralButton("取消", (dialogInterface, which) -> {
                        try {
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .create();
            dialog.show();
            // After show, the dialog window is widened to the display's real width in pixels; for
            // example, 1080 on a display 1080 pixels wide.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point outPoint = new Point();
            wm.getDefaultDisplay().getRealSize(outPoint);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = outPoint.x;
            dialog.getWindow().setAttributes(params);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only stores the size; it shows at the next updateButtonText call.
     */
    public void setTextSize(int textSize) {
        try {
            this.mTextSize = textSize;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * INVISIBLE hides the bar. VISIBLE shows it, and for card-type buttons it swaps in the card
     * drawable, copying the old drawable's bounds so the bar keeps its size. Other values, such as
     * GONE, are ignored.
     */
    private void setViewState(int state) {
        try {
            if (state == View.INVISIBLE) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                if (state == View.VISIBLE) {
                    if (CardDownType) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_blue_air_bg_progressbar);
                        drawable.setBounds(mProgressBar.getProgressDrawable().getBounds());
                        mProgressBar.setProgressDrawable(drawable);
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                }

            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Loads the id and path from the task row for mPackageName. With no row, the id falls back to
     * 0 and the old path is kept.
     */
    private void setTaskId() {
        try {
            TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
            if (model != null) {
                mTaskId = model.getId();
                mDownloadPath = model.getPath();
            } else {
                mTaskId = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only error code 1 is handled: it opens a Wi-Fi dialog for the task row. Confirming adds the
     * task to DownloadMgr's Wi-Fi list; declining calls restartTask with both flags false. Other
     * codes leave the label as it is.
     */
    private void downloadError(int errorStatus) {
        try {
            if (errorStatus == 1) {
                TasksManagerModel model = SqliteDBMgr.getInstance().getTaskModelByPackage(mPackageName);
                if (model != null) {
                    new CheckWifiStateDialog(mContext, model, new CheckWifiStateDialog.DownloadConfirmListener() {
                        @Override
                        public void callBack(boolean isSuccess) {
                            try {
                                if (isSuccess) {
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
     * Turn-on-only switch read by the 启动 style. Like the other style setters, it changes nothing
     * until the next label update.
     */
    public void needBlueBgAndWhiteText() {
        try {
            this.needBlueBgAndWhiteText = true;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void isCardDownType() {
        try {
            this.CardDownType = true;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Unlike the other style flags, this one can also be turned off.
     */
    public void isSingleCardDownType(boolean singleCardDownType) {
        try {
            this.singleCardDownType = singleCardDownType;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void isBannerDownType() {
        try {
            this.BannerDownType = true;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setDetails() {
        try {
            this.isDetails = true;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Read after every label change in buttonTextChanged; 0 turns the stroke off.
     */
    public void setStrokeWidth(float width) {
        try {
            this.mStrokeWidth = width;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSearchType() {
        try {
            this.searchType = true;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Returns right away while progressColor is 0. Otherwise it tints the progress layer of
     * shape_blue_progressbar with progressColor, gives the background layer a 1 dp themeColor
     * stroke on white, and installs the result on the bar. The casts expect a LayerDrawable whose
     * background layer is a GradientDrawable.
     */
    private void setProgressStyle() {
        try {
            if (progressColor == 0) return;
            Drawable bgDrawable = mContext.getResources().getDrawable(R.drawable.shape_blue_progressbar);
            LayerDrawable stackWidgetDrawable = (LayerDrawable) bgDrawable;
            Drawable progressWeatherDrawable = stackWidgetDrawable.findDrawableByLayerId(android.R.id.progress);
            progressWeatherDrawable.mutate().setTintList(ColorStateList.valueOf(progressColor));
            Drawable backgroundWeatherDrawable = stackWidgetDrawable.findDrawableByLayerId(android.R.id.background);
            GradientDrawable gradientDrawable = (GradientDrawable) backgroundWeatherDrawable;
            gradientDrawable.setStroke(DeviceUtils.dip2px(mContext, 1), themeColor);
            gradientDrawable.setColor(Color.WHITE);
            mProgressBar.setProgressDrawable(stackWidgetDrawable);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Recolours the shared backgrounds in place. The blue background gets a two-colour gradient
     * when isLdApp() is true and a flat themeColor otherwise. The progressColor strokes and fill
     * follow only when that colour is nonzero, and each step first checks that the drawable is a
     * GradientDrawable.
     */
    private void setDrawableStyle() {
        try {
            if (gameModelInterface.isLdApp()) {
                if (download_blue_bg instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) download_blue_bg;
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                    gradientDrawable.setColors(new int[]{Color.parseColor("#5A9FFF"), Color.parseColor("#3CCFFD")});
                }
            } else if (download_blue_bg instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) download_blue_bg;
                gradientDrawable.setColor(themeColor);
            }
            if (progressColor == 0) return;
            if (download_air_bg instanceof GradientDrawable) {
                GradientDrawable downloadAirBg = (GradientDrawable) download_air_bg;
                downloadAirBg.setStroke(DeviceUtils.dip2px(mContext, 1), progressColor);
            }

            if (download_low_blue_white_bg instanceof GradientDrawable) {
                GradientDrawable downloadLowBlueWhiteBg = (GradientDrawable) download_low_blue_white_bg;
                downloadLowBlueWhiteBg.setStroke(DeviceUtils.dip2px(mContext, 1), progressColor);
            }
            if (download_low_blue_bg instanceof GradientDrawable) {
                GradientDrawable downloadLowBlueBg = (GradientDrawable) download_low_blue_bg;
                downloadLowBlueBg.setColor(ColorUtils.argbColor(progressColor, 50));
            }
            if (download_air_low_blow_stroke_bg instanceof GradientDrawable) {
                GradientDrawable downloadAirLowBlowStrokeBg = (GradientDrawable) download_air_low_blow_stroke_bg;
                downloadAirLowBlowStrokeBg.setStroke(DeviceUtils.dip2px(mContext, 1), progressColor);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Runs when the view joins the owner's lifecycle. It refreshes the label each time DownloadMgr
     * posts "update" on updateLiveData, and that subscription is bound to the owner.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        try {
            DefaultLifecycleObserver.super.onCreate(owner);
            // ----liveData 观察有没有刷新跳转 ---- //
            DownloadMgr.getInstance().updateLiveData.observe(owner, new Observer<String>() {
                @Override
                public void onChanged(String action) {
                    try {
                        if (action.equals("update")) {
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

    /**
     * Removes every observer the owner has on updateLiveData, including those of other buttons
     * bound to the same owner. It then removes the text watcher and this lifecycle observer, and
     * drops the weak reference, cached observer and context.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        try {
            DefaultLifecycleObserver.super.onDestroy(owner);
            DownloadMgr.getInstance().updateLiveData.removeObservers(owner);
            mDownloadBtn.removeTextChangedListener(textWatcher);
            if (mLifecycleOwnerWeakRef != null) {
                LifecycleOwner lifecycleVoid = mLifecycleOwnerWeakRef.get();
                if (lifecycleVoid != null) {
                    lifecycleVoid.getLifecycle().removeObserver(this);
                }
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

    /**
     * Both window callbacks only pass through to the superclass and send any exception to
     * MethodExceptionHandler.
     */
    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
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

}
