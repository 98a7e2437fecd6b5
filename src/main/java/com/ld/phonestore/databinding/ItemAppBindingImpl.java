/*
 * Binds an app list item to an AppModel: the icon and name come from its ApkInfo item, the size
 * string comes from the model, and a selected or unselected drawable is chosen by the checked
 * flag. Setting the model registers it at local field 0, sets dirty bit 0x1 and requests a rebind.
 * onFieldChange sets the same bit for whole-object notifications from the model, and invalidateAll
 * sets 0x2. executeBindings takes and clears the bits, reads every value when 0x1 or 0x2 is
 * present, then writes all four views together. The LinearLayout found by id is only passed to the
 * base class.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ItemAppBindingImpl extends ItemAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the item container is found by id, at slot 5; slots 0 to 4 are the tagged views
        // that are bound below.
        sViewsWithIds.put(R.id.item, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ItemAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 for the tagged views plus index 5 for the id-mapped container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            );
        // Each bound view's tag is cleared after mapping, since mapBindings located the view
        // through that tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Assignment, not OR: it replaces the all-ones start value, so the first pass sees
                // exactly 0x2.
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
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
        // 2 is the id of the "m" variable
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.AppModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.AppModel M) {
        try {
            // Registering at slot 0 routes the model's notifications to onFieldChange with
            // localFieldId 0; a new model replaces the previous registration in that slot.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.phonestore.ui.model.AppModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.AppModel M, int fieldId) {
        // Only fieldId 0 marks the views dirty; other property ids return false, so only
        // whole-object notifications cause a rebind here.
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
            long dirtyFlags = 0;
            synchronized(this) {
                // The snapshot is taken under the lock, so a setM that arrives during the pass
                // sets new bits instead of being cleared unseen.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String mMSize = null;
            com.ld.phonestore.ui.model.AppModel M = mM;
            java.lang.String mMItemAppName = null;
            android.graphics.drawable.Drawable androidDrawableOverrideMboundView4AndroidDrawableSelectedAndroidDrawableUnselectd = null;
            // These are the defaults when the model is null: checked stays false, so mboundView4
            // shows the unselected drawable while the other three views get null.
            boolean mMChecked = false;
            android.graphics.drawable.Drawable mMItemIconDrawable = null;
            com.ld.phonestore.base.download.ApkInfo mMItem = null;

            if ((dirtyFlags & 0x3L) != 0) {



                    if (M != null) {
                        // read M.size
                        mMSize = M.getSize();
                        // read M.item
                        mMItem = M.getItem();
                        // read M.checked
                        mMChecked = M.getChecked();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(mMChecked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // A null item leaves the icon and the name null, which clears the image in
                    // mboundView1 and the text in mboundView2 while the size is still shown.
                    if (mMItem != null) {
                        // read M.item.iconDrawable
                        mMItemIconDrawable = mMItem.iconDrawable;
                        // read M.item.appName
                        mMItemAppName = mMItem.appName;
                    }


                    // read M.checked ? @drawable/selected : @drawable/unselectd
                    androidDrawableOverrideMboundView4AndroidDrawableSelectedAndroidDrawableUnselectd = mMChecked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.unselectd);
            }
            // Uses the same mask as the read block, so views are written only in passes where
            // values were just read.
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mMItemIconDrawable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMItemAppName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMSize);
                // mboundView4 gets R.drawable.selected when checked is true and
                // R.drawable.unselectd otherwise, loaded through AppCompatResources with that
                // view's context; for example, checked false on a non-null model yields unselectd.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, androidDrawableOverrideMboundView4AndroidDrawableSelectedAndroidDrawableUnselectd);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
