// Stand-in for EasyPopup (com.zyyoona7.popup, zyyoona7/EasyPopup 1.1.x): XGravity, horizontal placement next to an anchor.
package com.zyyoona7.popup;

public final class XGravity {
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;
}
