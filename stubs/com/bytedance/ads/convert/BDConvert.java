// Stand-in for ByteDance's ad-conversion SDK (com.bytedance.ads.convert, not served): remembers that it was
// started with the AppLog instance.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private AppLog appLog;

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, AppLog appLog) {
        this.appLog = appLog;
    }

    public synchronized boolean isInitialized() {
        return appLog != null;
    }
}
