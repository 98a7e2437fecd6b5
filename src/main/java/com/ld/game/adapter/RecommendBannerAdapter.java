/*
 * Binds recommendation cards in a banner carousel: a cover image, title, remark and an optional
 * download button. The untyped onBindView casts the holder and data and passes them to the typed
 * overload. Tapping the card sends its target type, related id, URL and title to the game model
 * interface's jump method. onCreateHolder inflates the banner item layout into the holder that the
 * typed binder expects.
 */
package com.ld.game.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.CardBean;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.view.CusBaseViewHolder;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

public class RecommendBannerAdapter extends BannerAdapter {

    /**
     * Taken from ApplicationUtils in the constructor and used only by the card's click handler.
     */
    private IGameModelInterface gameModelInterface;

    /**
     * Passes null to the banner adapter, so the adapter starts without a data list.
     */
    public RecommendBannerAdapter() {
        super(null);
        gameModelInterface = ApplicationUtils.getGameModelInterface();
    }


    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        try {
            // The holder must be a CusBaseViewHolder and the data a CardBean. Otherwise the cast
            // fails and the error is handled, leaving the page unbound.
            onBindView((CusBaseViewHolder) holder, (CardBean) data, position, size);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void onBindView(CusBaseViewHolder holder, CardBean cardBean, int position, int size) {
        try {
            GlideUtils.displayImage(cardBean.url, (ImageView) holder.getView(R.id.bg_img), R.drawable.default_cover_place_holder_1);
            holder.setText(R.id.title_tv, cardBean.title);
            holder.setText(R.id.desc_tv, cardBean.remark);
            BlueDownloadButton downloadButton = holder.getView(R.id.download_button);
            // The button starts hidden on every bind, so a recycled page never keeps a button from
            // an earlier card. It is set to banner mode before any data is applied.
            downloadButton.setVisibility(View.GONE);
            downloadButton.isBannerDownType();
            // Only target types 0 and 5 with non-null game info get a visible download button. The
            // holder's context is cast to LifecycleOwner, so the banner must sit in a context that
            // implements it.
            if (cardBean.targetType == 0 || cardBean.targetType == 5) {
                GameInfoBean gameInfoBean = cardBean.gameInfo;
                if (gameInfoBean != null) {
                    downloadButton.setDownloadData((LifecycleOwner) holder.itemView.getContext(), gameInfoBean.id, gameInfoBean.game_size, gameInfoBean.status, gameInfoBean.version_code, gameInfoBean.app_type_list
                            , gameInfoBean.app_download_url, gameInfoBean.gamename, gameInfoBean.game_slt_url, gameInfoBean.app_package_name, "");
                    downloadButton.setVisibility(View.VISIBLE);
                } else {
                    downloadButton.setVisibility(View.GONE);
                }
            } else {
                downloadButton.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The final argument passed to the jump method is always 0.
                        gameModelInterface.jumpUtils(holder.itemView.getContext(), cardBean.targetType, cardBean.relateId, cardBean.targetUrl, cardBean.title, 0);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public CusBaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates the banner item layout through BannerUtils. The holder it builds is the one
        // cast in the untyped onBindView.
        View inflate = BannerUtils.getView(parent, R.layout.banner_home_item_layout);
        return new CusBaseViewHolder(inflate);
    }
}
