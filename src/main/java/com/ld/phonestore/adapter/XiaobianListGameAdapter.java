/*
 * Shows each SubjectsDTO as a card with a title, a subtitle and a cover image loaded into bg_img.
 * Unlike the capped game lists, it shows every item, because getItemCount only returns the base
 * count. Any bind error, including an item of another type, goes to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.RecommendDataBean;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XiaobianListGameAdapter extends BaseQuickAdapter {
    public XiaobianListGameAdapter(@Nullable List<RecommendDataBean.DataDTO.SubjectsDTO> data) {
        super(R.layout.xb_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (RecommendDataBean.DataDTO.SubjectsDTO) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    protected void convert(@NotNull BaseViewHolder helper, RecommendDataBean.DataDTO.SubjectsDTO item) {
        try {

            helper.setText(R.id.title_id, item.title);
            helper.setText(R.id.second_id, item.subTitle);
            // Only the cover loads asynchronously; the title and subtitle above are set directly
            // from the item.
            GlideUtils.displayImage(item.cover, (ImageView) helper.getView(R.id.bg_img));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
