/*
 * Concrete binding for homes_page_fragment. The constructor maps the inflated tree into a
 * three-slot array (the root, then view_pager2 and magic_indicator) and passes the two views to
 * the parent. setVariable routes variable id 1 to setClick, which only stores the handler in
 * mClick. executeBindings clears the dirty flag without touching any view. Exceptions thrown while
 * updating flags or storing the handler go to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class HomesPageFragmentBindingImpl extends HomesPageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the pager and slot 2 the indicator; the constructor casts by these numbers, so
        // the two must stay in step.
        sViewsWithIds.put(R.id.view_pager2, 1);
        sViewsWithIds.put(R.id.magic_indicator, 2);
    }
    /**
     * Root ConstraintLayout taken from bindings[0]; it has no entry in sViewsWithIds.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomesPageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomesPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the indicator first, so bindings[2] comes before bindings[1].
        super(bindingComponent, root, 0
            , (net.lucode.hackware.gamemodel.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
synchronized(this) {
            // 0x2 is nonzero, so hasPendingBindings returns true until executeBindings resets the
            // flags to 0.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 1 is handled, and the cast expects a ClickProxy or null; any other id returns
        // false so the caller knows the variable was not accepted.
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
        // Storing the handler neither changes mDirtyFlags nor requests a rebind.
        this.mClick = Click;
        } catch (Throwable e) {com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);}
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        synchronized(this) {
            // Clears every pending bit; no view is updated from mClick here.
            mDirtyFlags = 0;
        }
        } catch (Throwable e) {com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);}
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
