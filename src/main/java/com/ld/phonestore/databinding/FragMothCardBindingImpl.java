/*
 * Binds a month-card screen header: a back button wired to a click proxy, a centred title fed by
 * an observable title inside the state object, and a FrameLayout whose visibility follows the
 * state's titleVis value. The flag bits are 0x1 for a title observable change, 0x2 for click set,
 * 0x4 for state set and 0x8 for invalidateAll. executeBindings takes a snapshot of the flags under
 * the lock, clears them, and updates only the views whose inputs are dirty, using masks 0xa, 0xd
 * and 0xc. Errors in these paths are passed to MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class FragMothCardBindingImpl extends FragMothCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_sec_title and webView have ids but no expressions, and are mapped to indices 4 and 5.
        sViewsWithIds.put(R.id.tv_sec_title, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragMothCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: 0 to 3 for bound views and 4 to 5 for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragMothCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed field is the title State. It is registered in executeBindings, not
        // in setState.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.tencent.smtt.sdk.WebView) bindings[5]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Bit 0x8 appears in every mask below, so invalidation rebinds the listener,
                    // the title and the visibility.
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
        // Id 1 is click and id 4 is state. Any other id returns false.
        if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setState((com.ld.phonestore.fragment.welfare.MonthCardFragment.MonthCardState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.ld.architecture.ui.bind.ClickProxy Click) {
        try {
            // The click proxy is not observed, so there is no updateRegistration call; replacing
            // it only flags bit 0x2.
            this.mClick = Click;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    @Override
    public void setState(@Nullable com.ld.phonestore.fragment.welfare.MonthCardFragment.MonthCardState State) {
        try {
            // The state object itself is not registered; only its title observable is watched,
            // from executeBindings.
            this.mState = State;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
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
     * Only a whole-object change of the title State (fieldId 0) sets bit 0x1.
     */
    private boolean onChangeStateTitle(com.ld.architecture.ui.state.State<java.lang.String> StateTitle, int fieldId) {
        // field id 0 means the whole object changed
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
            android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;
            java.lang.String stateTitleGet = null;
            com.ld.phonestore.fragment.welfare.MonthCardFragment.MonthCardState state = mState;
            com.ld.architecture.ui.bind.ClickProxy click = mClick;
            boolean stateTitleVis = false;
            com.ld.architecture.ui.state.State<java.lang.String> stateTitle = null;

            // 0xa is 0x2 (click) plus 0x8 (all). For example, setClick alone leaves flags at 0x2,
            // so only the back listener is reset.
            long dirtyFlags2And = dirtyFlags & 0xaL;
            if (dirtyFlags2And != 0) {
                    if (click != null) {
                        clickListenerOnClickAndroidViewViewOnClickListener = click.getListener();
                    }
            }

            // 0xd is 0x1 (title), 0x4 (state) and 0x8 (all). For example, a title change alone
            // (0x1) re-reads the title but not titleVis.
            long dirtyFlags3And = dirtyFlags & 0xdL;
            if (dirtyFlags3And != 0) {
                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                    // Registration runs on every pass, so a new state's title observable replaces
                    // the old one in slot 0; a null title drops observation.
                    updateRegistration(0, stateTitle);

                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
                    // 0xc leaves out 0x1, because titleVis is not observed and a title change
                    // gives no reason to re-read it.
                    if ((dirtyFlags & 0xcL) != 0) {
                            if (state != null) {
                                // read state.titleVis
                                stateTitleVis = state.getTitleVis();
                            }
                    }
            }
            if ((dirtyFlags2And) != 0) {
                // A null click proxy yields a null listener, which removes any earlier listener
                // from the back button.
                this.ivBack.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                CommonBindingAdapter.visible(this.mboundView1, stateTitleVis);
            }
            if ((dirtyFlags3And) != 0) {
                // A null state or title writes null, clearing the centred text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCenter, stateTitleGet);
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
