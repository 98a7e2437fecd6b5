/*
 * Binds like notifications into the message_item layout. The untyped convert casts each item to
 * LikeBean.Data and passes it to a typed overload. That overload sets the unread dot, avatar, name
 * and time, then picks a branch by type. Type 2 is a like on a comment and reads the parent
 * content and the comment from postActionVo. Any other type is a like on a post and reads
 * topicActionVo's image and title. Views are shown or hidden per item, which matters because rows
 * are reused.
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
import com.ld.phonestore.network.entry.LikeBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;

import jp.wasabeef.richeditor.RichUtils;

public class LikeAdapter extends BaseQuickAdapter {

    public LikeAdapter() {
        super(R.layout.message_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object o) {
        try {
            convert(holder, (LikeBean.Data) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NonNull BaseViewHolder holder, LikeBean.Data item) {
        try {
            // A null item sets nothing, so the row keeps whatever the previous bind left in it.
            if (item != null) {

                ImageView gameImage = holder.getView(R.id.game_image);

                ImageView playerImage = holder.getView(R.id.player_image);
                View pointImage = holder.getView(R.id.point_image);
                // A read value of 0 hides the dot; any other value shows it.
                if (item.read == 0) {
                    pointImage.setVisibility(View.GONE);
                } else {
                    pointImage.setVisibility(View.VISIBLE);
                }

                GlideUtils.displayImageHasDefaultHeader(item.headPortraitUrl, playerImage);
                holder.setText(R.id.player_name, item.nikeName);
                // Formats the time elapsed since item.time first, computing it twice; when that
                // gives null, the raw time string is formatted instead.
                if (Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.time)) == null) {
                    holder.setText(R.id.time_tv, Utils.getTime(item.time));
                } else {
                    holder.setText(R.id.time_tv, Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.time)));
                }

                // Only type 2 takes the comment branch; every other value, including unknown ones,
                // falls to the post branch.
                if (item.type == 2) {
                    holder.setText(R.id.type_tv, "点赞了你的评论");

                    gameImage.setVisibility(View.GONE);

                    LikeBean.Data.PostActionVo postActionVo = item.postActionVo;
                    // When postActionVo is null, pcontent_tv and content_tv keep the visibility a
                    // previous bind left.
                    if (postActionVo != null) {

                        // The first image and the plain text are both pulled from the rich-text
                        // pcontent. The preview row hides only when both are empty, so a parent
                        // holding only an image still shows, with an empty title.
                        String pcontentImageUrl = RichUtils.getFirstImageUrl(postActionVo.pcontent);
                        String pcontentTitle = RichUtils.getText(postActionVo.pcontent);
                        if (StringUtils.isEmpty(pcontentImageUrl) && StringUtils.isEmpty(pcontentTitle)) {
                            holder.getView(R.id.pcontent_tv).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.pcontent_tv).setVisibility(View.VISIBLE);
                            holder.setText(R.id.title_tv, pcontentTitle);
                            GlideUtils.displayImage(pcontentImageUrl, gameImage);

                        }

                        // content_tv prefers the comment's text. It falls back to the [图片]
                        // placeholder when the comment holds only an image, and hides when it
                        // holds neither.
                        String contentImageUrl = RichUtils.getFirstImageUrl(postActionVo.content);
                        String contentText = RichUtils.getText(postActionVo.content);
                        holder.getView(R.id.content_tv).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(contentText)) {
                            holder.setText(R.id.content_tv, contentText);
                        } else if (!StringUtils.isEmpty(contentImageUrl)) {
                            holder.setText(R.id.content_tv, "[图片]");
                        } else {
                            holder.getView(R.id.content_tv).setVisibility(View.GONE);
                        }

                    }
                } else {
                    holder.setText(R.id.type_tv, "点赞了你的帖子");
                    // content_tv is hidden unconditionally in this branch, before topicActionVo is
                    // checked.
                    holder.getView(R.id.content_tv).setVisibility(View.GONE);

                    LikeBean.Data.TopicActionVo topicActionVo = item.topicActionVo;
                    if (topicActionVo != null) {

                        if (!StringUtils.isEmpty(topicActionVo.img)) {
                            gameImage.setVisibility(View.VISIBLE);
                            GlideUtils.displayImage(topicActionVo.img, gameImage);
                        } else {
                            gameImage.setVisibility(View.GONE);

                        }
                        if (!StringUtils.isEmpty(topicActionVo.title)) {

                            holder.setText(R.id.title_tv, topicActionVo.title);

                        } else {
                            // Cleared explicitly so a reused row does not keep an older title.
                            holder.setText(R.id.title_tv, "");

                        }
                        // Follows the same rule as the comment branch: the preview row hides only
                        // when both title and img are empty.
                        if (StringUtils.isEmpty(topicActionVo.title) && StringUtils.isEmpty(topicActionVo.img)) {
                            holder.getView(R.id.pcontent_tv).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.pcontent_tv).setVisibility(View.VISIBLE);
                        }

                    }

                }


            }
        } catch (Throwable e) {
            // Errors from a bad field or a missing view end binding for this row only; other rows
            // bind on separate calls.
            MethodExceptionHandler.handleException(e);
        }
    }
}
