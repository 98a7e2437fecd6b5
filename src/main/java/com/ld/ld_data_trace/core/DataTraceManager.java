package com.ld.ld_data_trace.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Conversion tracking (ad attribution) of the app: one tracker made by a factory. Events are held until the
 * user has agreed to the privacy policy (privacy status 1) and the app says tracing is wanted (setNeedToDo),
 * then passed on. The trace mode picks the kinds passed on: 1 plain events, 2 events with a map, 4 events
 * with JSON (7 = all).
 */
public class DataTraceManager {
    public static final int MODE_EVENT = 1;
    public static final int MODE_CUSTOM = 2;
    public static final int MODE_JSON = 4;

    private static final DataTraceManager INSTANCE = new DataTraceManager();

    private Tracker tracker;
    private boolean initialized;
    private boolean printLog;
    private int privacyStatus;
    private boolean needToDo;
    private int traceMode = MODE_EVENT | MODE_CUSTOM | MODE_JSON;
    private String oaid;
    private final List<Runnable> pending = new ArrayList<>();

    public static DataTraceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, TrackerFactory<? extends Tracker> factory, boolean printLog) {
        this.tracker = factory.createTracker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.printLog = printLog;
        tracker.setPrintLog(printLog);
        if (oaid != null) tracker.setOaid(oaid);
        startIfAllowed();
    }

    public synchronized void setTraceMode(int mode) {
        this.traceMode = mode;
    }

    public synchronized void setOaid(String oaid) {
        this.oaid = oaid;
        if (tracker != null) tracker.setOaid(oaid);
    }

    /** 1 = the user agreed to the privacy policy. */
    public synchronized void setPrivacyStatus(int status) {
        this.privacyStatus = status;
        if (tracker != null) tracker.setPrivacyStatus(status);
        startIfAllowed();
    }

    public synchronized void setNeedToDo(boolean needToDo) {
        this.needToDo = needToDo;
        startIfAllowed();
    }

    public synchronized void traceEvent(String eventName) {
        if ((traceMode & MODE_EVENT) != 0) enqueue(() -> tracker.logEvent(eventName));
    }

    public synchronized void traceEvent(String eventName, HashMap<String, Object> params) {
        if ((traceMode & MODE_CUSTOM) != 0) {
            HashMap<String, Object> copy = new HashMap<>(params);
            enqueue(() -> tracker.logCustomEvent(eventName, copy));
        }
    }

    public synchronized void traceEvent(String eventName, JSONObject params) {
        if ((traceMode & MODE_JSON) != 0) enqueue(() -> tracker.logJsonEvent(eventName, params));
    }

    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (tracker != null) tracker.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public synchronized void onResume(Context context) {
        if (initialized) tracker.onResume(context);
    }

    public synchronized void onPause(Context context) {
        if (initialized) tracker.onPause(context);
    }

    private void enqueue(Runnable event) {
        pending.add(event);
        startIfAllowed();
    }

    private void startIfAllowed() {
        if (tracker == null || privacyStatus != 1) return;
        if (!initialized) {
            tracker.initialize();
            initialized = true;
        }
        if (!needToDo) return;
        List<Runnable> events = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : events) r.run();
    }
}
