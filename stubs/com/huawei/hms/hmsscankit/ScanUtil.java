// Stand-in for Huawei HMS ScanKit (com.huawei.hms, not served). There is no scanner (camera + decoder) in this
// build: startScan answers ERROR_NO_SCANNER and starts nothing, so no scan result ever comes back.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SCANNER = -1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "no scanner available; scan request " + requestCode + " not started");
        return ERROR_NO_SCANNER;
    }
}
