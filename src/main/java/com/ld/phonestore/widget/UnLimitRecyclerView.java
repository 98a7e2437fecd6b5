package com.ld.phonestore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays out all its rows at their full height (no own scrolling), for use
 * inside another scrolling view.
 */
public class UnLimitRecyclerView extends RecyclerView {
    public UnLimitRecyclerView(Context context) {
        super(context);
    }

    public UnLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
