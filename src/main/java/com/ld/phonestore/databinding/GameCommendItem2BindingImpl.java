/*
 * Binds one comment entry, a GameModel.GameCommendItem held in mM, to a comment row: avatar, user
 * name, time text, content, one attached image, the like count with its colour and icon, the reply
 * count, a "查看N条回复" link and the reply list container. setM and invalidateAll only record dirty
 * bits and request a rebind; executeBindings later takes those bits, derives every display value
 * from the model in one pass and pushes them all to the views. The model is registered as an
 * observable, so a change to it routes through onFieldChange and marks the same bit that setM
 * does. Every public entry point catches any Throwable and passes it to MethodExceptionHandler, so
 * failures never reach the caller.
 */
package com.ld.phonestore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.game.entry.NewDiscussBean;
import com.ld.game.model.GameModel;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.bind.AppBindingAdapter;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

/**
 * 评论
 */
public class GameCommendItem2BindingImpl extends GameCommendItem2Binding {

    /**
     * No layouts are included in this row, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of views that carry no binding expression to fixed slots 11 to 13 of the
        // bindings array, which the constructor then reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_rv, 11);
        sViewsWithIds.put(R.id.commend_ll, 12);
        sViewsWithIds.put(R.id.good_ll, 13);
    }

    /**
     * The root LinearLayout and the "look more" TextView have no id, so they are reached only
     * through these fields.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView7;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidation; the all-ones start
     * value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public GameCommendItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 14-slot array, indices 0 to 13, holding every tagged or id-mapped view of the
        // row.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GameCommendItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observed model; each cast picks the view for a
        // superclass field from its fixed slot.
        super(bindingComponent, root, 1, (LinearLayout) bindings[6], (LinearLayout) bindings[12], (TextView) bindings[8], (TextView) bindings[4], (ImageView) bindings[9], (LinearLayout) bindings[13], (TextView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[5], (RecyclerView) bindings[11], (TextView) bindings[3], (TextView) bindings[2]);
        // Clearing the tags removes the layout markers mapBindings used to find each view.
        this.commendContainerLl.setTag(null);
        this.commendsTv.setTag(null);
        this.contentText.setTag(null);
        this.goodImage.setTag(null);
        this.goodTv.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.sendImg.setTag(null);
        this.timeTv.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the row is filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // Replaces any pending bits with 0x2, which falls inside the 0x3 mask, so the next
                // pass recomputes every value.
                mDirtyFlags = 2L;
            }
            requestRebind();
        } catch (Throwable e) {
            // Errors go to the shared handler instead of propagating to the caller.
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 (the model) is accepted; any other id returns false so the caller
        // knows it was not taken.
        if (2 == variableId) {
            setM((GameModel.GameCommendItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.game.model.GameModel.GameCommendItem M) {
        try {
            // Moves the observer from the previous model to the new one, so later property changes
            // arrive through onFieldChange with local id 0.
            updateRegistration(0, M);
            this.mM = M;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that the model variable itself changed.
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable.
        switch (localFieldId) {
            case 0: {
                return onChangeM((com.ld.game.model.GameModel.GameCommendItem) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeM(com.ld.game.model.GameModel.GameCommendItem M, int fieldId) {
        // Field id 0 stands for a change to the whole object; only that marks the model dirty and
        // reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        try {
            synchronized (this) {
                // Taking and clearing the bits under the lock means a change that arrives during
                // this pass sets fresh bits and triggers another pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            boolean imgsIsEmpty = false;
            String secondText = null;
            NewDiscussBean.DataDTO.RecordsDTO item = null;
            String content = null;
            String itemUserName = null;
            String headPortraitUrl = null;
            boolean headPortraitUrlIsNull = false;
            boolean showSubComments = false;
            boolean showContent = false;
            boolean showSendImg = false;
            boolean subCommentNumGreaterThan2 = false;
            String commentNumText = null;
            String lookMoreText = null;
            String supportNumText = null;
            int goodTvTextColor = 0;
            Drawable goodImageDrawable = null;
            GameModel.GameCommendItem m = mM;
            // Derived values are recomputed only when the model changed (0x1) or everything was
            // invalidated (0x2).
            if ((dirtyFlags & 0x3L) != 0) {
                boolean subCommentsIsEmpty = false;
                // With a null model the defaults stand: texts stay null, counts become "0", and
                // because imgsIsEmpty stays false the attached image stays visible with a null
                // url.
                if (m != null) {
                    // read m.imgsIsEmpty
                    imgsIsEmpty = m.getImgsIsEmpty();
                    // read m.secondText
                    secondText = m.getSecondText();
                    // read m.subCommentsIsEmpty
                    subCommentsIsEmpty = m.getSubCommentsIsEmpty();
                    // read m.item
                    item = m.getItem();
                }
                // These bits only record which branch applies; 0x100 is read later to decide
                // whether the first image is fetched.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (imgsIsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                showSendImg = !imgsIsEmpty;
                showSubComments = !subCommentsIsEmpty;
                int subCommentNum = 0;
                NewDiscussBean.DataDTO.RecordsDTO.NumInfo numInfo = null;
                NewDiscussBean.DataDTO.RecordsDTO.UserInfoDTO userInfo = null;
                if (item != null) {
                    // read m.item.content
                    content = item.content;
                    // read m.item.subCommentNum
                    subCommentNum = item.subCommentNum;
                    // read m.item.numInfo
                    numInfo = item.numInfo;
                    // read m.item.userInfo
                    userInfo = item.userInfo;
                }
                boolean contentIsEmpty = StringUtils.isEmpty(content);
                // Concatenating with an empty string turns the count into its text, for example 5
                // becomes "5".
                commentNumText = "" + subCommentNum;
                // Example: 3 replies give true and the look-more link shows; 2 replies give false
                // and it stays hidden.
                subCommentNumGreaterThan2 = subCommentNum > 2;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (subCommentNumGreaterThan2) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
                int supported = 0;
                int supportNum = 0;
                if (numInfo != null) {
                    // read m.item.numInfo.supported
                    supported = numInfo.supported;
                    // read m.item.numInfo.supportNum
                    supportNum = numInfo.supportNum;
                }
                if (userInfo != null) {
                    // read m.item.userInfo.userName
                    itemUserName = userInfo.userName;
                    // read m.item.userInfo.headPortraitUrl
                    headPortraitUrl = userInfo.headPortraitUrl;
                }
                showContent = !contentIsEmpty;
                // read '查看' + m.item.subCommentNum + '条回复'
                lookMoreText = "查看" + subCommentNum + "条回复";
                // A supported value of 0 means the like is not set; any other value counts as set.
                boolean notSupported = supported == 0;
                supportNumText = String.valueOf(supportNum);
                headPortraitUrlIsNull = headPortraitUrl == null;
                // The bits 0x40 to 0x800 set here are not read again in this method.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (notSupported) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (headPortraitUrlIsNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Example: supported 0 gives the colour C999999 and the black_good icon; supported
                // 1 gives C_3CCFFD and good_select.
                goodTvTextColor = notSupported ? ViewDataBinding.getColorFromResource(goodTv, R.color.C999999) : ViewDataBinding.getColorFromResource(goodTv, R.color.C_3CCFFD);
                goodImageDrawable = notSupported ? AppCompatResources.getDrawable(goodImage.getContext(), R.drawable.black_good) : AppCompatResources.getDrawable(goodImage.getContext(), R.drawable.good_select);
            }
            // the first image is read only when imgs is not empty (0x100)
            String firstImg = null;
            // The first element is read only when the model reported images as not empty; if the
            // list is null, firstImg stays null.
            if ((dirtyFlags & 0x100L) != 0) {
                List<String> imgs = null;
                if (item != null) {
                    imgs = item.imgs;
                }
                if (imgs != null) {
                    // read m.item.imgs.get(0)
                    firstImg = imgs.get(0);
                }
            }
            String headerImageUrl = null;
            String sendImgUrl = null;
            // A null avatar url becomes "" before it reaches the image adapter, and the attached
            // image url becomes "" when the model reports no images.
            if ((dirtyFlags & 0x3L) != 0) {
                // read m.item.userInfo.headPortraitUrl == null ? '' : m.item.userInfo.headPortraitUrl
                headerImageUrl = headPortraitUrlIsNull ? "" : headPortraitUrl;
                // read m.imgsIsEmpty ? '' : m.item.imgs.get(0)
                sendImgUrl = imgsIsEmpty ? "" : firstImg;
            }
            // Every view is updated in one pass from the values derived above, so a partial change
            // still rewrites the whole row.
            if ((dirtyFlags & 0x3L) != 0) {
                CommonBindingAdapter.visible(this.commendContainerLl, showSubComments);
                TextViewBindingAdapter.setText(this.commendsTv, commentNumText);
                CommonBindingAdapter.visible(this.contentText, showContent);
                TextViewBindingAdapter.setText(this.contentText, content);
                ImageViewBindingAdapter.setImageDrawable(this.goodImage, goodImageDrawable);
                TextViewBindingAdapter.setText(this.goodTv, supportNumText);
                this.goodTv.setTextColor(goodTvTextColor);
                // The avatar is loaded as a circular icon through the app's own binding adapter.
                AppBindingAdapter.imageCircularIconUrl(this.headerImage, headerImageUrl);
                // Example: 4 replies show "查看4条回复"; 1 reply hides the link but still sets its
                // text.
                CommonBindingAdapter.visible(this.mboundView7, subCommentNumGreaterThan2);
                TextViewBindingAdapter.setText(this.mboundView7, lookMoreText);
                // The attached image url is set before its visibility, so a hidden image still
                // receives "" or null.
                AppBindingAdapter.imageCoverUrl(this.sendImg, sendImgUrl);
                CommonBindingAdapter.visible(this.sendImg, showSendImg);
                TextViewBindingAdapter.setText(this.timeTv, secondText);
                TextViewBindingAdapter.setText(this.userName, itemUserName);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
