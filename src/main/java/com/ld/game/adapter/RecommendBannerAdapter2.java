/*
 * Binds each OldImage banner entry into a holder inflated from the banner item layout. Each page
 * shows the cover image, the title, its own row of page dots and an optional tag image. When the
 * entry carries game info, the page also shows a type line and a download button. A click on the
 * page navigates through the game-model interface and then sends a "home_banner_click_count" trace
 * event. The value stored by setFid is read at bind time for the download button and at click time
 * for the jump, so it should be set before pages are bound.
 */
package com.ld.game.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.entry.OldImage;
import com.ld.game.interfacewrap.IGameModelInterface;
import com.ld.game.utils.ApplicationUtils;
import com.ld.game.view.CusBaseViewHolder;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import org.json.JSONObject;

/**
 * banner
 */
public class RecommendBannerAdapter2 extends BannerAdapter<OldImage, CusBaseViewHolder> {
    /**
     * Fetched once in the constructor and used only by the click handler for navigation; the trace
     * call fetches the interface again from ApplicationUtils.
     */
    private IGameModelInterface mIGameModelInterface;
    /**
     * Stays 0 until setFid is called; a later call changes future clicks on pages already bound,
     * but not the download buttons bound earlier.
     */
    private int mFid;

    public void setFid(int fid) {
        try {
            mFid = fid;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The superclass receives null, so the adapter starts without a data list of its own.
     */
    public RecommendBannerAdapter2() {
        super(null);
        mIGameModelInterface = ApplicationUtils.getGameModelInterface();
    }

    @Override
    public void onBindView(final CusBaseViewHolder holder, final OldImage oldImage, int position, int size) {
        try {
            GlideUtils.displayImage(oldImage.newVersionUrl, (ImageView) holder.getView(R.id.bg_img), R.drawable.default_cover_place_holder_1);
            holder.setText(R.id.title_tv, oldImage.title);
            //指示器
            LinearLayout indicatorLl = holder.getView(R.id.ll_container);
            // Holders are reused, so without this clear each bind would append another full row of
            // dots to the old ones.
            indicatorLl.removeAllViews();
            // The dot at the current position is 12dp wide and the others 6dp, all 4dp tall with a
            // 4dp left margin; for size 3 and position 1 the widths are 6, 12 and 6 dp.
            for (int i = 0; i < size; i++) {
                View indicator = new View(indicatorLl.getContext());
                if (position == i) {
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(BannerUtils.dp2px(12f), BannerUtils.dp2px(4f));
                    layoutParams.leftMargin = BannerUtils.dp2px(4f);
                    indicator.setLayoutParams(layoutParams);
                    indicator.setBackgroundResource(R.drawable.corners_4_white);
                } else {
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(BannerUtils.dp2px(6f), BannerUtils.dp2px(4f));
                    layoutParams.leftMargin = BannerUtils.dp2px(4f);
                    indicator.setLayoutParams(layoutParams);
                    indicator.setBackgroundResource(R.drawable.corners_4_white80p);
                }
                indicatorLl.addView(indicator);
            }
            BlueDownloadButton downloadButton = holder.getView(R.id.download_button);
            // Hidden first and shown only when gameInfo is present, so a reused holder does not
            // keep the previous entry's button.
            downloadButton.setVisibility(View.GONE);
            downloadButton.isBannerDownType();
            ImageView bannerTag=holder.getView(R.id.image_tag);
            // Made visible here and hidden when there is no label or one outside the six known ones.
            // Each known label maps to a fixed drawable.
            bannerTag.setVisibility(View.VISIBLE);
            //标签图片
            if(oldImage.descs!=null){
                switch (oldImage.descs){
                    case "首发":
                       bannerTag.setBackgroundResource(R.drawable.r4);
                        break;
                    case "删测":
                       bannerTag.setBackgroundResource(R.drawable.r1);
                        break;
                    case "活动":
                       bannerTag.setBackgroundResource(R.drawable.r2);
                        break;
                    case "预下载":
                       bannerTag.setBackgroundResource(R.drawable.r3);
                        break;
                    case "预约":
                       bannerTag.setBackgroundResource(R.drawable.r5);
                        break;
                    case "礼包":
                       bannerTag.setBackgroundResource(R.drawable.r6);
                        break;
                    default:
                      bannerTag.setVisibility(View.GONE);
                }
            } else {
                bannerTag.setVisibility(View.GONE);
            }

            TextView descTextView = holder.getView(R.id.desc_tv);
            // Reset to hidden for the same reuse reason; it is shown only when the type list is
            // non-empty.
            descTextView.setVisibility(View.GONE);
            if (oldImage.gameInfo != null) {
                downloadButton.setVisibility(View.VISIBLE);
                GameInfoBean gameInfoDTO = oldImage.gameInfo;
                if (gameInfoDTO.appTypeList != null && !gameInfoDTO.appTypeList.isEmpty()) {
                    descTextView.setVisibility(View.VISIBLE);
                    StringBuilder typeBuilder = new StringBuilder();
                    // At most the first three types are joined, because the loop breaks after
                    // index 2; ["A","B","C","D"] builds "A · B · C · ".
                    for (int m = 0; m < gameInfoDTO.appTypeList.size(); m++) {
                        typeBuilder.append(gameInfoDTO.appTypeList.get(m)).append(" · ");
                        if (m == 2) {
                            break;
                        }
                    }
                    // Cuts the trailing three-character " · " separator; the non-empty check above
                    // guarantees the builder is at least that long, so "A · B · C · " becomes "A ·
                    // B · C".
                    descTextView.setText(typeBuilder.substring(0, typeBuilder.length() - 3));
                }
                // The item view's context is cast to LifecycleOwner; if it is not one, the
                // exception reaches the outer catch and the button keeps no data.
                downloadButton.setDownloadData((LifecycleOwner) holder.itemView.getContext(), gameInfoDTO.id, gameInfoDTO.game_size, gameInfoDTO.status, gameInfoDTO.version_code, gameInfoDTO.app_type_list, gameInfoDTO.app_download_url, gameInfoDTO.gamename, gameInfoDTO.game_slt_url, gameInfoDTO.app_package_name, "", mFid);
            }

            // A new listener is set on every bind, so it captures the entry now shown rather than
            // the one the holder showed earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Navigation runs before the trace is built, so a failure while building
                        // the trace cannot block the jump; the inner catch drops trace errors
                        // silently.
                        mIGameModelInterface.jumpUtils(holder.itemView.getContext(), oldImage.auth, oldImage.id, oldImage.link, oldImage.title, mFid);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            String page_skip_type = null;
                            // A null auth makes the string switch throw inside the inner try, so
                            // no trace is sent. Auth "1" maps to type "1" with the game name and
                            // id, "3" to "2" with the link, "10" to "3" with the link as
                            // article_id, "11" to "4", "12" to "6" with the id as posts_id, and
                            // "13" to "7" with no extra field.
                            switch (oldImage.auth) {
                                case "1":
                                    page_skip_type = "1";
                                    // Auth "1" relies on gameInfo being non-null; otherwise the
                                    // exception is swallowed by the inner catch and no trace is
                                    // sent.
                                    jsonObject.put("game_name", oldImage.gameInfo.gamename);
                                    jsonObject.put("game_id", oldImage.id);
                                    break;
                                case "3":
                                    page_skip_type = "2";
                                    jsonObject.put("website_address", oldImage.link);
                                    break;
                                case "10":
                                    page_skip_type = "3";
                                    jsonObject.put("article_id", oldImage.link);
                                    break;
                                case "11":
                                    page_skip_type = "4";
                                    jsonObject.put("website_address", oldImage.link);
                                    break;
                                case "12":
                                    page_skip_type = "6";
                                    jsonObject.put("posts_id", oldImage.id);
                                    break;
                                case "13":
                                    page_skip_type = "7";
                            }
                            // When auth matched no case, page_skip_type is null and org.json's put
                            // with a null value leaves the key out.
                            jsonObject.put("current_pageskip_type", page_skip_type);
                            jsonObject.put("title_name", oldImage.title);
                            jsonObject.put("banner_type", 1);
                            ApplicationUtils.getGameModelInterface().gIOTrace("home_banner_click_count", jsonObject);
                        } catch (Exception e) {
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            // A failure here stops binding midway; views already set keep their new values and
            // later steps are skipped.
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public CusBaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every page inflates the same layout, so the view-type argument is ignored.
        View view = BannerUtils.getView(parent, R.layout.banner_home_item_layout);
        return new CusBaseViewHolder(view);
    }
}
