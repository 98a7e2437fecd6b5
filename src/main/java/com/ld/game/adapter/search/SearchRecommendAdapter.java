/*
 * Renders a ranked list of recommended games, showing at most 8 rows however much data is loaded.
 * Each row's zero-based position drives three things: its rank number, the colour of that number
 * (the top three are highlighted) and a left padding on even ranks. The title prefers the extended
 * display name. Up to two type labels are joined. Every bind also reports an "ad_display" event
 * through the game-model interface.
 */
package com.ld.game.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.SearchInfo;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.utils.UIUtil;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

public class SearchRecommendAdapter extends BaseQuickAdapter<SearchInfo.GameInfo, BaseViewHolder> {

    public SearchRecommendAdapter() {
        super(R.layout.search_recommend_item_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SearchInfo.GameInfo item) {
        try {
            GlideUtils.displayGameImage(item.game_slt_url, (ImageView) helper.getView(R.id.game_icon));
            // Position of the item in the adapter data. 0 is the first row, so the rank shown is
            // num + 1.
            int num = getItemPosition(item);
            TextView numberView = helper.getView(R.id.number_tv);
            // Positions 0, 1 and 2 (ranks 1 to 3) use the theme colour, or C_3CCFFD when that
            // colour is 0. Every other rank uses grey C999999.
            if (num <= 2) {
                int color = ApplicationUtils.getGameModelInterface().setThemeColor();
                if (color != 0) {
                    numberView.setTextColor(color);
                } else {
                    numberView.setTextColor(getContext().getResources().getColor(R.color.C_3CCFFD));
                }
            } else {
                numberView.setTextColor(getContext().getResources().getColor(R.color.C999999));
            }
            numberView.setTypeface(ApplicationUtils.getGameModelInterface().getTypeface());
            numberView.setText(String.valueOf(num + 1));
            View rootView = helper.getView(R.id.root);
            // Even ranks (2, 4, 6, 8) get 20dp of left padding. Odd ranks are set back to 0
            // explicitly, because recycled row views keep the padding from their previous bind.
            if ((num + 1) % 2 == 0) {
                rootView.setPadding(UIUtil.dip2px(getContext(), 20), 0, 0, 0);
            } else {
                rootView.setPadding(0, 0, 0, 0);
            }
            SearchInfo.GameExtInfo extInfo = item.gameExtInfo;
            String title;
            // Falls back to gamename when there is no ext info or its displayName is empty.
            if (extInfo != null && !StringUtils.isEmpty(extInfo.displayName)) {
                title = extInfo.displayName;
            } else {
                title = item.gamename;
            }
            helper.setText(R.id.game_name, title);
            String label = "";
            // Builds at most two labels. For ["A","B","C"]: at i=0 the label becomes "A · ", at
            // i=1 it becomes "A · B" and the loop breaks. For ["A"] there is no separator. For an
            // empty list the label stays "".
            for (int i = 0; i < item.appTypeList.size(); i++) {
                label = label + item.appTypeList.get(i);
                if (i == 1) {
                    break;
                } else if (item.appTypeList.size() > 1) {
                    label += " · ";
                }
            }
            helper.setText(R.id.label, label);
            // Runs on every bind, so scrolling a row out of view and back reports it again.
            ApplicationUtils.getGameModelInterface().onAdGamePvUa("ad_display", item.app_package_name, item.id + "", item.app_download_url);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at 8. With 12 games loaded, only positions 0 to 7 are ever bound.
        return Math.min(getData().size(), 8);
    }
}
