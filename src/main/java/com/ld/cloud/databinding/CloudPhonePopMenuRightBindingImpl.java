/*
 * Concrete data binding for the cloud_phone_pop_menu_right layout. mapBindings collects the
 * RLinearLayout root and six identified FrameLayouts into a 7-slot array, and the constructor
 * passes them to the superclass fields. The layout has no variables or observed fields, so the
 * dirty-flag methods only track whether a rebind is pending. Exceptions raised while invalidating
 * or executing are handed to MethodExceptionHandler.
 */
package com.ld.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RLinearLayout;

public class CloudPhonePopMenuRightBindingImpl extends CloudPhonePopMenuRightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are the view ids for slots 1 to 6; slot 0 is reserved for the root, so mapBindings
        // is asked for 7 slots in total.
        sViewsWithIds.put(R.id.addDeviceLayout, 1);
        sViewsWithIds.put(R.id.renewLayout, 2);
        sViewsWithIds.put(R.id.installGameLayout, 3);
        sViewsWithIds.put(R.id.cloudDiskLayout, 4);
        sViewsWithIds.put(R.id.cloudHelpLayout, 5);
        sViewsWithIds.put(R.id.feedbackLayout, 6);
    }

    @NonNull
    private final RLinearLayout rootLayout;

    public CloudPhonePopMenuRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree under root and fills the array by the indices above.
        // sIncludes is null because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CloudPhonePopMenuRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes addDevice, cloudDisk, cloudHelp, feedback, installGame and renew in
        // that order. Those views sit in slots 1, 4, 5, 6, 3 and 2, which gives this argument
        // order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            );
        // The root slot must hold an RLinearLayout, or the cast throws.
        this.rootLayout = (RLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root so that the library can look the binding up from
        // the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // A single dirty bit is enough because no variables are declared.
                mDirtyFlags = 0x1L;
            }
            // requestRebind schedules executeBindings, which will clear the bit again.
            requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true until executeBindings runs and resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any variableId is accepted without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // Clearing the flags is the whole binding step, because the layout has no
                // expressions.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The initial all-ones value is overwritten with 0x1 by the invalidateAll call in the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
