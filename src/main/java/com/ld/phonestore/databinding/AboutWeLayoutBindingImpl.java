/*
 * Binds the about_we_layout views by passing one ClickProxy listener to four clickable views,
 * tracked with a two-bit dirty mask. setClick and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the mask under the object lock, and applies the listener
 * only when a relevant bit was set. Throwables raised in these steps are handed to
 * MethodExceptionHandler instead of propagating.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.game.widget.MyRecyclerView;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class AboutWeLayoutBindingImpl extends AboutWeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the bound views.
        // Bound views sit at 0 to 4, so these take 5 and 6 of the seven slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_center, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    /**
     * Bit 0x1 marks a changed click and 0x2 a full invalidation. Starting with all bits set keeps
     * hasPendingBindings true until the constructor's invalidateAll resets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AboutWeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AboutWeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (MyRecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.versionTv.setTag(null);
        setRootTag(root);
        // Forces the first pass to run even if setClick is never called; in that case the four
        // views receive a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }catch(Throwable e){
            MethodExceptionHandler.handleException(e);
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
        // 1 is the id of the "click" variable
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
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }catch(Throwable e){
            MethodExceptionHandler.handleException(e);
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
                // Copying and clearing under the lock means a setClick that arrives while bindings
                // run sets a fresh bit for the next pass instead of being wiped.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            ClickProxy click = mClick;
            View.OnClickListener clickListener = null;

            // Mask 0x3 matches either a new click or a full invalidation. For example, after
            // setClick alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener is
            // re-read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    // read click.listener
                    clickListener = click.getListener();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                this.icon.setOnClickListener(clickListener);
                this.ivBack.setOnClickListener(clickListener);
                // The same listener object serves all four views, so it must tell them apart by
                // the view passed to onClick. A null click clears the listener on all four.
                this.mboundView4.setOnClickListener(clickListener);
                this.versionTv.setOnClickListener(clickListener);
            }
        }catch(Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
