package com.ld.phonestore.base;

import android.content.Context;
import android.content.SharedPreferences;

import backend.BackendServer;

/**
 * Robolectric runs this in place of MyApplication (its Test- prefix rule): it starts the backend
 * replacement on 127.0.0.1 and saves its hosts in the app's own host setting, the "debug_host" store
 * (as the hidden debug page does), before MyApplication starts.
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
    }
}
