/*
 * Binds the mini game hot item layout, which has no variables. Six layout ids fill slots 1–6 of a
 * seven-slot array and slot 0 is the root LinearLayout; the constructor passes all seven views to
 * the superclass, clears the tag of the superclass's root field and calls invalidateAll. The
 * single dirty bit 0x1 is set by invalidateAll and cleared by executeBindings, which updates no
 * view. hasPendingBindings therefore reports true from construction until the first
 * executeBindings, and again after each invalidateAll.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MiniGameHotItemBindingImpl extends MiniGameHotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_num, 1);
        sViewsWithIds.put(R.id.game_img, 2);
        sViewsWithIds.put(R.id.game_name_tv, 3);
        sViewsWithIds.put(R.id.desc_tv, 4);
        sViewsWithIds.put(R.id.label_tv, 5);
        sViewsWithIds.put(R.id.open, 6);
    }

    public MiniGameHotItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 must stay above the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MiniGameHotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // this.root is the superclass field, distinct from the root parameter that setRootTag
        // receives on the next line.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                // Sets the only flag bit, making hasPendingBindings true until the requested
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
        // Returns true for any variableId and stores nothing, since the layout declares no
        // variables.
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
