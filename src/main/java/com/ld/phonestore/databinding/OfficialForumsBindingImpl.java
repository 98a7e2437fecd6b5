/*
 * Shows a forum's title in titleTv and keeps it in step with the CommunityPageModel.Forum passed
 * to setM. setM registers the object as local field 0. When that object reports a change with
 * field id 0, onFieldChange routes to onChangeM, which sets bit 0x1 and returns true so the
 * library schedules a rebind. executeBindings takes and clears the flags under the lock. If any
 * bit of 0x3 is set, it reads getTitle and writes the result, or null when no forum is set,
 * through TextViewBindingAdapter.setText. The constructor calls invalidateAll so the first pass
 * runs; exceptions go to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.CommunityPageModel;

public class OfficialForumsBindingImpl extends OfficialForumsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 and 3; slot 1 is titleTv, found through its binding tag because it
        // has an expression, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.flow, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OfficialForumsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfficialForumsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, matching the single registration slot that setM uses.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the root and titleTv once both are found.
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // 0x2 is the full-refresh bit; with mask 0x3 it makes the first pass write the
                // title even before any forum is set, writing null in that case.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (2 == variableId) {
            // Id 2 is the id setM passes to notifyPropertyChanged; any other id returns false.
            setM((com.ld.phonestore.ui.model.CommunityPageModel.Forum) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable com.ld.phonestore.ui.model.CommunityPageModel.Forum M) {
        try {
            // Moves the change listener in slot 0 onto the new forum, so a forum set earlier no
            // longer marks this binding dirty.
            updateRegistration(0, M);
            this.mM = M;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } catch (Throwable throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other slot returns false and
                // triggers nothing.
                return onChangeM((com.ld.phonestore.ui.model.CommunityPageModel.Forum) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(CommunityPageModel.Forum M, int fieldId) {
        // A change reported under any other field id returns false and leaves the flags alone.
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
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // The field is read after the flags are cleared, so a setM during this pass sets new
            // bits and causes another pass.
            com.ld.phonestore.ui.model.CommunityPageModel.Forum m = mM;
            java.lang.String mTitle = null;

            // Example: setM(forum) sets 0x1, and 0x1 & 0x3 is nonzero, so getTitle is read; with m
            // null, mTitle stays null and the text is set to null.
            if ((dirtyFlags & 0x3L) != 0) {



                    if (m != null) {
                        // read m.title
                        mTitle = m.getTitle();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, mTitle);
            }
        } catch (Throwable throwable) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
