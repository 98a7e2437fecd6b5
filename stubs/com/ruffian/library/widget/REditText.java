// Stand-in for RWidgetHelper (com.ruffian.library.widget, RuffianZhong/RWidgetHelper): REditText, a AppCompatEditText whose
// background (and text) is styled per state by its helper, from XML attributes or the helper's setters.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import com.ruffian.library.widget.helper.RTextViewHelper;

public class REditText extends AppCompatEditText {
    private RTextViewHelper<REditText> mHelper;

    public REditText(Context context) {
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper<>(context, this, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper<>(context, this, attrs);
    }

    public RTextViewHelper<REditText> getHelper() {
        return mHelper;
    }
}
