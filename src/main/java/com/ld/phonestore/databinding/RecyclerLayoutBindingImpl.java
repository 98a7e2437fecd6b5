/*
 * Binds a layout whose root LinearLayout holds a back image, a title text, a scroll view, a
 * recycler view and an empty-state image, and connects the back image to a ClickProxy's listener.
 * setClick stores the proxy and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings later copies and clears those bits and reapplies the listener when either bit is
 * set. Dirty-flag reads and writes happen under the object's lock, while the view update works on
 * the copied value. Each public entry point catches any Throwable and passes it to
 * MethodExceptionHandler.handleException instead of letting it propagate.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class RecyclerLayoutBindingImpl extends RecyclerLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 2 to 5 of the 6-slot bindings array. Slot 0 (the root layout) and
        // slot 1 (the back image) are found through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_center, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.bkEmptyView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.ld.game.widget.MyRecyclerView) bindings[4]
            , (com.ld.phonestore.login.view.ReboundScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first executeBindings pass applies the listener
        // even if setClick is never called. With no proxy, the listener applied is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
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
        // Id 1 is the id that setClick reports through notifyPropertyChanged. Any other id leaves
        // the binding unchanged and returns false.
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
                // Uses OR rather than assignment, so a pending full rebind (0x2) set by
                // invalidateAll is kept.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copies and clears the flags under the lock. A setClick that arrives during this
                // pass then sets a fresh bit and schedules another pass, instead of being wiped
                // out.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            View.OnClickListener clickListener = null;
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy click = mClick;

            // 0x3 covers both click (0x1) and full rebind (0x2). For example, after setClick alone
            // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener is read again. A null
            // proxy leaves clickListener null, which removes the back image's listener.
            if ((dirtyFlags & 0x3L) != 0) {



                    // read click.listener
                    if(click != null) {
                        clickListener = click.getListener();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                this.ivBack.setOnClickListener(clickListener);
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
    flag mapping end*/
}
