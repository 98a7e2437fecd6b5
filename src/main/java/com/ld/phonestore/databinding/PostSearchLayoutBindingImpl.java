/*
 * Binds the post search screen's views to one variable, a ClickProxy, so that a single listener
 * from it is attached to the back image, the clean image, the clear history view and the search
 * text. The constructor maps the inflated views into an array and hands them to the superclass
 * fields. It then clears their binding tags and calls invalidateAll. setClick and invalidateAll
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the same lock and applies the listener. Any Throwable raised in these steps goes to
 * MethodExceptionHandler.handleException instead of propagating.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class PostSearchLayoutBindingImpl extends PostSearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are looked up by id and stored at these fixed
        // array slots, 5 to 14. Slots 1 to 4 are the tagged, clickable views and slot 0 is the
        // root, so the array passed to mapBindings needs 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_ll, 5);
        sViewsWithIds.put(R.id.content_ed, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.rc_container, 8);
        sViewsWithIds.put(R.id.table_layout, 9);
        sViewsWithIds.put(R.id.search_text_tv, 10);
        sViewsWithIds.put(R.id.number_tv, 11);
        sViewsWithIds.put(R.id.search_container, 12);
        sViewsWithIds.put(R.id.flowlayout, 13);
        sViewsWithIds.put(R.id.content_empty, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PostSearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PostSearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TableLayout) bindings[9]
            , (android.view.View) bindings[7]
            );
        // mapBindings located the views at slots 0 to 4 through their binding tags; once the
        // fields hold the references, those tags are reset to null.
        this.backImage.setTag(null);
        this.cleanImage.setTag(null);
        this.clearHistory.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the current click listener,
        // even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {   
        synchronized(this) {
                // Bit 0x2 stands for a full rebind. It is assigned rather than OR-ed because a
                // full pass covers any bits already pending.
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
            // True from construction until executeBindings clears the flags, and true again after
            // each setClick or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; any other id returns false so the caller knows it was not
        // taken. A value of the wrong type throws ClassCastException here, before setClick's
        // handler is reached.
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
        // The proxy is stored before the dirty bit is set, so the executeBindings pass that the
        // bit schedules reads the new proxy.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 and schedules executeBindings. A null proxy is allowed
        // and later removes the listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setClick that arrives while the views
        // are being updated therefore sets a fresh bit and schedules another pass, and is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickGetListener = null;
        com.ld.architecture.ui.bind.ClickProxy clickGetListenerClickProxy = mClick;

        // 0x3 covers both the click bit and the full-rebind bit. Example: right after construction
        // the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so the listener is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (clickGetListenerClickProxy != null) {
                    // read clickGetListenerClickProxy.getListener()
                    clickGetListener = clickGetListenerClickProxy.getListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share one listener, which must tell them apart by the view it
            // receives. With no proxy each view gets null, which removes any earlier listener.
            this.backImage.setOnClickListener(clickGetListener);
            this.cleanImage.setOnClickListener(clickGetListener);
            this.clearHistory.setOnClickListener(clickGetListener);
            this.searchTv.setOnClickListener(clickGetListener);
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
        flag 2 (0x3L): null
    flag mapping end*/
}
