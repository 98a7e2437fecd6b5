/*
 * Binds the community banner layout, a LinearLayout root that holds an MVPager2 pager, to a
 * CommunityPageModel.Banner variable. The constructor finds the two views once through
 * mapBindings, then marks everything dirty and asks for a rebind. setVariable sends variable id 2
 * to setM, and onFieldChange sets a dirty bit when the observed banner reports that all of its
 * properties changed. executeBindings only clears the dirty flags and writes nothing to the views.
 * Each read or write of mDirtyFlags happens while holding the lock on this binding.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class CommunityBannerBindingImpl extends CommunityBannerBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.banner_view to slot 1 of the bindings array. Slot 0 is the root, which
        // mapBindings finds by its tag and not by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommunityBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // banner pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommunityBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields. Its single slot is the banner, local
        // field id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.ld.game.view.MVPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from the view returns this same
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try{synchronized(this) {
            // Assigns instead of ORing, so any earlier bits, including 0x1 (banner changed), are
            // replaced by 0x2 (rebind everything).
            mDirtyFlags = 0x2L;
        }
        requestRebind();}catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}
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
        // Any other id is left alone and reported as false, so the caller knows this binding has
        // no such variable.
        if (2 == variableId) {
            setM((com.ld.phonestore.ui.model.CommunityPageModel.Banner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.CommunityPageModel.Banner M) {try{
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mM = M;
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.phonestore.ui.model.CommunityPageModel.Banner) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.CommunityPageModel.Banner M, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a banner change. Any other fieldId returns false and leaves
                    // the flags unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try{synchronized(this) {
            // Zeroing the flags makes hasPendingBindings return false until a setter or
            // invalidateAll raises a bit again.
            mDirtyFlags = 0;
        }
    }catch(Throwable t_o){com.ld.phonestore.network.method.MethodExceptionHandler.handleException(t_o);}}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
