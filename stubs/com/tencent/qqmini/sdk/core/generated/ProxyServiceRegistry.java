// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the registry its build step generates into
// com.tencent.qqmini.sdk.core.generated from the host's proxy implementations in that package (proxy type -> host class).
package com.tencent.qqmini.sdk.core.generated;

import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProxyServiceRegistry {
    private ProxyServiceRegistry() {
    }

    public static Map<Class<?>, Class<?>> proxies() {
        Map<Class<?>, Class<?>> map = new LinkedHashMap<>();
        map.put(MiniGameProxy.class, MiniGameProxyImpl.class);
        map.put(ShareProxy.class, ShareProxyImpl.class);
        map.put(AdProxy.class, LdAdProxy.class);
        return map;
    }
}
