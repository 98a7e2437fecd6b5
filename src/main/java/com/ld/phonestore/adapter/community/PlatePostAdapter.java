/*
 * Binds post entries to the rows of a RecyclerView built from post_item. convert fills in the
 * author, title, time and source line, like state and text, then picks one of three media layouts:
 * a video, a single sized image, or a Flow grid of up to nine images. The like button changes the
 * item and its views first, then asks the server through ApiManager and reverses the change if the
 * call fails. Single images load through Glide into an ImageTarget that keeps its URL. The attach
 * callbacks keep the isAttached flag, and together with a tag check it stops a late bitmap from
 * landing on a recycled or detached row.
 */
package com.ld.phonestore.adapter.community;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.utils.NetworkUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.utils.UIUtil;
import com.ld.game.view.JzVideoView;
import com.ld.game.widget.allText.ListMoreTextView;
import com.ld.game.widget.draggrally.ImageViewerHelper;
import com.ld.phonestore.R;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.PostDetailContentBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.FontUtils;
import com.ld.phonestore.utils.Utils;
import com.ld.sdk.account.AccountApiImpl;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The adapter keeps no list of its own; BaseQuickAdapter holds the items, and convert runs for
 * each row as it is bound.
 */
public class PlatePostAdapter extends BaseQuickAdapter<PostDetailContentBean, BaseViewHolder> {

    /**
     * Passed to ApiManager with every like request, so the request is tied to this owner's
     * lifecycle.
     */
    LifecycleOwner mLifecycleOwner;
    /**
     * Ids of the grid cells from the most recent multi-image bind, handed to the Flow helper; this
     * one field is shared by all rows and is replaced on each such bind.
     */
    private int[] mInts;

    /**
     * Set and cleared only by the attach and detach callbacks; a single-image bitmap that arrives
     * while this is false is dropped.
     */
    private boolean isAttached;

    /**
     * Pixel widths worked out once from the application context: 340dp for wide single images and
     * 192dp for all other single images.
     */
    private int mSingleImageMaxWidth = com.ld.phonestore.base.utils.Utils.dip2px(MyApplication.getContext(), 340);
    private int mSingleImageNormalWidth = com.ld.phonestore.base.utils.Utils.dip2px(MyApplication.getContext(), 192);
    /**
     * Value 1 selects the compact spacing (smaller top margin on the first row, less padding above
     * the title); any other value uses the default spacing.
     */
    private int style;
    public PlatePostAdapter(LifecycleOwner lifecycleOwner,int style) {
        super(R.layout.post_item);

        this.mLifecycleOwner = lifecycleOwner;
        this.style = style;

    }

    /**
     * The whole bind is inside one try, so an exception partway through leaves the row partly
     * filled and is passed to MethodExceptionHandler.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, PostDetailContentBean item) {

        try {
            View children = holder.getView(R.id.flTitle);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.getView(R.id.root).getLayoutParams();

            // Only the first row with style 1 gets a 0dp top margin; every other row gets 4dp. For
            // example, position 0 with style 2 still gets 4dp.
            if (getItemPosition(item) == 0) {
                if(style == 1) {
                    params.topMargin = UIUtil.dip2px(getContext(), 0);
                }else {
                    params.topMargin = UIUtil.dip2px(getContext(), 4);
                }
            } else {
                params.topMargin = UIUtil.dip2px(getContext(), 4);
            }
            // Padding above the title area is 13dp with style 1 and 20dp otherwise.
            if(style == 1) {
                children.setPadding(0, UIUtil.dip2px(getContext(), 13), 0, 0);
            }else {
                children.setPadding(0, UIUtil.dip2px(getContext(), 20), 0, 0);
            }


        //设置字体
        TextView tvCommendCount = holder.getView(R.id.commend_tv);
        TextView tvGoodCount = holder.getView(R.id.good_tv);
        FontUtils font = FontUtils.Instance;
        tvCommendCount.setTypeface(font.getTypeface());
        tvGoodCount.setTypeface(font.getTypeface());

        // Concatenating with "" turns the numeric counts into text for setText.
        holder.setText(R.id.name_tv, "" + item.nikeName)
                .setText(R.id.commend_tv, "" + item.postNum);
        ListMoreTextView content_tv = holder.getView(R.id.content_tv);
        ImageView good_image = holder.getView(R.id.good_image);
        final TextView good_tv = holder.getView(R.id.good_tv);
        good_tv.setText("" + item.thumbupNum);
        // give == 1 marks a post this user has liked; any other value shows the plain icon.
        if (item.give == 1) {
            good_image.setImageResource(R.drawable.good_select1);
        } else {
            good_image.setImageResource(R.drawable.good);
        }
        // The click first needs a network connection, then a login; without a login it opens the
        // phone login page and makes no change.
        holder.getView(R.id.good_ll).setOnClickListener(view -> {
            try {
                if (!NetworkUtils.isConnected()){
                    ToastUtils.showToastLongGravity("网络不给力");
                    return;
                }
                if (!AccountApiImpl.getInstance().isLogin()) {
                    LoginManager.getInstance().jumpPhoneLoginPage(getContext());
                    return;
                }
                // newGoodStatue is the current state and i is the requested state. With give 0 and
                // 5 likes, i becomes 1, the count goes to 6 and the selected icon is shown; with
                // give 1 the count drops by one instead.
                boolean newGoodStatue = item.give == 1;
                int i = item.give == 0 ? 1 : 0;
                if (i == 1) {
                    if (!newGoodStatue) {
                        item.thumbupNum++;
                        newGoodStatue = true;
                    }
                    good_image.setImageResource(R.drawable.good_select1);
                } else {
                    if (newGoodStatue) {
                        item.thumbupNum--;
                        newGoodStatue = false;
                    }
                    good_image.setImageResource(R.drawable.good);
                }
                good_tv.setText("" + item.thumbupNum);
                int finalI = i;
                item.give = finalI;
                // The button stays disabled until the server answers, so a second tap cannot send
                // another request while one is in flight.
                view.setEnabled(false);
                // i is sent as the wanted state (1 like, 0 unlike) for the post id; item.give
                // already holds this value before the reply comes back.
                ApiManager.getInstance().getGoodResult(mLifecycleOwner, i, item.id, new ResultDataCallback<ApiResponse<String>>() {
                    @Override
                    public void callback(ApiResponse<String> data) {
                        try {
                            view.setEnabled(true);
                            // on failure, revert the optimistic like state
                            ApiResponseResolver.INSTANCE.whenFailure(data, new Function2<Integer, String, Unit>() {
                                @Override
                                public Unit invoke(Integer integer, String s) {
                                    ToastUtils.showToastLongGravity(s);
                                    // item.give now holds the requested state, so flipping it
                                    // restores the old one. For example, after a like (give 1, 6
                                    // likes), temp is 0, the count returns to 5 and the plain icon
                                    // comes back.
                                    int temp = item.give == 0 ? 1 : 0;
                                    if (temp == 0) {
                                        item.thumbupNum--;
                                        good_image.setImageResource(R.drawable.good);
                                    } else {
                                        item.thumbupNum++;
                                        good_image.setImageResource(R.drawable.good_select1);
                                    }
                                    item.give = temp;
                                    // Rebinds every visible row from the reverted item data, not
                                    // just this one.
                                    notifyDataSetChanged();
                                    good_tv.setText("" + item.thumbupNum);
                                    return null;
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
        });
        GlideUtils.displayImageHasDefaultHeader(item.headPortraitUrl, holder.getView(R.id.head_image));
        // The content text sits 4dp under a visible title, or 10dp from the top when there is no
        // title.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getView(R.id.content_tv).getLayoutParams();
        TextView titleTv = holder.getView(R.id.title_tv);
        if (!StringUtils.isEmpty(item.title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Html.fromHtml(item.title.trim()));
            layoutParams.topMargin = Utils.dip2px(getContext(), 4);
        } else {
            titleTv.setVisibility(View.GONE);
            layoutParams.topMargin = Utils.dip2px(getContext(), 10);
        }
        if (item.top) {
            holder.getView(R.id.top).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.top).setVisibility(View.GONE);
        }
        SpannableStringBuilder mSpaceStr = new SpannableStringBuilder();
        // A reply time (postTime) gets a prefix; otherwise ctime is used. In both cases the
        // elapsed milliseconds are formatted first, and when that gives null the raw time string
        // is formatted instead.
        if (!StringUtils.isEmpty(item.postTime)) {
            if (!StringUtils.isEmpty(item.source)) {
                String postTime;
                if (Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.postTime)) == null) {
                    postTime = "回复于" + Utils.getTime(item.postTime) + " · " + item.source;
                } else {
                    postTime = "回复于" + Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.postTime)) + " · " + item.source;
                }
                mSpaceStr.append(postTime);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3CCFFD"));
                // The colour span covers only the trailing source text. For "X · abc" (length 7)
                // with source "abc", the span runs from 4 to 7.
                mSpaceStr.setSpan(colorSpan, postTime.length() - item.source.length(), postTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.time_tv, mSpaceStr);
            } else {
                if (Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.postTime)) == null) {
                    holder.setText(R.id.time_tv, "回复于" + Utils.getTime(item.postTime));
                } else {
                    holder.setText(R.id.time_tv, "回复于" + Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.postTime)));
                }
            }
        } else {
            if (!StringUtils.isEmpty(item.source)) {
                String postTime = "";
                if (Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.ctime)) == null) {
                    postTime = Utils.getTime(item.ctime) + " · " + item.source;
                    holder.setText(R.id.time_tv, Utils.getTime(item.ctime) + " · " + item.source);
                } else {
                    postTime = Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.ctime)) + " · " + item.source;
                }
                mSpaceStr.append(postTime);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3CCFFD"));
                mSpaceStr.setSpan(colorSpan, postTime.length() - item.source.length(), postTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.time_tv, mSpaceStr);
            } else {
                if (Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.ctime)) == null) {
                    holder.setText(R.id.time_tv, Utils.getTime(item.ctime));
                } else {
                    holder.setText(R.id.time_tv, Utils.getTime(System.currentTimeMillis() - Utils.getLongTime(item.ctime)));
                }
            }
        }
        // Appended after whatever the time line already holds, so the IP follows the time and
        // source and does not replace them.
        if (!StringUtils.isEmpty(item.userIp)) {
            TextView timeTv = holder.getView(R.id.time_tv);
            timeTv.setText(new SpannableStringBuilder(timeTv.getText()).append(" · ").append(item.userIp));
        }
        if (!StringUtils.isEmpty(item.content)) {
            content_tv.setVisibility(View.VISIBLE);
            content_tv.setText(Html.fromHtml(item.content));
        } else {
            content_tv.setVisibility(View.GONE);
        }
        View content_image_label = holder.getView(R.id.content_image_label);
        content_image_label.setVisibility(View.GONE);
        // A video takes priority: when a video list is present, images are ignored and both image
        // views are hidden.
        List<String> mVideo = item.video;
        if (mVideo != null && !mVideo.equals("") && item.video.size() > 0) {
            holder.getView(R.id.video_ll).setVisibility(View.VISIBLE);
            holder.getView(R.id.content_image).setVisibility(View.GONE);
            holder.getView(R.id.image_cl).setVisibility(View.GONE);
            JzVideoView videoView = holder.getView(R.id.video_view);
            // Only the first video URL is played, and it is also used for the poster frame.
            videoView.setUp(item.video.get(0),"");
            GlideUtils.displayVideoFirstFrame(item.video.get(0),videoView.posterImageView);

            // Clips the player to a rectangle with 10dp rounded corners, inset by 1px on the left
            // and right edges.
            videoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    try {
                        int radius = Utils.dip2px(getContext(), 10);
                        outline.setRoundRect(1, 0, view.getWidth() - 1, view.getHeight(), radius);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            videoView.setClipToOutline(true);

        } else {
            List<String> images = item.images;
            if (images != null && images.size() > 0) {
                holder.getView(R.id.video_ll).setVisibility(View.GONE);
                // A copy of the image URLs with backslashes turned into forward slashes; the image
                // viewer gets this list, not the raw one.
                List<String> list = new ArrayList<>();
                for (String urlTemp : item.images) {
                    if (urlTemp.contains("\\")) {
                        try {
                            urlTemp = urlTemp.replace("\\", "/");
                            list.add(urlTemp);
                        } catch (Exception e) {
                            list.add(urlTemp);
                        }
                    } else {
                        list.add(urlTemp);
                    }
                }

                // One image goes to the sized single view; two or more use the grid.
                if (images.size() == 1) {
                    ImageView imageView = holder.getView(R.id.content_image);
                    loadSingleImg(imageView, content_image_label, list.get(0));
                    holder.getView(R.id.content_image).setVisibility(View.VISIBLE);
                    holder.getView(R.id.image_cl).setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                ImageViewerHelper.INSTANCE.showSimpleImage(getContext(), list.get(0), "", view);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                } else {
                    holder.getView(R.id.image_cl).setVisibility(View.VISIBLE);
                    holder.getView(R.id.content_image).setVisibility(View.GONE);
                    ConstraintLayout imageCL = holder.getView(R.id.image_cl);
                    // The holder is reused, so old cells are removed and the Flow helper is added
                    // back first, which makes it child 0 of the layout.
                    imageCL.removeAllViews();
                    Flow flow = new Flow(getContext());
                    flow.setId(R.id.flow);
                    flow.setHorizontalGap(Utils.dip2px(getContext(), 4));
                    // Up to three cells per row with 4dp horizontal and 2dp vertical gaps; 2 is
                    // Flow's aligned wrap mode.
                    flow.setMaxElementsWrap(3);
                    flow.setVerticalGap(Utils.dip2px(getContext(), 2));
                    flow.setWrapMode(2);
                    imageCL.addView(flow);
                    imageCL.setVisibility(View.VISIBLE);
                    holder.getView(R.id.video_ll).setVisibility(View.GONE);
                    // Sized to the full image count, but the loop writes only the first nine
                    // indices.
                    mInts = new int[item.images.size()];
                    for (int i = 0; i < item.images.size(); i++) {
                        // At most nine cells are built, whatever the number of images.
                        if (i == 9){
                            break;
                        }
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.rounded_image_view, null);
                        view.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(getContext(), 110), Utils.dip2px(getContext(), 110)));
                        // With more than nine images, the ninth cell (i == 8) shows the overlay
                        // and the total, e.g. 12 images gives "共12张"; the other cells keep the
                        // layout's default overlay visibility.
                        if (item.images.size() > 9) {
                            if (i == 8) {
                                view.findViewById(R.id.image_more).setVisibility(View.VISIBLE);
                                TextView num = view.findViewById(R.id.image_num_tv);
                                num.setVisibility(View.VISIBLE);
                                num.setText("共" + item.images.size() + "张");
                            }
                        } else {
                            view.findViewById(R.id.image_more).setVisibility(View.INVISIBLE);
                            ((TextView) view.findViewById(R.id.image_num_tv)).setVisibility(View.INVISIBLE);
                        }
                        ImageView mImageView = (ImageView) view.findViewById(R.id.image_view);
                        String url = item.images.get(i);
                        if (url.contains("\\")) {
                            try {
                                url = url.replace("\\", "/");
                            } catch (Exception e) {
                            }
                        }
                        GlideUtils.displayImageBySmallPH(url, mImageView);
                        // Cell ids are i * 10 + 3, so 3, 13, 23 … 83; they stay distinct within
                        // this layout, which Flow needs.
                        view.setId(i * 10 + 3);
                        mInts[i] = i * 10 + 3;
                        imageCL.addView(view);
                        int finalI = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Gathers the cell views after the Flow helper, in grid order,
                                    // and passes them with the normalized URL list and the tapped
                                    // index so the viewer can open at that image.
                                    List<View> viewList = new ArrayList<>();
                                    int childCount = imageCL.getChildCount();
                                    // child 0 is the Flow helper
                                    for(int i=1;i< childCount;i++){
                                        viewList.add(imageCL.getChildAt(i));
                                    }
                                    ImageViewerHelper.INSTANCE.showImages(getContext(), viewList, list, finalI);
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    }
                    // Flow lays out only the views whose ids are referenced, so this must run
                    // after all cells are added.
                    flow.setReferencedIds(mInts);
                }
            } else {
                // A post with neither video nor images hides all three media containers.
                holder.getView(R.id.content_image).setVisibility(View.GONE);
                holder.getView(R.id.image_cl).setVisibility(View.GONE);
                holder.getView(R.id.video_ll).setVisibility(View.GONE);
            }
        }

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Sizes and fills the single image view from the loaded bitmap's shape; it needs the view's
     * layout params to already exist.
     */
    private void loadSingleImg(ImageView imageView, View content_image_label, String imgUrl) {

        try {
        // The tag records the URL this view expects now; when the holder is rebound to another
        // post before this load ends, the tag changes and the stale bitmap is skipped.
        imageView.setTag(imgUrl);
        Glide.with(getContext()).asBitmap()
                .load(imgUrl)
                .apply(GlideUtils.getNormalRequestOptions())
                .into(new ImageTarget(imgUrl) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {



                    try {
                        // Gives up when the adapter is detached, the view now expects another URL,
                        // or the bitmap is already recycled.
                        if (!isAttached){
                            return;
                        }
                        if (!getUrl().equals(imageView.getTag())) {
                            return;
                        }
                        if (bitmap.isRecycled()){
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // 判断图片的宽和高的大小,以及宽高比 来确定图片显示的大小
                        int targetWidth = 0;
                        int targetHeight = 0;
                        boolean isLongImage = false;
                        // Wide image: width 340dp and height scaled to match. For 800x400 the
                        // height is 400 * W / 800, half of W. Multiplying before dividing keeps
                        // the integer result from rounding to zero.
                        if (width > height) {
                            // 宽图
                            targetWidth = mSingleImageMaxWidth;
                            targetHeight = height * targetWidth / width;
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            content_image_label.setVisibility(View.INVISIBLE);
                        } else {
                            // A height at least 2.5 times the width counts as a long image. For
                            // example, 300x900 (ratio 3) is shown as a 192dp square and the label
                            // view is made visible.
                            if (((float)height / (float)width) >= 2.5f) {
                                // 长图
                                isLongImage = true;
                                targetWidth = mSingleImageNormalWidth;
                                targetHeight = mSingleImageNormalWidth;
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                content_image_label.setVisibility(View.VISIBLE);
                            } else {
                                // 正常图
                                targetWidth = mSingleImageNormalWidth;
                                // Normal tall image: width 192dp and height scaled. For 400x600
                                // the height is 600 * W / 400, 1.5 times W.
                                targetHeight = height * targetWidth / width;
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                content_image_label.setVisibility(View.INVISIBLE);
                            }
                        }

                                // The computed size is written into the view's existing layout
                                // params object.
                                ViewGroup.LayoutParams contentImageLP = imageView.getLayoutParams();
                                contentImageLP.width = targetWidth;
                                contentImageLP.height = targetHeight;

                                if (!bitmap.isRecycled()){
                                    if (isLongImage) {
                                        //长图裁剪成正方形
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, width);
                                    }
                                    imageView.setImageBitmap(bitmap);
                                }
                   } catch (Exception e){

                    }catch (Throwable e){
                    MethodExceptionHandler.handleException(e);
                }

                    }
                });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    /**
     * Glide target that remembers which URL it was created for, so onResourceReady can compare it
     * with the view's current tag.
     */
    abstract class ImageTarget extends SimpleTarget<Bitmap> {

        private String mUrl;

        ImageTarget(String url) {
            this.mUrl = url;
        }

        public String getUrl(){
            return mUrl;
        }

    }

    /**
     * Sets isAttached only after the base class has handled the attach.
     */
    @Override

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

        try {
            super.onAttachedToRecyclerView(recyclerView);
            isAttached = true;
        }catch (Throwable e)
        {
            MethodExceptionHandler.handleException(e);
        }

    }
    /**
     * After this, any single-image bitmap still loading is dropped instead of being applied.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            super.onDetachedFromRecyclerView(recyclerView);
            isAttached = false;
        }catch (Throwable e)
        {
            MethodExceptionHandler.handleException(e);
        }

    }
}
