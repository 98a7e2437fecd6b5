// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun/XPopup 2.x): BasePopupView, a popup shown as a full-window layer
// over the activity's content (optionally dimmed); touching outside the content dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean isCreated;
    private boolean isShow;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo == null) return;
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        });
    }

    /** The layout of the popup's frame (the subclass type's own). */
    protected abstract int getInnerLayoutId();

    /** The layout of the content, given by the app's subclass. */
    protected int getImplLayoutId() {
        return -1;
    }

    /** Called once, after the content is inflated. */
    protected void onCreate() {
    }

    /** Inflates the frame and the content into it. */
    protected void initPopupContent() {
        int inner = getInnerLayoutId();
        if (inner > 0) LayoutInflater.from(getContext()).inflate(inner, this, true);
        int impl = getImplLayoutId();
        if (impl > 0) LayoutInflater.from(getContext()).inflate(impl, contentContainer(), true);
    }

    /** Where the content goes (the view itself by default). */
    protected ViewGroup contentContainer() {
        return this;
    }

    public View getPopupImplView() {
        ViewGroup container = contentContainer();
        return container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (activity == null || isShow) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isShow = true;
        doAfterShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /** Positions the content once shown. */
    protected void doAfterShow() {
    }

    public void dismiss() {
        if (!isShow) return;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        isShow = false;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    public boolean isShow() {
        return isShow;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
