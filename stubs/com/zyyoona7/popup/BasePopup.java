// Stand-in for EasyPopup (com.zyyoona7.popup, zyyoona7/EasyPopup 1.1.x): BasePopup, a PopupWindow builder (content layout, outside
// touch, background dim) shown at a position relative to an anchor view.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup> {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable = true;
    private boolean isBackgroundDim;
    private float mDimValue = 0.7f;
    private ColorDrawable mDimDrawable;

    protected T self() {
        return (T) this;
    }

    public T setContentView(Context context, int layoutId) {
        mContext = context;
        mContentView = null;
        mLayoutId = layoutId;
        return self();
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return self();
    }

    public T setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return self();
    }

    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    /** Builds the PopupWindow from the settings. */
    public T apply() {
        if (mContentView == null) {
            if (mLayoutId == 0 || mContext == null) throw new IllegalArgumentException("The content view is null");
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this::clearDim);
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return self();
    }

    public <V extends View> V findViewById(int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) apply();
        int width = mContentView.getMeasuredWidth(), height = mContentView.getMeasuredHeight();
        switch (xGravity) {
            case XGravity.ALIGN_RIGHT: x -= width - anchor.getWidth(); break;
            case XGravity.LEFT: x -= width; break;
            case XGravity.RIGHT: x += anchor.getWidth(); break;
            case XGravity.CENTER: x += (anchor.getWidth() - width) / 2; break;
            default: break; // ALIGN_LEFT
        }
        switch (yGravity) {
            case YGravity.ABOVE: y -= height + anchor.getHeight(); break;
            case YGravity.ALIGN_TOP: y -= anchor.getHeight(); break;
            case YGravity.CENTER: y -= (anchor.getHeight() + height) / 2; break;
            case YGravity.ALIGN_BOTTOM: y -= height; break;
            default: break; // BELOW
        }
        applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    private void applyDim(View anchor) {
        if (!isBackgroundDim) return;
        Activity activity = activity(anchor.getContext());
        if (activity == null) return;
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        parent.getOverlay().add(mDimDrawable);
        mDimParent = parent;
    }

    private ViewGroup mDimParent;

    private void clearDim() {
        if (mDimParent != null && mDimDrawable != null) {
            ViewGroupOverlay overlay = mDimParent.getOverlay();
            overlay.remove(mDimDrawable);
        }
        mDimParent = null;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
