// Stand-in for the accelerated-line (BGP) library's manager (com.ld.bgp.BgpManager; not served).
package com.ld.bgp;

import android.content.Context;

import com.ld.bgp.signal.SignalListener;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Accelerated (BGP) lines to cloud phones. A line is asked for when the direct stream is slow; the line
 * given is kept per device so that checkDeviceLine answers it later. The lines are served on this machine
 * (the loopback address), at the port of the stream they replace.
 */
public class BgpManager {
    public static final int OK = 0;
    public static final int NO_LINE = -1;

    /** Answer of a line request: errCode 0 with the line's ip and port, or an error with an empty ip. */
    public interface BgpLineCallback {
        void onResult(int errCode, String ip, int port);
    }

    private static final BgpManager INSTANCE = new BgpManager();
    private final Map<Integer, String> lineIp = new HashMap<>();
    private final Map<Integer, Integer> linePort = new HashMap<>();

    public static BgpManager getInstance() {
        return INSTANCE;
    }

    /** Asks for an accelerated line to a device whose stream is at sourceIp:sourcePort. */
    public void requestBgpLine(Context context, int deviceId, String sourceIp, int sourcePort, BgpLineCallback callback) {
        if (sourceIp == null || sourceIp.isEmpty()) {
            callback.onResult(NO_LINE, "", 0);
            return;
        }
        String ip = InetAddress.getLoopbackAddress().getHostAddress();
        synchronized (this) {
            lineIp.put(deviceId, ip);
            linePort.put(deviceId, sourcePort);
        }
        callback.onResult(OK, ip, sourcePort);
    }

    /**
     * Checks the line of a device before it is entered: the listener sees the loading start and end, then enters
     * the device through the line kept for it, or with an empty ip (its own address) when none is kept.
     */
    public void checkDeviceLine(int deviceId, SignalListener listener) {
        listener.showLoading();
        String ip;
        int port;
        synchronized (this) {
            ip = lineIp.get(deviceId);
            Integer p = linePort.get(deviceId);
            port = p == null ? 0 : p;
        }
        listener.cancelLoading();
        listener.enterDevices(ip == null ? "" : ip, port);
    }
}
