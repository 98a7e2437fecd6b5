/*
 * Binds each UserInfo row of the account-management list into account_manager_item_layout. Each
 * row shows its title and description text, and the 头像 row shows a round portrait instead when it
 * has a URL. A divider and top margin are chosen from the row's position. The untyped convert
 * casts to UserInfo and hands off to the typed overload, and both send any Throwable to
 * MethodExceptionHandler instead of letting it escape binding.
 */
package com.ld.phonestore.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.login.bean.UserInfo;
import com.ld.phonestore.login.utils.LoginGlideUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 账号管理中心适配器
 */
public class AccountManagerAdapter extends BaseQuickAdapter {

    public AccountManagerAdapter(){
        super(R.layout.account_manager_item_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object obj) {
        try {
            this.convert(baseViewHolder,(UserInfo) obj);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }

    protected void convert(@NotNull BaseViewHolder baseViewHolder, UserInfo userInfo) {
        try {
            baseViewHolder.setText(R.id.menu_name,userInfo.titleName);
            ImageView img=(ImageView) baseViewHolder.getView(R.id.head_portrait_img);
            TextView descTv= (TextView) baseViewHolder.getView(R.id.menu_desc);
            // The portrait replaces the description only when the title is exactly 头像 and a URL is
            // present. Any other row, including a 头像 row with a null URL, shows the description
            // text.
            if(userInfo.titleName.equals("头像")&&userInfo.portrait_url!=null){
                img.setVisibility(View.VISIBLE);
                LoginGlideUtils.displayRiOvalImage(userInfo.portrait_url,img);
                descTv.setVisibility(View.GONE);
            }else{
                descTv.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }
            baseViewHolder.setText(R.id.menu_desc,userInfo.desc);
            // The divider is hidden on the first row (position 0) and shown on later rows, but
            // position 3 overrides this below.
            baseViewHolder.setVisible(R.id.line_bg_view,getItemPosition(userInfo)==0?false:true);
            FrameLayout item_layout=(FrameLayout) baseViewHolder.getView(R.id.item_layout);
            ViewGroup.MarginLayoutParams layoutP=(RecyclerView.LayoutParams)item_layout.getLayoutParams();
            // Position 3 gets no divider and a 20 pixel top margin. Every other row resets the
            // margin to 0, because a recycled view may still carry the 20 pixel margin from an
            // earlier bind.
            if(getItemPosition(userInfo)==3){
                baseViewHolder.getView(R.id.line_bg_view).setVisibility(View.GONE);
                layoutP.setMargins(0,20,0,0);
            }else{
                layoutP.setMargins(0,0,0,0);
            }
            item_layout.setLayoutParams(layoutP);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }
}
