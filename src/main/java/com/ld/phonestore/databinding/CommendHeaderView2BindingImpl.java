/*
 * Binds a comment header layout to a CommentModel.CommentHeader. setM registers the model for
 * change notifications and sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit makes
 * executeBindings read the model and write the avatar, name, time, content text, optional content
 * image and like state into the views. Every nested read is guarded by a null check, so a null
 * model or null data leaves the defaults. Higher bits set inside executeBindings go only into a
 * local copy and record which branch of a condition was taken.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class CommendHeaderView2BindingImpl extends CommendHeaderView2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions take slots 8 to 10, after the root in
        // slot 0 and the seven bound views in slots 1 to 7.
        sViewsWithIds.put(R.id.all_commend, 8);
        sViewsWithIds.put(R.id.sort_time, 9);
        sViewsWithIds.put(R.id.sort_tv, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommendHeaderView2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommendHeaderView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is slot 0, the observable registration that setM makes for m.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.contentImage.setTag(null);
        this.goodImage.setTag(null);
        this.headContentTv.setTag(null);
        this.headGoodTv.setTag(null);
        this.headHeaderImage.setTag(null);
        // The root LinearLayout has no public field, so it is kept here privately so its tag can
        // be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Assigns 0x2 as the full-invalidation bit; executeBindings tests it together
                    // with 0x1 through the mask 0x3.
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
            setM((com.ld.phonestore.ui.model.CommentModel.CommentHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.CommentModel.CommentHeader M) {
        try {
            // Moves the slot 0 change listener from the previous model to M, so later property
            // changes on M reach onFieldChange.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                // Bit 0x1 records that m itself was replaced; OR keeps any bit that is already
                // pending.
                mDirtyFlags |= 0x1L;
            }
            // 2 is the id of the m variable, the same id that setVariable checks.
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
                // localFieldId 0 is the slot registered in setM; any other slot returns false and
                // causes no rebind.
                return onChangeM((com.ld.phonestore.ui.model.CommentModel.CommentHeader) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.CommentModel.CommentHeader M, int fieldId) {
        // 0 = all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change affects the binding, so it
            // schedules a rebind; a change reported for one specific property id returns false and
            // is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // The flags are copied and cleared under the lock, so a setM that arrives during
                // binding sets a fresh bit and triggers another pass instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // The locals start at null, 0 or false, and these are the values written to the views
            // when m or any nested object is null.
            com.ld.phonestore.ui.model.CommentModel.CommentHeader m = mM;
            java.lang.String img = null;
            android.graphics.drawable.Drawable goodImageAndroidDrawableBlackGoodGoodImageAndroi = null;
            java.lang.String mgetTime = null;
            java.lang.String headHeaderImageUrl = null;
            com.ld.game.entry.NewDiscussBean.DataDTO.RecordsDTO data = null;
            com.ld.game.entry.NewDiscussBean.DataDTO.RecordsDTO.UserInfoDTO userInfo = null;
            int mDataNumInfoSupported = 0;
            boolean images = false;
            int headGoodTvColor = 0;
            com.ld.game.entry.NewDiscussBean.DataDTO.RecordsDTO.NumInfo numInfo = null;
            java.lang.String mgetName = null;
            java.lang.String headGoodTvAndroidTextString = null;
            java.lang.String headContentTvAndroidTextString = null;
            int mDataNumInfoSupportNum = 0;
            java.lang.String imgs = null;

            // Everything below depends on m, so it runs only when m changed (0x1) or after
            // invalidateAll (0x2).
            if ((dirtyFlags & 0x3L) != 0) {



                    if (m != null) {
                        // read m.data
                        data = m.getData();
                        // read m.images
                        images = m.getImages();
                        // read m.getTime()
                        mgetTime = m.getTime();
                        // read m.getName()
                        mgetName = m.getName();
                    }


                    if (data != null) {
                        // read m.data.numInfo
                        numInfo = data.numInfo;
                        // read m.data.userInfo
                        userInfo = data.userInfo;
                        // read m.data.content
                        headContentTvAndroidTextString = data.content;
                    }
                // 0x8 marks the branch where images is true, and only that branch reads
                // m.data.imgs below; 0x4 marks the case with no image.
                if((dirtyFlags & 0x3L) != 0) {
                    if(images) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    if (numInfo != null) {
                        // read m.data.numInfo.supported
                        mDataNumInfoSupported = numInfo.supported;
                        // read m.data.numInfo.supportNum
                        mDataNumInfoSupportNum = numInfo.supportNum;
                    }
                    if (userInfo != null) {
                        // read m.data.userInfo.headPortraitUrl
                        headHeaderImageUrl = userInfo.headPortraitUrl;
                    }


                    // read (m.data.numInfo.supported) == (0)
                    boolean mDataNumInfoSupportedInt0 = (mDataNumInfoSupported) == (0);
                    // read String.valueOf(m.data.numInfo.supportNum)
                    headGoodTvAndroidTextString = java.lang.String.valueOf(mDataNumInfoSupportNum);
                // supported == 0 picks the black_good icon and color C999999, and any other value
                // picks good_select and C_3CCFFD. For example, supported 1 with supportNum 12
                // shows good_select and the text "12" in C_3CCFFD.
                if((dirtyFlags & 0x3L) != 0) {
                    if(mDataNumInfoSupportedInt0) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    if (mDataNumInfoSupportedInt0) {
                        goodImageAndroidDrawableBlackGoodGoodImageAndroi = androidx.appcompat.content.res.AppCompatResources.getDrawable(goodImage.getContext(), R.drawable.black_good);
                    } else {
                        goodImageAndroidDrawableBlackGoodGoodImageAndroi = androidx.appcompat.content.res.AppCompatResources.getDrawable(goodImage.getContext(), R.drawable.good_select);
                    }
                    if (mDataNumInfoSupportedInt0) {
                        headGoodTvColor = getColorFromResource(headGoodTv, R.color.C999999);
                    } else {
                        headGoodTvColor = getColorFromResource(headGoodTv, R.color.C_3CCFFD);
                    }
            }
            java.util.List<String> dataImgs = null;

            // img is the first entry of m.data.imgs, or null when the list is null.
            if ((dirtyFlags & 0x8L) != 0) {

                    if (data != null) {
                        // read m.data.imgs
                        dataImgs = data.imgs;
                    }


                    // read m.data.imgs[0]
                    img = dataImgs != null ? dataImgs.get(0) : null;
            }


            // When images is false, imgs becomes an empty string rather than null, and
            // contentImage's visibility is bound to the same flag.
            if ((dirtyFlags & 0x3L) != 0) {



                    // read m.images ? m.data.imgs[0] : ""
                    imgs = images ? img : "";
            }

            if ((dirtyFlags & 0x3L) != 0) {

                // All view writes sit under one mask, so every pass updates every bound view even
                // when only one value changed.
                com.ld.phonestore.bind.AppBindingAdapter.imageCoverUrl(this.contentImage, imgs);
                com.ld.architecture.ui.bind.CommonBindingAdapter.visible(this.contentImage, images);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.goodImage, goodImageAndroidDrawableBlackGoodGoodImageAndroi);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headContentTv, headContentTvAndroidTextString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headGoodTv, headGoodTvAndroidTextString);
                this.headGoodTv.setTextColor(headGoodTvColor);
                com.ld.phonestore.bind.AppBindingAdapter.headImage(this.headHeaderImage, headHeaderImageUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, mgetName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, mgetTime);
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
