/*
 * Draws a radio button with rounded corners by passing its background settings to a
 * RoundViewDelegate built from the XML attributes. On each layout, the delegate either gets a
 * radius of half the current height, which gives pill-shaped ends, or rebuilds its background
 * selector. On measure, the view can be forced square once it already has a size.
 */
package com.ld.phonestore.base.view.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ld.game.widget.RoundViewDelegate;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
* 功能描述：圆角
*/
public class RoundRadioButton extends AppCompatRadioButton {

    /**
     * Built in the three-argument constructor, and both shorter constructors chain into it, so
     * every instance gets one.
     */
    private final RoundViewDelegate delegate;

    public RoundRadioButton(Context context) {
        this(context, null);
    }

    public RoundRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
            // This runs after super.onLayout so that getHeight() holds the new height; for a
            // button 40 px tall, the radius becomes 20.
            if (this.delegate.isRadiusHalfHeight()){
                this.delegate.setCornerRadius(getHeight()/2);
            }else {
                this.delegate.setBgSelector();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The square size comes from the previous pass, so the first measure, when width and
            // height are still 0, uses the given specs; a view that was 120x80 is then remeasured
            // as exactly 120x120.
            if (this.delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
                int max = Math.max(getWidth(), getHeight());
                int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
                super.onMeasure(measureSpec, measureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
