/*
 * A tab-style view that inflates a layout holding a title text, a marker view and an underline,
 * then lets callers change the title, the selected look and whether the marker shows. Most methods
 * pass any Throwable to MethodExceptionHandler instead of letting it reach the caller.
 */
package com.ld.phonestore.login.view.radio;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MyRadioButton extends FrameLayout {
    /**
     * Filled by initView from the inflated layout; they stay null if inflation or lookup fails.
     */
    private View hot_view, underline;
    private TextView title_name_tv;

    /**
     * Returns an empty string when the title view is missing, so MyRadioGroup can hand the result
     * straight to its listener without a null check.
     */
    public String getText() {
        if (title_name_tv != null) {
            return title_name_tv.getText().toString();
        }
        return "";
    }

    public void setText(String s) {
        try {
            if (title_name_tv != null) {
                title_name_tv.setText(s);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Each constructor runs initView after the super call, so the child views exist before any
     * setter is used.
     */
    public MyRadioButton(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        try {
            // With this view passed as root, the layout's views are attached to this FrameLayout
            // and the return value is this view, so the lookups below search those attached
            // children.
            View view = View.inflate(context, R.layout.radio_button_layout, this);
            title_name_tv = view.findViewById(R.id.title_name_tv);
            hot_view = view.findViewById(R.id.hot_view);
            underline = view.findViewById(R.id.underline);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Selection shows the underline and switches the text color; INVISIBLE rather than GONE keeps
     * the underline's space, so toggling selection does not shift the layout.
     */
    public void isSelect(boolean b) {
        try {
            if (b) {
                underline.setVisibility(View.VISIBLE);
                title_name_tv.setTextColor(Color.parseColor("#000000"));
            } else {
                underline.setVisibility(View.INVISIBLE);
                title_name_tv.setTextColor(Color.parseColor("#646464"));
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The marker is hidden with INVISIBLE, so its space stays reserved whether or not it shows.
     */
    public void isShowHot(boolean isShow) {
        try {
            if (hot_view != null) {
                hot_view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
