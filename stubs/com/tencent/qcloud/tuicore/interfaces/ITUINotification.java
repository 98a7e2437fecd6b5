// Stand-in for Tencent TIM push / TUICore (com.tencent.qcloud, not served): hears a TUICore event.
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
