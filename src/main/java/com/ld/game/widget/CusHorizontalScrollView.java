/*
 * A HorizontalScrollView that decides, on each touch move, whether its parent may take the
 * gesture. A DOWN always claims the gesture. Vertical moves release it. Horizontal moves release
 * it only when this view is already at the edge the finger pushes toward, and only while
 * canSlideToOtherPage is true. Every event is still passed on to the normal scroll handling.
 */
package com.ld.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CusHorizontalScrollView extends HorizontalScrollView {
    /**
     * Touch point of the last ACTION_DOWN. Every later MOVE measures its direction from here, not
     * from the previous move.
     */
    private int downX;
    private int downY;
    private boolean canSlideToOtherPage = true;

    public void setCanSlideToOtherPage(boolean canSlideToOtherPage) {
        try {
            this.canSlideToOtherPage = canSlideToOtherPage;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public CusHorizontalScrollView(Context context) {
        super(context);
    }

    public CusHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * At the left edge only when the scroll offset is exactly 0.
     */
    private boolean isScrollToLeft() {
        return getScrollX() == 0;
    }

    /**
     * At the right edge when the last child's right side lines up exactly with the right of the
     * visible area. This assumes at least one child.
     */
    private boolean isScrollToRight() {
        return getChildAt(getChildCount() - 1).getRight() == getScrollX() + getWidth();
    }

    /**
     * 1、down的时候，一定要ViewPager2和LViewPager都不能拦截（requestDisallowInterceptTouchEvent(true)）
     * 2、move的时候，要判断滑动方向：
     * 向左滑动时，
     * 如果LViewPager滚动到最右边，LViewPager继续left向左滚，直到viewpager2滚动
     * 如果LViewPager已经滚动到最左边，那么向左滑动时只能在LViewPager滚动
     * 右滑同理
     * 竖直滑动时，ViewPager2滚动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //不拦截触摸事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // The direction is judged by total displacement since the down event. When |dx|
                // equals |dy|, the move counts as horizontal.
                int dx = moveX - downX;
                int dy = moveY - downY;
                if (Math.abs(dx) >= Math.abs(dy)) {//水平方向
                    if(!canSlideToOtherPage){//只能在lHorizontalScrollView滚动
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return super.dispatchTouchEvent(ev);
                    }
                    // Example: at the right edge, dragging left (dx < 0) lets the parent take the
                    // gesture, and dragging right keeps it here. In the middle neither branch
                    // runs, so the claim made on DOWN stays in force.
                    if(isScrollToRight()) {//已经滚动到最右边
                        if(dx > 0){//向右滑动
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }else{//向左滑动
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }else if(isScrollToLeft()){//已经滚动到最左边
                        if(dx > 0){//向右滑动
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }else{//向左滑动
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {//竖直方向，交给ViewPager2
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                //触摸事件由父viewpager2拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        // Every action, including UP, which sets nothing here, still goes through the normal
        // scroll dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
