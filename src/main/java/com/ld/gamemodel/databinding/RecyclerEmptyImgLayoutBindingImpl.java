/*
 * Supplies the data binding for a layout whose root FrameLayout holds a RecyclerView and an
 * ImageView and which has no bound variables. The constructor maps the inflated view tree into a
 * three-slot array, passes the typed views to the superclass and marks the binding dirty. The
 * later binding pass only clears that dirty state, and any Throwable from invalidating or binding
 * is passed to MethodExceptionHandler rather than thrown to the caller.
 */
package com.ld.gamemodel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class RecyclerEmptyImgLayoutBindingImpl extends RecyclerEmptyImgLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array: content_recycler goes to slot 1 and
        // bkEmptyView to slot 2, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_recycler, 1);
        sViewsWithIds.put(R.id.bkEmptyView, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public RecyclerEmptyImgLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the array size, the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerEmptyImgLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the base class watches, so onFieldChange is
        // never asked to react to anything.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // The root is bindings[0]. Its inflation tag is cleared here before setRootTag attaches
        // this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        // Queues one binding pass so the views get their first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // A single bit is enough because there are no variables, and any nonzero value
                    // makes hasPendingBindings report true.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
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
        // Accepts any variable id and ignores the value, reporting success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout has no bound variables, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                mDirtyFlags = 0;
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }
}
