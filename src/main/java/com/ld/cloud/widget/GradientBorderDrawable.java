/*
 * Draws a rectangle shape and then an anti-aliased gradient stroke with rounded corners over it.
 * The stroke paint and its shader are built once in the constructor. onDraw lets ShapeDrawable
 * fill the shape with its own paint first, then strokes a rounded rectangle sized to the canvas.
 */
package com.ld.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

import androidx.core.content.ContextCompat;

import com.ld.cloud.R;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GradientBorderDrawable extends ShapeDrawable {
    private final Paint borderPaint;
    private final float borderWidth;
    /**
     * Field initializers run before the constructor body, so both colors are already resolved when
     * the gradient is built.
     */
    int startColor = ContextCompat.getColor(LibApplicationUtils.getApplication().getApplicationContext(), R.color.C_5A9FFF);
    int endColor = ContextCompat.getColor(LibApplicationUtils.getApplication().getApplicationContext(), R.color.C_3CCFFD);

    public GradientBorderDrawable(Context context, float strokeWidth) {
        super(new RectShape());
        this.borderWidth = strokeWidth;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        // The gradient runs diagonally over a fixed 500 by 500 pixel square. Beyond that square
        // CLAMP holds endColor, whatever size the drawable has.
        LinearGradient gradient = new LinearGradient(
                0, 0, 500, 500,
                new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP
        );
        borderPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        try {
            super.onDraw(shape, canvas, paint);
            // Insets by half the stroke width because a stroke is centred on its path. With width
            // 4 the rectangle starts at 2 and the stroke covers 0 to 4.
            RectF rect = new RectF(borderWidth / 2, borderWidth / 2, canvas.getWidth() - borderWidth / 2, canvas.getHeight() - borderWidth / 2);
            canvas.drawRoundRect(rect, 100, 100, borderPaint);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
