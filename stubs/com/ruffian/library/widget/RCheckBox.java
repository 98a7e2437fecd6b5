// Stand-in for RWidgetHelper (com.ruffian.library.widget, RuffianZhong/RWidgetHelper): RCheckBox, a AppCompatCheckBox whose
// background (and text) is styled per state by its helper, from XML attributes or the helper's setters.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class RCheckBox extends AppCompatCheckBox {
    private RTextViewHelper<RCheckBox> mHelper;

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper<>(context, this, attrs);
    }

    public RCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper<>(context, this, attrs);
    }

    public RTextViewHelper<RCheckBox> getHelper() {
        return mHelper;
    }
}
