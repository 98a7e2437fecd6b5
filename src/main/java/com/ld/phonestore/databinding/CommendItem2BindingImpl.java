/*
 * Binds a comment list row to a CommentModel.Comment. setM registers the model and marks bit 0x1,
 * and invalidateAll marks 0x2. When either bit is set, executeBindings reads the time text,
 * content and GameCommendSubBean record from the model and fills the avatar, user name, time,
 * content, like count, like color and like icon. A null model or null item leaves text null and
 * counts at 0, so the like count shows "0" with the black_good icon.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class CommendItem2BindingImpl extends CommendItem2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The commend icon and the good_ll container only need ids, so they take slots 7 and 8,
        // after the root and the six bound views in slots 1 to 6.
        sViewsWithIds.put(R.id.commend, 7);
        sViewsWithIds.put(R.id.good_ll, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The like icon in slot 5 has no public field, so it is kept here for its tag reset and its
     * drawable update.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public CommendItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommendItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is slot 0, which setM fills through updateRegistration(0, M).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.contentTv.setTag(null);
        this.goodTv.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.nameTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Assigns rather than ORs the flags, so a pending 0x1 is dropped;
                    // executeBindings treats both bits the same through the 0x3 mask.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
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
        // 2 = m
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.CommentModel.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.CommentModel.Comment M) {
        try {
            // Switches the slot 0 listener to the new model, so that model's property changes call
            // onFieldChange.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // 2 is the m variable id that setVariable also uses.
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is m; any other slot id falls through to false.
                return onChangeM((com.ld.phonestore.ui.model.CommentModel.Comment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.CommentModel.Comment M, int fieldId) {
        // 0 = all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind; property-specific ids are not
            // handled and return false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // Snapshot and reset under the lock; a change that arrives during binding sets a
                // new bit for the next pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.ld.phonestore.ui.model.CommentModel.Comment m = mM;
            int itemSupported = 0;
            int itemSupportedInt1ColorC999999GoodTvColorC_3CCFFDColor = 0;
            com.ld.game.entry.GameCommendSubBean.RecordsDTO item = null;
            int itemSupportNum = 0;
            java.lang.String mgetTimeText = null;
            java.lang.CharSequence mgetContent = null;
            java.lang.String goodTvAndroidTextString = null;
            android.graphics.drawable.Drawable mboundView5AndroidDrawableBlackGood = null;
            java.lang.String itemUserName = null;
            java.lang.String itemHeadPortraitUrl = null;

            // Only 0x1 and 0x2 drive the reads here; bits 0x4 to 0x20 set below are local markers
            // for which branch was taken.
            if ((dirtyFlags & 0x3L) != 0) {



                    if (m != null) {
                        // read m.timeText
                        mgetTimeText = m.getTimeText();
                        // read m.content
                        mgetContent = m.getContent();
                        // read m.item
                        item = m.getItem();
                    }


                    if (item != null) {
                        // read m.item.supportNum
                        itemSupportNum = item.supportNum;
                        // read m.item.headPortraitUrl
                        itemHeadPortraitUrl = item.headPortraitUrl;
                        // read m.item.supported
                        itemSupported = item.supported;
                        // read m.item.userName
                        itemUserName = item.userName;
                    }


                    // read String.valueOf(m.item.supportNum)
                    goodTvAndroidTextString = java.lang.String.valueOf(itemSupportNum);
                    // read (m.item.supported) == (0)
                    boolean itemSupportedInt0 = (itemSupported) == (0);
                // supported == 0 selects text color C999999 and the black_good icon, and any other
                // value, such as 1, selects C_3CCFFD and good_select; a supportNum of 3 becomes
                // the text "3".
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemSupportedInt0) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    if (itemSupportedInt0) {
                        itemSupportedInt1ColorC999999GoodTvColorC_3CCFFDColor = getColorFromResource(goodTv, R.color.C999999);
                    } else {
                        itemSupportedInt1ColorC999999GoodTvColorC_3CCFFDColor = getColorFromResource(goodTv, R.color.C_3CCFFD);
                    }
                    if (itemSupportedInt0) {
                        // Drawables are loaded through AppCompatResources with the icon view's own
                        // context.
                        mboundView5AndroidDrawableBlackGood = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.black_good);
                    } else {
                        mboundView5AndroidDrawableBlackGood = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.good_select);
                    }
            }
            // Each pass through this block writes every bound view, and contentTv receives the
            // CharSequence from m.content as it is.
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, mgetContent);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodTv, goodTvAndroidTextString);
                this.goodTv.setTextColor(itemSupportedInt1ColorC999999GoodTvColorC_3CCFFDColor);
                com.ld.phonestore.bind.AppBindingAdapter.headImage(this.headerImage, itemHeadPortraitUrl);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5AndroidDrawableBlackGood);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, itemUserName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, mgetTimeText);
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
