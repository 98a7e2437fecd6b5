// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the host entry point. It records which mini
// game was started (by id or link), which are running and the login handed to them; init registers the host's proxies
// (ProxyManager); no game engine runs.
package com.tencent.qqmini.sdk;

import android.content.Context;
import android.util.Log;

import com.tencent.qqmini.sdk.core.generated.ProxyServiceRegistry;
import com.tencent.qqmini.sdk.launcher.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.model.AccountInfo;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiniSDK {
    private static final String TAG = "MiniSDK";

    public interface InitCallback {
        void onInitFinish(boolean success);
    }

    /** One start request: by app id or by link. */
    public static class StartRecord {
        public final String appId;
        public final String link;
        public final long time;

        StartRecord(String appId, String link) {
            this.appId = appId;
            this.link = link;
            this.time = System.currentTimeMillis();
        }
    }

    private static final List<StartRecord> started = new ArrayList<>();
    private static final List<String> running = new ArrayList<>();
    private static boolean initialized;
    private static boolean preloaded;

    public static synchronized void init(Context context, InitCallback callback) {
        // the host's proxies, as the SDK's generated registry lists them
        for (java.util.Map.Entry<Class<?>, Class<?>> e : ProxyServiceRegistry.proxies().entrySet()) {
            try {
                ProxyManager.register(e.getKey(), e.getValue().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                Log.e(TAG, "proxy " + e.getValue(), ex);
            }
        }
        initialized = true;
        if (callback != null) callback.onInitFinish(true);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void preloadMiniGame(Context context) {
        preloaded = true;
    }

    public static synchronized void setLoginInfo(Context context, AccountInfo account, OpenSdkLoginInfo openSdkLoginInfo) {
        LoginManager.getInstance().setLogin(account, openSdkLoginInfo);
    }

    public static synchronized void logout(Context context) {
        LoginManager.getInstance().setLogin(new AccountInfo(), new OpenSdkLoginInfo());
    }

    public static synchronized void startMiniAppById(Context context, String appId) {
        started.add(new StartRecord(appId, null));
        running.add(appId);
        Log.i(TAG, "start mini app " + appId);
    }

    public static synchronized void startMiniAppByLink(Context context, String link) {
        started.add(new StartRecord(null, link));
        running.add(link);
        Log.i(TAG, "start mini app by link " + link);
    }

    public static synchronized void stopMiniApp(Context context, MiniAppInfo info, boolean removeTask) {
        if (info != null) running.remove(info.appId);
    }

    public static synchronized void stopAllMiniApp(Context context, boolean removeTask) {
        running.clear();
    }

    /** Every start request so far, oldest first. */
    public static synchronized List<StartRecord> getStartedMiniApps() {
        return Collections.unmodifiableList(new ArrayList<>(started));
    }

    /** Ids/links of the mini games started and not stopped. */
    public static synchronized List<String> getRunningMiniApps() {
        return Collections.unmodifiableList(new ArrayList<>(running));
    }
}
