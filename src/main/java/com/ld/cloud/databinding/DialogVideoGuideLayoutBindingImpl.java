/*
 * Implements the video guide dialog binding for a layout that carries no data. The constructor
 * maps the root and three id-tagged views into a four-slot array, fills the parent's fields from
 * it, keeps the root in its own field and marks itself dirty. mDirtyFlags, guarded by
 * synchronized(this), is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings only clears it, and hasPendingBindings tests it against zero.
 */
package com.ld.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class DialogVideoGuideLayoutBindingImpl extends DialogVideoGuideLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings. Slot 0 is reserved for the root, so the
        // three ids take slots 1 to 3 and the array size is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoLayout, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.close, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogVideoGuideLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogVideoGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (close, container, player), which is why
        // slot 3 is cast first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ld.game.view.JzVideoView) bindings[2]
            );
        // The root has no field in the parent class, so it is held here, taken from slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Drops from all bits set to 1. Any non-zero value makes hasPendingBindings true
                // until executeBindings sets it back to 0.
                mDirtyFlags = 1L;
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
        // Nothing is stored for any id, and the method reports success regardless of the value
        // passed.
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
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
