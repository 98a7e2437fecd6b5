// Stand-in for Tencent TIM push / TUICore (com.tencent.qcloud, not served): its event bus (key + subKey → listeners).
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUICore {
    private static final Map<String, List<ITUINotification>> events = new HashMap<>();

    public static synchronized void registerEvent(String key, String subKey, ITUINotification notification) {
        String k = key + "/" + subKey;
        List<ITUINotification> list = events.get(k);
        if (list == null) events.put(k, list = new ArrayList<>());
        if (!list.contains(notification)) list.add(notification);
    }

    public static synchronized void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = events.get(key + "/" + subKey);
        if (list != null) list.remove(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list;
        synchronized (TUICore.class) {
            List<ITUINotification> l = events.get(key + "/" + subKey);
            list = l == null ? new ArrayList<>() : new ArrayList<>(l);
        }
        for (ITUINotification n : list) n.onNotifyEvent(key, subKey, param);
    }
}
