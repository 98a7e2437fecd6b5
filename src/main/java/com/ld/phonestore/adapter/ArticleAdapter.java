/*
 * Binds article records to discuss_item rows in a BaseQuickAdapter list with load-more support.
 * Each row shows title, time, level, comment count and cover image. Share and comment taps go to
 * one listener set through setmOnItemOverListener. A like toggle keeps its state per article id in
 * the shared Utils.tag map as "1" or "0", seeded from numInfo.supported on first bind; each user
 * toggle also posts a PushLikeBean through ApiManager.newThumbup.
 */
package com.ld.phonestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.lifecycle.LifecycleOwner;

import cn.gamemodel.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.ArticleNewDataBean;
import com.ld.phonestore.R;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.PushLikeBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class ArticleAdapter extends BaseQuickAdapter implements LoadMoreModule {
    /**
     * Responses to like and unlike requests are ignored because the callback body is empty, so the
     * row keeps the state it set before sending.
     */
    private ResultDataCallback<ApiResponse<String>> resultDataCallback = new ResultDataCallback<ApiResponse<String>>() {
        @Override
        public void callback(ApiResponse<String> t) {
        }
    };


    /**
     * Also cast to LifecycleOwner for like requests, so the adapter must be built with a context
     * implementing LifecycleOwner; otherwise the cast fails and the error goes to
     * MethodExceptionHandler.
     */
    protected Context mContext;

    public ArticleAdapter(Context context) {
        super(R.layout.discuss_item);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Object item) {
        try {
            convert(holder, (ArticleNewDataBean.DataDTO.RecordsDTO) item);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Receives both share and comment taps; the clicked view v tells the receiver which one fired.
     */
    public interface onItemDeleteListener {
        void onChooseClick(View v, ArticleNewDataBean.DataDTO.RecordsDTO b);
    }

    public void setmOnItemOverListener(onItemDeleteListener mOnItemOverListener) {
        try {
            this.mOnItemOverListener = mOnItemOverListener;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * Read only inside the click handlers, so it may be set after rows are bound; if it is still
     * null, a click only reaches MethodExceptionHandler.
     */
    private ArticleAdapter.onItemDeleteListener mOnItemOverListener;

    protected void convert(@NotNull BaseViewHolder holder, final ArticleNewDataBean.DataDTO.RecordsDTO item) {
        try {
            holder.setText(R.id.title_text_id, item.title);
            holder.setText(R.id.time_text_id, item.createTime);
            // Appending "" makes setText receive a string, so the value is shown as text and never
            // taken as a resource id.
            holder.setText(R.id.view_text_id, item.level + "");
            holder.setText(R.id.sms_tex_id, item.numInfo.commentNum + "");
            holder.setText(R.id.content_text_id, item.title);

            GlideUtils.displayRiOvalImage(item.cover, (ImageView) holder.getView(R.id.user_img));

            JzvdStd videoView = holder.getView(R.id.video_view);
            ImageView gmImge = holder.getView(R.id.gm_img);
            // Rows are recycled, so the video view is hidden and gm_img reset to visible on each
            // bind before the cover check decides whether to hide it again.
            videoView.setVisibility(View.GONE);
            gmImge.setVisibility(View.VISIBLE);

            // Types "3" and "2" hide the comment and like areas and every other type shows them;
            // setting both states on each bind stops a recycled row keeping the previous item's
            // visibility.
            if (item.type.equals("3") || item.type.equals("2")) {
                holder.getView(R.id.ll_comment).setVisibility(View.GONE);
                holder.getView(R.id.ll_like).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_like).setVisibility(View.VISIBLE);
            }
            if (item.cover != null && item.cover.length() > 0) {
                //有图片
                GlideUtils.displayArticleImage(item.cover, (ImageView) holder.getView(R.id.gm_img));

            } else {
                //文章无缩略图
                holder.getView(R.id.gm_img).setVisibility(View.GONE);
            }
            //分享
            holder.getView(R.id.share_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mOnItemOverListener.onChooseClick(v, item);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }

                }
            });
            //评论
            holder.getView(R.id.layout_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mOnItemOverListener.onChooseClick(v, item);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }

                }
            });

            /**
             * 点赞
             */
            ToggleButton toggleButtonFour = holder.getView(R.id.ToggleButtons);
            // Each toggle updates the label and icon, records the new state in Utils.tag under the
            // item id, and sends a SUPPORT request of type ARTICLE with cancel false when liked
            // and true when unliked.
            CompoundButton.OnCheckedChangeListener likeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        String userID = LoginManager.getInstance().getUserId();
                        if (isChecked) {
                            holder.setText(R.id.like_text, "已赞");
                            holder.setImageResource(R.id.like_img, R.drawable.blue_like_img);
                            Utils.tag.put(item.id + "", "1");

                            PushLikeBean newThumbupBean = new PushLikeBean();
                            newThumbupBean.actionType = "SUPPORT";
                            newThumbupBean.cancel = false;
                            newThumbupBean.relateId = item.id;
                            newThumbupBean.type = "ARTICLE";
                            newThumbupBean.userId = userID;

                            ApiManager.getInstance().newThumbup((LifecycleOwner) mContext, newThumbupBean, resultDataCallback);

                        } else {
                            holder.setText(R.id.like_text, "点赞");
                            holder.setImageResource(R.id.like_img, R.drawable.like_img);
                            Utils.tag.put(item.id + "", "0");

                            PushLikeBean newThumbupBean = new PushLikeBean();
                            newThumbupBean.actionType = "SUPPORT";
                            newThumbupBean.cancel = true;
                            newThumbupBean.relateId = item.id;
                            newThumbupBean.type = "ARTICLE";
                            newThumbupBean.userId = userID;

                            ApiManager.getInstance().newThumbup((LifecycleOwner) mContext, newThumbupBean, resultDataCallback);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }

                }
            };
            // The listener is detached while the stored state is applied, so setChecked here sends
            // no like or unlike request; it is attached again once the state is set.
            toggleButtonFour.setOnCheckedChangeListener(null);
            // A Utils.tag entry takes precedence over list data. Example: id 42 with no entry and
            // supported 3 counts as liked (any non-zero value does), so it shows 已赞, checks the
            // toggle and stores "42" -> "1". After the user unlikes, later binds read "0" even if
            // the list data still says 3.
            if (Utils.tag.get(item.id + "") != null) {
                if (Utils.tag.get(item.id + "").equals("1")) {
                    toggleButtonFour.setChecked(true);
                    holder.setText(R.id.like_text, "已赞");
                    holder.setImageResource(R.id.like_img, R.drawable.blue_like_img);
                } else {
                    toggleButtonFour.setChecked(false);
                    holder.setText(R.id.like_text, "点赞");
                    holder.setImageResource(R.id.like_img, R.drawable.like_img);
                }
            } else {
                if (item.numInfo.supported != 0) {
                    holder.setText(R.id.like_text, "已赞");
                    holder.setImageResource(R.id.like_img, R.drawable.blue_like_img);
                    toggleButtonFour.setChecked(true);
                    Utils.tag.put(item.id + "", "1");
                } else {
                    holder.setText(R.id.like_text, "点赞");
                    holder.setImageResource(R.id.like_img, R.drawable.like_img);
                    toggleButtonFour.setChecked(false);
                    Utils.tag.put(item.id + "", "0");

                }
            }
            toggleButtonFour.setOnCheckedChangeListener(likeListener);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }
}
