/*
 * A centered horizontal row of MyRadioButton tabs, built from an array of titles, in which only
 * the tab last chosen shows as selected. The group must be given titles and a listener through
 * setTitleData before it has any children; after that, clicks, setSelect and setHotStatus all work
 * on those children by identity or index. Each change of selection goes through setSelected, which
 * updates every tab's look and passes the chosen tab's title to the RBOnClickListener.
 */
package com.ld.phonestore.login.view.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MyRadioGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Kept so initData can create buttons after construction, when setTitleData is called.
     */
    private Context mContext;
    private RBOnClickListener rbOnClickListener;
    private String[] mTitles;

    public MyRadioGroup(Context context) {
        super(context);
        initView(context);
    }

    public MyRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        try {
            mContext = context;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Adds one button per title without removing existing children, so a second call adds a
     * further set; a null array makes initData throw, which is caught and leaves the row empty.
     */
    public void setTitleData(String[] titles, RBOnClickListener rbOnClickListener) {
        try {
            mTitles = titles;
            this.rbOnClickListener = rbOnClickListener;
            initData();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void initData() {
        try {
            for (int i = 0; i < mTitles.length; i++) {
                MyRadioButton myRadioButton = new MyRadioButton(mContext);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The first tab starts selected, but only its look changes; the listener is not
                // called for this initial state.
                if (i == 0) {
                    myRadioButton.isSelect(true);
                } else {
                    // Each tab after the first gets a fixed 84-pixel left gap, so the row starts
                    // flush and tabs are evenly spaced.
                    layoutParam.leftMargin = 84;
                }
                myRadioButton.setLayoutParams(layoutParam);
                // The group itself handles every tab's click and routes it to setSelected.
                myRadioButton.setOnClickListener(this);
                myRadioButton.setText(mTitles[i]);
                addView(myRadioButton);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Clicks change nothing until a non-null listener has been supplied through
            // setTitleData.
            if (v instanceof MyRadioButton && rbOnClickListener != null) {
                setSelected(v);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Walks all children, marking the one identical to v as selected and the rest as unselected,
     * and calls the listener once with the chosen title; for example, with three tabs and the
     * second clicked, the first and third are cleared and the listener gets the second tab's text.
     * A null v returns on the first pass. Every child is cast to MyRadioButton, so any other child
     * type throws, and the remaining children are left unchanged.
     */
    private void setSelected(View v) {
        try {
            for (int i = 0; i < getChildCount(); i++) {
                MyRadioButton child = (MyRadioButton) getChildAt(i);
                if (v == null || child == null) {
                    return;
                }
                if (child == v) {
                    child.isSelect(true);
                    rbOnClickListener.listener(child.getText());
                } else {
                    child.isSelect(false);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Programmatic selection also calls the listener. An index with no child makes getChildAt
     * return null, so setSelected returns without changes; with three tabs, position 3 passes this
     * check but selects nothing.
     */
    public void setSelect(int position) {
        try {
            if (getChildCount() >= position) {
                setSelected(getChildAt(position));
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Shows or hides the marker on the tab at this index; as with setSelect, an index with no
     * child gives null and nothing changes.
     */
    public void setHotStatus(int position, boolean isNew) {
        try {
            if (getChildCount() >= position) {
                setHotStatus(getChildAt(position), isNew);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only the matching child's marker changes; the other tabs keep their current marker state.
     */
    private void setHotStatus(View v, boolean isNew) {
        try {
            for (int i = 0; i < getChildCount(); i++) {
                MyRadioButton child = (MyRadioButton) getChildAt(i);
                if (v == null || child == null) {
                    return;
                }
                if (child == v) {
                    child.isShowHot(isNew);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
