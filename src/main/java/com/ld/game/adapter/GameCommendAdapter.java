/*
 * Binds one game comment per row: the author's avatar and name, the time with an optional IP, text
 * that copies on long press, a first image, up to two reply previews and a like toggle. The
 * untyped convert casts each item to a comment record and passes it to the typed overload. Both
 * overloads route any Throwable to MethodExceptionHandler. A like tap changes the bound record's
 * count object in place and redraws the row at once. It then sends the request through the game
 * model interface and keeps the tap target disabled until the callback arrives.
 */
package com.ld.game.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.CopyUtils;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.NewDiscussBean;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.utils.GameUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.utils.UIUtil;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

/**
 * 游戏详情的评论列表
 */

public class GameCommendAdapter extends BaseQuickAdapter {

    /**
     * Taken from ApplicationUtils when the adapter is built. It serves the like handler for the
     * login check, the jump to the phone login page and the like request.
     */
    IGameModelInterface gameModelInterface;

    public GameCommendAdapter() {
        super(R.layout.game_commend_item);
        gameModelInterface = ApplicationUtils.getGameModelInterface();
    }


    /**
     * Entry point called by the base adapter. An item that is not a comment record fails the cast,
     * and the error goes to the exception handler, so that row is left unbound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object object) {
        try {
            convert(helper, (NewDiscussBean.DataDTO.RecordsDTO) object);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Every branch below sets or clears each view it touches, because a recycled row still holds
     * the previous comment's avatar, texts, reply lines and like state.
     */
    protected void convert(@NonNull BaseViewHolder helper, NewDiscussBean.DataDTO.RecordsDTO item) {
        try {
            //头像
            if(item.userInfo!=null&&!StringUtils.isEmpty(item.userInfo.headPortraitUrl)){
                GlideUtils.displayRiOvalImage("" + item.userInfo.headPortraitUrl, (ImageView) helper.getView(R.id.header_image));
            }else {
                // Cancels any pending Glide load on this recycled view, so an earlier avatar
                // cannot arrive later and replace the default portrait.
                Glide.with(helper.itemView).clear((ImageView) helper.getView(R.id.header_image));
                helper.setImageResource(R.id.header_image, R.drawable.user_default_portrait_img2);
            }
            if(item.userInfo!=null&&item.userInfo.userName!=null&&item.userInfo.userName.length()!=0){
                helper.setText(R.id.user_name, "" + item.userInfo.userName);
            }else {
                // When no user name is given, the fixed prefix is followed by the last four
                // characters of the user id. For example, id "123456789" (length 9) gives
                // substring(5, 9) = "6789". An id of four characters or fewer, or a null id, gets
                // the bare prefix.
                if(item.userId != null && item.userId.length()>4){
                    int len = item.userId.length();
                    helper.setText(R.id.user_name, "雷电用户" + item.userId.substring(len-4, len));
                }else{
                    helper.setText(R.id.user_name, "雷电用户");
                }
            }
            //userIp
            String timeStr = (GameUtils.getTime(item.createTime));
            // The IP is appended after a " · " separator only when it is non-empty. Otherwise the
            // row shows just the text from GameUtils.getTime.
            if (!StringUtils.isEmpty(item.userIp)) {
                timeStr = timeStr + " · " + item.userIp;
            }
            helper.setText(R.id.time_tv, timeStr);
            TextView contentText = helper.getView(R.id.content_text);
            contentText.setVisibility(StringUtils.isEmpty(item.content)? View.GONE:View.VISIBLE);
            contentText.setText(item.content);
            // The long-click copies the comment text to the clipboard. It returns false, so the
            // event is not marked consumed.
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CopyUtils.copy(view.getContext(), item.content);
                    return false;
                }
            });


            ImageView sendImg = helper.getView(R.id.send_img);
            // The width is 120 dp converted to pixels for the current display. The height is
            // assigned as 340 pixels directly. Only the first URL in imgs is shown, and the view
            // is hidden when the list is null or empty.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sendImg.getLayoutParams();
            params.width = UIUtil.dip2px(ApplicationUtils.getApplication(), 120);
            params.height = 340;
            sendImg.setLayoutParams(params);
            if (item.imgs != null && item.imgs.size() > 0) {
                sendImg.setVisibility(View.VISIBLE);
                GlideUtils.displayImage(item.imgs.get(0), sendImg);
            } else {
                sendImg.setVisibility(View.GONE);
            }


            //展示评论容器item
            LinearLayout responseContainer = helper.getView(R.id.commend_container_ll);
                        // Hides every child of the reply container first, so only the lines set
                        // below for this comment stay visible.
                        for (int i = 0; i < responseContainer.getChildCount(); i++) {
                            responseContainer.getChildAt(i).setVisibility(View.GONE);
                        }
            //回复总数量
            helper.setText(R.id.commends_tv, item.subCommentNum+ "");
            // Replies are drawn only when subComments has entries. The total shown above comes
            // from subCommentNum, which may be larger than the list.
            if ((item.subComments == null || item.subComments.size() == 0)) {
                responseContainer.setVisibility(View.GONE);
            } else {
                responseContainer.setVisibility(View.VISIBLE);
                // The container's children are laid out as index 0 and 1 for the two reply lines
                // and index 2 for the "view more" text, so it must have at least three children.
                // The "view more" text appears only when subCommentNum exceeds 2. For example, 5
                // gives the text with 5 replies.
                TextView moreTv = (TextView) responseContainer.getChildAt(2);
                if(item.subCommentNum>2){
                    moreTv.setText("查看"+item.subCommentNum+"条回复");
                    moreTv.setVisibility(View.VISIBLE);
                }else{
                    moreTv.setVisibility(View.GONE);
                }
                for (int i = 0; i < item.subComments.size(); i++) {
                    if (i > 1) {  //最多展示两条评论
                        break;
                    }
                    NewDiscussBean.DataDTO.RecordsDTO.SubCommentsDTO subCommentsDTO = item.subComments.get(i);
                    TextView childItem = (TextView) responseContainer.getChildAt(i);
                    childItem.setVisibility(View.VISIBLE);

                    // A reply is drawn in one of three forms. With an author and no target it is
                    // "author：content". With no author it is the plain content. Otherwise it is
                    // "author 回复 target：content". Each author and target name is tinted with
                    // C151E2D.
                    if(StringUtils.isEmpty(subCommentsDTO.targetName)&&!StringUtils.isEmpty(subCommentsDTO.authorName)){
                        //作者 ： 评论
                        String mstr = subCommentsDTO.authorName+"："+subCommentsDTO.content;
                        SpannableStringBuilder styleStr = new SpannableStringBuilder(mstr);
                        styleStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.C151E2D)), 0, subCommentsDTO.authorName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                       childItem.setText(styleStr);
                    }else {
                        if(StringUtils.isEmpty(subCommentsDTO.authorName)){
                            childItem.setText(subCommentsDTO.content);
                        }else {
                            //作者 回复 作者 ： 评论
                            String mstr = subCommentsDTO.authorName+" 回复 "+subCommentsDTO.targetName+"："+subCommentsDTO.content;
                            SpannableStringBuilder styleStr = new SpannableStringBuilder(mstr);
                            styleStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.C151E2D)), 0, subCommentsDTO.authorName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The separator " 回复 " is four characters, so the target name starts
                            // at authorName.length() + 4. For example, with author "Tom" the
                            // separator covers indexes 3 to 6, and the target is tinted from 7 to
                            // 7 + targetName.length().
                            styleStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.C151E2D)), subCommentsDTO.authorName.length()+4, subCommentsDTO.authorName.length()+subCommentsDTO.targetName.length()+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            childItem.setText(styleStr);
                        }
                    }
                }
            }


            //点赞
            TextView mGoodTv = helper.getView(R.id.good_tv);
            // This is the same object as item.numInfo. Changes made by the click handler therefore
            // persist in the bound data, and a later rebind shows the updated count.
            NewDiscussBean.DataDTO.RecordsDTO.NumInfo numInfo = item.numInfo;
          NewDiscussBean.DataDTO.RecordsDTO.NumInfo  finalNumInfo=numInfo;
            if (numInfo!= null) {
                helper.setText(R.id.good_tv, "" + numInfo.supportNum);
                // A supported value of 0 shows the grey unliked icon and text. Any other value
                // shows the selected icon in the accent color. A missing numInfo is drawn as 0
                // unliked.
                if (numInfo.supported == 0) {
                        helper.setImageResource(R.id.good_image,R.drawable.black_good);
                        mGoodTv.setTextColor(Color.parseColor("#999999"));
                } else {
                        helper.setImageResource(R.id.good_image,R.drawable.good_select);
                        mGoodTv.setTextColor(Color.parseColor("#3CCFFD"));
                }
            } else {
                helper.setText(R.id.good_tv, "0");
                helper.setImageResource(R.id.good_image,R.drawable.black_good);
                mGoodTv.setTextColor(Color.parseColor("#999999"));
            }
            // A new listener is set on every bind. It replaces the one from the row's previous
            // item, so a tap always acts on the current comment. A user who is not logged in is
            // sent to the login page and nothing else changes.
            helper.getView(R.id.good_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!gameModelInterface.isLogin()) {
                            gameModelInterface.jumpPhoneLoginPage(getContext());
                            return;
                        }
                        if (finalNumInfo == null) return;

                        // The tap toggles the state. From supported 0 with supportNum 5, v_number
                        // is 1, the count becomes 6 and supported becomes 1. A second tap gives
                        // v_number 0, the count drops back to 5 and supported becomes 0. A
                        // supported value other than 0 or 1 goes to the unlike branch without
                        // changing the count.
                        final boolean[] isThumb = {finalNumInfo.supported == 1};
                        final int[] v_number = {finalNumInfo.supported == 0 ? 1 : 0};
                        if (v_number[0] == 1) {
                            if (!isThumb[0]) {
                                isThumb[0] = true;
                                finalNumInfo.supportNum = finalNumInfo.supportNum + 1;

                            }
                            helper.setImageResource(R.id.good_image,R.drawable.good_select);
                            mGoodTv.setTextColor(Color.parseColor("#3CCFFD"));
                        } else {
                            if (isThumb[0]) {
                                isThumb[0] = false;
                                finalNumInfo.supportNum = finalNumInfo.supportNum - 1;
                            }
                            helper.setImageResource(R.id.good_image,R.drawable.black_good);
                            mGoodTv.setTextColor(Color.parseColor("#999999"));
                        }
                        mGoodTv.setText("" + finalNumInfo.supportNum);
                        finalNumInfo.supported = v_number[0];
                        // The tap target stays disabled until the request callback runs, so
                        // repeated taps cannot send overlapping like requests. The adapter's
                        // context must be a LifecycleOwner for the cast in the request call.
                        v.setEnabled(false);
                        gameModelInterface.getThumbGameCommendResult((LifecycleOwner) getContext(), item.id, v_number[0], new ResultDataCallback<ApiResponse<String>>() {
                            @Override
                            public void callback(ApiResponse<String> stringApiResponse) {
                                try {
                                    // The button is re-enabled whatever the result. The failure
                                    // handler returns null, and the optimistic count and icon set
                                    // above are left as they are.
                                    v.setEnabled(true);
                                    //点赞失败
                                    ApiResponseResolver.INSTANCE.whenFailure(stringApiResponse, ((code, nettyError) -> {
                                        return null;
                                    }));
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
