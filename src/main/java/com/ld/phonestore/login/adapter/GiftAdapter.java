/*
 * Binds received gift packs into gift_item_layout cards. Each card shows the icon, the game and
 * pack name, the redemption period, the pack code, the contents and how to claim the pack. A copy
 * button puts the pack code on the clipboard. LoadMoreModule enables BaseQuickAdapter's load-more
 * support for this list. The typed convert sets all texts first and then calls setTextColor, which
 * recolors the label prefixes, so it must run after the setText calls.
 */
package com.ld.phonestore.login.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.login.utils.LoginGlideUtils;
import com.ld.phonestore.login.utils.LoginToastUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.api.result.PackageResultInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 我的礼包适配器
 */
public class GiftAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public GiftAdapter() {
        super(R.layout.gift_item_layout);
    }

    /**
     * Colors the first five characters dark gray, the exact length of the 礼包内容： and 领取方式： labels,
     * so each label stands apart from its value. Empty text is skipped, which covers the blank
     * content line set when packageContent is null.
     */
    private void setTextColor(TextView textView) {
        try {
            if (textView.getText().length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                builder.setSpan(redSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object obj) {
       try {
           this.convert(baseViewHolder,(PackageResultInfo.DataBean.ReceivedlistBean) obj);
       }catch (Throwable tr){
           MethodExceptionHandler.handleException(tr);
       }
    }


    protected void convert(@NotNull BaseViewHolder baseViewHolder, PackageResultInfo.DataBean.ReceivedlistBean item) {
        try {
            LoginGlideUtils.displayImage(item.packageSltUrl, (ImageView) baseViewHolder.getView(R.id.iconView));
            baseViewHolder.setText(R.id.nameView, "[" + item.gameName + "]" + item.packageName);
            baseViewHolder.setText(R.id.numberView, "兑换期限: " + item.packageDesc);
            // Concatenating with an empty string turns the code into text, so a null code shows as
            // null instead of failing.
            baseViewHolder.setText(R.id.text_view, item.packageCode + "");
            String content = item.packageContent;
            // A null content leaves the line empty. Otherwise \r\n is appended only when missing:
            // A becomes A\r\n, while A\r\n stays as it is.
            if (content != null) {
                if (!content.endsWith("\r\n")) {
                    content = content + "\r\n";
                }
                baseViewHolder.setText(R.id.package_content, "礼包内容：" + content);
            } else {
                baseViewHolder.setText(R.id.package_content, "");
            }
            baseViewHolder.setText(R.id.package_receive_mode, "领取方式：" + item.packageFunction);
            setTextColor((TextView) baseViewHolder.getView(R.id.package_content));
            setTextColor((TextView) baseViewHolder.getView(R.id.package_receive_mode));
            // A fresh listener is set on every bind, replacing the one left on a recycled card.
            // The captured item means the tap always copies the code of the pack currently shown.
            baseViewHolder.getView(R.id.copyView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // When no clipboard service is returned, the user gets the failure toast
                        // instead of a copy.
                        if (cm != null) {
                            ClipData mClipData = ClipData.newPlainText(null, item.packageCode);
                            cm.setPrimaryClip(mClipData);
                            LoginToastUtils.toastMessage(getContext(), "已复制到剪贴板");
                        } else {
                            LoginToastUtils.toastMessage(getContext(), "复制失败");
                        }
                    }catch (Throwable tr){
                        MethodExceptionHandler.handleException(tr);
                    }
                }
            });
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }
}
