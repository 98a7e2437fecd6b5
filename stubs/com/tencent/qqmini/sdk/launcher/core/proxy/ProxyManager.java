// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): where a running mini game finds the host's
// proxies (ads, share, account/token trouble). MiniSDK.init registers the host's implementations listed by the SDK's
// generated ProxyServiceRegistry; a game asks with get(proxyClass).
package com.tencent.qqmini.sdk.launcher.core.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProxyManager {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private ProxyManager() {
    }

    public static void register(Class<?> proxy, Object impl) {
        PROXIES.put(proxy, impl);
    }

    /** The host's implementation of a proxy, or null when the host gave none. */
    public static <T> T get(Class<T> proxy) {
        return proxy.cast(PROXIES.get(proxy));
    }
}
