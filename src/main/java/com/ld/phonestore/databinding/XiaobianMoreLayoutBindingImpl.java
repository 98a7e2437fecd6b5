/*
 * Concrete binding that pushes the click proxy's listener onto ivBack and the state's observable
 * title onto tvCenter. Each setter and each change to the observed title sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes those bits and updates only the views whose
 * inputs changed. The bits are 0x1 for title content, 0x2 for Click, 0x4 for state and 0x8 for a
 * full invalidate. Every entry point forwards any Throwable to MethodExceptionHandler instead of
 * letting it escape.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public class XiaobianMoreLayoutBindingImpl extends XiaobianMoreLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 3–6 of the bindings array; slots 0–2 are the root, ivBack and
        // tvCenter, which are found without IDs here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.see_more, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.bkEmptyView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XiaobianMoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, match the highest index used in sViewsWithIds and the
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XiaobianMoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single watch slot, slot 0, which executeBindings uses
        // for state.title.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.ld.game.widget.MyRecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // These views were located by their binding tags; clearing the tags leaves each view's tag
        // free for other use.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCenter.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first binding pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try{
            synchronized(this) {
                // Assigns rather than ORs, so only bit 0x8 remains; both masks 0xa and 0xd contain
                // 0x8, so both views are refreshed.
                mDirtyFlags = 8L;
            }
            requestRebind();
        }catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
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
        // IDs 1 and 4 are the ones setClick and setState pass to notifyPropertyChanged; any other
        // ID returns false to show it was not handled here.
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setState((com.ld.phonestore.fragment.more.XiaoBianMoreFragment.XiaoBianMoreState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try{
            this.mClick = Click;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Observers of this binding are told first, then a rebind is scheduled for the dirty
            // bit set above.
            notifyPropertyChanged(1);
            super.requestRebind();
        }catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    public void setState(@Nullable com.ld.phonestore.fragment.more.XiaoBianMoreFragment.XiaoBianMoreState State) {
        try{
            this.mState = State;
            synchronized(this) {
                // The state bit forces state.title to be read again and its watch re-registered,
                // because the new state may hold a different title object.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the title registered by updateRegistration(0, …) in executeBindings;
                // changes to any other slot are ignored.
                return onChangeStateTitle((com.ld.architecture.ui.state.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(com.ld.architecture.ui.state.State<java.lang.String> StateTitle, int fieldId) {
        // Only fieldId 0, which the title reports when its value changes, marks the title dirty;
        // other field IDs return false and cause no rebind.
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
        try{
            long dirtyFlags = 0;
            synchronized(this) {
                // Flags are copied and cleared under the lock, so a change arriving mid-pass sets
                // fresh bits for the next pass instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String stateTitleGet = null;
            androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            com.ld.phonestore.fragment.more.XiaoBianMoreFragment.XiaoBianMoreState state = mState;
            android.view.View.OnClickListener ClickListener = null;

            // Mask 0xa is Click (0x2) or invalidate (0x8). For example, after setClick the flags
            // are 0x2, and 0x2 & 0xa is non-zero.
            if ((dirtyFlags & 0xaL) != 0) {



                    if (click != null) {
                        // read Click.listener
                        ClickListener = click.getListener();
                    }
            }
            // Mask 0xd is title (0x1), state (0x4) or invalidate (0x8). setState leaves 0x4, and
            // 0x4 & 0xd = 0x4, so the title is read; setClick leaves 0x2, and 0x2 & 0xd = 0, so it
            // is skipped.
            if ((dirtyFlags & 0xdL) != 0) {



                    // read state.title
                    stateTitle = state != null ? state.getTitle() : null;
                    // Points watch slot 0 at the current title, or at nothing when it is null, so
                    // that later changes to this title reach onChangeStateTitle.
                    updateRegistration(0, stateTitle);


                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                // When click is null the listener is null, which removes any earlier click handler
                // from ivBack.
                this.ivBack.setOnClickListener(ClickListener);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // The text becomes null when either the state or its title is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCenter, stateTitleGet);
            }
        }catch (Throwable e) {
            com.ld.phonestore.network.method.MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): Click
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
