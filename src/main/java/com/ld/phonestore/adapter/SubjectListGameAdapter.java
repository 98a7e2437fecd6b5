/*
 * Binds each subject entry's game into subject_rc_item: download button, name, description text,
 * type labels, icon, reservation time, gift count, and either a video player or a still image.
 * Entries with a null item or null gameInfo are skipped. On API 21 and up, the video view gets a
 * rounded, clipped outline. When a row is recycled, its Glide requests for the icon, content image
 * and video poster are cleared, so loads for an old item do not land in a reused row. Errors go to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.adapter;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.LdChangeUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.view.JzVideoView;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.SubjectDetailBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jsoup.Jsoup;

public class SubjectListGameAdapter extends BaseQuickAdapter {
    public SubjectListGameAdapter(@Nullable List<SubjectDetailBean.DataDTO.MappingsDTO> data) {
        super(R.layout.subject_rc_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (SubjectDetailBean.DataDTO.MappingsDTO) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        try {
            // RecyclerView calls this overload, which forwards to the BaseViewHolder overload
            // below that does the clearing.
            onViewRecycled((BaseViewHolder) holder);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    protected void convert(@NotNull BaseViewHolder helper, SubjectDetailBean.DataDTO.MappingsDTO item) {
        try {
            // Nothing is bound for a null entry or for one without gameInfo, since every later
            // step reads gameInfo.
            if (item == null) return;
            if (item.gameInfo == null) return;
            BlueDownloadButton downloadButton = helper.getView(R.id.download_button);
            TextView top_text = helper.getView(R.id.top_text);
            LinearLayout gift_all = (LinearLayout) helper.getView(R.id.gift_all);
            // The context must be a LifecycleOwner, such as an activity; otherwise the cast throws
            // and the outer catch stops the whole bind.
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            // The button is keyed by the entry's id and takes size, status, version, types, URL,
            // name, icon and package from gameInfo; the last argument is an empty string.
            downloadButton.setDownloadData(lifecycleOwner, item.id, item.gameInfo.game_size, item.gameInfo.status, item.gameInfo.version_code,
                    item.gameInfo.app_type_list, item.gameInfo.app_download_url, item.gameInfo.gamename, item.gameInfo.game_slt_url
                    , item.gameInfo.app_package_name, "");
            //名称
            helper.setText(R.id.title_text_id, item.gameInfo.gamename);
            // top_text is made visible before parsing. If parsing throws, it stays visible with
            // older text. A null description hides it.
            if (item.description != null) {
                try {
                    top_text.setVisibility(View.VISIBLE);
                    // description is HTML; show only its text
                    helper.setText(R.id.top_text, "" + Jsoup.parse(item.description).body().text());
                } catch (Exception e) {
                    // unparsable description is left out
                }
            } else {
                top_text.setVisibility(View.GONE);
            }

            LdChangeUtils.setClassifyLabel("", item.gameInfo.app_type_list, (LinearLayout) helper.getView(R.id.label_layout),
                    getContext(), true);
            GlideUtils.displayGameImage(item.gameInfo.game_slt_url, (ImageView) helper.getView(R.id.icon_img));
            JzVideoView videoView = helper.getView(R.id.video_view);
            ImageView gm_content_img = helper.getView(R.id.gm_content_img);
            //预约时间
            if (item.gameInfo != null) {
                if (item.gameInfo.reser_time != null && item.gameInfo.reser_time.length() > 0)
                    helper.setText(R.id.top_type, item.gameInfo.reser_time + " | ");
                else
                    helper.setText(R.id.top_type, "");
            }
            // Example: two packages show "2个礼包", while no packages or a null list hide the gift
            // area.
            if (item.gameInfo != null && item.gameInfo.packageInfos != null && item.gameInfo.packageInfos.size() > 0) {
                gift_all.setVisibility(View.VISIBLE);
                helper.setText(R.id.gift_num, item.gameInfo.packageInfos.size() + "个礼包");
            } else {
                gift_all.setVisibility(View.GONE);
            }
            // Both views are first made visible so a recycled row starts from a known state; the
            // branch below then hides the one that is not needed.
            gm_content_img.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            // With a video URL, the still image is hidden and the player shows the video with
            // video_ad_img_url as its poster.
            if (!StringUtils.isEmpty(item.gameInfo.app_video_url)) {
                gm_content_img.setVisibility(View.GONE);
                videoView.setUp(item.gameInfo.app_video_url, "");
                GlideUtils.displayArticleImage(item.gameInfo.video_ad_img_url, videoView.posterImageView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    videoView.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            try {
                                // 10dp is converted to pixels for the current display each time
                                // the outline is requested.
                                int curveRadius = Utils.dip2px(getContext(), 10);

                                // The rect is inset one pixel on the left and right edges and
                                // spans the full height.
                                outline.setRoundRect(1, 0, view.getWidth() - 1, view.getHeight(), curveRadius);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                    // Without clipping, the outline only shapes the shadow; with it, the rounded
                    // corners also cut the video content.
                    videoView.setClipToOutline(true);
                }
            } else {
                videoView.setVisibility(View.GONE);
                // With no video, the image falls back to app_img_url_1 when video_ad_img_url is
                // empty.
                GlideUtils.displayArticleImage(StringUtils.isEmpty(item.gameInfo.video_ad_img_url) ? item.gameInfo.app_img_url_1 : item.gameInfo.video_ad_img_url, gm_content_img);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        try {
            super.onViewRecycled(holder);
            try {
                ImageView img = holder.getView(R.id.icon_img);
                ImageView contentImg = holder.getView(R.id.gm_content_img);
                if (img != null) {
                    // Clearing cancels a pending load for this view, so an old bitmap is not drawn
                    // into it after the row is rebound.
                    Glide.with(img.getContext()).clear(img);
                }
                if (contentImg != null) {
                    Glide.with(contentImg.getContext()).clear(contentImg);
                }
                JzVideoView videoView = holder.getView(R.id.video_view);
                if (videoView != null) {
                    // The poster image inside the video view is cleared the same way.
                    Glide.with(videoView.posterImageView.getContext()).clear(videoView.posterImageView);
                }
            } catch (Exception e) {
                // views may be missing from this holder
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
