// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun/XPopup 2.x): XPopupUtils, dp conversion.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
