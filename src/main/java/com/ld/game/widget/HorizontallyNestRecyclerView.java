package com.ld.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView placed inside a vertical list or pager: while the finger moves
 * mostly sideways it keeps the parent from taking the gesture; a mostly vertical move is left to
 * the parent. With setNoNeedMove(true) the list leaves every touch to its parent (a list that
 * shows all its rows inside a scrolling parent): it neither scrolls nor keeps the gesture.
 */
public class HorizontallyNestRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    private final int touchSlop;
    private boolean noNeedMove;

    public HorizontallyNestRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontallyNestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontallyNestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNoNeedMove(boolean noNeedMove) {
        this.noNeedMove = noNeedMove;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !noNeedMove && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !noNeedMove && super.onTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (noNeedMove) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
