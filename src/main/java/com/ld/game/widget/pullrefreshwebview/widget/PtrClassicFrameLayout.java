/*
 * A pull-to-refresh frame layout that, whichever constructor is used, creates a
 * PtrClassicDefaultHeader, installs it as the header view and registers it as a UI handler. The
 * two setters pass last-update-time settings through to that header.
 */
package com.ld.game.widget.pullrefreshwebview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 这是一个经典的下拉刷新(Ptr)的布局，使用PtrFrameLayout包裹一个头布局和一个要被包裹的content布局
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * Stays null if constructing the header threw inside initViews; the setters below check for
     * that.
     */
    private PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    /**
     * Runs after super in every constructor. The same header object is both installed with
     * setHeaderView and registered with addPtrUIHandler. Any throwable goes to
     * MethodExceptionHandler, so construction of the layout itself does not fail.
     */
    private void initViews() {
        try {
            mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
            setHeaderView(mPtrClassicHeader);
            addPtrUIHandler(mPtrClassicHeader);
        }catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }

    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    /**
     * Forwards the key to the header and does nothing when no header was created.
     * setLastUpdateTimeRelateObject below follows the same pattern.
     */
    public void setLastUpdateTimeKey(String key) {
        try {
            if (mPtrClassicHeader != null) {
                mPtrClassicHeader.setLastUpdateTimeKey(key);
            }
        }catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        try {
            if (mPtrClassicHeader != null) {
                mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
            }
        }catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
