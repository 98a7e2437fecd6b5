package com.ld.game.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a rounded background (fill, stroke, pressed colour) for a round view. The view calls
 * {@link #setBgSelector()} on layout, or {@link #setCornerRadius(int)} when the radius follows
 * half its height. The initial fill is the colour background the view was given in XML.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int cornerRadius;
    /** Stroke width in dp. */
    private float strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;
    private boolean isWidthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        Drawable bg = view.getBackground();
        if (bg instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) bg).getColor();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    /** strokeWidth in dp, e.g. 0.8 for a hairline outline. */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        setBgSelector();
    }

    public void setIsWidthHeightEqual(boolean isWidthHeightEqual) {
        this.isWidthHeightEqual = isWidthHeightEqual;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            float density = view.getResources().getDisplayMetrics().density;
            drawable.setStroke(Math.max(1, (int) (strokeWidth * density + 0.5f)), strokeColor);
        }
        return drawable;
    }

    /** Applies the current colours and radius as the view's background. */
    public void setBgSelector() {
        StateListDrawable selector = new StateListDrawable();
        if (backgroundPressColor != Integer.MAX_VALUE) {
            selector.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor));
        }
        selector.addState(new int[]{}, shape(backgroundColor));
        view.setBackground(selector);
    }
}
