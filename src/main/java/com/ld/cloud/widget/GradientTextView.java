/*
 * Text view that paints its text with a horizontal two-color gradient when enabled, or in plain
 * white when not. applyTextColor sets or clears the paint shader and redraws. It runs when the
 * flag changes and on every size change, so the gradient spans the current width.
 */
package com.ld.cloud.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GradientTextView extends AppCompatTextView {
    /**
     * getContext() works here because field initializers run after the super constructor has set
     * the context.
     */
    int startColor = ContextCompat.getColor(getContext(), R.color.C_5A9FFF);
    int endColor = ContextCompat.getColor(getContext(), R.color.C_3CCFFD);
    private boolean isGradientEnabled = false;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyTextColor() {
        try {
            if (isGradientEnabled) {
                // Runs from endColor at x 0 to startColor at the right edge. Before layout
                // getWidth() is 0, and onSizeChanged rebuilds the gradient once a width is known.
                LinearGradient gradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{endColor, startColor}, null, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
            } else {
                getPaint().setShader(null);
                // This also runs on each size change while disabled, so any text color set
                // elsewhere is replaced with white.
                setTextColor(Color.WHITE);
            }
            invalidate();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            applyTextColor();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setGradientEnabled(boolean enabled) {
        try {
            isGradientEnabled = enabled;
            applyTextColor();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
