/*
 * Binds a community hot-recommend item layout to one HotCommend model and shows only its title in
 * titleTv. setM, or setVariable with id 2, stores the model, registers it at local field 0 so its
 * change notifications arrive through onFieldChange, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the object
 * lock and, when either bit is set, reads the title and writes it. The three item views are only
 * handed to the base class and receive no values here.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class HotPostRecommendBindingImpl extends HotPostRecommendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three item view ids to fixed slots 2, 3 and 4 of the bindings array; slots 0
        // and 1, the container and the title, are found through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_one, 2);
        sViewsWithIds.put(R.id.item_two, 3);
        sViewsWithIds.put(R.id.item_three, 4);
    }

    public HotPostRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array that mapBindings fills, one slot for each view from index 0
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotPostRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setM uses as local field 0 in
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these two views.
        this.llContainer.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value or any earlier bits
                // collapse to the single full-refresh bit.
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
            setM((com.ld.phonestore.ui.model.CommunityPageModel.HotCommend) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.CommunityPageModel.HotCommend M) {
        try {
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // 2 is the same variable id that setVariable checks.
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.ld.phonestore.ui.model.CommunityPageModel.HotCommend) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.ld.phonestore.ui.model.CommunityPageModel.HotCommend M, int fieldId) {
        // Only a notification with fieldId 0 marks the title dirty; any other property id returns
        // false and leaves the view as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and clearing under the lock means a change that arrives while views are
                // written sets fresh bits and schedules another pass rather than being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String mMTitle = null;
            com.ld.phonestore.ui.model.CommunityPageModel.HotCommend M = mM;

            if ((dirtyFlags & 0x3L) != 0) {



                    // A null model leaves mMTitle null: after setM(null) the flags are 0x1, 0x1 &
                    // 0x3 is nonzero, and setText receives null.
                    if (M != null) {
                        // read M.title
                        mMTitle = M.getTitle();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, mMTitle);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
