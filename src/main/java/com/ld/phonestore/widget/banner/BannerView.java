package com.ld.phonestore.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.CardBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.JumpUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Auto-looping image banner of home cards; a tap opens the card's target.
 */
public class BannerView extends FrameLayout {
    private Banner<CardBean, BannerImageAdapter<CardBean>> mBanner;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cards; type is the banner style (1: the plan page's). */
    public void initBanner(Context context, List<CardBean> cards, int type) {
        try {
            if (mBanner == null) {
                mBanner = new Banner<>(context);
                addView(mBanner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mBanner.setAdapter(new BannerImageAdapter<CardBean>(cards) {
                @Override
                public void onBindView(BannerImageHolder holder, CardBean data, int position, int size) {
                    GlideUtils.displayArticleImage(data.img != null ? data.img : data.url, holder.imageView);
                }
            });
            mBanner.isAutoLoop(cards.size() > 1);
            mBanner.setOnBannerListener((data, position) -> {
                CardBean card = data;
                JumpUtils.Instances.jump(getContext(), card.targetType, card.relateId, card.targetUrl, card.title);
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
