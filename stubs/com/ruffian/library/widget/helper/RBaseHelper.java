// Stand-in for RWidgetHelper (com.ruffian.library.widget, RuffianZhong/RWidgetHelper): RBaseHelper, which gives
// an R* view a background drawn from colors (or gradient color arrays), border and corner radii per state
// (normal, pressed, unable, checked, selected). Only the setters the app calls.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    protected final Context mContext;

    private static final int NORMAL = 0, PRESSED = 1, UNABLE = 2, CHECKED = 3, SELECTED = 4;
    private static final String[] STATES = {"normal", "pressed", "unable", "checked", "selected"};

    private final int[] mBackgroundColor = new int[5];
    private final int[][] mBackgroundColorArray = new int[5][];
    private final Drawable[] mBackgroundDrawable = new Drawable[5];
    private final boolean[] mBackgroundSet = new boolean[5];
    private final Integer[] mBorderColor = new Integer[5];
    private final Integer[] mBorderWidth = new Integer[5];
    private float mCornerRadius = -1;
    private float mCornerRadiusTopLeft, mCornerRadiusTopRight, mCornerRadiusBottomLeft, mCornerRadiusBottomRight;
    private GradientDrawable.Orientation mGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private boolean mHasStyle;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        mContext = context;
        RAttrs a = new RAttrs(context, attrs);
        for (int s = 0; s < 5; s++) {
            String bg = "background_" + STATES[s];
            if (a.has(bg)) {
                mBackgroundSet[s] = true;
                mBackgroundDrawable[s] = a.drawable(bg);
                mBackgroundColor[s] = a.color(bg, 0);
                mHasStyle = true;
            }
            if (a.has("border_width_" + STATES[s])) mBorderWidth[s] = a.dimen("border_width_" + STATES[s], 0);
            if (a.has("border_color_" + STATES[s])) mBorderColor[s] = a.color("border_color_" + STATES[s], 0);
            if (a.has("border_width_" + STATES[s]) || a.has("border_color_" + STATES[s])) mHasStyle = true;
        }
        mCornerRadius = a.dimenF("corner_radius", -1);
        mCornerRadiusTopLeft = a.dimenF("corner_radius_top_left", 0);
        mCornerRadiusTopRight = a.dimenF("corner_radius_top_right", 0);
        mCornerRadiusBottomLeft = a.dimenF("corner_radius_bottom_left", 0);
        mCornerRadiusBottomRight = a.dimenF("corner_radius_bottom_right", 0);
        if (a.has("corner_radius") || a.has("corner_radius_top_left") || a.has("corner_radius_top_right")
                || a.has("corner_radius_bottom_left") || a.has("corner_radius_bottom_right")) mHasStyle = true;
        int orientation = a.integer("gradient_orientation", -1);
        if (orientation >= 0 && orientation < GradientDrawable.Orientation.values().length) {
            mGradientOrientation = GradientDrawable.Orientation.values()[orientation];
        }
        a.recycle();
        if (mHasStyle) setBackgroundState();
    }

    /** Builds the state-list background from the current colors, borders and radii and sets it on the view. */
    protected void setBackgroundState() {
        mHasStyle = true;
        StateListDrawable states = new StateListDrawable();
        int[][] specs = {
                {-android.R.attr.state_enabled},
                {android.R.attr.state_pressed},
                {android.R.attr.state_checked},
                {android.R.attr.state_selected},
        };
        int[] order = {UNABLE, PRESSED, CHECKED, SELECTED};
        for (int i = 0; i < order.length; i++) {
            int s = order[i];
            if (mBackgroundSet[s] || mBorderColor[s] != null || mBorderWidth[s] != null) {
                states.addState(specs[i], drawableFor(s));
            }
        }
        states.addState(new int[]{}, drawableFor(NORMAL));
        mView.setBackground(states);
    }

    private Drawable drawableFor(int s) {
        int source = mBackgroundSet[s] ? s : NORMAL;
        if (mBackgroundDrawable[source] != null) return mBackgroundDrawable[source];
        GradientDrawable d = new GradientDrawable();
        int[] colors = mBackgroundColorArray[source];
        if (colors != null && colors.length > 1) {
            d.setOrientation(mGradientOrientation);
            d.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            d.setColor(colors[0]);
        } else {
            d.setColor(mBackgroundColor[source]);
        }
        Integer w = mBorderWidth[s] != null ? mBorderWidth[s] : mBorderWidth[NORMAL];
        Integer c = mBorderColor[s] != null ? mBorderColor[s] : mBorderColor[NORMAL];
        int width = w == null ? 0 : w;
        int color = c == null ? 0 : c;
        if (width > 0) d.setStroke(width, color);
        if (mCornerRadius >= 0) {
            d.setCornerRadius(mCornerRadius);
        } else {
            d.setCornerRadii(new float[]{
                    mCornerRadiusTopLeft, mCornerRadiusTopLeft, mCornerRadiusTopRight, mCornerRadiusTopRight,
                    mCornerRadiusBottomRight, mCornerRadiusBottomRight, mCornerRadiusBottomLeft, mCornerRadiusBottomLeft});
        }
        return d;
    }

    private RBaseHelper<T> background(int state, int color) {
        mBackgroundSet[state] = true;
        mBackgroundColor[state] = color;
        mBackgroundColorArray[state] = null;
        mBackgroundDrawable[state] = null;
        setBackgroundState();
        return this;
    }

    private RBaseHelper<T> backgroundArray(int state, int[] colors) {
        mBackgroundSet[state] = true;
        mBackgroundColorArray[state] = colors;
        mBackgroundDrawable[state] = null;
        setBackgroundState();
        return this;
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        return background(NORMAL, color);
    }

    public RBaseHelper<T> setBackgroundColorNormalArray(int[] colors) {
        return backgroundArray(NORMAL, colors);
    }

    public RBaseHelper<T> setBackgroundColorPressed(int color) {
        return background(PRESSED, color);
    }

    public RBaseHelper<T> setBackgroundColorPressedArray(int[] colors) {
        return backgroundArray(PRESSED, colors);
    }

    public RBaseHelper<T> setBackgroundColorSelected(int color) {
        return background(SELECTED, color);
    }

    public RBaseHelper<T> setBackgroundColorSelectedArray(int[] colors) {
        return backgroundArray(SELECTED, colors);
    }

    private RBaseHelper<T> backgroundDrawable(int state, Drawable drawable) {
        mBackgroundSet[state] = drawable != null;
        mBackgroundDrawable[state] = drawable;
        setBackgroundState();
        return this;
    }

    public RBaseHelper<T> setBackgroundDrawableNormal(Drawable drawable) {
        return backgroundDrawable(NORMAL, drawable);
    }

    public RBaseHelper<T> setBackgroundDrawableSelected(Drawable drawable) {
        return backgroundDrawable(SELECTED, drawable);
    }

    public RBaseHelper<T> setBorderColorNormal(int color) {
        mBorderColor[NORMAL] = color;
        setBackgroundState();
        return this;
    }

    public RBaseHelper<T> setBorderWidthNormal(int width) {
        mBorderWidth[NORMAL] = width;
        setBackgroundState();
        return this;
    }

    public RBaseHelper<T> setCornerRadius(float radius) {
        mCornerRadius = radius;
        setBackgroundState();
        return this;
    }

    private RBaseHelper<T> corners(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mCornerRadius = -1;
        mCornerRadiusTopLeft = topLeft;
        mCornerRadiusTopRight = topRight;
        mCornerRadiusBottomLeft = bottomLeft;
        mCornerRadiusBottomRight = bottomRight;
        setBackgroundState();
        return this;
    }

    /** Leaving the single radius for per-corner radii keeps the corners not named at the single radius. */
    private float[] current() {
        if (mCornerRadius >= 0) {
            return new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};
        }
        return new float[]{mCornerRadiusTopLeft, mCornerRadiusTopRight, mCornerRadiusBottomLeft, mCornerRadiusBottomRight};
    }

    public RBaseHelper<T> setCornerRadiusTopLeft(float radius) {
        float[] c = current();
        return corners(radius, c[1], c[2], c[3]);
    }

    public RBaseHelper<T> setCornerRadiusTopRight(float radius) {
        float[] c = current();
        return corners(c[0], radius, c[2], c[3]);
    }

    public RBaseHelper<T> setCornerRadiusBottomLeft(float radius) {
        float[] c = current();
        return corners(c[0], c[1], radius, c[3]);
    }

    public RBaseHelper<T> setCornerRadiusBottomRight(float radius) {
        float[] c = current();
        return corners(c[0], c[1], c[2], radius);
    }
}
