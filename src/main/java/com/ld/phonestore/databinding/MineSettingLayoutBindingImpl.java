/*
 * Binds mine_setting_layout. The id table places tv_center and recycler_view in slots 2 and 3 of a
 * four-slot array; slot 1, the ImageView ivBack, and slot 0, the root LinearLayout, have no id
 * entry. setClick stores the proxy, sets bit 0x1, notifies property 1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags and, when either bit was
 * set, installs the proxy's listener on ivBack. invalidateAll, setClick and executeBindings catch
 * any Throwable and pass it to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class MineSettingLayoutBindingImpl extends MineSettingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_center, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 must stay above the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ld.game.widget.MyRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on ivBack and the root before setRootTag attaches this binding to root.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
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
        // variable id 1 is the "click" variable
        if (1 == variableId) {
            setClick((ClickProxy) variable);
        }
        else {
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
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setClick after the copy sets a new bit
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickProxy click = mClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerClickCastClickCast = null;


        // Example: setClick(null) leaves flags 0x1, and 0x1 & 0x3 = 1, so the branch runs with a
        // null listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (click != null) {
                    androidViewViewOnClickListenerClickCastClickCast = click.getListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes whatever listener ivBack had from an earlier pass.
            this.ivBack.setOnClickListener(androidViewViewOnClickListenerClickCastClickCast);
        }
        } catch (Throwable e) { MethodExceptionHandler.handleException(e); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
