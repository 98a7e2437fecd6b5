/*
 * Shows a single CharSequence, held in mM, in the text view of a one-line row whose root
 * LinearLayout is exposed as item. setM stores the text and requests a rebind; executeBindings
 * then copies it to the view. The text is a plain value, not an observable, so nothing but setM or
 * invalidateAll causes a new pass.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameCommendItem3BindingImpl extends GameCommendItem3Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view in this row is reached by id, so the bindings array comes only from layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView1;

    /**
     * Starts at all ones; invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public GameCommendItem3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GameCommendItem3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, since no observable is registered; slot 0 is the root, stored
        // as item.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.item.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // Setting 0x2 makes the next pass rewrite the text.
                mDirtyFlags = 2L;
            }
            requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the text; other ids return false.
        if (2 == variableId) {
            setM((java.lang.CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable java.lang.CharSequence M) {
        try {
            // The value is stored without updateRegistration, so later changes inside the
            // CharSequence are not watched.
            this.mM = M;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can ever request a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        try {
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.CharSequence m = mM;
            // Either a new text or a full invalidation rewrites the view; a null text is handed to
            // setText as is.
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, m);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /* flag mapping
    flag 0 (0x1L): m
    flag 1 (0x2L): null
    flag mapping end*/
}
