/*
 * Binds "reply to me" message records into message_item rows. Each row shows the replier's avatar
 * and name and the comment text, with a "[图片]" placeholder when the comment has only an image. It
 * also shows a dot for non-zero messageType, a time, a label for a reply to a post or to a
 * comment, the original content as title, and an optional thumbnail. Any Throwable during binding
 * goes to MethodExceptionHandler.
 */
package com.ld.phonestore.adapter.community;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.ReplyMeBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;

import jp.wasabeef.richeditor.RichUtils;

public class ReplyMeAdapter extends BaseQuickAdapter {
    public ReplyMeAdapter() {
        super(R.layout.message_item);
    }

    /**
     * A null record leaves the row unchanged.
     */
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ReplyMeBean.Records records) {
        if (records != null) {
            try {
                ImageView gameImage = (ImageView) baseViewHolder.getView(R.id.game_image);
                ImageView playerImage = (ImageView) baseViewHolder.getView(R.id.player_image);
                View pointView = baseViewHolder.getView(R.id.point_image);
                GlideUtils.displayImageHasDefaultHeader(records.authorPortrait, playerImage);
                baseViewHolder.setText(R.id.player_name, records.authorUname);
                String text = RichUtils.getText(records.commentContent);
                String image = RichUtils.getFirstImageUrl(records.commentContent);
                // Visibility is reset first because a recycled row may have been hidden by an
                // earlier bind.
                baseViewHolder.getView(R.id.content_tv).setVisibility(View.VISIBLE);
                // Plain text takes priority, then the image placeholder; a comment with neither
                // hides the content view.
                if (!StringUtils.isEmpty(text)) {
                    baseViewHolder.setText(R.id.content_tv, text);
                } else if (!StringUtils.isEmpty(image)) {
                    baseViewHolder.setText(R.id.content_tv, "[图片]");
                } else {
                    baseViewHolder.getView(R.id.content_tv).setVisibility(View.GONE);
                }
                if (records.messageType == 0) {
                    pointView.setVisibility(View.GONE);
                } else {
                    pointView.setVisibility(View.VISIBLE);
                }
                // The first branch runs when the elapsed-time format returns null and falls back
                // to formatting the raw ctime; the second uses the elapsed form. With a null
                // commentCtime neither runs and time_tv keeps its text.
                if (!(records.commentCtime == null || Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(records.commentCtime)) != null)) {
                    baseViewHolder.setText(R.id.time_tv, Utils.getTime(records.commentCtime));
                } else if (!(records.commentCtime == null || Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(records.commentCtime)) == null)) {
                    baseViewHolder.setText(R.id.time_tv, Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(records.commentCtime)));
                }
                // type 0 labels a reply to your post; every other value labels a reply to your
                // comment.
                if (records.type == 0) {
                    baseViewHolder.setText(R.id.type_tv, "回复了你的帖子");
                } else {
                    baseViewHolder.setText(R.id.type_tv, "回复了你的评论");
                }
                baseViewHolder.setText(R.id.title_tv, RichUtils.getText(records.content));
                // Without firstImg the thumbnail is hidden and binding ends, as this is its last
                // step.
                if (StringUtils.isEmpty(records.firstImg)) {
                    baseViewHolder.getView(R.id.game_image).setVisibility(View.GONE);
                    return;
                }
                baseViewHolder.getView(R.id.game_image).setVisibility(View.VISIBLE);
                GlideUtils.displayImage(records.firstImg, gameImage);
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }

    /**
     * Casts the item to a record; a wrong type throws ClassCastException, which goes to the
     * handler.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        try {
            convert(baseViewHolder, (ReplyMeBean.Records) obj);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
