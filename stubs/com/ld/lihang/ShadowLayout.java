// Stand-in for the app's renamed copy of lihang's ShadowLayout (com.lihang:ShadowLayout, not served):
// a FrameLayout that draws a soft shadow with rounded corners around its children. Only the setters
// the app calls: corner radius, shadow size (blur) and vertical shadow offset, all in pixels.
package com.ld.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    private int cornerRadius;
    private int shadowLimit;
    private int shadowOffsetY;
    private int shadowColor = 0x2a000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.TRANSPARENT);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    /** Size of the shadow around the content; the content is inset by it. */
    public void setShadowLimit(int limit) {
        shadowLimit = limit;
        updatePadding();
    }

    public void setShadowOffsetY(int offsetY) {
        shadowOffsetY = offsetY;
        updatePadding();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    private void updatePadding() {
        int top = Math.max(0, shadowLimit - shadowOffsetY);
        int bottom = shadowLimit + Math.max(0, shadowOffsetY);
        setPadding(shadowLimit, top, shadowLimit, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowLimit > 0) {
            shadowRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            shadowPaint.setColor(Color.WHITE);
            shadowPaint.setShadowLayer(shadowLimit, 0, shadowOffsetY, shadowColor);
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        super.onDraw(canvas);
    }
}
