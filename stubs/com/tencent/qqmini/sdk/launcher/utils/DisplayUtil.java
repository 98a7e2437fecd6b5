// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): display helpers.
package com.tencent.qqmini.sdk.launcher.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class DisplayUtil {
    /** Makes the activity's window see-through. */
    public static void setActivityTransparent(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
