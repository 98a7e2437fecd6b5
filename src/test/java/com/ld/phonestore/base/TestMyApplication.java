package com.ld.phonestore.base;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * Robolectric runs this in place of MyApplication (its Test- prefix rule): it starts the backend
 * replacement on 127.0.0.1 and saves its hosts in the app's own host setting, the "debug_host" store
 * (as the hidden debug page does), before MyApplication starts. Like a device, it also binds the download
 * engine's services (Robolectric itself answers a bind with no binder), and starts BasePopup and WorkManager as
 * the manifest's providers do on a device (Robolectric installs no manifest providers).
 */
public class TestMyApplication extends MyApplication {

    static final String[] HOST_KEYS = {"defaultService", "defaultNewService", "newBaseSService", "gameService",
            "sdkService", "huaweiyunService", "statistics", "popularize", "login", "prize", "uploadService", "vip",
            "gameNewService", "pay", "open"};

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        SharedPreferences.Editor hosts = context.getSharedPreferences("debug_host", Context.MODE_PRIVATE).edit();
        for (String key : HOST_KEYS) {
            hosts.putString("key_" + key + "Host", BackendServer.host(key));
        }
        hosts.commit();
        if (Boolean.getBoolean("agree")) {
            // the start's -Dagree=true: the user agreed on an earlier run
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("show_user_agreement", true).commit();
        }
    }

    @Override
    public void onCreate() {
        // a device on a network that reaches the internet (Robolectric's default network lacks the capability)
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (Class<? extends Service> cls : java.util.List.of(FileDownloadService.SharedMainProcessService.class,
                FileDownloadService.SeparateProcessService.class)) {
            Intent intent = new Intent(this, cls);
            Service service = Robolectric.buildService(cls, intent).create().get();
            Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, cls), service.onBind(intent));
        }
        org.robolectric.Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class); // BasePopup's manifest provider
        if (!androidx.work.WorkManager.isInitialized()) { // it outlives the application between tests of one class
            androidx.work.WorkManager.initialize(this, new androidx.work.Configuration.Builder().build());
        }
        super.onCreate();
    }
}
