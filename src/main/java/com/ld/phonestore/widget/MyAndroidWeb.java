package com.ld.phonestore.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebView;

/**
 * A WebView laid out at the full height of its page, so it can sit inside a scrolling list (the
 * article body above the comments). An X5 WebView, as the article page sets it up.
 */
public class MyAndroidWeb extends WebView {
    public MyAndroidWeb(Context context) {
        super(context);
    }

    public MyAndroidWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
