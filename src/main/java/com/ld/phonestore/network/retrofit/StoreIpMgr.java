/*
 * Keeps a table of API hosts, each marked connectable or not, and picks a replacement when one
 * fails. The constructor seeds the table with IP_API's host plus fixed backups, all marked
 * connectable. Callers mark failures with setUnableToConnect, ask getCurrentHost which host to
 * use, and restore every entry with resetIpStatus. The table is a plain HashMap shared through the
 * singleton.
 */
package com.ld.phonestore.network.retrofit;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class StoreIpMgr {

    private static final int CONNECT_ABLE = 0;
    private static final int UNABLE_CONNECT_ABLE = 1;
    /**
     * Maps each host to a status: CONNECT_ABLE (0) or UNABLE_CONNECT_ABLE (1).
     */
    private Map<String, Integer> mIpMap;
    private static volatile StoreIpMgr mInstance;
    private String mCurrentHost;
    public static final String IP_API = "http://api-host.example";

    public StoreIpMgr() {
        mIpMap = new HashMap<>();
        try {
            mCurrentHost = new URL(IP_API).getHost();
            mIpMap.put(mCurrentHost, CONNECT_ABLE);
            // 直接加上固定的备用地址
            mIpMap.put("203.0.113.10", CONNECT_ABLE);
            mIpMap.put("203.0.113.20", CONNECT_ABLE);
            mIpMap.put("backup-host.example", CONNECT_ABLE);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static StoreIpMgr getInstance() {
        if (mInstance == null) {
            synchronized (StoreIpMgr.class) {
                if (mInstance == null) {
                    mInstance = new StoreIpMgr();
                }
            }
        }
        return mInstance;
    }


    public void addIpList(Map<String, Integer> mapList) {
        try {
            // Merges only while the table holds two or fewer entries. Incoming statuses overwrite
            // existing ones for the same host.
            if (mIpMap.size() <= 2) {
                mIpMap.putAll(mapList);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }


    public String getConnectAbleHost() {
        // HashMap iteration order is unspecified, so which connectable host is returned first is
        // not fixed.
        for (String host : mIpMap.keySet()) {
            Integer status = mIpMap.get(host);
            if (status == CONNECT_ABLE) {
                return host;
            }
        }
        return null;
    }

    public String getCurrentHost(String url) {
        // Unknown and connectable hosts come back unchanged. A host marked unable is swapped for a
        // connectable one, which also becomes mCurrentHost. If no connectable host is left, the
        // failed host itself is returned.
        if (mIpMap.containsKey(url)) {
            Integer status = mIpMap.get(url);
            if (status == UNABLE_CONNECT_ABLE) {
                String host = getConnectAbleHost();
                if (host != null) {
                    mCurrentHost = host;
                    return host;
                }
            }
        }
        return url;
    }

    public boolean isHostExist(String host) {
        return mIpMap.containsKey(host);
    }


    public void resetIpStatus() {
        try {
            for (String host : mIpMap.keySet()) {
                mIpMap.put(host, CONNECT_ABLE);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setUnableToConnect(String host) {
        try {
            if (mIpMap.containsKey(host)) {
                mIpMap.put(host, UNABLE_CONNECT_ABLE);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
