package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * The second style of the category game row (category_game_item2): the same bindings as
 * category_game_item, with the name (tv_name) and the dating count (tv_reser) also kept as fields
 * and an id-only date line (tv_date).
 *
 * Binds one CategoryGameItem to a game row: icon, name, label, download count, size, dating count,
 * and the gift and coupon counters. Every pass rewrites all views together, whichever bit
 * triggered it.
 */
public class CategoryGameItem2BindingImpl extends CategoryGameItem2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions, so they take slots 13 to 16, after the 13 bound
        // views in slots 0 to 12.
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.download_ll, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.download_button, 16);
        sViewsWithIds.put(R.id.tv_date, 17);
    }
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public CategoryGameItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count (0 to 16). It must cover the highest index in sViewsWithIds
        // and every bindings[n] cast below, or the casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CategoryGameItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: only M, which is registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.ld.game.widget.BlueDownloadButton) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        // Tags are cleared once the views are located, so each view's tag slot is left empty.
        this.couponLl.setTag(null);
        this.couponNum.setTag(null);
        this.downloadNum.setTag(null);
        this.gameSize.setTag(null);
        this.giftAll.setTag(null);
        this.giftNum.setTag(null);
        this.labelTv.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvName.setTag(null);
        this.tvReser.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.root.setTag(null);
        this.sizeLl.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 means rebind everything and bit 0x1 means M changed. executeBindings tests the
        // mask 0x3, so either bit triggers a full pass. Failures go to MethodExceptionHandler
        // instead of the caller.
        try {
            synchronized(this) {
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; only executeBindings clears the flags.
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
        // Variable id 2 is M, the same id passed to notifyPropertyChanged. Other ids return false
        // and change nothing.
        if (2 == variableId) {
            setM((com.ld.game.entry.CategoryModel.CategoryGameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.game.entry.CategoryModel.CategoryGameItem M) {
        try {
            // Moves the change listener to the new object before it is stored; a null M leaves
            // slot 0 with nothing observed. Slot 0 must match case 0 in onFieldChange.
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
                return onChangeM((com.ld.game.entry.CategoryModel.CategoryGameItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.game.entry.CategoryModel.CategoryGameItem M, int fieldId) {
        // Only fieldId 0 (a whole-object change) marks M dirty. Notifications for a single
        // property return false and cause no rebind.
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
        // The flags are copied and zeroed under the lock. A change that arrives during the pass
        // sets its bit again and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ld.game.entry.CategoryModel.CategoryGameItem mM = this.mM;
        java.lang.String mMDatingNum = null;
        java.lang.String mMLabel = null;
        java.lang.String mMGameSize = null;
        boolean mMGameSizeVisibility = false;
        java.lang.String mMDownloadNum = null;
        com.ld.game.entry.GameInfoBean mMItem = null;
        java.util.List<com.ld.game.entry.GameInfoBean.PackageInfosBean> mMItemPackageInfos = null;
        java.lang.String mMItemGamename = null;
        java.util.List<com.ld.game.entry.GameInfoBean.Coupon> mMItemCouponConfigs = null;
        java.lang.String mMItemGame_slt_url = null;
        int mMItemStatus = 0;
        int mMItemPackageInfosSize = 0;
        int mMItemCouponConfigsSize = 0;
        boolean mMItemStatusInt3 = false;
        boolean mMItemStatusNotInt3 = false;
        boolean giftAllVisible = false;
        boolean couponLlVisible = false;
        java.lang.String giftNumText = null;
        java.lang.String couponNumText = null;
        java.lang.String iconUrl = null;
        java.lang.String gameNameText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null M, or a null item, leaves every value at its default: empty texts, counts
                // of 0, and status treated as not 3.
                if (mM != null) {
                    // read mM.datingNum
                    mMDatingNum = mM.getDatingNum();
                    // read mM.label
                    mMLabel = mM.getLabel();
                    // read mM.gameSize
                    mMGameSize = mM.getGameSize();
                    // read mM.gameSizeVisibility
                    mMGameSizeVisibility = mM.getGameSizeVisibility();
                    // read mM.downloadNum
                    mMDownloadNum = mM.getDownloadNum();
                    // read mM.item
                    mMItem = mM.getItem();
                }
                if (mMItem != null) {
                    // read mM.item.packageInfos
                    mMItemPackageInfos = mMItem.packageInfos;
                    // read mM.item.gamename
                    mMItemGamename = mMItem.gamename;
                    // read mM.item.couponConfigs
                    mMItemCouponConfigs = mMItem.couponConfigs;
                    // read mM.item.game_slt_url
                    mMItemGame_slt_url = mMItem.game_slt_url;
                    // read mM.item.status
                    mMItemStatus = mMItem.status;
                }
                if (mMItemPackageInfos != null) {
                    // read mM.item.packageInfos.size()
                    mMItemPackageInfosSize = mMItemPackageInfos.size();
                }
                // read mM.item.status == 3
                mMItemStatusInt3 = mMItemStatus == 3;
                // These bits record the chosen branch in the local copy only; mDirtyFlags is not
                // touched.
                if((dirtyFlags & 0x3L) != 0) {
                    if(mMItemGamename == null) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(mMItemGame_slt_url == null) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(mMItemStatusInt3) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if (mMItemCouponConfigs != null) {
                    // read mM.item.couponConfigs.size()
                    mMItemCouponConfigsSize = mMItemCouponConfigs.size();
                }
                // A null list counts as 0. For example, 3 package infos and no coupons give "3"
                // and "0".
                giftNumText = java.lang.String.valueOf(mMItemPackageInfosSize);
                mMItemStatusNotInt3 = !mMItemStatusInt3;
                couponNumText = java.lang.String.valueOf(mMItemCouponConfigsSize);
                if((dirtyFlags & 0x3L) != 0) {
                    if(mMItemPackageInfosSize == 0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(mMItemCouponConfigsSize == 0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The gift and coupon rows are shown only when their lists have at least one
                // entry.
                giftAllVisible = mMItemPackageInfosSize != 0;
                couponLlVisible = mMItemCouponConfigsSize != 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // read mM.item.game_slt_url == null ? "" : mM.item.game_slt_url
                iconUrl = ((mMItemGame_slt_url == null) ? ("") : (mMItemGame_slt_url));
                // read mM.item.gamename == null ? "" : mM.item.gamename
                gameNameText = ((mMItemGamename == null) ? ("") : (mMItemGamename));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapter.visible(this.couponLl, couponLlVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponNum, couponNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadNum, mMDownloadNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameSize, mMGameSize);
            CommonBindingAdapter.visible(this.giftAll, giftAllVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftNum, giftNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTv, mMLabel);
            com.ld.phonestore.bind.AppBindingAdapter.imageGameIconUrl(this.mboundView1, iconUrl);
            // Status 3 shows tvReser with the dating count and hides mboundView3. Any other
            // status does the reverse, so exactly one of the two is visible.
            CommonBindingAdapter.visible(this.tvReser, mMItemStatusInt3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReser, mMDatingNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, gameNameText);
            CommonBindingAdapter.visible(this.mboundView3, mMItemStatusNotInt3);
            CommonBindingAdapter.visible(this.sizeLl, mMGameSizeVisibility);
        }
        } catch (Throwable throwable) {
            // Any exception thrown mid-pass is handed over and swallowed, so views already set
            // keep their new values.
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
