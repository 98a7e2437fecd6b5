/*
 * Image view drawn through a hardware layer that will not draw a recycled bitmap and keeps drawing
 * failures from propagating.
 */
package com.ld.cloud.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ScreenImageView extends AppCompatImageView {

    public ScreenImageView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public ScreenImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Drawing a recycled bitmap throws, so the view draws nothing for this frame instead.
            // A null bitmap still goes on to super.
            if (getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
                if (bitmap != null && bitmap.isRecycled()) {
                    return;
                }
            }
            // Exceptions from the base draw are only printed. The outer catch passes Errors and
            // other throwables to the shared handler.
            try {
                super.onDraw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
