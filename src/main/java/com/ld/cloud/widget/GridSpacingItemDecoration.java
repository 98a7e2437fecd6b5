/*
 * Adds spacing around the items of a grid RecyclerView so that the columns end up equally wide.
 * The column is the adapter position modulo spanCount, which assumes every item takes one span.
 */
package com.ld.cloud.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20
                // and 10/30, so every gap and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Same example without edges: 0/20, 10/10 and 20/0, which keeps inner gaps at 30
                // and outer edges at 0. Top spacing goes on every row except the first.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } catch (Throwable e) {
            // A spanCount of 0 throws ArithmeticException before outRect is touched, and the
            // exception is passed to the handler.
            MethodExceptionHandler.handleException(e);
        }
    }
}
