// Stand-in for AndroidAutoSize (me.jessyan.autosize, JessYanCoding/AndroidAutoSize 1.2.x): ScreenUtils, the screen size of a context.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {
    /** {width, height} of the display area (without the navigation bar), in px. */
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (w != null) {
            Point point = new Point();
            w.getDefaultDisplay().getSize(point);
            size[0] = point.x;
            size[1] = point.y;
        } else {
            size[0] = context.getResources().getDisplayMetrics().widthPixels;
            size[1] = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }
}
