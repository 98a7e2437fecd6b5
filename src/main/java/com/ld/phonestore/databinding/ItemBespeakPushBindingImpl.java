/*
 * Holds references to a bespeak push item's icon, app-name text, download button and
 * ConstraintLayout root, with one CategoryModel variable. setM stores the model but sets no dirty
 * bit and requests no rebind, and executeBindings only clears the flags. This class therefore
 * writes no content to these views. invalidateAll still sets bit 0x2 and requests a pass, and
 * hasPendingBindings reports that pass until it clears the bits.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ItemBespeakPushBindingImpl extends ItemBespeakPushBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three children are located by id at slots 1 to 3; slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_img, 1);
        sViewsWithIds.put(R.id.tv_appName, 2);
        sViewsWithIds.put(R.id.download_button, 3);
    }

    public ItemBespeakPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBespeakPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots the model is never registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.ld.game.widget.BlueDownloadButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // this.root is the ConstraintLayout field from slot 0, not the root parameter; its mapping
        // tag is cleared.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable e) {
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
        // 2 is the id of the "m" variable
        if (2 == variableId) {
            // An object that is not a CategoryModel throws ClassCastException here, before setM's
            // try block is reached; null passes the cast.
            setM((com.ld.game.entry.CategoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.game.entry.CategoryModel M) {
        try {
            this.mM = M;
        } catch (Throwable e) {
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
            synchronized(this) {
                // No variable is read, so a pass only clears the flags, which makes
                // hasPendingBindings return false afterwards.
                mDirtyFlags = 0;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
