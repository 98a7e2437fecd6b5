/*
 * Binds the update-more screen. A click proxy supplies the back icon's listener, and an
 * UpdateMoreState supplies a title observable shown in tvCenter. Four dirty bits in one
 * lock-guarded long track the changes: bit 0 for a title change, bit 1 for the click, bit 2 for
 * the state, and bit 3 for a full rebind. executeBindings registers the title as local field 0, so
 * later title changes come back through onFieldChange and onChangeStateTitle as bit 0. Setters
 * only mark bits and request a rebind; the view work happens in executeBindings.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class UpdateMoreLayoutBindingImpl extends UpdateMoreLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are views found by ID. Slots 0 to 2, the root, the back icon and the title
        // text, are located through binding tags.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.see_more, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.bkEmptyView, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UpdateMoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }
    private UpdateMoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field slot 0 for the title observable that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.ld.game.widget.MyRecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivBack.setTag(null);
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
                    // 0x8 is the full-rebind bit. It falls in both the 0xa and 0xd masks, so the
                    // first pass sets the listener and the text.
                    mDirtyFlags = 0x8L;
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
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setState((com.ld.phonestore.fragment.more.UpdateMoreFragment.UpdateMoreState) variable);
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
                mDirtyFlags |= 0x2L;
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
    public void setState(@Nullable com.ld.phonestore.fragment.more.UpdateMoreFragment.UpdateMoreState State) {
        try {
            this.mState = State;
            synchronized(this) {
                // Bit 2 falls only in the 0xd mask, so a new state refreshes the title without
                // touching the back listener.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 only ever holds the title observable registered in
                // executeBindings, which is why this cast holds.
                return onChangeStateTitle((com.ld.architecture.ui.state.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(com.ld.architecture.ui.state.State<java.lang.String> StateTitle, int fieldId) {
        // Only field ID 0 marks the title dirty. Returning true makes the base class schedule a
        // rebind, while any other ID is ignored and returns false.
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
            // localize variables for thread safety
            com.ld.architecture.ui.bind.ClickProxy Click = mClick;
            com.ld.architecture.ui.state.State<java.lang.String> stateTitle = null;
            com.ld.phonestore.fragment.more.UpdateMoreFragment.UpdateMoreState State = mState;
            android.view.View.OnClickListener androidViewViewOnClickListenerClick = null;
            java.lang.String stateTitleGet = null;

            // 0xa is bits 1 and 3, meaning a new click proxy or a full rebind. A title-only change
            // (0x1 & 0xa == 0) skips this block.
            if ((dirtyFlags & 0xaL) != 0) {



                    if (Click != null) {
                        // read Click::getListener
                        androidViewViewOnClickListenerClick = Click.getListener();
                    }
            }
            // 0xd is bits 0, 2 and 3. For example, after setState the flags are 0x4: 0x4 & 0xd is
            // nonzero, so the title is read again, while 0x4 & 0xa is 0 and the back listener
            // stays as it was.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (State != null) {
                        // read State.title
                        stateTitle = State.getTitle();
                    }
                    // Registers the current title as local field 0 so its changes reach
                    // onFieldChange. When the state or its title is null this passes null, which
                    // drops any earlier registration.
                    updateRegistration(0, stateTitle);


                    // A null state or title leaves stateTitleGet null, and that null is what
                    // setText then receives.
                    if (stateTitle != null) {
                        // read State.title.get()
                        stateTitleGet = stateTitle.get();
                    }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                this.ivBack.setOnClickListener(androidViewViewOnClickListenerClick);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCenter, stateTitleGet);
            }
        }
        catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    // bit 0: state title changed, bit 1: click changed, bit 2: state changed, bit 3: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
