/*
 * Binds the mini game hot tag item layout, which has no variables. Five layout ids fill slots 1–5
 * of a six-slot array and slot 0 is the root LinearLayout; the constructor passes all six views to
 * the superclass, clears the tag of the superclass's root field and calls invalidateAll. The one
 * dirty bit 0x1 is set by invalidateAll and cleared by executeBindings, which writes no view.
 * hasPendingBindings is therefore true from construction until the first executeBindings, and
 * again after each invalidateAll.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MiniGameHotTagItemBindingImpl extends MiniGameHotTagItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_img, 1);
        sViewsWithIds.put(R.id.game_name_tv, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        sViewsWithIds.put(R.id.label_tv, 4);
        sViewsWithIds.put(R.id.open, 5);
    }

    public MiniGameHotTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 must stay above the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MiniGameHotTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // this.root refers to the superclass field, not the root parameter handed to setRootTag
        // next.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                // Sets the only flag bit, so hasPendingBindings stays true until the requested
                // rebind runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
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
        // Returns true for any variableId and keeps nothing, as the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
