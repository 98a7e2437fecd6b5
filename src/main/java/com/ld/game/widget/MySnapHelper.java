/*
 * Snaps a horizontal RecyclerView so that a page's start edge lines up with the list's start
 * padding. It uses a horizontal OrientationHelper that is created once and then reused. The snap
 * distance is measured from the start, not from the centre. On a fling, findTargetSnapPosition
 * picks the nearest child whose start lies on the side the fling points toward. If no child lies
 * on that side, it steps one position from the nearest child on the other side, taking reversed
 * layouts into account. A layout manager that cannot scroll horizontally gets no snap target and a
 * zero distance.
 */
package com.ld.game.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MySnapHelper extends PagerSnapHelper {
    @Nullable
    private OrientationHelper mHorizontalHelper;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[1] is left at 0, so vertical scrolling is never corrected.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        View currentView;
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        OrientationHelper orientationHelper = getOrientationHelper(layoutManager);
        if (orientationHelper == null) {
            return RecyclerView.NO_POSITION;
        }

        // Two sentinels track the nearest child on each side of the start edge. A child whose
        // start is exactly on the edge (distance 0) matches both sides.
        int distanceTolastItem = Integer.MIN_VALUE;
        int distanceToFirstItem = Integer.MAX_VALUE;

        int childCount = layoutManager.getChildCount();
        View lastView = null;
        View firstView = null;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = distanceToStart(child, orientationHelper);

            if (distance <= 0 && distance > distanceTolastItem) {
                // Child is before start and closer than any previous child
                distanceTolastItem = distance;
                lastView = child;
            }

            if (distance >= 0 && distance < distanceToFirstItem) {
                // Child is after start and closer than any previous child
                distanceToFirstItem = distance;
                firstView = child;
            }
        }

        // Example: children at positions 4 and 5 lie at distances −300 and 200. A forward fling
        // returns 5 and a backward fling returns 4. If position 4 sits at 0, a forward fling
        // returns 4 itself.
        final boolean forwardDirection = isForwardFling(layoutManager, velocityX, velocityY);
        if (forwardDirection && firstView != null) {
            return layoutManager.getPosition(firstView);
        }
        if (!forwardDirection && lastView != null) {
            return layoutManager.getPosition(lastView);
        }

        // Fallback when no child lies on the fling side. The code starts from the nearest child on
        // the other side and moves one position.
        if (forwardDirection) {
            currentView = lastView;
        } else {
            currentView = firstView;
        }
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = layoutManager.getPosition(currentView);

        boolean reverseLayout = isReverseLayout(layoutManager);

        // A forward fling in a normal layout, or a backward fling in a reversed one, goes to the
        // next position. The other two cases go to the previous one. A result outside
        // 0..itemCount−1 gives NO_POSITION.
        if (forwardDirection == reverseLayout) {
            currentPosition = currentPosition - 1;
        } else {
            currentPosition = currentPosition + 1;
        }
        if (currentPosition < 0 || currentPosition >= itemCount) {
            return RecyclerView.NO_POSITION;
        }

        return currentPosition;
    }

    /**
     * Built from the first layout manager passed in and then kept in the field.
     */
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    @Nullable
    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = null;
        if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        }
        return helper;
    }

    /**
     * Asks the layout manager for the scroll vector toward the last item. A negative x or y means
     * the end lies in the negative direction, which counts as reversed. A layout manager without a
     * vector provider counts as not reversed.
     */
    private boolean isReverseLayout(RecyclerView.LayoutManager layoutManager) {
        int itemCount = layoutManager.getItemCount();
        boolean vectorForEnd = false;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            PointF vectorForEndPoint =
                    ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEndPoint != null) {
                vectorForEnd = vectorForEndPoint.x < 0 || vectorForEndPoint.y < 0;
            }
        }
        return vectorForEnd;
    }

    /**
     * A positive velocity on the scrolling axis is a forward fling. A velocity of zero counts as
     * backward.
     */
    private boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            return velocityX > 0;
        } else {
            return velocityY > 0;
        }
    }

    /**
     * The signed gap between a child's decorated start and the padded start edge. It is negative
     * when the child begins before that edge.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }


    /**
     * Lets a view's layout-param width and height be read and written through plain get/set
     * methods.
     */
    public static class ViewWrapper {
        private View rView;

        public ViewWrapper(View rView) {
            this.rView = rView;
        }

        /**
         * These return the layout-param values, so they can be MATCH_PARENT (−1) or WRAP_CONTENT
         * (−2) rather than a measured size.
         */
        public int getHeight() {
            return rView.getLayoutParams().height;
        }

        public int getWidth() {
            return rView.getLayoutParams().width;
        }

        /**
         * The setters write the layout params in place, then request a redraw and a new layout so
         * the size takes effect.
         */
        public void setHeight(int height) {
            try {
                rView.getLayoutParams().height = height;
                rView.invalidate();
                rView.requestLayout();
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }

        public void setWidth(int width) {
            try {
                rView.getLayoutParams().width = width;
                rView.invalidate();
                rView.requestLayout();
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }
}
