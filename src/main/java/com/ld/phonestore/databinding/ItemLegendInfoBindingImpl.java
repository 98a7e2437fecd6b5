/*
 * Binds a LegendInfoBean to an info row: the title text, the cover image and a creation time cut
 * to ten characters. setM registers the bean in observable slot 0, so a new bean and a
 * notification from the current bean both raise the model bit. invalidateAll raises the
 * full-refresh bit. executeBindings takes and clears the bits and, if either is set, reads the
 * three getters and writes all three views, sending any throwable to
 * MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemLegendInfoBindingImpl extends ItemLegendInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemLegendInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids or includes are mapped, so the four slots hold the tagged views: root at 0, icon
        // at 1, title at 2, time at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLegendInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the slot where setM registers the bean.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.activityText.setTag(null);
        this.iconImg.setTag(null);
        this.root.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized (this) {
                // 0x2 is the full-refresh bit, and on its own it passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
            }
            requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "m" variable
        if (2 == variableId) {
            setM((com.ld.phonestore.network.entry.LegendInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.network.entry.LegendInfoBean M) {
        try {
            // Moves observation to the new bean, so only the current bean's notifications reach
            // onFieldChange.
            updateRegistration(0, M);
            this.mM = M;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    private boolean onChangeM(com.ld.phonestore.network.entry.LegendInfoBean M, int fieldId) {
        // Only field id 0 raises the model bit. Any other property id returns false and leaves the
        // views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeM((com.ld.phonestore.network.entry.LegendInfoBean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized (this) {
                // Reading and clearing under the same lock keeps bits raised during the pass for
                // the next one.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

            java.lang.String mGetCover = null;
            java.lang.String dataBindingTvTimeSubstringM100C = null;
            java.lang.String mGetTitle = null;
            java.lang.String mGetCreateTime = null;
            com.ld.phonestore.network.entry.LegendInfoBean mModel = mM;
            java.lang.String substring = null;

            if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all three values null, and the views are then written with
                // null.
                if (mModel != null) {
                    // read m.cover
                    mGetCover = mModel.getCover();
                    // read m.title
                    mGetTitle = mModel.getTitle();
                    // read m.createTime
                    mGetCreateTime = mModel.getCreateTime();
                }


                // A null time skips the cut and sets the time text to null. A time of ten or more
                // characters keeps characters 0 to 9. A shorter one makes substring throw; the
                // catch below handles it, and because the flags are already zero, none of the
                // three views updates until another bit is raised.
                if (mGetCreateTime != null) {
                    // read m.createTime.substring(0, 10)
                    substring = mGetCreateTime.substring(0, 10);
                }
                dataBindingTvTimeSubstringM100C = substring;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityText, mGetTitle);
                // The cover goes through the app's imageCoverUrl adapter; both texts use the
                // standard TextView adapter.
                com.ld.phonestore.bind.AppBindingAdapter.imageCoverUrl(this.iconImg, mGetCover);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataBindingTvTimeSubstringM100C);
            }
        } catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
