/*
 * Draws a banner page indicator as a row of bitmaps, one per page, left to right. The current page
 * uses the selected bitmap at the larger size, and every other page uses the normal bitmap,
 * centred vertically against it. onMeasure sizes the view with the same widths and margin that
 * onDraw steps through. Sizes are held in pixels, and setters take dp. Only the resource-id
 * constructor loads the bitmaps and paints, so a view built through the other constructors draws
 * nothing.
 */
package com.ld.game.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class SmileIndicator extends BaseIndicator {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Paint selectPaint;
    private Paint normalPaint;
    /**
     * Gap between neighbouring dots in pixels; defaults to 12dp.
     */
    private int indicatorMargin = BannerUtils.dp2px(12);

    /**
     * Side length of a square unselected dot; the selected dot uses mSelectedWidth.
     */
    private int mNormalWidth = BannerUtils.dp2px(8);
    private int mSelectedWidth = BannerUtils.dp2px(12);

    public SmileIndicator(Context context) {
        this(context, null);
    }

    public SmileIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmileIndicator(Context context, @DrawableRes int normalResId, @DrawableRes int selectedResId) {
        super(context);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedResId);
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            int count = config.getIndicatorSize();
            // With one page or none there is nothing to indicate, and without both bitmaps there
            // is nothing to draw.
            if (count <= 1 || normalBitmap == null || selectedBitmap == null) {
                return;
            }

            Rect rect = new Rect();
            // Offsets the smaller unselected dots so they sit centred in the taller row. With the
            // defaults, (12dp - 8dp) / 2 = 2dp.
            int marginTop = Math.abs(mSelectedWidth - mNormalWidth) / 2;
            // rect.left carries the x position from one dot to the next, starting at 0. Each
            // branch advances it by its own dot width plus the margin.
            for (int i = 0; i < count; i++) {
                if (config.getCurrentPosition() == i) {
                    rect.top = 0;
                    rect.right = rect.left + mSelectedWidth;
                    rect.bottom = rect.top + mSelectedWidth;
                    // Passing a null source rectangle scales the whole bitmap into the square
                    // rect.
                    canvas.drawBitmap(selectedBitmap, null, rect, selectPaint);
                    rect.left += (mSelectedWidth + indicatorMargin);
                } else {
                    rect.top = marginTop;
                    rect.right = rect.left + mNormalWidth;
                    rect.bottom = rect.top + mNormalWidth;
                    canvas.drawBitmap(normalBitmap, null, rect, normalPaint);
                    rect.left += (mNormalWidth + indicatorMargin);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int count = config.getIndicatorSize();
            // Leaves the base measurement in place when there is at most one page, which matches
            // onDraw skipping such cases.
            if (count <= 1) {
                return;
            }
            // One selected dot plus count - 1 normal dots, each followed by a margin. With 4 pages
            // and the defaults: 3 * (8 + 12) + 12 = 72dp wide, and the height is max(8, 12) =
            // 12dp.
            int width = (mNormalWidth + indicatorMargin) * (count - 1) + mSelectedWidth;
            int height = Math.max(mNormalWidth, mSelectedWidth);
            setMeasuredDimension(width, height);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setIndicatorColor(int color) {
        // A color of 0 is ignored. Otherwise SRC_IN tints the opaque pixels of the selected bitmap
        // only, because normalPaint gets no filter.
        if (color != 0) {
            try {
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                selectPaint.setColorFilter(colorFilter);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }

    /**
     * These setters convert dp to pixels but don't request a layout or redraw themselves. New
     * values show up at the next measure or draw.
     */
    public void setIndicatorMargin(int value) {
        try {
            this.indicatorMargin = BannerUtils.dp2px(value);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setNormalWidth(int value) {
        try {
            this.mNormalWidth = BannerUtils.dp2px(value);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void setSelectedWidth(int value) {
        try {
            this.mSelectedWidth = BannerUtils.dp2px(value);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
