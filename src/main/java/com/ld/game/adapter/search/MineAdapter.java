/*
 * Binds each GameInfoBean to a game list row: its name, its icon loaded through GlideUtils, an
 * optional label line and a BlueDownloadButton filled with the item's download fields. The class
 * also takes on LoadMoreModule, so the BaseQuickAdapter load-more support can page this list. Any
 * exception thrown while binding a row is passed to MethodExceptionHandler instead of escaping.
 */
package com.ld.game.adapter.search;

import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.LdChangeUtils;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

public class MineAdapter extends BaseQuickAdapter<GameInfoBean, BaseViewHolder> implements LoadMoreModule {

    private LifecycleOwner lifecycleOwner;
    /**
     * Fixed at construction. When true, convert makes game_desc visible and fills it. When false,
     * convert never touches game_desc, so the view keeps whatever visibility the layout gives it.
     */
    private boolean isShowDescContent;

    public MineAdapter(LifecycleOwner lifecycleOwner, int layoutResId, boolean isShowDescContent) {
        super(layoutResId);
        this.isShowDescContent = isShowDescContent;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GameInfoBean item) {
        try {
            helper.setText(R.id.game_name, item.gamename);
            GlideUtils.displayGameImage(item.game_slt_url, (ImageView) helper.getView(R.id.game_icon));
            if (isShowDescContent) {
                helper.setVisible(R.id.game_desc, true);
                // The item's type list is joined with " · ", and 4 is passed as the third argument
                // to getLabelData.
                helper.setText(R.id.game_desc, LdChangeUtils.getLabelData(item.app_type_list, " · ", 4));
            }
            BlueDownloadButton downloadButton = helper.getView(R.id.download_btn);
            // The button gets the adapter's lifecycle owner along with the item's id, size,
            // status, version, types, URL, name, icon and package. The last argument is always an
            // empty string here.
            downloadButton.setDownloadData(lifecycleOwner, item.id, item.game_size,
                    item.status, item.version_code, item.app_type_list, item.app_download_url,
                    item.gamename, item.game_slt_url, item.app_package_name, "");
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }
}
