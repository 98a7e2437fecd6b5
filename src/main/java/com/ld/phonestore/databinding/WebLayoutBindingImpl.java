/*
 * Binds the web page screen. The state object's observable title drives the centered text, and the
 * click holder's listener is shared by three image views. Four dirty bits split the work: 0x1 for
 * a changed title value, 0x2 for a new state, 0x4 for a new click holder and 0x8 for full
 * invalidation. executeBindings tests mask 0xb for the title and 0xc for the listeners, so each
 * change redoes only its own part. The title observable is registered again on each title pass,
 * which routes later title changes back through onFieldChange. Exceptions from entry points go to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class WebLayoutBindingImpl extends WebLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 9 are found by id, slots 1 to 4 through binding tags, and the root container
        // itself is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 5);
        sViewsWithIds.put(R.id.tv_sec_title, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.webView, 9);
    }

    public WebLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, used for the state's title observable.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ld.phonestore.widget.LdWebView) bindings[9]
            );
        this.ivBack.setTag(null);
        this.ivBack2.setTag(null);
        this.shareImg.setTag(null);
        this.tvCenter.setTag(null);
        this.webRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
        synchronized(this) {
                // Bit 0x8 lies in both masks, so a full invalidation redoes the text and the
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
        }catch (Throwable e){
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
        // Id 4 is the state property and id 1 is the click property; any other id returns false.
        if (4 == variableId) {
            setState((com.ld.phonestore.activity.WebActivity.WebState) variable);
        }
        else if (1 == variableId) {
            setClick((ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.ld.phonestore.activity.WebActivity.WebState State) {
        try {
        this.mState = State;
        synchronized(this) {
            // For example, setState(s) sets 0x2. 0x2 & 0xb is nonzero, so the title is read again,
            // while 0x2 & 0xc is zero, so the listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
    @Override
    public void setClick(@Nullable ClickProxy Click) {
        try {
        this.mClick = Click;
        synchronized(this) {
            // For example, setClick(p) sets 0x4. Only the 0xc block runs, rewiring the three image
            // views without touching the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((com.ld.architecture.ui.state.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached when the registered title observable reports a change with field id 0. The 0x1 bit
     * makes the next pass read the title again.
     */
    private boolean onChangeStateTitle(com.ld.architecture.ui.state.State<java.lang.String> StateTitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ld.phonestore.activity.WebActivity.WebState state = mState;
        java.lang.String stateTitle = null;
        ClickProxy click = mClick;
        ObservableField<java.lang.String> stateTitle1 = null;
        android.view.View.OnClickListener clickListener = null;

        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (state != null) {
                        // read state.title
                        stateTitle1 = state.getTitle();
                    }
                    // Points local field 0 at the current state's title. After a state switch,
                    // updates come from the new title instead of the old one; with no state, null
                    // is passed here.
                    updateRegistration(0, stateTitle1);


                    // With no state or no title observable, the text falls back to null.
                    if (stateTitle1 != null) {
                        // read state.title.get()
                        stateTitle = stateTitle1.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (click != null) {
                    // read click::getListener
                    clickListener = click.getListener();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener instance, or null, is set on all three views.
            this.ivBack.setOnClickListener(clickListener);
            this.ivBack2.setOnClickListener(clickListener);
            this.shareImg.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs for a title change, a new state or a full invalidation, and is skipped when
            // only the click holder changed.
            this.tvCenter.setText(stateTitle);
        }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
