package com.ld.phonestore.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Device helpers. */
public class AppUtils {
    /** True on a large-screen device (tablet). */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
