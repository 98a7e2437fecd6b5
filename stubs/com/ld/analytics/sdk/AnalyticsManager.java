// Stand-in for the LD analytics SDK (com.ld.analytics.sdk, not served; the first commit also calls it by its
// obfuscated name b.c().j): keeps the reported events (getEvents) instead of sending them; events before init
// are dropped.
package com.ld.analytics.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private final List<String> events = new ArrayList<>();
    private AnalyticsConfig config;
    private boolean debug;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized void init(Context context, AnalyticsConfig config) {
        this.config = config;
    }

    /** Reports one event with its attributes. */
    public synchronized void onEvent(String eventName, JSONObject attributes) {
        if (config == null) return;
        String entry = eventName + " " + (attributes == null ? "{}" : attributes.toString());
        events.add(entry);
        if (debug) Log.d("LdAnalytics", entry);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
