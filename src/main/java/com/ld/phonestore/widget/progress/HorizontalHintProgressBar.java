package com.ld.phonestore.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0..100) with the percentage written at the end of the filled part.
 */
public class HorizontalHintProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public HorizontalHintProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalHintProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#3CCFFD"));
        mTextPaint.setColor(Color.parseColor("#3CCFFD"));
        mTextPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mTextPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String hint = mProgress + "%";
        float textWidth = mTextPaint.measureText(hint);
        float barHeight = 4 * getResources().getDisplayMetrics().density;
        float cy = getHeight() / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - barHeight;
        mRect.set(left, cy - barHeight / 2, right, cy + barHeight / 2);
        canvas.drawRoundRect(mRect, barHeight / 2, barHeight / 2, mTrackPaint);
        float end = left + (right - left) * mProgress / 100f;
        mRect.set(left, cy - barHeight / 2, end, cy + barHeight / 2);
        canvas.drawRoundRect(mRect, barHeight / 2, barHeight / 2, mProgressPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(hint, end + barHeight / 2, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
