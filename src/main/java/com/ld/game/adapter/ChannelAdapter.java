/*
 * List adapter for one game's platform entries; each row pairs a name label with a platform icon.
 * The names list runs parallel to the data, and each row takes the name at its own index. The
 * untyped convert casts each item and passes it to the typed overload. Errors in either go to
 * MethodExceptionHandler instead of breaking the list.
 */
package com.ld.game.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelAdapter extends BaseQuickAdapter {

    /**
     * channelNames is kept by reference, not copied; a null list makes every bind fail into the
     * error handler.
     */
    public ChannelAdapter(@Nullable List<GameInfoBean.AppPlatformInfosBean> data, List<String> channelNames) {
        super(R.layout.spiner_item_layout, data);

        this.channelNameList = channelNames;
    }

    private List<String> channelNameList;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (GameInfoBean.AppPlatformInfosBean) o);
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    protected void convert(@NotNull BaseViewHolder helper, GameInfoBean.AppPlatformInfosBean o) {
        try {
            // The row's index in the adapter data picks its name from channelNameList.
            int position = getItemPosition(o);

            // When the names list is shorter than the data, this row gets an empty label but
            // still shows its icon.
            if (position >= channelNameList.size()) {
                helper.setText(R.id.textView, "");
            } else {
                helper.setText(R.id.textView, channelNameList.get(position));
            }

            // The icon address is the fixed image path plus the platform value and ".png", so each
            // platform has its own icon file.
            String channelIcon = "http://images.example/ldstore/ldplatform/" + o.platform + ".png";

            GlideUtils.displayImage(channelIcon, (ImageView) helper.getView(R.id.icon));
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }
}
