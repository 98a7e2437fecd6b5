/*
 * Builds the college activity binding from an inflated view and keeps its dirty-flag state. A
 * static table puts two view ids into slots 1 and 2, mapBindings fills a three-slot array with the
 * root at slot 0, and the constructor hands those views to the base class. No view reads the click
 * or state variables, so executeBindings only clears the dirty flags. invalidateAll, the two
 * setters and executeBindings pass any Throwable to MethodExceptionHandler instead of letting it
 * propagate.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class CollegeActivityFragmentBindingImpl extends CollegeActivityFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is an index into the array that mapBindings returns; slot 0 is kept for
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rotate_header_web_view_frame, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public CollegeActivityFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CollegeActivityFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means nothing is registered for observable change tracking,
        // which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.ld.game.widget.pullrefreshwebview.widget.PtrClassicFrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.tencent.smtt.sdk.WebView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the root, freeing it again; setRootTag then
        // links this binding to the root view.
        this.webRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // 0x4 is the full-invalidation bit; any nonzero value keeps hasPendingBindings
                    // true until executeBindings resets it to 0.
                    mDirtyFlags = 0x4L;
            }
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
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
        // Ids 1 and 4 are the click and state variable ids; any other id returns false, so a
        // caller that sets variables generically can tell this layout lacks that variable.
        boolean variableSet = true;
        // 1 = click, 4 = state
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setState((com.ld.phonestore.fragment.CollegeActivityFragment.CollegeActivityState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
            // Only stores the reference; no dirty bit is set, so this call on its own does not
            // schedule a rebind.
            this.mClick = Click;
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    @Override
    public void setState(@Nullable com.ld.phonestore.fragment.CollegeActivityFragment.CollegeActivityState State) {
        try {
            this.mState = State;
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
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
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
