/*
 * Pager title for the MagicIndicator navigator that switches text size and bold style when a tab
 * is selected or deselected, after the base class handling. The setters only store sizes and bold
 * flags, which take effect at the next onSelected or onDeselected call. The two vertical scroll
 * methods blend two colors by a fraction and store the result in the inherited normal or selected
 * color. Every callback sends failures to the shared exception handler.
 */
package com.ld.cloud.widget;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.ColorUtils;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TextSizePagerTitleView extends SimplePagerTitleView {

    /**
     * These default to false and 0, so sizes must be set before the selection callbacks or the
     * text gets size 0.
     */
    protected boolean mNormalBold,mSelectedBold;
    protected int mNormalTextSize;
    protected int mSelectedTextSize;

    public TextSizePagerTitleView(Context context) {
        super(context);
    }

    public int getNormalTextSize() {
        return mNormalTextSize;
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    public boolean isNormalBold() {
        return mNormalBold;
    }

    public boolean isSelectedBold() {
        return mSelectedBold;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        try {
            super.onDeselected(index, totalCount);
            // The int size goes to TextView.setTextSize(float), so it is read as sp.
            setTextSize(mNormalTextSize);
            setTypeface(mNormalBold?Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        try {
            super.onEnter(index, totalCount, enterPercent, leftToRight);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        try {
            super.onLeave(index, totalCount, leavePercent, leftToRight);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        try {
            super.onSelected(index, totalCount);
            setTextSize(mSelectedTextSize);
            setTypeface(mSelectedBold?Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void onVerticalNormalScrolled(Float fractionBeforeLeaveTop, int colorBefore, int colorAfter) {
        try {
            // A fraction of 0 gives colorBefore, 1 gives colorAfter and 0.5 the midpoint of each
            // channel. A null Float fails on unboxing and goes to the handler.
            int mColors = ColorUtils.blendARGB(colorBefore, colorAfter, fractionBeforeLeaveTop);
            setTextColor(mColors);
            // The result is also written to the inherited normal color, so code that reads that
            // field later gets the blended value.
            mNormalColor = mColors;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void onVerticalSelectScrolled(Float enterTopFraction, int colorBefore, int colorAfter) {
        try {
            int mColors = ColorUtils.blendARGB(colorBefore, colorAfter, enterTopFraction);
            setTextColor(mColors);
            // Same as the normal case, but for the selected color.
            mSelectedColor = mColors;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setNormalBold(boolean normalBold) {
        try {
            mNormalBold = normalBold;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Only stored, so a tab already on screen keeps its old size until its next selection change.
     */
    public void setNormalTextSize(int normalTextSize) {
        try {
            mNormalTextSize = normalTextSize;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSelectedBold(boolean selectedBold) {
        try {
            mSelectedBold = selectedBold;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSelectedTextSize(int selectedTextSize) {
        try {
            mSelectedTextSize = selectedTextSize;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
