/*
 * Wires a single click-proxy variable onto the back image of the special-subject screen. The
 * constructor finds the views and then calls invalidateAll to mark a full rebind. setClick, and
 * setVariable through it, mark the click bit and request a rebind. executeBindings later reads and
 * clears the flags under the lock and applies the proxy's listener. The dirty-flag long is shared
 * by all of these and is guarded by synchronizing on this.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class SpecialSubjectActivityBindingImpl extends SpecialSubjectActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array for slots 2 to 5. Slots 0 and 1, the root
     * layout and the back image, are located through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_list, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.app_name_tv, 4);
        sViewsWithIds.put(R.id.show_icon, 5);
    }

    public SpecialSubjectActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }
    private SpecialSubjectActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.ld.game.widget.MyRecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.spBackImg.setTag(null);

        setRootTag(root);
        // Marks a full rebind, so the first binding pass sets the back image's listener even if
        // setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
                synchronized(this) {
                    // Assigns rather than ORs, because 0x2 alone reaches the listener code:
                    // executeBindings tests the mask 0x3, which covers both this bit and the click
                    // bit.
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
        // Only ID 1 is recognized and is routed to setClick. Any other ID returns false, which
        // tells the caller the variable does not belong to this layout.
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
            // Reading and zeroing the flags in one locked step means a setClick that arrives
            // during binding sets a fresh bit and triggers another pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy Click = mClick;
            android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

            if ((dirtyFlags & 0x3L) != 0) {



                    // A null proxy leaves the listener null, and setOnClickListener(null) then
                    // removes any earlier listener from the back image.
                    if (Click != null) {
                        // read Click::getListener
                        androidViewViewOnClickListenerClick = Click.getListener();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                this.spBackImg.setOnClickListener(androidViewViewOnClickListenerClick);
            }
        }
        catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // bit 0: click changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
