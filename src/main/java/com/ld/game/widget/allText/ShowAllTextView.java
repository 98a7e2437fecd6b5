package com.ld.game.widget.allText;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most {@link #setMaxShowLines(int)} lines; longer text is cut and ends with
 * "...全部" in the theme colour, and tapping "全部" calls the all-span listener (which usually
 * shows the whole text).
 */
public class ShowAllTextView extends AppCompatTextView {

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }

    private static final String ELLIPSIS = "...";
    private static final String ALL = "全部";

    private int maxShowLines = Integer.MAX_VALUE;
    private boolean canClick;
    private int color = Color.parseColor("#3CCFFD");
    private OnAllSpanClickListener onAllSpanClickListener;
    private CharSequence fullText = "";

    public ShowAllTextView(Context context) {
        this(context, null);
    }

    public ShowAllTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowAllTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    /** Whether "全部" can be tapped. */
    public void setCanCLick(boolean canClick) {
        this.canClick = canClick;
    }

    /** Colour of "全部". */
    public void setColor(int color) {
        this.color = color;
    }

    public void setOnAllSpanClickListener(OnAllSpanClickListener listener) {
        this.onAllSpanClickListener = listener;
    }

    /** Shows the text, cut to the line limit once the view has been laid out. */
    public void setMyText(CharSequence text) {
        fullText = text == null ? "" : text;
        setText(fullText);
        post(this::cutText);
    }

    private void cutText() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= maxShowLines) {
            return;
        }
        int end = layout.getLineEnd(maxShowLines - 1);
        int keep = Math.max(0, Math.min(end, fullText.length()) - ELLIPSIS.length() - ALL.length() - 1);
        while (keep > 0 && (fullText.charAt(keep - 1) == '\n')) {
            keep--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText.subSequence(0, keep));
        builder.append(ELLIPSIS);
        int start = builder.length();
        builder.append(ALL);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (canClick && onAllSpanClickListener != null) {
                    onAllSpanClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        if (canClick) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
    }
}
