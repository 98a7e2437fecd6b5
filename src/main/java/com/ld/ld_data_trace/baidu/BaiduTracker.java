/*
 * Forwards analytics calls to the BaiduAction SDK through the Tracker interface. initialize loads
 * the name tables from BaiduEventMapping and initialises the SDK with the stored context, appId
 * and appKey. Until then both maps are empty, so every name is sent as given. Each log method
 * swaps the event name and each parameter key for its mapped value when a non-empty one exists,
 * copies the values into a new JSONObject and calls logAction. The other overrides pass settings
 * straight to the SDK, and onResume and onPause do nothing.
 */
package com.ld.ld_data_trace.baidu;

import android.content.Context;

import com.baidu.mobads.action.BaiduAction;
import com.ld.ld_data_trace.core.Tracker;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduTracker extends Tracker {
    private Context context;
    private long appId;
    private String appKey;
    private boolean debugLog;
    private String actionTag = "baidu_action";
    /**
     * These start empty and are replaced with the mapping tables by initialize.
     */
    HashMap<String, String> eventNames = new HashMap<>();
    HashMap<String, String> paramNames = new HashMap<>();

    public BaiduTracker(Context context, long appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void logEvent(String eventName) {
        // "LOGIN" maps to "LOGIN". A name with no entry, such as "my_event", gets null from the
        // map, so isEmpty is true and "my_event" itself is sent.
        BaiduAction.logAction(isEmpty(eventNames.get(eventName)) ? eventName : eventNames.get(eventName));
    }

    @Override
    public void logCustomEvent(String eventName, HashMap<String, Object> params) {

        eventName = isEmpty(eventNames.get(eventName)) ? eventName : eventNames.get(eventName);

        final JSONObject jsonParams = new JSONObject();
        // params must be non-null, because its key set is read directly.
        for (String key : params.keySet()) {
            String nameKey = isEmpty(paramNames.get(key)) ? key : paramNames.get(key);
            // nameKey can be null only when the key itself is null, which a HashMap allows, so
            // that entry is left out.
            if (nameKey != null) {
                try {
                    // JSONObject.put throws for a non-finite Double. The catch drops only that
                    // entry, and the remaining keys are still copied.
                    jsonParams.put(nameKey, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (debugLog) {
                        String log = "customAction 方法 JSONException: " + e.getMessage();
                    }
                }
            }
        }
        BaiduAction.logAction(eventName, jsonParams);
    }

    @Override
    public void logJsonEvent(String eventName, JSONObject params) {

        eventName = isEmpty(eventNames.get(eventName)) ? eventName : eventNames.get(eventName);

        JSONObject jsonParams = new JSONObject();
        final Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys are renamed the same way as in logCustomEvent. A key with no entry or an empty
            // mapped value keeps its own name.
            String nameKey = isEmpty(paramNames.get(key)) ? key : paramNames.get(key);
            if (nameKey != null) {
                try {
                    // A failure on one key is caught inside the loop, so the other keys are still
                    // copied.
                    jsonParams.put(nameKey, params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (debugLog) {
                        String log = "customAction 方法 JSONException: " + e.getMessage();
                    }
                }
            }
        }
        BaiduAction.logAction(eventName, jsonParams);
    }

    @Override
    public void setBackgroundRequestEnabled(boolean enabled) {
        BaiduAction.enableBackgroundRequest(enabled);
    }

    @Override
    public void initialize() {
        eventNames = BaiduEventMapping.getEventMapping();
        paramNames = BaiduEventMapping.getParamMapping();
        BaiduAction.init(context, appId, appKey);
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setActivateInterval(int activateInterval) {
        // Zero is treated as "not set" and leaves the SDK's interval untouched.
        if (activateInterval != 0) {
            BaiduAction.setActivateInterval(context, activateInterval);
        }
    }

    @Override
    public void setPrintLog(boolean enabled) {
        BaiduAction.setPrintLog(enabled);
        // debugLog is read only in the JSONException handlers of the two payload log methods.
        debugLog = enabled;
    }

    @Override
    public void setOaid(String oaid) {
        BaiduAction.setOaid(oaid);
    }

    @Override
    public void setPrivacyStatus(int status) {
        BaiduAction.setPrivacyStatus(status);
    }

    public boolean isEmpty(String string) {
        // Both null and "" count as empty, so a table entry mapped to "" falls back to the
        // original name.
        if (string == null || string.length() == 0) return true;
        return false;
    }
}
