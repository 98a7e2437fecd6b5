/*
 * Implements the gift_layout binding: the root holds an included base_title bar, an empty-state
 * image and a RecyclerView. The only bound value is a ClickProxy, which this binding forwards to
 * the included title binding instead of to its own views. Invalidation, pending checks, lifecycle
 * owner and execution are all passed down to the included binding, so the child is rebound in the
 * same pass as this root. Errors in each public method go to MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GiftLayoutBindingImpl extends GiftLayoutBinding {

    /**
     * Four slots; setIncludes places base_title in slot 1 inside the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        // The empty image and the RecyclerView take slots 2 and 3 by id.
        sViewsWithIds.put(R.id.bkEmptyView, 2);
        sViewsWithIds.put(R.id.content_recycler, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at all ones and is replaced with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public GiftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GiftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included title binding.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (RecyclerView) bindings[3], (com.ld.phonestore.databinding.BaseTitleBinding) bindings[1]);
        // Links the included binding to this one so its rebind requests are handled by this root.
        setContainedBinding(this.include);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                mDirtyFlags = 4L;
            }
            // The child is invalidated as well, so it is rebuilt fully along with this root.
            include.invalidateAll();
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
        // Reports pending work if only the child has some, even when this binding is clean.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the click handler; other ids return false.
        if (1 == variableId) {
            setClick((ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable ClickProxy Click) {
        try {
            this.mClick = Click;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        try {
            super.setLifecycleOwner(lifecycleOwner);
            // The include gets the same lifecycle owner, so its observers live as long as this
            // screen's.
            this.include.setLifecycleOwner(lifecycleOwner);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeInclude((com.ld.phonestore.databinding.BaseTitleBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeInclude(com.ld.phonestore.databinding.BaseTitleBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 marks a change of the included binding; returning true requests a
                // rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
            ClickProxy click = mClick;
            // Mask 0x6 pushes the handler after setClick (0x2) or invalidateAll (0x4); a change of
            // the include alone (0x1) does not push it again.
            if ((dirtyFlags & 0x6L) != 0) {
                this.include.setClick(click);
            }
            // Runs the child's pending bindings now, on every pass whatever the bits, so the title
            // bar is drawn in step with this root.
            ViewDataBinding.executeBindingsOn(include);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /* flag mapping
    flag 0 (0x1L): include
    flag 1 (0x2L): click
    flag 2 (0x4L): null
    flag mapping end*/
}
