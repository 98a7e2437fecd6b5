/*
 * Wires one click proxy's listener onto both the back icon and the join-group button of the
 * user-help layout. The constructor maps six view slots, keeps the root LinearLayout, clears the
 * binding tags, and calls invalidateAll to request the first pass. setClick and setVariable set
 * bit 0 of the lock-guarded dirty flags. invalidateAll sets bit 1. executeBindings clears both
 * bits and applies the listener to the two views together.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class UserHelpLayoutBindingImpl extends UserHelpLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are views found by ID. Slots 0 to 2, the root, the back icon and the join
        // button, are located through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_center, 3);
        sViewsWithIds.put(R.id.qq_group_text, 4);
        sViewsWithIds.put(R.id.desc_text, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserHelpLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }
    private UserHelpLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivBack.setTag(null);
        this.joinGroupBtn.setTag(null);
        // The root has no field in the base class, so it is kept here. Its tag is cleared along
        // with the other tagged views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
                synchronized(this) {
                    // Bit 1 lies inside the 0x3 mask tested in executeBindings, so a full rebind
                    // re-applies the listener to both views.
                    mDirtyFlags = 0x2L;
                }
                requestRebind();
            return;
        }
        catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
            return  ;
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
        // ID 1 is the only variable this layout accepts. Any other ID returns false and sets
        // nothing.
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
            this.mClick = Click;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            return ;
        }
        catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
            return  ;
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
                dirtyFlags = mDirtyFlags;
                // Clearing the flags inside the lock means a setClick during this pass marks a new
                // bit and causes another pass.
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy Click = mClick;
            android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

            if ((dirtyFlags & 0x3L) != 0) {



                    // With a null proxy the listener stays null, so both views lose any listener
                    // they had.
                    if (Click != null) {
                        // read Click::getListener
                        androidViewViewOnClickListenerClick = Click.getListener();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                this.ivBack.setOnClickListener(androidViewViewOnClickListenerClick);
                // Both views get the same listener object, so a tap on either one reaches the same
                // handler.
                this.joinGroupBtn.setOnClickListener(androidViewViewOnClickListenerClick);
            }
        }
        catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // bit 0: click changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
