/*
 * Binds AccountBean items into account_popwindow_item rows for choosing an account, showing only
 * the account string.
 */
package com.ld.phonestore.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.login.bean.AccountBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 账号选择适配器
 */
public class AccountPopWindowAdapter  extends BaseQuickAdapter {


    public AccountPopWindowAdapter() {
        super(R.layout.account_popwindow_item);
    }

    /**
     * The adapter is raw-typed, so the framework calls this Object overload. It casts to
     * AccountBean and delegates, and a wrong item type is reported through MethodExceptionHandler
     * rather than thrown.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object obj) {
        try {
            this.convert(baseViewHolder,(AccountBean) obj);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }


    protected void convert(@NotNull BaseViewHolder baseViewHolder,  AccountBean accountBean) {
        try {
            baseViewHolder.setText(R.id.account_item_iphone,accountBean.account);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }
}
