/*
 * Binds one discussion comment model onto a list item: author name, avatar, time, text, the first
 * attached image, and a nested reply list that is shown only when replies exist. setM stores the
 * model and sets dirty bit 0x1, while invalidateAll replaces the flags with bit 0x2. Either path
 * requests a rebind, and executeBindings later takes a snapshot of the flags under the lock,
 * clears them, and on either bit reads the model and pushes every value into the views. Higher
 * bits are set only in executeBindings's local copy, to record which side of each null check was
 * taken. invalidateAll, setM and executeBindings pass any Throwable to
 * MethodExceptionHandler.handleException instead of throwing it.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class DiscussGameListItemBindingImpl extends DiscussGameListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions, so they are mapped by id. Indices 7 to
        // 10 follow the seven bound views, which occupy slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_floor_id, 7);
        sViewsWithIds.put(R.id.floor_id, 8);
        sViewsWithIds.put(R.id.top_id, 9);
        sViewsWithIds.put(R.id.sms_text, 10);
    }

    public DiscussGameListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are used: 0 to 6 for tagged bound views and 7 to 10 for the id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DiscussGameListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the comment model registered
        // in setM. Each cast relies on its bindings index matching the view's position in the
        // layout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.ld.game.widget.HorizontallyNestRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.contentText.setTag(null);
        this.discussList.setTag(null);
        this.sendImg.setTag(null);
        this.smsAll.setTag(null);
        this.timeTextId.setTag(null);
        this.userImg.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Assigns rather than ORs; bit 0x2 alone is enough, because executeBindings
                    // treats 0x1 and 0x2 alike through its 0x3 mask.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is m. Any other id returns false, telling the caller that this layout does
        // not accept that variable.
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.ArticleDetailModel.Comment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.ArticleDetailModel.Comment M) {
        try {
            // Moves the observer in local slot 0 from the previous model to M, so later change
            // callbacks with localFieldId 0 refer to this model.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.phonestore.ui.model.ArticleDetailModel.Comment) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) marks the binding dirty. Notifications for individual
     * properties return false and trigger no rebind.
     */
    private boolean onChangeM(com.ld.phonestore.ui.model.ArticleDetailModel.Comment M, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            // The snapshot and reset happen together under the lock, so a change that arrives
            // during binding sets fresh flags for the next pass and is not lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.ld.phonestore.ui.model.ArticleDetailModel.Comment m = mM;

            // 0x3 combines bit 0x1 (model set or changed) and bit 0x2 (invalidateAll). Every view
            // update below depends on this mask.
            long dirtyFlags3And = dirtyFlags & 0x3L;
            java.lang.String mUserName = null;
            java.lang.String mAvatarUrl = null;
            com.ld.game.entry.NewDiscussBean.DataDTO.RecordsDTO mData = null;
            java.lang.String mDataContent = null;
            java.lang.String mDataCreateTime = null;
            java.util.List<java.lang.String> mDataImgs = null;
            java.util.List<com.ld.game.entry.NewDiscussBean.DataDTO.RecordsDTO.SubCommentsDTO> mDataSubComments = null;
            boolean mDataContentNotNull = false;
            boolean mDataImgsNotNull = false;
            boolean mDataSubCommentsNull = false;

            if (dirtyFlags3And != 0) {
                // With a null model every value stays null or false, so the texts are cleared and
                // the optional views are hidden.
                if (m != null) {
                    // read m.data
                    mData = m.getData();
                    // read m.userName
                    mUserName = m.getUserName();
                    // read m.avatarUrl
                    mAvatarUrl = m.getAvatarUrl();
                }

                if (mData != null) {
                    // read m.data.createTime
                    mDataCreateTime = mData.createTime;
                    // read m.data.content
                    mDataContent = mData.content;
                    // read m.data.imgs
                    mDataImgs = mData.imgs;
                    // read m.data.subComments
                    mDataSubComments = mData.subComments;
                }

                // read m.data.content != null
                mDataContentNotNull = (mDataContent) != (null);
                // read m.data.imgs != null
                mDataImgsNotNull = (mDataImgs) != (null);
                // read m.data.subComments == null
                mDataSubCommentsNull = (mDataSubComments) == (null);
                if ((dirtyFlags3And) != 0) {
                    dirtyFlags |= (mDataContentNotNull) ? (128L) : (64L);
                }
                if ((dirtyFlags3And) != 0) {
                    // Bit 0x8 records that imgs is non-null, which later allows the first image to
                    // be read. Bit 0x4 records the opposite case.
                    if (mDataImgsNotNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags3And) != 0) {
                    if (mDataSubCommentsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

            java.lang.String mDataImgsFirst = null;
            // read m.data.imgs.get(0)
            if ((dirtyFlags & 0x8L) != 0) {
                if ((mDataImgs) != null) {
                    // getFromList returns null when the index is out of range. For example, an
                    // empty imgs list gives a null URL while sendImg is still shown, because the
                    // list itself is non-null.
                    mDataImgsFirst = androidx.databinding.ViewDataBinding.getFromList(mDataImgs, 0);
                }
            }
            boolean mDataSubCommentsIsEmpty = false;
            // read m.data.subComments.isEmpty()
            if ((dirtyFlags & 0x10L) != 0) {
                if ((mDataSubComments) != null) {
                    mDataSubCommentsIsEmpty = mDataSubComments.isEmpty();
                }
            }

            java.lang.String sendImgUrl = null;
            boolean mDataSubCommentsIf = false;
            boolean mDataSubCommentsIfInverse = false;
            if ((dirtyFlags3And) != 0) {
                if (mDataImgsNotNull) {
                    sendImgUrl = mDataImgsFirst;
                }
                else {
                    // With no image list the URL becomes an empty string, and sendImg is hidden
                    // further down.
                    sendImgUrl = "";
                }
                // True when replies are null or empty. For example, two replies give false, the
                // inverse becomes true, and discussList is shown.
                if (mDataSubCommentsNull) {
                    mDataSubCommentsIf = true;
                }
                else {
                    mDataSubCommentsIf = mDataSubCommentsIsEmpty;
                }
                if ((dirtyFlags3And) != 0) {
                    if (mDataSubCommentsIf) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                mDataSubCommentsIfInverse = !mDataSubCommentsIf;
            }
            if ((dirtyFlags3And) != 0) {
                // All setters run together whenever either bit is dirty; there are no per-view
                // masks.
                CommonBindingAdapter.visible(this.contentText, mDataContentNotNull);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, mDataContent);
                CommonBindingAdapter.visible(this.discussList, mDataSubCommentsIfInverse);
                // The image URL is set even when the view is about to be hidden; visibility is
                // applied right after.
                com.ld.phonestore.bind.AppBindingAdapter.imageCoverUrl(this.sendImg, sendImgUrl);
                CommonBindingAdapter.visible(this.sendImg, mDataImgsNotNull);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextId, mDataCreateTime);
                com.ld.phonestore.bind.AppBindingAdapter.imageCircularIconUrl(this.userImg, mAvatarUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, mUserName);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
