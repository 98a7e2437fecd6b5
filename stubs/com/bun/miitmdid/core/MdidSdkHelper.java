// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served). This machine has no device-id service: after a
// certificate is set, InitSdk answers "device not supported" (1008612) and hands the listener an unsupported
// supplier; without a certificate it answers 1008616.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20250101;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static boolean certSet;
    private static long timeoutMs = 5000;

    public static synchronized boolean InitCert(Context context, String cert) {
        certSet = cert != null && cert.contains("BEGIN CERTIFICATE");
        return certSet;
    }

    public static synchronized void setGlobalTimeout(long ms) {
        timeoutMs = ms;
    }

    public static int InitSdk(Context context, boolean logOn, boolean getOaid, boolean getVaid, boolean getAaid, IIdentifierListener listener) {
        synchronized (MdidSdkHelper.class) {
            if (!certSet) return INIT_ERROR_CERT_ERROR;
        }
        if (listener != null) listener.onSupport(new IdSupplierImpl());
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
