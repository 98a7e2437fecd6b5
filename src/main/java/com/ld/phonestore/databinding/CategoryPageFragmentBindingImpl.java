/*
 * Wires the category page layout to CategoryPageFragmentBinding: a LinearLayout root that holds a
 * RecyclerView and a FrameLayout. The binding cycle here assigns no values. The constructor maps
 * three slots, hands the typed views to the base class and schedules a first pass. After that, the
 * only state is one dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class CategoryPageFragmentBindingImpl extends CategoryPageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // content_rc and fr_container take slots 1 and 2; slot 0 is the root LinearLayout passed
        // last to the base constructor.
        sViewsWithIds.put(R.id.content_rc, 1);
        sViewsWithIds.put(R.id.fr_container, 2);
    }

    public CategoryPageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // this.root is the field inherited from CategoryPageFragmentBinding, while setRootTag
        // below receives the constructor's View parameter of the same name.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Set under the object lock so a concurrent executeBindings cannot clear it
                    // between the write and the rebind request.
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
                // Nothing is bound, so clearing the flag is the whole pass; hasPendingBindings
                // returns false afterwards.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
