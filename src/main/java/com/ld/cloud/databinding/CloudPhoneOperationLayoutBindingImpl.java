/*
 * Concrete data binding for a layout whose root and sixteen identified views are collected into a
 * 17-slot array by mapBindings. The private constructor hands those slots, cast to their view
 * types, to the superclass fields. It then tags the root with this binding and marks it dirty. The
 * layout declares no variables or observable fields, so a rebind only clears mDirtyFlags. Failures
 * in invalidateAll and executeBindings are passed to MethodExceptionHandler instead of
 * propagating.
 */
package com.ld.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RTextView;

public class CloudPhoneOperationLayoutBindingImpl extends CloudPhoneOperationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1; sixteen ids plus the root give the 17 passed to mapBindings.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_center, 3);
        sViewsWithIds.put(R.id.hintTv, 4);
        sViewsWithIds.put(R.id.fl_select_devices, 5);
        sViewsWithIds.put(R.id.selectRight, 6);
        sViewsWithIds.put(R.id.li_select_type, 7);
        sViewsWithIds.put(R.id.tableRow, 8);
        sViewsWithIds.put(R.id.tv_device_name, 9);
        sViewsWithIds.put(R.id.sizeTv, 10);
        sViewsWithIds.put(R.id.tv_device_id, 11);
        sViewsWithIds.put(R.id.tv_android_version, 12);
        sViewsWithIds.put(R.id.line_remain_time, 13);
        sViewsWithIds.put(R.id.tv_remain_time, 14);
        sViewsWithIds.put(R.id.tv_desc, 15);
        sViewsWithIds.put(R.id.confirmTv, 16);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public CloudPhoneOperationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped index. sIncludes is null because the layout has no included
        // layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CloudPhoneOperationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, the first view is bindings[16], the view with id confirmTv. The local field
        // count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (RTextView) bindings[16]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (TableLayout) bindings[8]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on root so that the
        // library can find the binding from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // 0x1 is the only dirty bit, because the layout has no variables that need bits of
                // their own.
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
            // This returns true from invalidateAll until executeBindings next clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so this stores nothing and reports true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // There are no expressions to evaluate, so executing the bindings only clears the
                // flags.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The all-ones initial value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
