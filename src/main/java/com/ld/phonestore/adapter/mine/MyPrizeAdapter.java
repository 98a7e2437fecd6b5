/*
 * Binds each prize record to a row of my_prize_item_layout. Each row shows the activity name, a
 * status label worked out from the record's end time, the prize and its time, and a button whose
 * text follows the record's status flag. BaseQuickAdapter calls convert once per row it binds, and
 * any failure there goes to MethodExceptionHandler instead of reaching the list.
 */
package com.ld.phonestore.adapter.mine;

import android.graphics.Color;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.PrizeDataBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class MyPrizeAdapter extends BaseQuickAdapter<PrizeDataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public MyPrizeAdapter() {
        super(R.layout.my_prize_item_layout);
    }

    /**
     * Parses endTime with the pattern below and compares it with the current clock: a later end
     * time gives the "in progress" label, and an equal or earlier one gives the "ended" label.
     * Unparseable text returns an empty string. Other exceptions, such as the NullPointerException
     * DateFormat.parse throws for a null input, reach the outer catch and also yield an empty
     * string.
     */
    private String getStatus(String endTime) {
        try {
            String time;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssss");
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them into the next year, so such text lands in the ParseException branch.
            sdf.setLenient(false);
            try {
                Date date = sdf.parse(endTime);
                long endTimeL = date != null ? date.getTime() : 0;
                long timestamp = System.currentTimeMillis();
                // Example: an end time one hour ahead is larger than the timestamp and reads as in
                // progress; an end time equal to now reads as ended.
                time = endTimeL > timestamp ? "活动正在进行" : "活动已结束";
                return time;
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PrizeDataBean.RecordsBean item) {
        try {
            holder.setText(R.id.activity_title, item.activityName);
            holder.setText(R.id.activity_status, getStatus(item.endTime));
            holder.setText(R.id.prize_name, item.prize);
            holder.setText(R.id.prize_time, item.ctime);
            // The background and text colour are set on every bind, so a row view reused from
            // another item keeps no styling from that item.
            Button viewById = (Button) holder.getView(R.id.see_btn);
            viewById.setBackgroundResource(R.drawable.color_949494_stroke_bg);
            viewById.setTextColor(Color.parseColor("#333333"));
            // A true status shows the "view" label; false shows the "claim" label.
            if (item.status) {
                viewById.setText("查看");
            } else {
                viewById.setText("领取");
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }
}
