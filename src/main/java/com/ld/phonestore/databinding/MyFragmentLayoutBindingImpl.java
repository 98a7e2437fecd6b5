/*
 * Concrete binding for my_fragment_layout that only collects views. mapBindings fills a
 * twelve-slot array from the root and the eleven ids in sViewsWithIds, and the constructor passes
 * slots 1 to 11 to the parent in its parameter order. With no variables and no observed fields,
 * the dirty-flag cycle has a single bit. invalidateAll sets it and executeBindings clears it
 * without touching any view. Exceptions in these methods go to
 * MethodExceptionHandler.handleException rather than to the caller.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class MyFragmentLayoutBindingImpl extends MyFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its array slot; slot 0 is kept for the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_recycler, 1);
        sViewsWithIds.put(R.id.top_layout_container, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.portrait_img, 4);
        sViewsWithIds.put(R.id.user_name_tv, 5);
        sViewsWithIds.put(R.id.setting_img_btn, 6);
        sViewsWithIds.put(R.id.top_msg_layout, 7);
        sViewsWithIds.put(R.id.msg_hot_view, 8);
        sViewsWithIds.put(R.id.scan_icon, 9);
        sViewsWithIds.put(R.id.loading_fl, 10);
        sViewsWithIds.put(R.id.message_text, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MyFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing here is observed; the casts follow the parent's
        // parameter order, not slot order, so slot 10 (loading_fl) is the second argument.
        super(bindingComponent, root, 0
            , (com.ld.game.widget.MyRecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Only one bit exists; setting it keeps hasPendingBindings true until the next
                // pass clears it.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as accepted and ignores the value, since this layout declares
        // no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            synchronized(this) {
                // Clearing the flag is the whole pass, because no view here depends on a variable.
                mDirtyFlags = 0;
            }
        } catch (Throwable throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
