// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993/MagicIndicator 1.7), as the app's renamed fork net.lucode.hackware.gamemodel.magicindicator: TextSizePagerTitleView (an addition of the fork),
// a SimplePagerTitleView that also switches text size and bold between the selected and the normal state.
// Sizes are in sp, or in px when usePx is set.
package net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public class TextSizePagerTitleView extends SimplePagerTitleView {
    protected int mNormalTextSize;
    protected int mSelectedTextSize;
    protected boolean mNormalBold;
    protected boolean mSelectedBold;
    protected boolean mUsePx;

    public TextSizePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (mSelectedTextSize > 0) setTextSize(mUsePx ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);
        setTypeface(mSelectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (mNormalTextSize > 0) setTextSize(mUsePx ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        setTypeface(mNormalBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public int getNormalTextSize() {
        return mNormalTextSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public int getSelectedTextSize() {
        return mSelectedTextSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    public boolean isNormalBold() {
        return mNormalBold;
    }

    public void setNormalBold(boolean normalBold) {
        mNormalBold = normalBold;
    }

    public boolean isSelectedBold() {
        return mSelectedBold;
    }

    public void setSelectedBold(boolean selectedBold) {
        mSelectedBold = selectedBold;
    }

    public boolean isUsePx() {
        return mUsePx;
    }

    public void setUsePx(boolean usePx) {
        mUsePx = usePx;
    }
}
