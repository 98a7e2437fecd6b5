/*
 * Connects the login row's views to one ClickProxy, so that its listener receives taps on
 * qqLoginLayout, wxLoginLayout and switchAccountLogin. Construction maps five views into an array,
 * clears the binding tags and marks everything dirty. setClick and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock
 * before it attaches the listener. Any Throwable from these steps is passed to
 * MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class QqWxLoginLayoutBindingImpl extends QqWxLoginLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only switch_phone_login is found by id, at slot 4. Slots 1 to 3 are tagged views and
        // slot 0 is the root, so the array has 5 entries.
        sViewsWithIds.put(R.id.switch_phone_login, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QqWxLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QqWxLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 2 becomes
        // qqLoginLayout and slot 1 becomes wxLoginLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the views that mapBindings located by tag. switchPhoneLogin
        // was located by id and is not touched here.
        this.qqLoginLayout.setTag(null);
        this.switchAccountLogin.setTag(null);
        this.wxLoginLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {   
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces any pending bits because a full pass
                // covers them.
                mDirtyFlags = 0x2L;
        }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and any other id returns false. A value of the wrong type throws
        // ClassCastException before setClick runs.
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
        // The proxy is stored before the dirty bit is set, so the next executeBindings reads it.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never requests a rebind.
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
        android.view.View.OnClickListener clickGetListener = null;
        com.ld.architecture.ui.bind.ClickProxy clickGetListenerClickProxy = mClick;

        // Runs when either bit of 0x3 is set: after setClick (0x1) or after invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (clickGetListenerClickProxy != null) {
                    // read clickGetListenerClickProxy.getListener()
                    clickGetListener = clickGetListenerClickProxy.getListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // switchPhoneLogin gets no listener here. The three other views share one listener,
            // and a null proxy leaves them with none.
            this.qqLoginLayout.setOnClickListener(clickGetListener);
            this.switchAccountLogin.setOnClickListener(clickGetListener);
            this.wxLoginLayout.setOnClickListener(clickGetListener);
        }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
        flag 2 (0x3L): null
    flag mapping end*/
}
