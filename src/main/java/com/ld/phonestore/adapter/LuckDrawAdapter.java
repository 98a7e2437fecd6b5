/*
 * Binds game entries into rows with a name, type labels, an icon and a download button. The
 * LifecycleOwner given at construction is stored and passed to each row's BlueDownloadButton,
 * along with the game's id, size, status, version code, types, download URL, name, icon URL and
 * package name. Errors while binding go to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.LdChangeUtils;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

public class LuckDrawAdapter extends BaseQuickAdapter<GameInfoBean, BaseViewHolder> {
    /**
     * Kept for the adapter's lifetime and handed to each download button on every bind.
     */
    private LifecycleOwner lifecycleOwner;


    public LuckDrawAdapter(LifecycleOwner lifecycleOwner) {
        super(R.layout.luckdraw_game_list_item);
        this.lifecycleOwner=lifecycleOwner;
    }


    protected void convert(@NotNull BaseViewHolder holder, final GameInfoBean bean) {
       try {
           holder.setText(R.id.title_text_id,bean.gamename);

           // The labels come from app_type_list and are put into label_layout; the leading empty
           // string and trailing true are passed through unchanged.
           LdChangeUtils.setClassifyLabel("",bean.app_type_list,(LinearLayout) holder.getView(R.id.label_layout),getContext(),true);

           GlideUtils.displayGameImage(bean.game_slt_url, (ImageView) holder.getView(R.id.icon_img));

           BlueDownloadButton button = (BlueDownloadButton) holder.getView(R.id.download_button);
           // Set on every bind, so a recycled button always carries the current game's data; the
           // last argument is an empty string.
           button.setDownloadData(this.lifecycleOwner, bean.id, bean.game_size, bean.status, bean.version_code, bean.app_type_list, bean.app_download_url, bean.gamename, bean.game_slt_url, bean.app_package_name,"");

       } catch (Throwable throwable) {
           MethodExceptionHandler.handleException(throwable);
       }

    }
}
