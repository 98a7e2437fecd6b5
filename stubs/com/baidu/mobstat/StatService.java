// Stand-in for Baidu Mobstat (com.baidu.mobstat; not in the build: the mtj-sdk jar lacks autoTrace): keeps the
// channel, whether page auto-tracing is on, and the events given (getEvents) instead of sending them.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatService {
    private static final List<String> events = new ArrayList<>();
    private static String channel;
    private static boolean autoTrace;

    public static synchronized void setAppChannel(Context context, String appChannel, boolean saveChannel) {
        channel = appChannel;
    }

    public static synchronized void autoTrace(Context context) {
        autoTrace = true;
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        events.add(eventId + "/" + label + " x" + acc + (attributes == null ? "" : " " + attributes));
    }

    public static synchronized String getAppChannel() {
        return channel;
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
