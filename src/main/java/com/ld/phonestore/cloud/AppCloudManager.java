/*
 * Connects the cloud module to the app's login, navigation, reporting, font, host and animation
 * services. init defers a not-logged-in resource request until the thread goes idle, initialises
 * LdCloudManager and registers a callback object that forwards each request to app-side managers.
 * It then calls requestDataOnLogin and observes user-info changes. Each observer run re-reads the
 * login state and either sets up the cloud disk with STS token refresh, or resets the cloud-disk
 * flag and clears unlogged data. Failures are caught rather than propagated, mostly through
 * MethodExceptionHandler.
 */
package com.ld.phonestore.cloud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.ld.cloud.manager.CloudDiskHelper;
import com.ld.cloud.manager.LdCloudManager;
import com.ld.commonlib.listener.IGetStsTokenListener;
import com.ld.commonlib.manager.AppActivityManager;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.activity.WebActivity;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadCloudStsManager;
import com.ld.phonestore.fragment.mine.emulator.upload.UpLoadStsManager;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.login.dialog.VerIfyIdHintDialog;
import com.ld.phonestore.login.fragment.LdbitFragment;
import com.ld.phonestore.manager.AdManager;
import com.ld.phonestore.manager.LdReportManager;
import com.ld.phonestore.network.hosts.HostConfig;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.startup.idletask.LdCloudTask;
import com.ld.phonestore.utils.FontUtils;
import com.ld.phonestore.utils.GrowUtils;
import com.ld.sdk.account.AccountApiImpl;

import kotlin.Pair;

/**
 * Holds no state; init is its only entry point, and the activity passed to it bounds the lifetime
 * of the user-info observer.
 */
public class AppCloudManager {

    /**
     * Must run on a thread that has a Looper, because Looper.myQueue() is read first. The activity
     * becomes the LifecycleOwner of the observer, so LiveData removes that observer when the
     * activity is destroyed.
     */
    public static void init(AppCompatActivity context) {
        try {
            // 在当前线程空闲时请求未登录资源
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    LdCloudManager.requestNotLoginResources();
                    // Returning false unregisters the idle handler after its first run. The
                    // not-logged-in resources are therefore requested once, after the current
                    // message, including the rest of init, has finished.
                    return false;
                }
            });
            LdCloudManager.init();
            // This anonymous CloudListener is com.ld.cloud.listener.CloudListener, not the
            // Observer of the same name in this package. Each override forwards to an app-side
            // singleton, and the overrides wrapped in try swallow their failures.
            LdCloudManager.initListenerLogin(new com.ld.cloud.listener.CloudListener() {

                @Override
                public void VerIfyId(Context context) {
                    try {
                        try {
                            // The dialog uses the context supplied by the cloud module, not the
                            // activity given to init.
                            new VerIfyIdHintDialog(context).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public LiveData<String> getLoginLiveData() {
                    return LoginManager.getInstance().getLoginLiveData();
                }

                @Override
                public void init() {
                    try {
                        LdCloudTask.init();
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public String getSignHeader(String params) {
                    return AccountApiImpl.getInstance().getSignHeader(params);
                }

                @Override
                public Drawable getGuideApngDrawable() {
                    // Each call reads the asset into a new APNGDrawable, so the start and stop
                    // methods below act on whichever instance the caller passes back.
                    APNGDrawable apngDrawable = new APNGDrawable(
                            new AssetStreamLoader(
                                    MyApplication.getContext(),
                                    "apng/cloud_yun_guide_new.png"));
                    // The guide animation gets a loop limit of 1000000, a hundred times the reset
                    // animation's 10000.
                    apngDrawable.setLoopLimit(1000000);
                    return apngDrawable;
                }

                @Override
                public Drawable getResetDrawable() {
                    APNGDrawable apngDrawable = new APNGDrawable(
                            new AssetStreamLoader(
                                    MyApplication.getContext(),
                                    "apng/cloud_yun_reset.png"));
                    apngDrawable.setLoopLimit(10000);
                    return apngDrawable;
                }

                @Override
                public void playGuideApngStart(Drawable apngDrawable) {
                    if (apngDrawable == null) {
                        return;
                    }
                    try {
                        if (apngDrawable instanceof APNGDrawable) {
                            // Returning when the drawable is already running avoids calling
                            // start() on it again; drawables that are not APNGDrawable are
                            // ignored.
                            if (((APNGDrawable) apngDrawable).isRunning()) {
                                return;
                            }
                            ((APNGDrawable) apngDrawable).start();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void playResetApngStart(Drawable apngDrawable) {
                    if (apngDrawable == null) {
                        return;
                    }
                    try {
                        if (apngDrawable instanceof APNGDrawable) {
                            if (((APNGDrawable) apngDrawable).isRunning()) {
                                return;
                            }
                            ((APNGDrawable) apngDrawable).start();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void stopPlayGuideApng(Drawable guideApngDrawable) {
                    // Null drawables and drawables that are not APNGDrawable are ignored, matching
                    // the start methods.
                    if (guideApngDrawable == null) {
                        return;
                    }
                    try {
                        if (guideApngDrawable instanceof APNGDrawable) {
                            ((APNGDrawable) guideApngDrawable).stop();
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void jumpLogin() {
                    try {
                        // Navigation uses the activity that AppActivityManager reports as current
                        // rather than a passed context. It is dropped silently when that activity
                        // is null, finishing or destroyed.
                        Activity currentActivity = AppActivityManager.getInstance().getCurrentActivity();
                        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                            LoginManager.getInstance().jumpPhoneLoginPage(currentActivity);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void jumpBindPhone() {
                    // Uses the same current-activity guard as jumpLogin before opening the page.
                    try {
                        Activity currentActivity = AppActivityManager.getInstance().getCurrentActivity();
                        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                            LoginManager.getInstance().jumpPage(currentActivity, 22);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void jumpHelper() {
                    try {
                        Activity currentActivity = AppActivityManager.getInstance().getCurrentActivity();
                        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                            WebActivity.jumpWebPage(currentActivity, "问题反馈", "https://m.vendor.example/support/",false);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void jumpWeb(Context context, String url, String title) {
                    try {
                        // jumpWebPage takes the title before the URL, so the interface's (url,
                        // title) order is swapped here.
                        WebActivity.jumpWebPage(context, title, url,false);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void jumpToLBFragment(Context context) {
                    try {
                        LdbitFragment.jump(context);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public int getCurrentIndex() {
                    // Reads the index from MainHomeActivity's companion, so no activity instance
                    // is needed.
                    return MainHomeActivity.Companion.getCurrentIndex();
                }

                @Override
                public Typeface getTypeface(int type) {
                    // Type 1 selects getTypeface; any other value, such as 0 or 2, falls through
                    // to getTypeface2.
                    if (type == 1) {
                        return FontUtils.Instance.getTypeface();
                    }
                    return FontUtils.Instance.getTypeface2();
                }

                @Override
                public void report(String eventCode, Pair<String, Object>... data) {
                    try {
                        // report goes to LdReportManager, while reportEvent below goes to
                        // GrowUtils; both hand over the Pair varargs as received.
                        LdReportManager.report(eventCode, data);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public String getDefaultServiceHost() {
                    return HostConfig.getDefaultServiceHost();
                }

                @Override
                public String getPayHost() {
                    return HostConfig.getKeyPayHost();
                }

                @Override
                public boolean hasBottomAd() {
                    return AdManager.INSTANCE.getHasBottomAd();
                }

                @Override
                public void reportEvent(String eventCode, Pair<String, Object>... data) {
                    try {
                        GrowUtils.INSTANCE.reportEvent(eventCode, data);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                @Override
                public void requestUpLoadSts() {
                    try {
                        // Sets the token listener on both STS managers to null; the login observer
                        // below is where UpLoadCloudStsManager receives a listener.
                        UpLoadStsManager.INSTANCE.setIGetStsTokenListener(null);
                        UpLoadCloudStsManager.INSTANCE.setIGetStsTokenListener(null);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            LdCloudManager.requestDataOnLogin();
            try {
                // LiveData calls this observer on each user-info change while the activity is
                // active, and also with the current value once it becomes active if a value is
                // already set. The value itself is ignored, and login state is read from
                // AccountApiImpl.
                LoginManager.getInstance().getUserInfoLiveData().observe(context, new CloudListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When logged in, the code sets up the cloud disk, calls
                            // removeAllLoginData, and registers a listener so that each successful
                            // STS token fetch updates the cloud disk's token.
                            if (AccountApiImpl.getInstance().isLogin()) {
                                CloudDiskHelper.initCloudDisk();
                                LdCloudManager.removeAllLoginData();
                                UpLoadCloudStsManager.INSTANCE.setIGetStsTokenListener(new IGetStsTokenListener() {
                                    @Override
                                    public void success() {
                                        try {
                                            CloudDiskHelper.updateStsToken();
                                        } catch (Throwable e) {
                                            MethodExceptionHandler.handleException(e);
                                        }
                                    }
                                });
                            } else {
                                // When logged out, the code clears the cloud disk's isInitCloud
                                // flag and calls removeAllDataUnLogin.
                                CloudDiskHelper.isInitCloud = false;
                                LdCloudManager.removeAllDataUnLogin();
                            }
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                }));
            } catch (Throwable e) {
                // A failure to attach the observer is only printed, so the setup already done
                // above stays in effect.
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
