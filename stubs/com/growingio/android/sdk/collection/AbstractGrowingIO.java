// Stand-in for the GrowingIO analytics SDK (com.growingio.android, not served): keeps the tracked events
// (getTrackedEvents) instead of sending them.
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AbstractGrowingIO {
    private static final AbstractGrowingIO INSTANCE = new AbstractGrowingIO();
    private final List<String> events = new ArrayList<>();

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName) {
        events.add(eventName);
    }

    public synchronized void track(String eventName, JSONObject variable) {
        events.add(eventName + " " + (variable == null ? "{}" : variable.toString()));
    }

    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
