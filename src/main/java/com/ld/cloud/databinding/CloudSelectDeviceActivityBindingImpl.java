/*
 * Concrete data binding for a layout with 15 slots: the LinearLayout root, an untagged FrameLayout
 * in slot 1, and thirteen views found by id. The constructor casts each slot to its view type and
 * wraps the loading slot in a LoadingLayoutBinding. It then tags the root with this binding and
 * schedules a rebind. With no variables or observed fields, binding work reduces to clearing
 * mDirtyFlags, and exceptions are routed to MethodExceptionHandler.
 */
package com.ld.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class CloudSelectDeviceActivityBindingImpl extends CloudSelectDeviceActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 through 14. Slot 0 is the root, and slot 1 has no id entry, so
        // mapBindings fills it from the view's binding tag rather than from an id.
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_center, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.rcy_add, 7);
        sViewsWithIds.put(R.id.selectLayout, 8);
        sViewsWithIds.put(R.id.selectImg, 9);
        sViewsWithIds.put(R.id.check_box, 10);
        sViewsWithIds.put(R.id.selectNum, 11);
        sViewsWithIds.put(R.id.sure, 12);
        sViewsWithIds.put(R.id.emptyLayout, 13);
        sViewsWithIds.put(R.id.buyBtn, 14);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;

    public CloudSelectDeviceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 covers slots 0 to 14. sIncludes is null, so the loading view is found by
        // its id instead of as a registered include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CloudSelectDeviceActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass constructor's order. For example, the first one is
        // bindings[14], the view with id buyBtn.
        super(bindingComponent, root, 0
            , (RTextView) bindings[14]
            , (TextView) bindings[10]
            , (RLinearLayout) bindings[6]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[4]
            , bindings[2] != null ? LoadingLayoutBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[11]
            , (RTextView) bindings[12]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        // The tags of both the root and the content frame are cleared, and setRootTag then stores
        // this binding on the root.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // No variables are declared, so 0x1 is the only dirty bit that is used.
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
            // This reports pending work until executeBindings next resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // The layout has no binding expressions, so executing only clears the flags.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * This starts as all ones and becomes 0x1 once the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
