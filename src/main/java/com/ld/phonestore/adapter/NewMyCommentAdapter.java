/*
 * Binds each NewMyCommentBean.Records into my_comment_item_layout, showing the time, either a
 * cover image or a source label, the author's name and the comment text. When the record has a
 * targetName, the text becomes a reply line with colored spans; otherwise it is the plain content,
 * and the name is hidden for the logged-in user's own comments. The user id is read once, when the
 * adapter is built, and kept in uid for that check. Both convert overloads pass any Throwable to
 * MethodExceptionHandler, so a bad row is reported and left partly bound rather than crashing the
 * list.
 */
package com.ld.phonestore.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.entry.NewMyCommentBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class NewMyCommentAdapter extends BaseQuickAdapter {
    String uid = "";

    public NewMyCommentAdapter() {
        super(R.layout.my_comment_item_layout);
        // The id is read only here, so a user id change after construction is not seen by later
        // binds.
        uid = LoginManager.getInstance().getUserId();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object o) {
        try {
            // The base class hands items over as Object, and the cast fails for any other type;
            // that failure goes to the handler below.
            convert(helper, (NewMyCommentBean.Records) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NonNull BaseViewHolder helper, NewMyCommentBean.Records item) {
        try {
            helper.setText(R.id.comment_time_tv, item.createTime);
            ImageView portraitIv = helper.findView(R.id.portrait_iv);
            TextView comment_source = helper.findView(R.id.comment_source);
            TextView mTvCommentContent = helper.findView(R.id.comment_content_tv);//留言内容
            TextView mTvUserName = helper.findView(R.id.tv_user_name);
            String varietyCard = item.cover;
            // A non-empty cover shows the image and hides the source label, and an empty one does
            // the reverse, so exactly one of the two is visible.
            if (!StringUtils.isEmpty(varietyCard)) {
                portraitIv.setVisibility(View.VISIBLE);
                comment_source.setVisibility(View.GONE);
                Glide.with(getContext()).asBitmap().load(varietyCard).into(portraitIv);
            } else {
                portraitIv.setVisibility(View.GONE);
                comment_source.setVisibility(View.VISIBLE);
            }
            if (item.userInfo != null) {
                if (item.userInfo.userName != null) {
                    if (!StringUtils.isEmpty(item.userInfo.userName)) {//设置用户名
                        mTvUserName.setVisibility(View.VISIBLE);
                        mTvUserName.setText(item.userInfo.userName);
                    } else {
                        mTvUserName.setVisibility(View.GONE);
                    }
                }
            }
            if (item.targetName != null && item.targetName.length() > 0) {
                String text = item.targetName;
                // Example: targetName "Tom" and content "hi" give "回复了Tom: hi".
                String content = "回复了" + text + ": " + item.content;
                String colorOne = "回复了";
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.C_666666));
                ForegroundColorSpan graySpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.C_6699CC));
                builder.setSpan(redSpan, 0, colorOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span covers the target name plus one more char, the colon: with "Tom"
                // it runs from 3 to 7. The first span covers 0 to 3, and the rest of the text
                // keeps the view's default color.
                builder.setSpan(graySpan, colorOne.length(), colorOne.length() + text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCommentContent.setText(builder);
            } else {
                String text = item.content;
                mTvCommentContent.setText(text);
                // This applies only to records without a target: the name is hidden when the
                // record's userId equals the stored uid.
                if (uid.equals(item.userId)) {
                    mTvUserName.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
