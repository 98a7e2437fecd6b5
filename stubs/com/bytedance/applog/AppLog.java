// Stand-in for ByteDance AppLog (com.bytedance.applog, not served): keeps its settings and the events given
// (getEvents) instead of sending them.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static boolean encryptAndCompress;
    private static InitConfig config;
    private final List<String> events = new ArrayList<>();

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static synchronized void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static synchronized InitConfig getInitConfig() {
        return config;
    }

    public static void onEventV3(String event, JSONObject params) {
        synchronized (INSTANCE) {
            if (config != null) INSTANCE.events.add(event + " " + (params == null ? "{}" : params));
        }
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
