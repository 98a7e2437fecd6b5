/*
 * Binds AccountMsgInfo messages into msg_item_layout rows: an optional image, the message text and
 * the creation date as yyyy-MM-dd. Long-pressing the text copies it to the clipboard. Tapping the
 * image passes the message's link type to intentBrowser. Type 7 opens the user's coupons and type
 * 6 the gift list. Otherwise a non-empty msgLink opens a web page, and an empty one shows the
 * image in the image viewer. The untyped convert casts and delegates to the typed overload.
 */
package com.ld.phonestore.login.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.game.utils.JumpWebUtils;
import com.ld.game.widget.draggrally.ImageViewerHelper;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.CouponOfMineActivity;
import com.ld.phonestore.login.fragment.GiftFragment;
import com.ld.phonestore.login.utils.LoginGlideUtils;
import com.ld.phonestore.login.utils.LoginToastUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

/**
 * 我的消息适配器
 */
public class MsgAdapter extends BaseQuickAdapter {

    /**
     * Shared by every bind. createTime must be a Date or a Number of epoch milliseconds, or format
     * throws.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    //消息跳转类型标志
    public static String INTENT_COUPON = "7";
    public static String INTENT_GIFT = "6";

    public MsgAdapter() {
        super(R.layout.msg_item_layout);
    }

    /**
     * The link parameter carries the link-type string, not a URL. The coupon and gift codes are
     * checked first and return early. Only after that is web tested for emptiness and passed,
     * together with that type string, to JumpWebUtils.
     */
    private void intentBrowser(Context context, String link, String web, String msgImg) {
        try {
            try {
                if (link.equals(INTENT_COUPON)) {
                    CouponOfMineActivity.jump(context);
                    return;
                }
                if (link.equals(INTENT_GIFT)) {
                    GiftFragment.jump(context);
                    return;
                }
                if ((web != null)&&(web.length()!=0)) {
                    JumpWebUtils.jumpWeb(context,link,web);
                } else {
                    // A null or empty web address means the tap opens msgImg in the image viewer
                    // instead.
                    ImageViewerHelper.INSTANCE.showSimpleImage(context, msgImg, "", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Throwable ex){
            MethodExceptionHandler.handleException(ex);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object obj) {
        try {
            this.convert(baseViewHolder,(AccountMsgInfo) obj);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }


    protected void convert(@NotNull BaseViewHolder baseViewHolder, AccountMsgInfo result) {
        try {
            RoundedImageView imageView = (RoundedImageView) baseViewHolder.getView(R.id.msg_img);
            // A null or empty URL hides the image with GONE, so the row collapses to text only.
            if (result.msgImgUrl != null && !result.msgImgUrl.equals("")) {
                imageView.setVisibility(View.VISIBLE);
                LoginGlideUtils.displayImage(result.msgImgUrl, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
            TextView msg_tv = (TextView) baseViewHolder.getView(R.id.msg_tv);
            msg_tv.setText(result.msgContent);
            baseViewHolder.setText(R.id.msg_time_tv, sdf.format(result.createTime));
            // Returning false leaves the long press unconsumed, so other long-click handling on
            // the view can still run after the copy.
            msg_tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, msg_tv.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    LoginToastUtils.toastMessage(getContext(), "已复制到剪贴板");
                    return false;
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Concatenation turns the link type into text, so 7 becomes "7" and
                        // matches INTENT_COUPON in intentBrowser.
                        String linkType = result.linkType + "";
                        intentBrowser(getContext(), linkType, result.msgLink, result.msgImgUrl);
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
