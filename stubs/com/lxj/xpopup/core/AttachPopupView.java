// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun/XPopup 2.x): AttachPopupView, a popup whose content opens next to
// a view (below it, or above when popupPosition is Top), moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getInnerLayoutId() {
        return 0;
    }

    @Override
    protected ViewGroup contentContainer() {
        return attachPopupContainer;
    }

    @Override
    protected void doAfterShow() {
        post(() -> {
            if (popupInfo == null || popupInfo.atView == null) return;
            if (popupInfo.maxWidth > 0 && attachPopupContainer.getWidth() > popupInfo.maxWidth) {
                ViewGroup.LayoutParams lp = attachPopupContainer.getLayoutParams();
                lp.width = popupInfo.maxWidth;
                attachPopupContainer.setLayoutParams(lp);
            }
            int[] at = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            int[] self = new int[2];
            getLocationInWindow(self);
            View anchor = popupInfo.atView;
            float x = at[0] - self[0] + popupInfo.offsetX;
            float y;
            if (popupInfo.popupPosition == PopupPosition.Top) {
                y = at[1] - self[1] - attachPopupContainer.getHeight() - popupInfo.offsetY;
            } else {
                y = at[1] - self[1] + anchor.getHeight() + popupInfo.offsetY;
            }
            int maxX = getWidth() - attachPopupContainer.getWidth();
            if (x > maxX) x = Math.max(0, maxX);
            attachPopupContainer.setTranslationX(x);
            attachPopupContainer.setTranslationY(y);
        });
    }
}
