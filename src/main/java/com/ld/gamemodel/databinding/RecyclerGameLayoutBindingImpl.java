/*
 * Supplies the data binding for a layout with a LinearLayout container, a TextView and a
 * RecyclerView under a FrameLayout root, with no bound variables. The constructor maps the view
 * tree into a four-slot array, gives the three views with ids to the superclass, keeps the root
 * itself privately and marks everything dirty. invalidateAll and executeBindings only set and
 * clear a dirty flag, and they route any Throwable to MethodExceptionHandler.
 */
package com.ld.gamemodel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class RecyclerGameLayoutBindingImpl extends RecyclerGameLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold container_ll, search_num and content_recycler. Slot 0 is the root,
        // which has no id entry.
        sViewsWithIds.put(R.id.container_ll, 1);
        sViewsWithIds.put(R.id.search_num, 2);
        sViewsWithIds.put(R.id.content_recycler, 3);
    }
    /**
     * The root FrameLayout is held here because the superclass constructor takes only the three
     * views with ids.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RecyclerGameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerGameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Marks the one flag this binding uses. requestRebind is called outside the
                    // lock and schedules executeBindings, which resets the flag to 0.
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
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero watched fields, no field change ever triggers a rebind.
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
