/*
 * List adapter for group rows: each row shows a group name, coloured by its check flag, with a
 * device count appended for most groups. Items arrive untyped and are cast to GroupRsps.DataBean
 * before binding, and padding depends on whether the row is first.
 */
package com.ld.cloud.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.cloud.R;
import com.ld.cloud.entity.GroupRsps;
import com.ld.commonlib.utils.LibApplicationUtils;
import com.ld.game.utils.UIUtil;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MyListAdapter extends BaseQuickAdapter {
    public MyListAdapter() {
        super(R.layout.simple_list_item_lin);
    }

    /**
     * Converts using the application context, so it works even when no view context is passed in.
     */
    private int getDpToPx(int dp) {
        Context mContext = LibApplicationUtils.getApplication().getApplicationContext();
        return UIUtil.dip2px(mContext, dp);
    }

    @Override
    protected void convert(BaseViewHolder bh, Object item) {
        try {
            // Any item that is not a DataBean throws on the cast, and the error goes to
            // MethodExceptionHandler with the row left unbound.
            convert(bh, (GroupRsps.DataBean) item);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    protected void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        try {
            int groupName = R.id.tv_g_name;
            helper.setTextColor(groupName, item.check ?
                    ResourcesCompat.getColor(getContext().getResources(), R.color.C_19A3FE, null) :
                    ResourcesCompat.getColor(getContext().getResources(), R.color.white, null));
            LinearLayout itemLayout = helper.getView(R.id.itemLayout);
            int itemPosition = getItemPosition(item);
            // The first row gets 16 dp above and 12 dp below; every other row gets the reverse, 12
            // dp above and 16 dp below.
            if (itemPosition == 0) {
                itemLayout.setPadding(getDpToPx(20), getDpToPx(16), getDpToPx(20), getDpToPx(12));
            } else {
                itemLayout.setPadding(getDpToPx(20), getDpToPx(12), getDpToPx(20), getDpToPx(16));
            }

            // Ids -1000, and -999 with a negative device count, show the bare name; all others
            // show the count, e.g. "Group(5)" for five devices.
            if ((item.getId() == -999 && item.getDeviceNum() < 0)
                    || item.getId() == -1000) {
                helper.setText(groupName, item.getGroupName());
            } else {
                helper.setText(groupName, item.getGroupName() + "(" + item.getDeviceNum() + ")");
            }
        }catch (Throwable th){
            MethodExceptionHandler.handleException(th);
        }
    }
}
