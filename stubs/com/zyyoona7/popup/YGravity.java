// Stand-in for EasyPopup (com.zyyoona7.popup, zyyoona7/EasyPopup 1.1.x): YGravity, vertical placement next to an anchor.
package com.zyyoona7.popup;

public final class YGravity {
    public static final int CENTER = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;
}
