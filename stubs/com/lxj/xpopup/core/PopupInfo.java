// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun/XPopup 2.x): PopupInfo, the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public float borderRadius = 15;
    public boolean isDestroyOnDismiss;
    public boolean isViewMode;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public int maxWidth;
    public XPopupCallback xPopupCallback;
}
