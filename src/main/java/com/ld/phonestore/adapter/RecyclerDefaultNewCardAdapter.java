/*
 * Lists CardBean cards with a title, a remark and a 16:9 image, and can cap the list at three
 * cards. The size passed in only picks the mode: zero shows every card, and any other value shows
 * at most three.
 */
package com.ld.phonestore.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.CardBean;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecyclerDefaultNewCardAdapter extends BaseQuickAdapter {

    /**
     * Zero means no cap; any other value caps the count at three.
     */
    private int mSize;

    public RecyclerDefaultNewCardAdapter(@Nullable List<CardBean> data, int size) {

        super(R.layout.default_card_itme3, data);

        this.mSize=size;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (CardBean) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    @Override
    public int getItemCount() {
        // Example: 5 cards give 5 when mSize is 0 and 3 otherwise, while 2 cards give 2 either
        // way.
        if (mSize==0) return super.getItemCount();
        else {
            if (super.getItemCount()<3) {
                return super.getItemCount();
            } else return 3;
        }
    }

    protected void convert(@NotNull BaseViewHolder helper, CardBean item) {
        try {
            //名称
            helper.setText(R.id.title_tv, item.title);
            helper.setText(R.id.time_tv,  item.remark);

            ImageView imageView= helper.getView(R.id.item_img);
            // Posted so it runs after layout, when getWidth returns the measured width instead of
            // 0 on a fresh view.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int width = imageView.getWidth();
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // Integer math sets a 16:9 box, so a width of 320 gives 180. The image is
                        // loaded after the height is set.
                        layoutParams.height=width*9/16;
                        GlideUtils.displayArticleImage(item.url,imageView);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
