/*
 * Shows locally picked media as images: convert loads each LocalMedia's real path into the cell's
 * ImageView through GlideUtils, skips null items, and passes any error to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.luck.picture.lib.entity.LocalMedia;

public class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.image_item);
    }


    protected void convert(@NonNull BaseViewHolder holder, LocalMedia item) {
        try {
            // A null item leaves the cell showing whatever image a previous bind loaded.
            if(item!=null) {
                ImageView imageView = (ImageView) holder.getView(R.id.image_container);
                GlideUtils.defaultShowImage(item.getRealPath(), imageView);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
}
