/*
 * Lists a game's gift packages, each with a title, content text and a button labelled with the
 * copy text. The constructor fixes three settings for the adapter's lifetime. When maxSize is
 * positive, the list is cut to giftsize rows and each row's divider is hidden. isLimit forces the
 * content onto one ellipsized line. The untyped convert casts each item to a gift package and
 * passes it to the typed overload, and errors go to MethodExceptionHandler.
 */
package com.ld.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.game.entry.GameInfoBean;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RcGiftAdapter extends BaseQuickAdapter {
    private int mMaxSize;
    private boolean mIsLimit;
    private int giftsize;

    /**
     * isLimit is unboxed into a primitive field, so passing null throws a NullPointerException
     * here.
     */
    public RcGiftAdapter(List<GameInfoBean.PackageInfosBean> list, int maxSize, Boolean isLimit,int giftsize) {
        super(R.layout.rc_gift_item, list);
        mMaxSize = maxSize;
        mIsLimit = isLimit;
        this.giftsize = giftsize;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (GameInfoBean.PackageInfosBean) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A positive mMaxSize switches on the cap, but the cap itself is giftsize. For example, 5
        // packages with giftsize 3 show 3 rows, while mMaxSize 0 shows all 5.
        if (mMaxSize > 0) {
            return Math.min(getData().size(), giftsize);
        } else {
            return getData().size();
        }
    }

    protected void convert(@NotNull BaseViewHolder helper, GameInfoBean.PackageInfosBean item) {
        try {
            // The divider line appears only in the uncapped list, where mMaxSize is 0.
            helper.getView(R.id.line).setVisibility(mMaxSize==0?View.VISIBLE:View.GONE);
                helper.setText(R.id.title_text, item.package_name);
                helper.setText(R.id.content_text, item.package_content);
                Button downloadButton = helper.getView(R.id.download_button);
                downloadButton.setText("复制");
                // The single-line setting is applied only when the limit is on. Nothing resets it,
                // so it stays on the row's content view for the adapter's lifetime.
                if (mIsLimit) {
                    TextView textView = helper.getView(R.id.content_text);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                }
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private void addReceivePackage(GameInfoBean.PackageInfosBean item, String serial) {
    }

    private void receiveGift(GameInfoBean.PackageInfosBean item) {
    }

    private void sendSms(String content) {
    }

    private void verifyPhone(GameInfoBean.PackageInfosBean item) {
    }

}
