/*
 * Image button the user drags inside its parent. On release it slides to the nearer side edge and
 * reports where it rests as fractions of the parent size. onTouchEvent moves the view and tells a
 * tap from a drag, then calls moveHide. When that animation ends, updateDragViewPosition caches
 * the ratios and notifies the listener. setXYPosition stores ratios that onLayout turns back into
 * coordinates once the parent has a size, and the same edge snap follows.
 */
package com.ld.cloud.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class DragFloatActionButton extends AppCompatImageView {
    private OnClickListener onClickListener;
    private DragChangeListener mDragChangeListener;
    /**
     * Last position as a fraction of parent width and height, where -1 means none. It changes only
     * through setXYPosition, or through updateDragViewPosition when a listener is set.
     */
    private float cacheXRatio = -1;
    private float cacheYRatio = -1;
    private int lastX, lastY;
    /**
     * Raw screen coordinates at ACTION_DOWN, compared with the release point to tell a tap from a
     * drag.
     */
    private int downX = 0;
    private int downY = 0;
    private int upX = 0;
    private int upY = 0;
    private ViewGroup parent;
    private int parentWidth;//父类容器宽度
    private int parentHeight;//父类容器高度
    /**
     * Stays false until the first touch, so a snap started only by layout finishes instantly. From
     * then on every snap takes 500 ms.
     */
    private boolean isShowAnimation = false;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void moveHide(int x) {
        try {
            long time = 0;
            if (isShowAnimation) {
                time = 500;
            }
            // Compares the view's left x with half the parent width. Example: a parent 1080 wide
            // and a view 120 wide at x 700 gives 700 >= 540, so the view moves by 1080 - 120 - 700
            // = 260 and ends at 960.
            if (x >= parentWidth / 2) {
                animate().setInterpolator(new DecelerateInterpolator()).setDuration(time)
                        .xBy(parentWidth - getWidth() - getX())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    super.onAnimationEnd(animation);

                                    updateDragViewPosition();
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }

                            }
                        })
                        .start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(time);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            super.onAnimationEnd(animation);
                            updateDragViewPosition();
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
                animator.start();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void updateDragViewPosition() {
        try {
            // Skips when no listener is set or the parent is not measured yet, which also avoids
            // dividing by zero, and the cached ratios then stay as they were. Example: x 960 in a
            // parent 1080 wide gives 0.889.
            if (mDragChangeListener != null && parentWidth > 0 && parentHeight > 0) {
                cacheXRatio = getX() / parentWidth;
                cacheYRatio = getY() / parentHeight;
                mDragChangeListener.onDragChange(cacheXRatio, cacheYRatio);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
            //视图布局初始化后执行设置view的坐标，如果执行时机过早，无法获取
            // parent 上层容器，parent未渲染就不能正确获取它的宽高，以及设置X、Y坐标
            ViewParent viewParent = getParent();
            // Reads the parent size again on each layout pass, so ratios map to the current size.
            // Example: ratios 0.5 and 0.3 in a 1080 by 1920 parent give x 540 and y 576, and
            // moveHide(540) then snaps right because 540 >= 540.
            if (null != viewParent) {
                parent = (ViewGroup) viewParent;
                parentHeight = parent.getHeight();
                parentWidth = parent.getWidth();
                final float x = cacheXRatio * parentWidth;
                final float y = cacheYRatio * parentHeight;
                // The -1 default fails cacheXRatio >= 0, so nothing is placed until a ratio is
                // stored.
                if (cacheXRatio >= 0 && x <= parentWidth && y >= 0 && y <= parentHeight) {
                    setX(x);
                    setY(y);
                    lastX = (int) x;
                    lastY = (int) y;
                    // The snap can move the view again and, through updateDragViewPosition,
                    // overwrite the cached ratios with the edge position.
                    moveHide(lastX);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isShowAnimation = true;
                ViewParent viewParent = getParent();
                //手指按下时获取初始坐标
                lastX = x;
                downX = x;
                lastY = y;
                downY = y;
                if (null != viewParent) {
                    // Stops the parent and its ancestors from intercepting the rest of the
                    // gesture, for example a scrolling container taking over the move.
                    viewParent.requestDisallowInterceptTouchEvent(true);
                    parent = (ViewGroup) viewParent;
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //获取手指移动的距离
                int dx = x - lastX;
                int dy = y - lastY;
                //拖动也不能超过父容器
                float tempX = getX() + dx;
                float tempY = getY() + dy;
                if (tempX < 0) {
                    tempX = 0;
                } else if (tempX > parentWidth - getWidth()) {
                    tempX = parentWidth - getWidth();
                }
                // Converts 0 dip, which is 0 px, so the bottom limit is parentHeight -
                // getHeight().
                final double px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                if (tempY < 0) {
                    tempY = 0;
                } else if (tempY > parentHeight - getHeight() - px) {
                    tempY = (float) (parentHeight - getHeight() - px);
                }
                //开始移动
                setX(tempX);
                setY(tempY);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                int offsetX = Math.abs(Math.abs(upX) - Math.abs(downX));
                int offsetY = Math.abs(Math.abs(upY) - Math.abs(downY));
                // A release within 10 px of the down point on both axes counts as a tap. Example:
                // down at (100, 200) and up at (106, 203) give max(6, 3) = 6, which is a tap. The
                // view snaps to an edge in both cases.
                if (Math.max(offsetX, offsetY) <= 10) {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
                // Passes the view's x within the parent to pick the edge.
                moveHide((int) getX());
                break;
        }
        // Consumes every event, including ACTION_DOWN, which keeps the move and up events coming.
        // Because super is not called, View's own click handling never runs.
        return true;
    }

    public void setDragChangeListener(DragChangeListener dragListener) {
        try {
            this.mDragChangeListener = dragListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Takes the nested OnClickListener, not View.OnClickListener, so this is an overload, and only
     * this listener fires on a tap.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        try {
            this.onClickListener = onClickListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The ratios are fractions of the parent's width and height. requestLayout leaves the placing
     * to onLayout, where the parent size is known.
     */
    public void setXYPosition(float xRatio, float yRatio) {
        try {
            this.cacheXRatio = xRatio;
            this.cacheYRatio = yRatio;
            requestLayout();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 位置改变回调
     */
    public interface DragChangeListener {
        void onDragChange(float xRatio, float yRatio);
    }

    public interface OnClickListener {
        void onClick();
    }
}
