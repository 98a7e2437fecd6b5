/*
 * Process-wide coordinator for installing downloaded APK files and listening to package install,
 * update and removal broadcasts. A single lazily created instance holds the broadcast receiver and
 * two LiveData holders, so every caller of getInstance shares the same receiver registration and
 * the same observers. Installs go through PackageUtils.manualInstall after checks on the current
 * activity or on the file arguments, and each entry point sends failures to MethodExceptionHandler
 * instead of throwing. registerApkReceiver and unRegisterApkReceiver work as a pair around
 * mApkReceiver: registration happens at most once until an unregister clears the field, and both
 * are skipped for three channel ids.
 */
package com.ld.phonestore.base.download.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;

import com.ld.commonlib.manager.AppActivityManager;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.ChannelUtils;
import com.ld.game.utils.PackageUtils;
import com.ld.game.utils.ProcessUtils;
import com.ld.phonestore.base.download.ApkState;
import com.ld.phonestore.base.download.receiver.ApkReceiver;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.File;

public class ApkManager {

    /**
     * Created on the first getInstance call and never reassigned afterwards.
     */
    private static ApkManager mInstance;

    private static final Object mSyncObj = new Object();

    /**
     * Non-null only while a registration has succeeded and not been undone; registerApkReceiver
     * treats it as the already-registered flag.
     */
    private ApkReceiver mApkReceiver;


    public static ApkManager getInstance() {
        // The check and the creation both run under mSyncObj, so concurrent first calls cannot
        // build two instances; the lock is taken on every call, not only the first.
        synchronized (mSyncObj) {
            if (null == mInstance) {
                mInstance = new ApkManager();
            }
        }
        return mInstance;
    }


    //安装成功后获取到包名
    public MutableLiveData<String> getInstallSuccessData() {
        return mInstallSuccessData;
    }

    private MutableLiveData<String> mInstallSuccessData = new MutableLiveData<>();

    public MutableLiveData<ApkState> getApkChange() {
        return mApkChange;
    }

    private MutableLiveData<ApkState> mApkChange = new MutableLiveData<>();



    /**
     * Passes the given string to PackageUtils.manualInstall with the foreground activity as
     * context; nothing happens when there is no live activity or ProcessUtils.getRunTask returns
     * false.
     */
    public void installDownloadFile(String activityName) {
        try {
            Activity activity = AppActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if(!ProcessUtils.getRunTask(activity)){
                return;
            }

            PackageUtils.manualInstall(activity, activityName);

        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 主动安装fileName位置的apk
     */
    public void installDownloadFile(Context context, String id, String gamePackageName, String fileName, String downAppName) {
        try {
            // checkInstallFile returns true for any input, so this step never stops the install.
            if (!checkInstallFile(downAppName, id, gamePackageName, new File(fileName))) {
                return;
            }

            if (context == null) {
                return;
            }

            // getFilePackage returns its first argument, here downAppName, so the install runs
            // only when downAppName is non-empty; a null downAppName makes equals throw, the catch
            // below absorbs it, and nothing is installed.
            String checkPackage = getFilePackage(downAppName, fileName);

            if (checkPackage.equals("")) {
                return;
            }

            PackageUtils.manualInstall(context, fileName);

        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }


    //安装文件校验，当前始终通过
    private boolean checkInstallFile(String gamePackageName, String downAppName, String id, File file) {
        return true;
    }

    public void registerApkReceiver() {
        try {
            // Registration is skipped for channel ids 14630, 14627 and 14629;
            // unRegisterApkReceiver applies the same test, so the two methods stay symmetric.
            if (ChannelUtils.getSunChannelId().equals("14630") || ChannelUtils.getSunChannelId().equals("14627") || ChannelUtils.getSunChannelId().equals("14629")) {
                return;
            }

            if (mApkReceiver != null) {
                return;
            }

            mApkReceiver = new ApkReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction("com.install.xapks");
            filter.addAction("com.install.apk");
            // Because the filter declares the package data scheme, only intents whose data is a
            // package: URI match, and this applies to the two custom actions as well.
            filter.addDataScheme("package");
            try {
                ApplicationUtils.getApplication().registerReceiver(mApkReceiver, filter);
            } catch (Throwable throwable) {
                // The field is cleared on failure so that the already-registered check does not
                // block a later attempt.
                mApkReceiver = null;
                MethodExceptionHandler.handleException(throwable);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void unRegisterApkReceiver() {
        try {
            if (ChannelUtils.getSunChannelId().equals("14630") || ChannelUtils.getSunChannelId().equals("14627") || ChannelUtils.getSunChannelId().equals("14629")) {
                return;
            }

            if (null != mApkReceiver) {
                try {
                    // Any exception from unregistering is ignored, and the field is cleared either
                    // way so that registerApkReceiver can register again.
                    ApplicationUtils.getApplication().unregisterReceiver(mApkReceiver);
                } catch (Exception e) {
                }
                mApkReceiver = null;
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    //返回传入的包名，不读取安装包内容
    private String getFilePackage(String gamePackageName, String fileName) {
        return gamePackageName;
    }


}
