/*
 * Shows each PlateBean's name in the one text view of plate_select_item; failures, such as an item
 * of another type, go to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.PlateBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class PlateAdapter extends BaseQuickAdapter {
    public PlateAdapter() {
        super(R.layout.plate_select_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object o) {
        try {
            // The cast throws for any item that is not a PlateBean; the catch reports it and the
            // row stays unbound.
            convert(helper, (PlateBean) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NonNull BaseViewHolder helper, PlateBean item) {
        try {
            TextView contentTv = helper.getView(R.id.content_tv);
            contentTv.setText(item.name);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
