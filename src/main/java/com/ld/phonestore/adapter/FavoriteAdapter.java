/*
 * Binds article records into discussion rows with a title, time, counts, a cover image and a like
 * toggle that sends like or unlike requests through ApiManager. Each article's like state is kept
 * in the shared Utils.tag map as "1" or "0", keyed by id. It is filled from numInfo.supported on
 * the first bind and overwritten by taps, so on later binds it wins over server data. Share and
 * comment taps both go to the listener set through setmOnItemOverListener.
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

public class FavoriteAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Must also be a LifecycleOwner, because like requests cast it to one.
     */
    protected Context mContext;
    private onItemDeleteListener mOnItemOverListener;

    public FavoriteAdapter(Context context) {
        super(R.layout.discuss_item);
        mContext = context;
    }

    /**
     * Share and comment taps both call this with the tapped view, so the view is the only way to
     * tell them apart.
     */
    public interface onItemDeleteListener {
        void onChooseClick(View view, ArticleNewDataBean.DataDTO.RecordsDTO item);
    }

    /**
     * Items arrive as Object and are cast to RecordsDTO; an item of the wrong type goes to
     * MethodExceptionHandler.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        try {
            convert(baseViewHolder, (ArticleNewDataBean.DataDTO.RecordsDTO) o);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setmOnItemOverListener(onItemDeleteListener listener) {
        try {
            mOnItemOverListener = listener;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    protected void convert(@NotNull BaseViewHolder baseViewHolder, ArticleNewDataBean.DataDTO.RecordsDTO gameInfoBean) {
        try {
            baseViewHolder.setText(R.id.title_text_id, gameInfoBean.title);
            baseViewHolder.setText(R.id.time_text_id, gameInfoBean.createTime);
            baseViewHolder.setText(R.id.view_text_id, "" + gameInfoBean.level);
            baseViewHolder.setText(R.id.sms_tex_id, "" + gameInfoBean.numInfo.commentNum);
            baseViewHolder.setText(R.id.content_text_id, gameInfoBean.title);


            GlideUtils.displayRiOvalImage(gameInfoBean.cover, (ImageView) baseViewHolder.getView(R.id.user_img));

            JzvdStd videoView = (JzvdStd) baseViewHolder.getView(R.id.video_view);
            ImageView gmImageView = baseViewHolder.getView(R.id.gm_img);
            // The video view is hidden and the image shown on every bind, so a recycled row does
            // not keep the visibility it had for an earlier record.
            videoView.setVisibility(View.GONE);
            gmImageView.setVisibility(View.VISIBLE);

            // Records of type "2" or "3" hide the comment and like rows. Both branches set
            // visibility because rows are recycled, and a null type sends the whole bind into the
            // catch.
            if (gameInfoBean.type.equals("3") || gameInfoBean.type.equals("2")) {
                baseViewHolder.getView(R.id.ll_comment).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.ll_like).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.ll_like).setVisibility(View.VISIBLE);
            }

            // A null or empty cover hides the image.
            if (gameInfoBean.cover == null || gameInfoBean.cover.length() <= 0) {
                baseViewHolder.getView(R.id.gm_img).setVisibility(View.GONE);
            } else {
                GlideUtils.displayArticleImage(gameInfoBean.cover, (ImageView) baseViewHolder.getView(R.id.gm_img));
            }

            baseViewHolder.getView(R.id.share_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mOnItemOverListener.onChooseClick(v, gameInfoBean);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });
            baseViewHolder.getView(R.id.layout_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mOnItemOverListener.onChooseClick(v, gameInfoBean);
                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });

            ToggleButton toggleButton = baseViewHolder.getView(R.id.ToggleButtons);
            // Clearing the listener first keeps setChecked from firing the previous listener and
            // sending a like request for the record this holder showed before.
            toggleButton.setOnCheckedChangeListener(null);
            // The cached tag is used when present, otherwise the server flag. For example, a tag
            // of "0" with supported 1 shows unchecked, because a local unlike overrides server
            // data.
            toggleButton.setChecked(Utils.tag.get(gameInfoBean.id + "") != null ? "1".equals(Utils.tag.get(gameInfoBean.id + "")) : gameInfoBean.numInfo.supported != 0);
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Each change updates the label, the icon and the cache, then sends a
                        // SUPPORT action on ARTICLE, with cancel false for a like and true for an
                        // unlike. The UI does not wait for the response.
                        String userId = LoginManager.getInstance().getUserId();
                        if (isChecked) {
                            baseViewHolder.setText(R.id.like_text, "已赞");
                            baseViewHolder.setImageResource(R.id.like_img, R.drawable.blue_like_img);
                            Utils.tag.put(gameInfoBean.id + "", "1");
                            PushLikeBean likeBean = new PushLikeBean();
                            likeBean.actionType = "SUPPORT";
                            likeBean.cancel = false;
                            likeBean.relateId = gameInfoBean.id;
                            likeBean.type = "ARTICLE";
                            likeBean.userId = userId;
                            ApiManager.getInstance().newThumbup((LifecycleOwner) mContext, likeBean, resultDataCallback);
                        } else {
                            baseViewHolder.setText(R.id.like_text, "点赞");
                            baseViewHolder.setImageResource(R.id.like_img, R.drawable.like_img);
                            Utils.tag.put(gameInfoBean.id + "", "0");
                            PushLikeBean likeBean = new PushLikeBean();
                            likeBean.actionType = "SUPPORT";
                            likeBean.cancel = true;
                            likeBean.relateId = gameInfoBean.id;
                            likeBean.type = "ARTICLE";
                            likeBean.userId = userId;
                            ApiManager.getInstance().newThumbup((LifecycleOwner) mContext, likeBean, resultDataCallback);
                        }

                    } catch (Throwable throwable) {
                        MethodExceptionHandler.handleException(throwable);
                    }
                }
            });

            // Repeats the choice made above in order to set the label and icon. The setChecked
            // calls here match the state already set, so the new listener does not fire, and a
            // missing cache entry is filled from supported.
            if (Utils.tag.get(gameInfoBean.id + "") != null) {
                if (Utils.tag.get(gameInfoBean.id + "").equals("1")) {
                    toggleButton.setChecked(true);
                    baseViewHolder.setText(R.id.like_text, "已赞");
                    baseViewHolder.setImageResource(R.id.like_img, R.drawable.blue_like_img);
                } else {
                    toggleButton.setChecked(false);
                    baseViewHolder.setText(R.id.like_text, "点赞");
                    baseViewHolder.setImageResource(R.id.like_img, R.drawable.like_img);
                }
            } else {
                if (gameInfoBean.numInfo.supported != 0) {
                    baseViewHolder.setText(R.id.like_text, "已赞");
                    baseViewHolder.setImageResource(R.id.like_img, R.drawable.blue_like_img);
                    toggleButton.setChecked(true);
                    Utils.tag.put(gameInfoBean.id + "", "1");
                } else {
                    baseViewHolder.setText(R.id.like_text, "点赞");
                    baseViewHolder.setImageResource(R.id.like_img, R.drawable.like_img);
                    toggleButton.setChecked(false);
                    Utils.tag.put(gameInfoBean.id + "", "0");
                }
            }

        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * The like response is ignored; the row already shows the new state.
     */
    private ResultDataCallback<ApiResponse<String>> resultDataCallback = new ResultDataCallback<ApiResponse<String>>() {
        @Override
        public void callback(ApiResponse<String> response) {
        }
    };
}
