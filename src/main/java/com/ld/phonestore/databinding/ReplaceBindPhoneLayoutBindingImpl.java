/*
 * Binds replace_bind_phone_layout and keeps its included base_title binding in step with it. The
 * click proxy set here is handed to the include during executeBindings, and then the include's own
 * pending bindings run. invalidateAll, hasPendingBindings and setLifecycleOwner each cover both
 * this binding and the include. Dirty bits are 0x1 for a change of the include, 0x2 for the click
 * and 0x4 for a full rebind. Any Throwable in these paths goes to
 * MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ReplaceBindPhoneLayoutBindingImpl extends ReplaceBindPhoneLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes base_title, whose binding goes in slot 1. The phone text and
        // button fill slots 2 and 3 of the 4-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"base_title"},
            new int[] {1},
            new int[] {com.ld.phonestore.R.layout.base_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phone_tv, 2);
        sViewsWithIds.put(R.id.replace_phone_btn, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReplaceBindPhoneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReplaceBindPhoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ld.phonestore.databinding.BaseTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Makes this binding the container of the include, so the include's rebind requests are
        // routed through this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    mDirtyFlags = 0x4L;
            }
            // Invalidates the include too, so the header is also fully rebound on the next pass.
            include.invalidateAll();
            requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the include has unapplied changes.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ClickProxy Click) {
        try {
            this.mClick = Click;
            synchronized(this) {
                // 0x2 is inside the 0x6 mask, so the next pass forwards the new proxy to the
                // include.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        try {
            super.setLifecycleOwner(lifecycleOwner);
            // Passes the same owner to the include, so both bindings use one lifecycle.
            include.setLifecycleOwner(lifecycleOwner);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.ld.phonestore.databinding.BaseTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.ld.phonestore.databinding.BaseTitleBinding Include, int fieldId) {
        // A whole-object change of the include sets 0x1 and returns true so a rebind is scheduled.
        // 0x1 is outside the 0x6 mask, so that pass only runs the include's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            // 0x6 is click (0x2) and full (0x4) combined. The proxy, null included, is given to
            // the include's setClick.
            if ((dirtyFlags & 0x6L) != 0) {

                    this.include.setClick(click);
            }
            // Runs after setClick, so the include applies the new proxy in this same pass. It runs
            // on every pass whatever the flags are.
            executeBindingsOn(include);
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
