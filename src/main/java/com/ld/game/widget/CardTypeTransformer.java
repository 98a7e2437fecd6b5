/*
 * Lays out ViewPager2 pages as a stack of cards. The current page and any page to its left
 * (position at or below 0) are drawn at natural size and place. Each page to the right is pulled
 * back over the current one so that it peeks out 22 dp per step. It is also shrunk by that same
 * width, sent lower in z, and faded out between positions 2 and 3.
 */
package com.ld.game.widget;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ld.game.utils.UIUtil;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CardTypeTransformer implements ViewPager2.PageTransformer {

    private static final int mOffset = 22;

    private Context context;

    public CardTypeTransformer(Context context) {
        this.context = context;
    }

    @Override
    public void transformPage(View page, float position) {
        try {
            if (position <= 0.0f) {
                page.setTranslationX(0);
                page.setTranslationZ(0);
                page.setScaleX(1.0f);
                page.setScaleY(1.0f);
            } else {
                // Worked example: with page width 1000 px, position 1, and a dip2px(22) result of
                // 66, translationX is 66 − 1000 = −934. The scale is (1000 − 66) / 1000 = 0.934.
                page.setTranslationX((UIUtil.dip2px(context, mOffset) * position) - (page.getWidth() * position));

                float scale = (page.getWidth() - (UIUtil.dip2px(context, mOffset) * position)) / (float) page.getWidth(); // calculate scale
                page.setScaleX(scale);
                page.setScaleY(scale);

                page.setTranslationZ(-position);
            }
            if (position > 2f) {
                page.setAlpha(3f - position); // start fading
            } else {
                page.setAlpha(1f);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
