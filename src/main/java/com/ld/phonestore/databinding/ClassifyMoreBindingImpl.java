/*
 * Connects the classify_more layout to ClassifyMoreBinding and keeps three views in step with a
 * ClassifyMoreState and a ClickProxy. Four dirty bits record what changed: 0x1 the state's
 * observed title field, 0x2 the state object, 0x4 the click proxy, and 0x8 a full invalidation.
 * The setters and onFieldChange set bits and ask for a rebind. executeBindings then takes and
 * clears the bits under the object lock and updates only the views whose mask overlaps them. The
 * title is the one observable this binding subscribes to, in local slot 0.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.architecture.ui.state.State;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ClassifyMoreBindingImpl extends ClassifyMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 (root), slot 1 (back image), slot 2 (center text) and slot 3 (down image) are not
        // listed because they carry bindings and are located through layout tags.
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.see_more, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClassifyMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClassifyMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, used for state.title as local field 0.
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
                    // 0x8 is part of every mask in executeBindings (0xb, 0xa and 0xc), so a full
                    // invalidation refreshes the text, the visibility and both listeners.
                    mDirtyFlags = 0x8L;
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
        // 4 and 1 are the binding ids of "state" and "click"
        if (4 == variableId) {
            setState((com.ld.phonestore.fragment.more.ClassifyMoreFragment.ClassifyMoreState) variable);
        }
        else if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable com.ld.phonestore.fragment.more.ClassifyMoreFragment.ClassifyMoreState State) {
        try {
            this.mState = State;
            synchronized(this) {
                // A new state marks 0x2, which falls inside 0xb and 0xa, so both the title and the
                // down-image visibility are read again.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
            this.mClick = Click;
            synchronized(this) {
                // 0x4 falls only inside 0xc, so a new proxy touches the two click listeners and
                // nothing else.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title observable registered by updateRegistration(0, ...)
                // in executeBindings.
                return onChangeStateTitle((State<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(State<String> stateTitle, int fieldId) {
        // Only whole-object notifications mark the title dirty; any other field id returns false,
        // and no rebind is requested for it.
        if (fieldId == com.ld.phonestore.BR._all) {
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
                // Copying and zeroing under one lock means a change arriving mid-pass sets a fresh
                // bit for the next pass.
                mDirtyFlags = 0;
            }
            java.lang.String stateTitleGet = null;
            boolean stateDownImageVis = false;
            androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
            com.ld.phonestore.fragment.more.ClassifyMoreFragment.ClassifyMoreState state = mState;
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            android.view.View.OnClickListener androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick = null;

            // Mask 0xb combines the title, state and full-refresh bits; the title is read when any
            // of them is set.
            if ((dirtyFlags & 0xbL) != 0) {


                if ((dirtyFlags & 0xbL) != 0) {

                        if (state != null) {
                            // read state.title
                            stateTitle = state.getTitle();
                        }
                        // Re-registering on each pass moves the subscription to the current title
                        // observable; with a null state it passes null and drops the old
                        // subscription.
                        updateRegistration(0, stateTitle);


                        if (stateTitle != null) {
                            // read state.title.get()
                            stateTitleGet = stateTitle.get();
                        }
                }
                // Example: when only the title changes, dirtyFlags is 0x1, and 0x1 & 0xa is 0, so
                // visibility keeps its last value while the text below is refreshed.
                if ((dirtyFlags & 0xaL) != 0) {

                        // If state is null, stateDownImageVis stays false, and that false is what
                        // the visibility adapter receives.
                        if (state != null) {
                            // read state.downImageVis
                            stateDownImageVis = state.getDownImageVis();
                        }
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // A null proxy leaves the listener null, so both images lose any click handler
                    // set earlier.
                    if (click != null) {
                        // read click.getListener()
                        androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick = ((ClickProxy) click).getListener();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                this.ivBack.setOnClickListener(androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick);
                this.ivDown.setOnClickListener(androidViewViewOnClickListenerDataBindingKtxClickProxyGetListenerClick);
            }
            if ((dirtyFlags & 0xaL) != 0) {

                com.ld.architecture.ui.bind.CommonBindingAdapter.visible(this.ivDown, stateDownImageVis);
            }
            if ((dirtyFlags & 0xbL) != 0) {

                // With no state or no title observable, stateTitleGet stays null and that null is
                // passed to the text adapter.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCenter, stateTitleGet);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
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
