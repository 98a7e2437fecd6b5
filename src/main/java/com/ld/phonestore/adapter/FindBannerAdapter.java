/*
 * Binds banner entries to the pages of a carousel. Each page shows the entry's image, title and
 * time text, and draws its own row of page-indicator bars. onCreateHolder inflates the page layout
 * into a CusBaseViewHolder, and onBindView fills it, rebuilding the indicator row from the
 * position and size the banner passes in. Tapping a page hands the entry's auth, id, link and
 * title to JumpUtils. Any error while binding or clicking goes to MethodExceptionHandler and is
 * not rethrown.
 */
package com.ld.phonestore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.view.CusBaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.FindInfoBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.JumpUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

public class FindBannerAdapter extends BannerAdapter<FindInfoBean.UniversityBannerVOListDTO, CusBaseViewHolder> {


    public FindBannerAdapter() {
        // No entries are given at construction; the base receives null for its data list.
        super(null);
    }

    @Override
    public CusBaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.item_find_banner);
        return new CusBaseViewHolder(view);
    }

    @Override
    public void onBindView(final CusBaseViewHolder holder, FindInfoBean.UniversityBannerVOListDTO bean, int position, int size) {
        try {
            GlideUtils.displayImage(bean.newVersionUrl, (ImageView) holder.getView(R.id.bg_img), R.drawable.default_cover_place_holder_1);

            LinearLayout otherCoursesList = (LinearLayout) holder.getView(R.id.ll_container);
            // The bars are rebuilt on every bind; without clearing, a recycled page would keep the
            // earlier bars and gain size more each time.
            otherCoursesList.removeAllViews();

            // One bar per page: with size 3 and position 1, the second bar is 12dp wide with the
            // corners_4_white background, and the other two are 6dp wide with corners_4_white80p.
            // All bars are 4dp tall with a 4dp left margin.
            for (int i = 0; i < size; i++) {
                View view = new View(otherCoursesList.getContext());
                if (position == i) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(BannerUtils.dp2px(12), BannerUtils.dp2px(4));
                    params.leftMargin = BannerUtils.dp2px(4);
                    view.setLayoutParams(params);
                    view.setBackgroundResource(R.drawable.corners_4_white);
                } else {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(BannerUtils.dp2px(6), BannerUtils.dp2px(4));
                    params.leftMargin = BannerUtils.dp2px(4);
                    view.setLayoutParams(params);
                    view.setBackgroundResource(R.drawable.corners_4_white80p);
                }
                otherCoursesList.addView(view);
            }

            holder.setText(R.id.title_tv, bean.title);

            holder.setText(R.id.desc_tv, bean.reserTime);

            // The listener is set again on each bind, so a recycled page always jumps for the bean
            // it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JumpUtils.Instances.jump2(holder.itemView.getContext(), bean.auth, bean.id, bean.link,bean.title);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
