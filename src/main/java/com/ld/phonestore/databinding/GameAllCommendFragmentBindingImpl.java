/*
 * Binds the comments screen. It holds a state object and a click proxy, shows the state's
 * observable list in a RecyclerView and puts one click listener on the back image and the submit
 * view. Each setter stores its variable, sets its dirty bit and requests a rebind, while the
 * observed list field reports changes through onFieldChange, which sets a bit of its own.
 * executeBindings snapshots and clears the bits under the lock, then reads and applies only the
 * values whose bits are set. This makes the flag layout the contract that links all the methods.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class GameAllCommendFragmentBindingImpl extends GameAllCommendFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids take slots 4 to 7. Slots 1 to 3 hold the back image, the content list and the
        // submit view, which are not in this table and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.header_fl, 4);
        sViewsWithIds.put(R.id.commends_tv, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.send_commend_ll, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GameAllCommendFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameAllCommendFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the state's data list, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.backImage.setTag(null);
        this.contentRc.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Bit 0x8 means everything. Both masks in executeBindings (0xb and 0xc)
                    // include it, so the next pass reloads the list and resets the listeners.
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
        // Id 4 is the state and id 1 is the click proxy, the same ids later passed to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setState((com.ld.phonestore.fragment.GameAllCommendFragment.GameAllCommendState) variable);
        }
        else if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.ld.phonestore.fragment.GameAllCommendFragment.GameAllCommendState State) {
        try {
            this.mState = State;
            synchronized(this) {
                // Bit 0x2 marks a new state object. The list must then be read again from it, so
                // 0x2 is part of the 0xb mask.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
            this.mClick = Click;
            synchronized(this) {
                // Bit 0x4 marks a new click proxy and is only in the 0xc mask, so a new proxy
                // resets the listeners without touching the list.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the field registered by updateRegistration(0, ...), which
                // is what the unchecked cast depends on.
                return onChangeStateData((com.ld.architecture.ui.state.State<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateData(com.ld.architecture.ui.state.State<java.util.List<java.lang.Object>> StateData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is acted on. It sets 0x1 and returns true so that the next pass
            // reloads the list, while any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        try {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and then zeroing under the lock means a change arriving during this pass
                // sets fresh bits for the next rebind instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.ld.phonestore.fragment.GameAllCommendFragment.GameAllCommendState state = mState;
            androidx.databinding.ObservableField<java.util.List<java.lang.Object>> stateData = null;
            java.util.List<java.lang.Object> stateDataGet = null;
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            android.view.View.OnClickListener clickListener = null;

            // state data, state or everything changed
            if ((dirtyFlags & 0xbL) != 0) {



                    // Mask 0xb is 0x1|0x2|0x8: a new list value, a new state or invalidateAll.
                    // With a null state, stateData stays null and the list passed on is null.
                    if (state != null) {
                        // read State.data
                        stateData = state.getData();
                    }
                    // Runs even when stateData is null, so the observer set on an earlier state's
                    // field is removed and that field no longer sets 0x1.
                    updateRegistration(0, stateData);


                    if (stateData != null) {
                        // read State.data.get()
                        stateDataGet = stateData.get();
                    }
            }
            // click or everything changed
            if ((dirtyFlags & 0xcL) != 0) {



                    // Mask 0xc is 0x4|0x8. For example, after only setClick the flags are 0x4: 0x4
                    // & 0xc is 4, so the listeners are reset, while 0x4 & 0xb is 0, so the list is
                    // left alone.
                    if (click != null) {
                        // read click::getListener
                        clickListener = click.getListener();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                // Both views get the same listener object, and a null proxy sets null on both.
                this.backImage.setOnClickListener(clickListener);
                this.submitContent.setOnClickListener(clickListener);
            }
            if ((dirtyFlags & 0xbL) != 0) {

                // Receives null when either the state or its data field is null.
                com.ld.phonestore.bind.AppBindingAdapter.setModels(this.contentRc, stateDataGet);
            }
        } catch (Throwable throwable) {
            // A failure anywhere in the pass ends it early; the flags were already zeroed above.
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
