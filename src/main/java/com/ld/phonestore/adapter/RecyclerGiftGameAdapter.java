/*
 * Shows up to three games, each with its name, reservation time, type labels and icon. When a game
 * has gift packages, it also shows a gift count and a nested list of those packages. The size
 * given to the constructor does not change the game count; it is only handed to each nested
 * RcGiftAdapter. Every bind error goes to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.adapter.RcGiftAdapter;
import com.ld.game.entry.RecommendDataBean;
import com.ld.game.utils.LdChangeUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecyclerGiftGameAdapter extends BaseQuickAdapter {
    /**
     * Passed unchanged to each RcGiftAdapter built in convert.
     */
    private int Gsize;

    public RecyclerGiftGameAdapter(@Nullable List<RecommendDataBean.DataDTO.GamesDTO> data, int size) {
        super(R.layout.gift_game_item, data);
        this.Gsize = size;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (RecommendDataBean.DataDTO.GamesDTO) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int getItemCount() {

        // Caps the shown rows at three whatever the list length: 7 games give 3, and 2 give 2.
        if (super.getItemCount() < 3) {
            return super.getItemCount();
        } else return 3;
    }

    protected void convert(@NotNull BaseViewHolder helper, RecommendDataBean.DataDTO.GamesDTO item) {
        try {
            LinearLayout gift_all = (LinearLayout) helper.getView(R.id.gift_all);
            LinearLayout show_gift_button = (LinearLayout) helper.getView(R.id.show_gift_button);
            RecyclerView gift_list = helper.getView(R.id.gift_list);
            helper.setText(R.id.title_text_id, item.gamename);

            // Set only for a non-empty reser_time. Otherwise top_type is cleared.
            if (item.reser_time != null && item.reser_time.length() > 0) {
                helper.setText(R.id.top_type, item.reser_time + " | ");
            } else {
                helper.setText(R.id.top_type, "");
            }

            // The shared helper, also used for subject rows, places type labels from app_type_list
            // into label_layout.
            LdChangeUtils.setClassifyLabel("", item.app_type_list, (LinearLayout) helper.getView(R.id.label_layout),
                    getContext(), true);

            GlideUtils.displayGameImage(item.game_slt_url, (ImageView) helper.getView(R.id.icon_img));

            // A null or empty package list hides both the gift area and its button.
            if (item.packageInfos != null && item.packageInfos.size() > 0) {

                gift_all.setVisibility(View.VISIBLE);
                show_gift_button.setVisibility(View.VISIBLE);
                // Example: three packages show "3个礼包".
                helper.setText(R.id.gift_num,item.packageInfos.size()+"个礼包");

                // A new layout manager and RcGiftAdapter are built on every bind, so a recycled
                // row gets the current game's packages rather than the previous one's.
                gift_list.setLayoutManager(new LinearLayoutManager(getContext()));
                RcGiftAdapter giftadapter = new RcGiftAdapter(item.packageInfos, 1, true, Gsize);
                gift_list.setAdapter(giftadapter);
            } else {
                gift_all.setVisibility(View.GONE);
                show_gift_button.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
