/*
 * Binds an interception-check item to an ApkInfo and shows its CheckInfo icon URL, game name and
 * tags in a rounded image and two text views. setM stores the model, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. No observable slot is reserved and the model is
 * never registered, so changes inside ApkInfo or its CheckInfo reach the views only through
 * another setM or invalidateAll call. executeBindings takes and clears the bits, follows the model
 * to checkInfo and its three fields, and writes all three views when either bit was set.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ItemCheckLayoutBindingImpl extends ItemCheckLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; all four come from layout tags at slots 0 to 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCheckLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCheckLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Replaces the all-ones start value with the single full-refresh bit, so the first
                // pass sees exactly 0x2.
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
            setM((com.ld.phonestore.base.download.ApkInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.base.download.ApkInfo M) {
        try {
            // No updateRegistration call is made, so only this assignment, and not later changes
            // inside the object, triggers a rebind.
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
        return false;
    }


    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // The snapshot is taken under the lock, so a setM during the pass leaves new bits
                // for the next pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String mMCheckInfoTags = null;
            com.ld.phonestore.base.download.CheckInfo mMCheckInfo = null;
            java.lang.String mMCheckInfoInterceptGameName = null;
            com.ld.phonestore.base.download.ApkInfo M = mM;
            java.lang.String mMCheckInfoInterceptIconUrl = null;

            if ((dirtyFlags & 0x3L) != 0) {



                    // Two null checks form the chain: a null model or a null checkInfo leaves all
                    // three values null. For example, an ApkInfo whose checkInfo is null still
                    // binds, passing null to the icon adapter and null text to both text views.
                    if (M != null) {
                        // read M.checkInfo
                        mMCheckInfo = M.checkInfo;
                    }


                    if (mMCheckInfo != null) {
                        // read M.checkInfo.interceptIconUrl
                        mMCheckInfoInterceptIconUrl = mMCheckInfo.getInterceptIconUrl();
                        // read M.checkInfo.interceptGameName
                        mMCheckInfoInterceptGameName = mMCheckInfo.getInterceptGameName();
                        // read M.checkInfo.tags
                        mMCheckInfoTags = mMCheckInfo.getTags();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // The icon URL goes through the app's AppBindingAdapter.imageGameIconUrl, while
                // the two strings go through TextViewBindingAdapter.setText.
                com.ld.phonestore.bind.AppBindingAdapter.imageGameIconUrl(this.mboundView1, mMCheckInfoInterceptIconUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mMCheckInfoInterceptGameName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMCheckInfoTags);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
