/*
 * Attaches a click proxy's listener to the back icon of the tab and view-pager layout. The
 * constructor maps eight view slots into the base class fields and keeps the root separately, then
 * calls invalidateAll. setClick and setVariable mark dirty bits in a lock-guarded long.
 * executeBindings consumes those bits and pushes the listener, or null, to the back icon. Any
 * Throwable in these methods is passed to MethodExceptionHandler.handleException and the method
 * returns.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class TabVirepagerLayoutBindingImpl extends TabVirepagerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are views found only by ID. Slot 0, the root LinearLayout, and slot 1, the
        // back icon, are found through binding tags.
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.hot1, 4);
        sViewsWithIds.put(R.id.hot2, 5);
        sViewsWithIds.put(R.id.hot3, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TabVirepagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Eight slots cover indexes 0 to 7, one for each view listed above or tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }
    private TabVirepagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.ivBack.setTag(null);
        // The root is kept in its own field because the base class has no field for it. Its
        // binding tag is cleared like the back icon's.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
                synchronized(this) {
                    // Bit 1 is the full-rebind bit. It falls inside the 0x3 mask that
                    // executeBindings tests, so the listener is re-applied.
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
                // Any set bit counts as pending. This includes the all-ones value the field starts
                // with before the constructor's invalidateAll replaces it.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 1 matches the ID that setClick passes to notifyPropertyChanged. Any other ID returns
        // false.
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
                mDirtyFlags = 0;
            }
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy Click = mClick;
            android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;

            // Either a new proxy (bit 0) or a full rebind (bit 1) requires the listener to be read
            // again.
            if ((dirtyFlags & 0x3L) != 0) {



                    if (Click != null) {
                        // read Click::getListener
                        androidViewViewOnClickListenerClick = Click.getListener();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                // With a null proxy this passes null, which clears any listener set earlier.
                this.ivBack.setOnClickListener(androidViewViewOnClickListenerClick);
            }
        }
        catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // bit 0: click changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
