/*
 * Binds game entries into the search_game_item layout. The untyped convert override casts each
 * list item to GameInfoBean and passes it to a typed overload, which fills the label row, the
 * cover image and the title.
 */
package com.ld.phonestore.adapter.community;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.LdChangeUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameAdapter extends BaseQuickAdapter {

    public GameAdapter() {
        super(R.layout.search_game_item);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        try {
            // An item of any other type makes this cast throw, and the catch below sends the error
            // to MethodExceptionHandler instead of letting it leave convert.
            convert(holder, (GameInfoBean) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NonNull BaseViewHolder holder, GameInfoBean item) {
        try {
            LinearLayout labelLayout = holder.getView(R.id.label_layout);
            // Runs on every bind, so a reused row's label layout is set again from this game's
            // app_type_list; the empty first argument and both flags are passed as they stand.
            LdChangeUtils.setClassifyLabel("", item.app_type_list, labelLayout, getContext(), true, false);

            ImageView gameImage = holder.getView(R.id.game_image);
            GlideUtils.displayGameImage(item.game_slt_url, gameImage);

            holder.setText(R.id.title_tv, item.gamename);

        } catch (Throwable e) {
            // A failure, such as a null item or a missing view id, stops binding for this row at
            // that step; views set before it keep their new values.
            MethodExceptionHandler.handleException(e);
        }
    }

}
