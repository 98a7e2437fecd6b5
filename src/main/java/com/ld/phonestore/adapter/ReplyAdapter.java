/*
 * Renders each reply as one HTML-styled line. It starts with the author's name in #6699CC, adds
 * "回复" and the replied-to name in the same color when there is a replyUid, and ends with a colon
 * and the content.
 */
package com.ld.phonestore.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.CommentRsp;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReplyAdapter extends BaseQuickAdapter {
    public ReplyAdapter(List<CommentRsp.ReplyListBean> data) {
        super(R.layout.discuss_reply_itme, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (CommentRsp.ReplyListBean) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NotNull BaseViewHolder helper, CommentRsp.ReplyListBean item) {
        try {
            if(item.replyUid!=null){
                // Each inserted value goes through String.valueOf and then Html.escapeHtml, so a
                // null prints as "null" and angle brackets in names or content show as text
                // instead of becoming tags.
                helper.setText(R.id.reply_text,Html.fromHtml("<font color='#6699CC'>"+Html.escapeHtml(String.valueOf(Utils.fitName(item.authorUid, item.authorUname)))+"</font>回复<font color='#6699CC'>"+ Html.escapeHtml(String.valueOf(Utils.fitName(item.replyUid, item.replyUname)))+"</font>："+Html.escapeHtml(String.valueOf(item.content))));

            }else {
                // Without a replyUid the line is just author and content, e.g. "A：hi".
                helper.setText(R.id.reply_text,Html.fromHtml("<font color='#6699CC'>"+Html.escapeHtml(String.valueOf(Utils.fitName(item.authorUid, item.authorUname)))+"</font>："+Html.escapeHtml(String.valueOf(item.content))));
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
