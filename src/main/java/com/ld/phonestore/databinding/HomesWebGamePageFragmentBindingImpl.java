/*
 * Concrete binding for homes_web_game_page_fragment. The constructor maps the tree into a
 * three-slot array, with the FrameLayout root at slot 0, refreshLayout at 1 and recyclerView at 2,
 * and hands the two views to the parent. With no variables or observable fields, invalidateAll
 * only sets a dirty bit and requests a rebind, and executeBindings only clears it. Exceptions in
 * those two methods go to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class HomesWebGamePageFragmentBindingImpl extends HomesWebGamePageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor casts bindings[1] and bindings[2] by these numbers, so the two must stay
        // in step.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HomesWebGamePageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomesWebGamePageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the RecyclerView first, hence bindings[2] before bindings[1].
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
synchronized(this) {
            // A single nonzero bit marks the binding dirty until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
        } catch (Throwable e) {com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);}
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
        // Every variableId yields true, though nothing is stored.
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
            // Only acknowledges the rebind; no view is written.
            mDirtyFlags = 0;
        }
        } catch (Throwable e) {com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);}
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
