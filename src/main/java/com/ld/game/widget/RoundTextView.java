/*
 * A TextView whose background, corners and shape come from a RoundViewDelegate built from the same
 * XML attributes. After each layout it either sets the corner radius to half the height or lets
 * the delegate rebuild its background selector. When the delegate asks for equal sides, the
 * measure pass forces a square.
 */
package com.ld.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class RoundTextView extends AppCompatTextView {

    private RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        // The one-argument constructor passes null attrs, and the two-argument one passes
        // defStyleAttr 0. Both reach the three-argument constructor that creates the delegate.
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        typedArray.recycle();
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
            // The radius is half the current height after integer division, so a height of 41
            // gives 20. It is recomputed on every layout, so it tracks height changes.
            if (delegate.isRadiusHalfHeight()) {
                delegate.setCornerRadius(getHeight() / 2);
            } else {
                delegate.setBgSelector();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Squaring needs a size from an earlier pass, so the first measure is a normal one.
            // Example: a view laid out at 120×80 is then measured as exactly 120×120.
            if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
                int max = Math.max(getWidth(), getHeight());
                int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
                super.onMeasure(measureSpec, measureSpec);
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
