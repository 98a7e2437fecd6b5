// Stand-in for RWidgetHelper (com.ruffian.library.widget): RTextViewHelper, the helper of RTextView/REditText/
// RCheckBox: the background of RBaseHelper plus text colors per state and a compound icon (icon_src_*,
// icon_direction left=1 top=2 right=3 bottom=4, icon_width/icon_height).
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextViewHelper<T extends TextView> extends RBaseHelper<T> {
    private Integer mTextColorNormal, mTextColorPressed, mTextColorUnable, mTextColorChecked, mTextColorSelected;
    private Drawable mIconNormal;
    private int mIconWidth, mIconHeight, mIconDirection = 1;

    public RTextViewHelper(Context context, T view, AttributeSet attrs) {
        super(context, view, attrs);
        RAttrs a = new RAttrs(context, attrs);
        if (a.has("text_color_normal")) mTextColorNormal = a.color("text_color_normal", 0);
        if (a.has("text_color_pressed")) mTextColorPressed = a.color("text_color_pressed", 0);
        if (a.has("text_color_unable")) mTextColorUnable = a.color("text_color_unable", 0);
        if (a.has("text_color_checked")) mTextColorChecked = a.color("text_color_checked", 0);
        if (a.has("text_color_selected")) mTextColorSelected = a.color("text_color_selected", 0);
        mIconNormal = a.drawable("icon_src_normal");
        mIconWidth = a.dimen("icon_width", 0);
        mIconHeight = a.dimen("icon_height", 0);
        mIconDirection = a.integer("icon_direction", 1);
        a.recycle();
        if (mTextColorNormal != null) setTextColorState();
        if (mIconNormal != null) setIcon();
    }

    private void setTextColorState() {
        int normal = mTextColorNormal != null ? mTextColorNormal : mView.getCurrentTextColor();
        int[][] states = {
                {-android.R.attr.state_enabled},
                {android.R.attr.state_pressed},
                {android.R.attr.state_checked},
                {android.R.attr.state_selected},
                {}};
        int[] colors = {
                mTextColorUnable != null ? mTextColorUnable : normal,
                mTextColorPressed != null ? mTextColorPressed : normal,
                mTextColorChecked != null ? mTextColorChecked : normal,
                mTextColorSelected != null ? mTextColorSelected : normal,
                normal};
        mView.setTextColor(new ColorStateList(states, colors));
    }

    private void setIcon() {
        Drawable icon = mIconNormal;
        if (icon != null) {
            int w = mIconWidth > 0 ? mIconWidth : icon.getIntrinsicWidth();
            int h = mIconHeight > 0 ? mIconHeight : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, w, h);
        }
        mView.setCompoundDrawables(
                mIconDirection == 1 ? icon : null,
                mIconDirection == 2 ? icon : null,
                mIconDirection == 3 ? icon : null,
                mIconDirection == 4 ? icon : null);
    }

    public RTextViewHelper<T> setTextColorNormal(int color) {
        mTextColorNormal = color;
        setTextColorState();
        return this;
    }

    public RTextViewHelper<T> setTextColorSelected(int color) {
        mTextColorSelected = color;
        setTextColorState();
        return this;
    }

    public RTextViewHelper<T> setIconNormal(Drawable icon) {
        mIconNormal = icon;
        setIcon();
        return this;
    }
}
