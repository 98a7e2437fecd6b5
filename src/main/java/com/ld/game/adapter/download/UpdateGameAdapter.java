/*
 * Lists GameInfoBean entries in the download task row layout. Each row shows the game icon, the
 * name and the formatted game size in grey in the status line. The download button is bound with
 * the game's data, and the overflow icon is hidden. Tapping the icon or the text group opens the
 * game details when the id is non-zero.
 */
package com.ld.game.adapter.download;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.StringUtils;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.gamemodel.R;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.makeramen.roundedimageview.RoundedImageView;

import org.jetbrains.annotations.NotNull;

public class UpdateGameAdapter extends BaseQuickAdapter<GameInfoBean, BaseViewHolder> {
    /**
     * Passed to each row's BlueDownloadButton.setDownloadData.
     */
    private LifecycleOwner lifecycleOwner;

    public UpdateGameAdapter(LifecycleOwner lifecycleOwner) {
        super(R.layout.download_task_item_layout);
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GameInfoBean item) {
        try {
            GlideUtils.displayGameImage(item.game_slt_url, (ImageView) helper.getView(R.id.download_task_icon));
            helper.setText(R.id.download_task_name, item.gamename);
            // The status-line view shows the game size formatted by StringUtils instead of a
            // download speed.
            helper.setText(R.id.download_task_speed, StringUtils.getDataSizeOne(item.game_size));
            // Hidden because these rows offer no delete popup, although the shared layout contains
            // the icon.
            helper.setVisible(R.id.open_popwindow_img, false);
            // Set on every bind so the grey does not depend on what the shared layout or a reused
            // row last showed.
            helper.setTextColor(R.id.download_task_speed, Color.parseColor("#999999"));
            BlueDownloadButton downloadButton = helper.getView(R.id.download_task_btn);
            downloadButton.setDownloadData(lifecycleOwner, item.id, item.game_size, item.status, item.version_code, item.app_type_list, item.app_download_url, item.gamename, item.game_slt_url, item.app_package_name, "");

            // An id of 0 makes the tap do nothing, which avoids opening details for an unknown
            // game.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (item.id != 0) {
                            GameDetailsActivity.jumpDetailsActivity(getContext(), item.id);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            };
            RoundedImageView icon = helper.findView(R.id.download_task_icon);
            RelativeLayout tvGroup = helper.findView(R.id.download_tv_group);
            // The icon and the text group share one listener, so both open the same details page.
            icon.setOnClickListener(onClickListener);
            tvGroup.setOnClickListener(onClickListener);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
