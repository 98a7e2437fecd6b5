package com.ld.commonlib.interfacewrap;

import org.json.JSONObject;

/**
 * What the shared library code needs from the host app: channel ids, the device id and the two
 * report channels (LD analytics and GrowingIO). The reports do nothing unless the app overrides
 * them.
 */
public interface IGameLibInterface {

    String getChannelId();

    String getSunChannelId();

    String getNewDeviceId();

    default void ldReport(String eventName, JSONObject contentJson) {
    }

    default void gIOTrace(String eventName, JSONObject contentJson) {
    }

    default void gIOTrace(String eventName) {
    }
}
