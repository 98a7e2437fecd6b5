/*
 * Holds the process-wide Application and game-model interface that the other utilities read, and
 * installs activity lifecycle hooks that start download services. init must run before
 * getApplication or getGameModelInterface are used, because both just return static fields that
 * stay null until then. When given nulls, init falls back to DefaultGameModelImpl and to the
 * library's Application. It then applies per-process WebView and theme settings and hands both
 * objects to LibApplicationUtils before registering the callbacks. The first created activity
 * triggers one-time download setup, and the database and download-manager parts of that setup run
 * only in the main process.
 */
package com.ld.game.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.commonlib.manager.AppActivityManager;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.game.DefaultGameModelImpl;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.gamemodel.R;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.install.ApkManager;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.tencent.smtt.sdk.WebView;

public class ApplicationUtils {
    private static Application sApplication;
    private static IGameModelInterface sIGameModelInterface;
    /**
     * Set by the first activity creation that gets past the isLdApp check; later creations skip
     * the one-time setup. Static fields are per process, so each process runs the setup once.
     */
    private static boolean isInit = false;

    public static Application getApplication() {
        return sApplication;
    }

    public static IGameModelInterface getGameModelInterface() {
        return sIGameModelInterface;
    }

    public static void init(Application application, IGameModelInterface iGameModelInterface) {
        try {
            if (iGameModelInterface == null) {
                sIGameModelInterface = new DefaultGameModelImpl();
            } else {
                sIGameModelInterface = iGameModelInterface;
            }
            if (application == null) {
                sApplication = LibApplicationUtils.getApplication();
            } else {
                sApplication = application;
            }
            // Runs before LibApplicationUtils.initApplication, so the process theme and WebView
            // directory suffix are already applied when the library starts.
            setOtherProcessTheme(sApplication);
            LibApplicationUtils.initApplication(sApplication, sIGameModelInterface);
            ApplicationUtils.sApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    try {
                        // When the interface reports the host app, none of the tracking or
                        // download setup below runs for any activity.
                        if (sIGameModelInterface.isLdApp()) {
                            return;
                        }
                        AppActivityManager.getInstance().setCurrentActivity(activity);
                        LdChangeUtils.initData();
                        if (isInit) {
                            return;
                        }
                        isInit = true;
                        // Only the process whose name equals the package name, which is the
                        // default process, loads task models and initialises the download manager.
                        // connect below runs in every process on its first activity.
                        String processName = ProcessUtils.getProcessName(sApplication);
                        if (processName != null && processName.equals(sApplication.getPackageName())) {
                            SqliteDBMgr.getInstance().updateTaskModelList();
                            DownloadMgr.getInstance().setContent(sApplication);
                            DownloadMgr.getInstance().isInitDownload();
                        }
                        DownloadMgr.getInstance().connect();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    try {
                        // Called on every activity start, not only the first.
                        ApkManager.getInstance().registerApkReceiver();
                        AppActivityManager.getInstance().setCurrentActivity(activity);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    try {
                        AppActivityManager.getInstance().setCurrentActivity(activity);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * An empty action sends updatePackageInfo down its full-scan path on the thread pool.
     */
    public static  void refreshPackageInfo(){
        try {
            ApkPackageUtils.updatePackageInfo("", null);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Leaves the default process untouched. Any other process gets the game theme, and a process
     * whose name contains "gameWeb" also gets a WebView data-directory suffix, so its web data is
     * kept apart from the other processes' data.
     */
    private static void setOtherProcessTheme(Application application) {
        try {
            String processName = ProcessUtils.getProcessName(application);
            if (processName != null) {
                boolean defaultProcess = processName.equals(application.getPackageName());
                if (!defaultProcess) {
                    if (processName.contains("gameWeb")) {
                        WebView.setDataDirectorySuffix("gameWeb");
                    }
                    application.setTheme(R.style.AppGameTheme);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only swaps the stored Application; it neither re-registers callbacks nor re-applies process
     * settings.
     */
    public static void setsApplication(Application application) {
        try {
            ApplicationUtils.sApplication = application;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
