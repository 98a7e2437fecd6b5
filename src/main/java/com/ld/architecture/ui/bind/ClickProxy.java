package com.ld.architecture.ui.bind;

import android.view.View;

/**
 * Click proxy handed to a layout as its "click" variable: the layout binds getListener() to its
 * clickable views and the page sets the real listener (usually one that switches on view.getId()).
 */
public class ClickProxy implements View.OnClickListener {

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public View.OnClickListener getListener() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
