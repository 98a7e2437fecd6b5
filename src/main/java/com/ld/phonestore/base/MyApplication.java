/*
 * Application class for the app. After the base context is attached, it gives PrivacySession a
 * cache directory. In onCreate it chooses how to start up: without user-protocol consent it starts
 * only the game, screen-size and download modules. With consent, the main process runs a
 * StartupProject of startup tasks on a worker executor, while other processes start the download,
 * X5 web and game modules directly. initAllSdk gives a later path for the consent-only SDKs, and
 * the memory callbacks clear caches.
 */
package com.ld.phonestore.base;

import android.content.Context;
import android.os.Looper;

import java.io.File;

import com.ld.game.fragment.RecommendPageFragment;
import com.ld.game.utils.ChannelUtils;
import com.ld.game.utils.ProcessUtils;
import com.ld.phonestore.login.BaseApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.startup.LdStartThreadManager;
import com.ld.phonestore.startup.MemoryHandle;
import com.ld.phonestore.startup.MonitorTaskListener;
import com.ld.phonestore.startup.idletask.LdCloudTask;
import com.ld.phonestore.startup.idletask.LdStartAdManager;
import com.ld.phonestore.startup.idletask.MonitorTask;
import com.ld.phonestore.startup.mainthread.BuglyTask;
import com.ld.phonestore.startup.mainthread.DownLoadTask;
import com.ld.phonestore.startup.mainthread.GameLibTask;
import com.ld.phonestore.startup.mainthread.GrowingTask;
import com.ld.phonestore.startup.mainthread.OaidSdkTask;
import com.ld.phonestore.startup.task.ActionTraceAndStatTask;
import com.ld.phonestore.startup.task.AdTask;
import com.ld.phonestore.startup.task.LDAnalyticsTask;
import com.ld.phonestore.startup.task.LoginManagerTask;
import com.ld.phonestore.startup.task.PageTask;
import com.ld.phonestore.startup.task.PrivacyProtocolTask;
import com.ld.phonestore.startup.task.ScreenAutoSizeTask;
import com.ld.phonestore.startup.task.TagTask;
import com.ld.phonestore.startup.task.X5WebTask;
import com.ld.pluginlib.device.PrivacySession;
import com.ld.startup.ProjectListener;
import com.ld.startup.StartupConfig;
import com.ld.startup.StartupProject;

public class MyApplication extends BaseApplication {

    private final String TAG = "MyApplication";

    public MyApplication() {

    }

    @Override
    protected void attachBaseContext(Context context) {
        try {
            // The base context is attached first; PrivacySession then receives this app's external
            // cache directory path, or the internal cache directory path when external is unavailable.
            super.attachBaseContext(context);
            // 使用应用自己的外部缓存目录
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            // A failure here, including one from attaching the base context, goes to
            // MethodExceptionHandler and does not stop the application from starting.
            PrivacySession.getInstance().init(context, cacheDir.getAbsolutePath());
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * 记录程序启动耗时
     */
    private long start = 0L;

    /**
     * 整个程序的Context
     */
    public static Context getContext() {
        return mMyApplication;
    }

    /**
     * 获取整个application类
     */
    public static MyApplication getInstance() {
        // Casts the shared BaseApplication.instance, which works only while the running
        // application object is a MyApplication.
        return (MyApplication) instance;
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            // Clears and collects only when the callback runs on the main looper's thread; on any
            // other thread only the superclass handling runs.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                clearAndGc();
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }

    }

    @Override
    public void onTrimMemory(int level) {
        try {
            super.onTrimMemory(level);
            // Every trim level is passed to MemoryHandle, and the recommend page cache is cleared
            // whatever the level.
            MemoryHandle.INSTANCE.handleMemory(level);
            RecommendPageFragment.Companion.clearCacheData();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    private void clearAndGc() {
        try {
            MonitorTask.clearAndGc();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // Consent is read from ChannelUtils for the whole process; without it none of the
            // startup task framework runs.
            if (!ChannelUtils.isAgreeUserProtocol(BaseApplication.instance)) {
                initNotAgreeUserProtocol();
            } else {
                StartupConfig initParam = new StartupConfig();
                // Turns off the startup framework's own logging.
                initParam.enableLog = false;
                // 主进程通过启动任务框架初始化，其他进程只初始化必要模块
                String NAME = ProcessUtils.getProcessName(BaseApplication.instance);
                // A process whose name equals the package name is the main process; a null name
                // falls to the else branch like any secondary process.
                if (NAME != null && NAME.equals(this.getPackageName())) {
                    // Fifteen tasks are handed to the framework. It runs them on the worker
                    // executor given below and reports each one to the monitoring listener.
                    new StartupProject.Builder().addTask(new AdTask())
                            .addTask(new GameLibTask())
                            .addTask(new OaidSdkTask())
                            .addTask(new BuglyTask())
                            .addTask(new GrowingTask())
                            .addTask(new ActionTraceAndStatTask())
                            .addTask(new DownLoadTask())
                            .addTask(new LDAnalyticsTask())
                            .addTask(new PrivacyProtocolTask())
                            .addTask(new ScreenAutoSizeTask())
                            .addTask(new LoginManagerTask())
                            .addTask(new X5WebTask())
                            .addTask(new TagTask())
                            .addTask(new LdCloudTask())
                            .addTask(new PageTask())
                            .setConfig(initParam)
                            .setTaskListener(new MonitorTaskListener("LdStartUp", true))

                            .setExecutor(LdStartThreadManager.getInstance().WORK_EXECUTOR)
                            .addProjectListener(new ProjectListener() {
                                @Override
                                public void onProjectStart() {
                                    try {
                                        // Stores the start time in the start field so that
                                        // onProjectFinish can subtract it.
                                        MyApplication.this.start = System.currentTimeMillis();
                                    } catch (Throwable ex) {
                                        MethodExceptionHandler.handleException(ex);
                                    }
                                }

                                @Override
                                public void onProjectFinish() {
                                    try {
                                        // Example: a start of 1000 ms and a finish of 1850 ms give
                                        // an elapsed time of 850 ms.
                                        String format = "启动耗时为:" + (System.currentTimeMillis() - MyApplication.this.start) + "毫秒";
                                    } catch (Throwable ex) {
                                        MethodExceptionHandler.handleException(ex);
                                    }
                                }

                                @Override
                                public void onStageFinish() {

                                }
                            })
                            .build()
                            .start();
                } else {
                    // Secondary processes, or ones whose name could not be read, start only these
                    // three modules, in this order, outside the task framework.
                    DownLoadTask.initDownLoad();
                    X5WebTask.initX5Web();
                    GameLibTask.initGame();
                }
            }
            // Runs on every path, with or without consent, once the branches above finish.
            LdStartAdManager.INSTANCE.getCacheData();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    private void initNotAgreeUserProtocol() {
        try {
            // Without consent only these three modules start; none of the consent-only SDKs start.
            GameLibTask.initGame();
            ScreenAutoSizeTask.initAutoSize();
            DownLoadTask.initDownLoad();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }

    }

    /**
     * 用户隐私协议统一处理 - 主进程初始化
     */
    private void initActivityDataSdk() {
        try {
            String NAME = ProcessUtils.getProcessName(BaseApplication.instance);
            // The same main-process test as in onCreate; in any other process this method does
            // nothing.
            if (NAME != null && NAME.equals(this.getPackageName())) {
                //同意协议后才能初始化的sdk放这里
                initTag();
                // Each init helper catches its own Throwable, so a failure in one does not stop
                // the calls after it. The three direct task calls below have no such wrapper, so a
                // throw from one skips the ones after it.
                initBugly();
                initX5Web();
                initOaidSdk();
                initActionTrace();
                initGrowingIO();
                initLDAnalyticsSDK();
                AdTask.init();
                LoginManagerTask.init();
                PageTask.init();
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }

    }

    public void initActionTrace() {
        try {
            // Errors go to MethodExceptionHandler so callers never see them.
            ActionTraceAndStatTask.init();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }

    }

    /**
     * 同意协议后执行隐私相关初始化，主进程再初始化其余sdk
     */
    public void initAllSdk() {
        try {
            // Consent is checked again here, so a call made before the user agrees does nothing;
            // privacyStart always runs before the main-process SDKs.
            if (ChannelUtils.isAgreeUserProtocol(BaseApplication.instance)) {
                PrivacyProtocolTask.privacyStart();
                initActivityDataSdk();
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    @Override
    public void finishLastTwoActivity() {
        try {
            // Wraps the inherited behaviour so that any failure goes to MethodExceptionHandler.
            super.finishLastTwoActivity();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    private void initTag() {
        try {
            TagTask.init();
        } catch (Throwable ex) {

            MethodExceptionHandler.handleException(ex);
        }

    }

    private void initBugly() {
        try {
            BuglyTask.initBugly();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }

    }

    private void initOaidSdk() {
        try {
            OaidSdkTask.init();
        } catch (Throwable ex) {

            MethodExceptionHandler.handleException(ex);
        }

    }

    private void initGrowingIO() {
        try {
            GrowingTask.initGrowing();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }

    }

    private void initLDAnalyticsSDK() {
        try {
            LDAnalyticsTask.init();
        } catch (Throwable ex) {

            MethodExceptionHandler.handleException(ex);
        }

    }

    private void initX5Web() {
        try {
            // The same X5WebTask.initX5Web that secondary processes call in onCreate; here it runs
            // only in the main process, after consent.
            X5WebTask.initX5Web();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }
}
