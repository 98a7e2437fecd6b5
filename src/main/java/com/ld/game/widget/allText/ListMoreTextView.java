package com.ld.game.widget.allText;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a post in a list: at most a few lines (3 unless the layout sets maxLines), cut with
 * an ellipsis; the whole text is on the post's page.
 */
public class ListMoreTextView extends AppCompatTextView {

    public ListMoreTextView(Context context) {
        this(context, null);
    }

    public ListMoreTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListMoreTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getMaxLines() == Integer.MAX_VALUE || getMaxLines() < 0) {
            setMaxLines(3);
        }
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
