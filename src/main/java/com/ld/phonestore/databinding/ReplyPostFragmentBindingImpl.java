/*
 * Binds the reply-post screen, which has a back image, a picture image, a submit button, a text
 * field, an image list and a function row, and gives the three clickable views one shared listener
 * from a ClickProxy. setClick sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * copies and clears those bits under the lock and reapplies the listener when either bit is set.
 * Any Throwable in these paths goes to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ReplyPostFragmentBindingImpl extends ReplyPostFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 4 to 6 of the 7-slot array. The root RelativeLayout (0), back image
        // (1), picture (2) and submit button (3) are found through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_ed, 4);
        sViewsWithIds.put(R.id.image_rc, 5);
        sViewsWithIds.put(R.id.function_ll, 6);
    }

    public ReplyPostFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReplyPostFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            );
        this.backImage.setTag(null);
        this.pic.setTag(null);
        // The root is kept as the rlLayout field, so it needs no separate root reference.
        this.rlLayout.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // The full-rebind bit makes the first pass apply the listener, which is null
                    // while no proxy is set.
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
                // OR keeps a pending full rebind from invalidateAll.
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
        // No fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            View.OnClickListener clickListener = null;
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy click = mClick;

            // 0x3 is click (0x1) and full (0x2). For example, setClick(null) sets 0x1, which
            // passes the mask and leaves clickListener null.
            if ((dirtyFlags & 0x3L) != 0) {



                    // read click.listener
                    if(click != null) {
                        clickListener = click.getListener();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // The same listener, or null, goes to all three views, so clearing the proxy
                // disables the back, picture and submit clicks together.
                this.backImage.setOnClickListener(clickListener);
                this.pic.setOnClickListener(clickListener);
                this.submitBtn.setOnClickListener(clickListener);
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
