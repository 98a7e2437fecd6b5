/*
 * Binds the recycler_new_layout2 views to a HomePageMoreState and a ClickProxy. It also observes
 * the state's title so the centre text follows the title's changes. Four dirty bits track what
 * changed: the title observable (0x1), the state object (0x2), the click proxy (0x4) and a full
 * rebind (0x8). executeBindings copies and clears these bits, then uses masks so that each view is
 * refreshed only when one of its inputs changed. Setters and field-change callbacks only set bits
 * and request a rebind; views are touched only in executeBindings. Any Throwable in these paths
 * goes to MethodExceptionHandler.handleException.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class RecyclerNewLayout2BindingImpl extends RecyclerNewLayout2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 3 (root layout, back image, title text, down image) are found through layout
        // tags. These ids fill slots 4 to 6 of the 7-slot array.
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.see_more, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerNewLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerNewLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, registered in executeBindings under id 0 for the state's
        // title.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.ld.game.widget.MyRecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
        this.ivDown.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // 0x8 is included in every mask used in executeBindings, so one pass after
                    // this refreshes the text, the visibility and both listeners.
                    mDirtyFlags = 0x8L;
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
        // Id 4 is the id setState notifies and id 1 is the id setClick notifies. Other ids return
        // false.
        if (4 == variableId) {
            setState((com.ld.phonestore.fragment.more.HomePageMoreFragment.HomePageMoreState) variable);
        }
        else if (1 == variableId) {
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
                // The click bit is 0x4 here, unlike the 0x1 used by the single-variable layouts.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    public void setState(@Nullable com.ld.phonestore.fragment.more.HomePageMoreFragment.HomePageMoreState State) {
        try {
            this.mState = State;
            synchronized(this) {
                // Replacing the state sets 0x2, which is part of masks 0xb and 0xa. Both the title
                // and the visibility are therefore read again from the new object.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title State registered through updateRegistration(0, ...). Changes
        // on any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((com.ld.architecture.ui.state.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(com.ld.architecture.ui.state.State<java.lang.String> StateTitle, int fieldId) {
        // Only field id 0 (the whole observable) sets the title bit. Returning true lets the base
        // class schedule a rebind.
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
            java.lang.String stateTitleGet = null;
            View.OnClickListener clickListener = null;
            com.ld.architecture.ui.state.State<java.lang.String> stateTitle = null;
            com.ld.phonestore.fragment.more.HomePageMoreFragment.HomePageMoreState state = mState;
            boolean stateDownImageVisGet = false;
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy click = mClick;

            // 0xb is title (0x1), state (0x2) and full (0x8) combined. Any of the three causes the
            // title to be read again.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                    // Registers field 0 against whichever title object the current state returns.
                    // Swapping the state therefore moves observation to the new title. With a null
                    // state, null is passed and the text becomes null.
                    updateRegistration(0, stateTitle);


                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }

                // 0xa is state (0x2) and full (0x8) only, so a title change alone does not read
                // downImageVis.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (state != null) {
                            // read state.downImageVis
                            stateDownImageVisGet = state.getDownImageVis();
                        }
                }
            }
            // 0xc is click (0x4) and full (0x8). A null proxy leaves the listener null for both
            // images.
            if ((dirtyFlags & 0xcL) != 0) {



                    // read click.listener
                    if(click != null) {
                        clickListener = click.getListener();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                this.ivBack.setOnClickListener(clickListener);
                this.ivDown.setOnClickListener(clickListener);
            }
            // For example, when the title emits a change the flags are 0x1. Then 0x1 & 0xa is
            // zero, so the down image's visibility is left as it was, and 0x1 & 0xc is zero, so
            // the listeners are untouched.
            if ((dirtyFlags & 0xaL) != 0) {

                com.ld.architecture.ui.bind.CommonBindingAdapter.visible(this.ivDown, stateDownImageVisGet);
            }
            // With the same 0x1 flags, 0x1 & 0xb is nonzero, so only the centre text is set from
            // the new title value.
            if ((dirtyFlags & 0xbL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCenter, stateTitleGet);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
