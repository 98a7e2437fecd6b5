package com.ld.commonlib.utils;

import android.os.SystemClock;

/**
 * The server's clock as last seen (e.g. from a response's time header), advanced with the
 * device's elapsed time; until a server time is known it is the device's own clock.
 */
public class NetTimeManager {

    private static volatile NetTimeManager sInstance;

    private long serverTimeAtSync = 0L;
    private long elapsedAtSync = 0L;

    public static NetTimeManager getInstance() {
        if (sInstance == null) {
            synchronized (NetTimeManager.class) {
                if (sInstance == null) {
                    sInstance = new NetTimeManager();
                }
            }
        }
        return sInstance;
    }

    /** Records the server time (ms) reported by a response received now. */
    public synchronized void setServiceTime(long serverTimeMillis) {
        serverTimeAtSync = serverTimeMillis;
        elapsedAtSync = SystemClock.elapsedRealtime();
    }

    /** The current server time in ms. */
    public synchronized long getServiceTime() {
        if (serverTimeAtSync <= 0L) {
            return System.currentTimeMillis();
        }
        return serverTimeAtSync + (SystemClock.elapsedRealtime() - elapsedAtSync);
    }
}
