/*
 * Shifts each page that lies to the right of the current one toward the left in a ViewPager2, by
 * an amount that grows with its distance, so neighbouring pages peek over the current page.
 */
package com.ld.game.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.utils.UIUtil;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ScrollOffsetTransformer implements ViewPager2.PageTransformer {
    private int dp;

    public ScrollOffsetTransformer(int dp) {
        this.dp = dp;
    }

    @Override
    public void transformPage(View page, float position) {
        try {
            // Positive positions are pages to the right: at position 0.5 the page moves by half of
            // the pixel equivalent of -dp, and at 1 by all of it. The current page and pages to
            // its left stay unshifted.
            if (position > 0) {
                float pos = UIUtil.dip2px(page.getContext(), -dp) * position;
                page.setTranslationX(pos);
            } else {
                page.setTranslationX(0);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
