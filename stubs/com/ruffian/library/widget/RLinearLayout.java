// Stand-in for RWidgetHelper (com.ruffian.library.widget, RuffianZhong/RWidgetHelper): RLinearLayout, a LinearLayout whose
// background (and text) is styled per state by its helper, from XML attributes or the helper's setters.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RLinearLayout extends LinearLayout {
    private RBaseHelper<RLinearLayout> mHelper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<RLinearLayout> getHelper() {
        return mHelper;
    }
}
