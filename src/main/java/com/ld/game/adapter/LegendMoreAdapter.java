/*
 * Binds game entries for category or list pages: the title, cover, download button, gift and
 * coupon counts, download count, size, reservation count and type labels. The one-argument
 * constructor uses the category item layout. The two-argument one uses the game list layout and
 * stores a type. Views that only one layout has are fetched with findView and null-checked before
 * use. The typed convert is reached through the untyped override, and errors from either go to
 * MethodExceptionHandler.
 */
package com.ld.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.LdChangeUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

public class LegendMoreAdapter extends BaseQuickAdapter {
    /**
     * Passed to each row's download button so the button can tie its download state to this
     * owner's lifecycle.
     */
    private final LifecycleOwner lifecycleOwner;
    private int type = 0;

    public LegendMoreAdapter(LifecycleOwner lifecycleOwner) {
        super(R.layout.main_page_category_game_item);
        this.lifecycleOwner = lifecycleOwner;
    }
    public LegendMoreAdapter(LifecycleOwner lifecycleOwner,int type) {
        super(R.layout.game_list_item);
        this.type=type;
        this.lifecycleOwner = lifecycleOwner;
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (GameInfoBean) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NotNull BaseViewHolder helper, GameInfoBean item) {
        try {
            // The download button gets the game's id, size, status, version, type list, download
            // URL, name, cover and package name, with an empty string as the last value.
            helper.setText(R.id.title_text_id ,item.gamename);
            GlideUtils.displayGameImage(item.game_slt_url, (ImageView) helper.getView(R.id.gameImage));

            BlueDownloadButton blueDownloadButton = helper.getView(R.id.download_button);
            blueDownloadButton.setDownloadData(lifecycleOwner, item.id, item.game_size, item.status, item.version_code, item.app_type_list,
                    item.app_download_url, item.gamename, item.game_slt_url, item.app_package_name,
                    "");

            LinearLayout giftRootLayout = helper.findView(R.id.giftRootLayout);
            if(giftRootLayout!=null){
                // status 3: reservation
                if(item.status==3){
                    giftRootLayout.setVisibility(View.GONE);
                }else{
                    giftRootLayout.setVisibility(View.VISIBLE);
                }
            }

            LinearLayout coupon = helper.findView(R.id.gift_all);
            if(coupon!=null){
                if(item.packageInfos==null||item.packageInfos.isEmpty()){
                    coupon.setVisibility(View.GONE);
                }else{
                    coupon.setVisibility(View.VISIBLE);
                }
            }
            TextView gift_num = helper.findView(R.id.gift_num);
            // A null gift list leaves the count blank, while an empty list shows "0". The coupon
            // count below follows the same rule.
            if(item.packageInfos==null){
                gift_num.setText("");
            }else{
                gift_num.setText(String.valueOf(item.packageInfos.size()));
            }
            LinearLayout coupon_ll = helper.findView(R.id.coupon_ll);
            if(coupon_ll!=null){
                if (item.couponConfigs==null||item.couponConfigs.isEmpty()){
                    coupon_ll.setVisibility(View.GONE);
                }else {
                    coupon_ll.setVisibility(View.VISIBLE);
                }
            }
            TextView coupon_num = helper.findView(R.id.coupon_num);
            if(item.couponConfigs==null){
                coupon_num.setText("");
            }else{
                coupon_num.setText(String.valueOf(item.couponConfigs.size()));
            }
            TextView download_num = helper.findView(R.id.download_num);
            download_num.setText(StringUtils.getDataSize(item.game_download_num));
            LinearLayout size_ll = helper.findView(R.id.size_ll);
            if(size_ll != null){
              // Visibility is changed only when it differs from the current state.
              // getGameSizeVisibility is true unless both the gift list and the coupon list are
              // non-empty.
              if(getGameSizeVisibility(item) && size_ll.getVisibility() == View.GONE){
                  size_ll.setVisibility(View.VISIBLE);
              }else if(!getGameSizeVisibility(item) && size_ll.getVisibility() == View.VISIBLE){
                  size_ll.setVisibility(View.GONE);
              }
            }
            TextView game_size = helper.findView(R.id.game_size);
            game_size.setText(getGameSize(item));

            TextView dating_num = helper.findView(R.id.dating_num);
            dating_num.setText(getDatingNum(item));
            // The reservation count is set on every row but shown only for status 3.
            if(item.status == 3) {
                dating_num.setVisibility(View.VISIBLE);
            }else {
                dating_num.setVisibility(View.GONE);
            }
            TextView label_tv = helper.findView(R.id.label_tv);
            label_tv.setText(getLabel(item));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private String getLabel(GameInfoBean item) {
        // Joins the game's type list into one label with " · " between entries.
        return LdChangeUtils.getLabelData(item.app_type_list, " · ");
    }

    private String getDatingNum(GameInfoBean item) {
        return StringUtils.getDataSize(item.reser_num)+"人预约";
    }

    private String  getGameSize(GameInfoBean item) {
        return StringUtils.sizeConvert(item.game_size);
    }

    /**
     * The size row is hidden only when both gifts and coupons have entries, since both blocks are
     * then shown. For example, 2 gift packages and a null or empty coupon list return true, so the
     * size is shown.
     */
    private boolean  getGameSizeVisibility(GameInfoBean item) {
        if(item.packageInfos==null||item.couponConfigs==null||item.packageInfos.isEmpty()||item.couponConfigs.isEmpty()){
            return true;
        }else{
            return false;
        }
    }
}
