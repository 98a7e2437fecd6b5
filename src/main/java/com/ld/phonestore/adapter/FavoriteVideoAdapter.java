/*
 * Binds favorite video records into items that show a center-cropped cover, the like count and a
 * like icon.
 */
package com.ld.phonestore.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.ArticleDataBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

public class FavoriteVideoAdapter extends BaseQuickAdapter implements LoadMoreModule {
    protected Context mContext;

    public FavoriteVideoAdapter(Context context) {
        super(R.layout.favrite_video_item);
        mContext = context;
    }

    /**
     * Items arrive as Object and are cast to RecordsBean; an item of the wrong type goes to
     * MethodExceptionHandler instead of breaking the list.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        try {
            convert(baseViewHolder, (ArticleDataBean.RecordsBean) o);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    protected void convert(@NotNull BaseViewHolder baseViewHolder, ArticleDataBean.RecordsBean gameInfoBean) {
        try {
            GlideUtils.displayImageCenterCrop(gameInfoBean.cover, (ImageView) baseViewHolder.getView(R.id.icon_img));
            baseViewHolder.setText(R.id.tv_like_number, "" + gameInfoBean.thumbup);
            ImageView like = baseViewHolder.findView(R.id.iv_like);
            // The icon is selected only when isThumbup equals 1; any other value, including 0,
            // leaves it unselected.
            like.setSelected(gameInfoBean.isThumbup == 1);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
