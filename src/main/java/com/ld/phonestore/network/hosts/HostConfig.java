/*
 * Keeps the base URLs of the app's backend services in the "debug_host" preferences file, one key
 * per service. configHosts writes all fifteen hosts in one pass. Each public getter reads its key
 * back on every call through the matching private getSaved method, passing a built-in URL as the
 * fallback. The getters keep no copy in memory, so the next getter call sees whatever configHosts
 * last wrote. Every write goes through its own setSaved method, which hands any throwable to
 * MethodExceptionHandler instead of to the caller.
 */
package com.ld.phonestore.network.hosts;

import com.ld.commonlib.utils.SPUtils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class HostConfig {

    /**
     * Keys inside the "debug_host" file. Each one is shared by one getSaved/setSaved pair, so
     * renaming a key leaves hosts saved under the old name unread, and the getter then returns its
     * built-in fallback.
     */
    private static final String KeyDefaultServiceHost = "key_defaultServiceHost";

    private static final String KeyDefaultNewServiceHost = "key_defaultNewServiceHost";

    private static final String KeyNewBaseSServiceHost = "key_newBaseSServiceHost";

    private static final String KeyGameServiceHost = "key_gameServiceHost";

    private static final String KeySdkServiceHost = "key_sdkServiceHost";

    private static final String KeyHuaweiyunServiceHost = "key_huaweiyunServiceHost";

    private static final String KeyStatisticsHost = "key_statisticsHost";

    private static final String KeyPopularizeHost = "key_popularizeHost";

    private static final String KeyLoginHost = "key_loginHost";

    private static final String KeyPrizeHost = "key_prizeHost";

    /**
     * Only the Ldq pair, getSavedLdqServiceHost and setSavedLdqServiceHost, reads and writes this
     * key. Its value is what callers get from getLdqServiceHost.
     */
    private static final String KeyUpLoadServiceHost = "key_uploadServiceHost";

    private static final String KeyVipHost = "key_vipHost";

    private static final String KeyGameNewServiceHost = "key_gameNewServiceHost";

    private static final String KeyPayHost = "key_payHost";

    private static final String KeyOpenHost = "key_openHost";
    private static String local_DefaultNewServiceHost;
    private static String local_DefaultServiceHost;
    private static String local_GameNewServiceHost;
    private static String local_GameServiceHost;
    private static String local_HuaweiyunServiceHost;
    private static String local_LdqServiceHost;
    private static String local_LoginHost;
    private static String local_NewBaseSServiceHost;
    private static String local_PopularizeHost;
    private static String local_SdkServiceHost;
    private static String local_StatisticsHost;
    private static String local_payHost;
    private static String local_openHost;
    private static String local_prizeHost;
    private static String local_vipHost;

    /**
     * Takes fifteen positional strings and saves each one under its own key. If a caller swaps two
     * arguments, each URL is saved under the other service's key and nothing reports it. The
     * ldqServiceHost argument is stored under KeyUpLoadServiceHost.
     */
    public static void configHosts(String defaultHost, String defaultNewServiceHost, String newBaseSServiceHost, String gameServiceHost, String sdkServiceHost, String huaweiyunServiceHost, String statisticsHost, String popularizeHost, String loginHost, String prizeHost, String ldqServiceHost, String vipHost, String gameNewServiceHost, String payHost, String openHost) {
        try {
            // Clears the in-memory host fields before the new values are written to preferences.
            local_DefaultServiceHost = null;
            local_DefaultNewServiceHost = null;
            local_NewBaseSServiceHost = null;
            local_GameServiceHost = null;
            local_SdkServiceHost = null;
            local_HuaweiyunServiceHost = null;
            local_StatisticsHost = null;
            local_PopularizeHost = null;
            local_LoginHost = null;
            local_prizeHost = null;
            local_LdqServiceHost = null;
            local_vipHost = null;
            local_GameNewServiceHost = null;
            local_payHost = null;
            // Setters run in argument order. Each one catches its own failure, so one failed write
            // does not stop the writes after it, and the outer catch only sees throwables raised
            // outside them.
            setSavedDefaultServiceHost(defaultHost);
            setSavedDefaultNewServiceHost(defaultNewServiceHost);
            setSavedNewBaseSServiceHost(newBaseSServiceHost);
            setSavedGameServiceHost(gameServiceHost);
            setSavedSdkServiceHost(sdkServiceHost);
            setSavedHuaweiyunServiceHost(huaweiyunServiceHost);
            setSavedStatisticsHost(statisticsHost);
            setSavedPopularizeHost(popularizeHost);
            setSavedLoginHost(loginHost);
            setSavedPrizeHost(prizeHost);
            setSavedLdqServiceHost(ldqServiceHost);
            setSavedVipHost(vipHost);
            setSavedGameNewServiceHost(gameNewServiceHost);
            setSavedPayHost(payHost);
            setSavedOpenHost(openHost);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static String getSavedDefaultNewServiceHost() {
        // The SPUtils result is cast to String, so whatever sits under this key must be a string.
        // The setters here only ever store their String argument.
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyDefaultNewServiceHost, "https://service-new.example/");
    }

    private static String getSavedDefaultServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyDefaultServiceHost, "https://service-default.example/");
    }

    private static String getSavedGameNewServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyGameNewServiceHost, "https://catalog-new.example/");
    }

    private static String getSavedGameServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyGameServiceHost, "https://catalog.example/");
    }

    private static String getSavedHuaweiyunServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyHuaweiyunServiceHost, "https://assets.example/");
    }

    /**
     * Reads the upload key, not a key named after Ldq, and falls back to the upload URL.
     */
    private static String getSavedLdqServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyUpLoadServiceHost, "https://upload.example/");
    }

    private static String getSavedLoginHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyLoginHost, "https://auth.example/");
    }

    private static String getSavedNewBaseSServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyNewBaseSServiceHost, "https://accounts.example/");
    }

    /**
     * Public, and also reached through getOpenHost, which returns the same value.
     */
    public static String getSavedOpenHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyOpenHost, "https://partner.example/");
    }

    /**
     * Public, and also reached through getKeyPayHost. Both read KeyPayHost.
     */
    public static String getSavedPayHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyPayHost, "");
    }

    private static String getSavedPopularizeHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyPopularizeHost, "https://promo.example/");
    }

    /**
     * Falls back to the same URL as getSavedDefaultNewServiceHost, so until a prize host is saved,
     * getPrizeHost and getDefaultNewServiceHost return the same string.
     */
    private static String getSavedPrizeHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyPrizeHost, "https://service-new.example/");
    }

    private static String getSavedSdkServiceHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeySdkServiceHost, "https://client-accounts.example/");
    }

    private static String getSavedStatisticsHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyStatisticsHost, "https://metrics.example/");
    }

    private static String getSavedVipHost() {
        return (String) SPUtils.get(MyApplication.getContext(), "debug_host", KeyVipHost, "https://membership.example/");
    }

    /**
     * Writes one key. A throwable from SPUtils or MyApplication.getContext is handed to
     * MethodExceptionHandler and the method returns normally, so a failed save gives the caller no
     * signal and the getter keeps returning the old or fallback value.
     */
    private static void setSavedDefaultNewServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyDefaultNewServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedDefaultServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyDefaultServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedGameNewServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyGameNewServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedGameServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyGameServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedHuaweiyunServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyHuaweiyunServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Stores under KeyUpLoadServiceHost, the same key getSavedLdqServiceHost reads, so the two
     * stay paired through that key.
     */
    private static void setSavedLdqServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyUpLoadServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedLoginHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyLoginHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedNewBaseSServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyNewBaseSServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedOpenHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyOpenHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedPayHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyPayHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedPopularizeHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyPopularizeHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedPrizeHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyPrizeHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedSdkServiceHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeySdkServiceHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedStatisticsHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyStatisticsHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setSavedVipHost(String host) {
        try {
            SPUtils.put(MyApplication.getContext(), "debug_host", KeyVipHost, host);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Public getters return the host saved in "debug_host" when one is set, else the built-in URL
     * (the fallback of the matching getSaved method).
     */
    public static String getDefaultNewServiceHost() {
        // Each call reads preferences again, so a host saved by configHosts between two calls
        // shows up on the second call without any reset.
        return getSavedDefaultNewServiceHost();
    }

    public static String getDefaultServiceHost() {
        return getSavedDefaultServiceHost();
    }

    public static String getGameNewServiceHost() {
        return getSavedGameNewServiceHost();
    }

    public static String getGameServiceHost() {
        return getSavedGameServiceHost();
    }

    public static String getHuaweiyunServiceHost() {
        return getSavedHuaweiyunServiceHost();
    }

    /**
     * Returns the same value as the public getSavedPayHost; the names differ, but the key is
     * KeyPayHost for both.
     */
    public static String getKeyPayHost() {
        return getSavedPayHost();
    }

    /**
     * Returns what configHosts saved as ldqServiceHost, read back from the upload key.
     */
    public static String getLdqServiceHost() {
        return getSavedLdqServiceHost();
    }

    public static String getLoginHost() {
        return getSavedLoginHost();
    }

    public static String getNewBaseSServiceHost() {
        return getSavedNewBaseSServiceHost();
    }

    public static String getOpenHost() {
        return getSavedOpenHost();
    }

    public static String getPopularizeHost() {
        return getSavedPopularizeHost();
    }

    /**
     * Until a prize host is saved, this returns the same URL as getDefaultNewServiceHost.
     */
    public static String getPrizeHost() {
        return getSavedPrizeHost();
    }

    public static String getSdkServiceHost() {
        return getSavedSdkServiceHost();
    }

    public static String getStatisticsHost() {
        return getSavedStatisticsHost();
    }

    public static String getVipHost() {
        return getSavedVipHost();
    }
}
