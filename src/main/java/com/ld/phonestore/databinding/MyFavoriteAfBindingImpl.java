/*
 * Concrete binding for my_favorite_af that sets the back button's click listener from the one held
 * by a ClickProxy. The constructor lets mapBindings collect seven views into an array and hands
 * them to the parent in its parameter order. It then clears their tags and calls invalidateAll, so
 * the first executeBindings pass runs. setClick and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and, when
 * either bit is present, applies the listener to ivBack. Exceptions in these steps go to
 * MethodExceptionHandler.handleException instead of propagating.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class MyFavoriteAfBindingImpl extends MyFavoriteAfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots; slot 0 is the root and slot 1 is ivBack, which is not
        // listed because it is found through its binding tag, cleared later in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_center, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.see_more, 4);
        sViewsWithIds.put(R.id.content_recycler, 5);
        sViewsWithIds.put(R.id.bkEmptyView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyFavoriteAfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root, ivBack and the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyFavoriteAfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the ClickProxy is not observed, so a change inside it does not trigger a
        // rebind; only a new setClick does.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags found at inflation before setRootTag stores this binding on the
        // root.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this first invalidation, ivBack would get no listener until setClick is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests the mask 0x3, so this bit
                // alone is enough to reapply the click listener.
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(throwable);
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
        // Id 1 is the id this class also passes to notifyPropertyChanged for click; any other id
        // returns false, telling the caller the variable is not part of this layout.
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
            // The field is written before the bit is set, so a pass that sees the bit reads the
            // new proxy.
            this.mClick = Click;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding's click property; the rebind of its own views is
            // requested separately on the next line.
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // Reading and zeroing the flags in one locked step means a setClick during this
                // pass sets a fresh bit and gets its own rebind.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

            // Mask 0x3 covers click (0x1) and full refresh (0x2); for example, after
            // setClick(null) the flags are 0x1, click is null, and ivBack gets a null listener,
            // dropping any earlier one.
            if ((dirtyFlags & 0x3L) != 0) {



                    if (click != null) {
                        // read click.listener
                        androidViewViewOnClickListenerClick = click.getListener();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                this.ivBack.setOnClickListener(androidViewViewOnClickListenerClick);
            }
        } catch (Throwable throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
