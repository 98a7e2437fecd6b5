/*
 * Concrete binding for the cloud empty-item layout, which has no variables or observed fields. The
 * constructor collects five views with mapBindings, casts them into the superclass fields,
 * registers the binding on the root and requests an initial pass. mDirtyFlags is the only mutable
 * state; it is guarded by the object's lock and cleared by each pass.
 */
package com.ld.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

public class CloudEmptyItemBindingImpl extends CloudEmptyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are listed here; slot 0 is the root and is filled without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemAddViewLayout, 1);
        sViewsWithIds.put(R.id.addView, 2);
        sViewsWithIds.put(R.id.addViewImg, 3);
        sViewsWithIds.put(R.id.addViewText, 4);
    }

    public CloudEmptyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        setRootTag(root);
        invalidateAll();
    }
    private CloudEmptyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes these views in its own parameter order, not slot order: slot 2 is a
        // plain View, and the root RLinearLayout in slot 0 comes third.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (RLinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (RFrameLayout) bindings[1]
            );
        // addViewLayout is the root from slot 0; its plain tag is cleared after mapBindings has
        // read it.
        this.addViewLayout.setTag(null);
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Replaces the all-ones starting value with a single bit, which still counts as
                // pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // Reports success for any variable id while storing nothing, since the layout has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // Nothing is bound, so a pass only resets the flag and ends the pending state.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
