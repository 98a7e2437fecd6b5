/*
 * Binds a layout whose LinearLayout root holds a progress bar and a web view, and has no variables
 * or expressions. The constructor finds the views with mapBindings and marks the binding dirty
 * through invalidateAll. executeBindings only clears that mark. The one piece of state,
 * mDirtyFlags, is read and written inside synchronized blocks on this object.
 */
package com.ld.gamemodel.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ActivityGameWebLayoutBindingImpl extends ActivityGameWebLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameWebLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Size 3 covers slot 0 for the root and slots 1 and 2 from sViewsWithIds, and there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGameWebLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and keeps nothing, because the layout declares no
            // variables.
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
