/*
 * Binds a permission popup layout whose views need no data. The public constructor maps the root
 * and six id-tagged views into a seven-slot array, hands them to the parent class, tags the root
 * with this binding and marks everything dirty. mDirtyFlags, guarded by synchronized(this), is the
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. Failures in the two flag-changing methods go
 * to MethodExceptionHandler instead of reaching the caller.
 */
package com.ld.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CommonSettingPermissionPopupBindingImpl extends CommonSettingPermissionPopupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 6 and the array size is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.image_content, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.btn_left, 5);
        sViewsWithIds.put(R.id.btn_right, 6);
    }

    public CommonSettingPermissionPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommonSettingPermissionPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order, so
        // bindings[4] (bottom) comes first. If the map and these casts disagree, the wrong view is
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Drops from all bits set to 1. Any non-zero value keeps hasPendingBindings true
                // until executeBindings resets it to 0.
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

    /**
     * No variable is held here, so any id is accepted, the value is not stored, and true is always
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
