/*
 * Implements the phone login binding by mapping eight view slots, one of them the included
 * qq_wx_login_layout binding, and keeping the views in step with a PhoneLoginState and a
 * ClickProxy. Setters and observed field changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views whose
 * bits are set. Two inverse listeners push checkbox and text edits back into the state's fields,
 * and invalidation, lifecycle and binding passes are forwarded to the included binding.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. The include entry places qq_wx_login_layout under the root
        // (slot 0) and stores its binding in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"qq_wx_login_layout"},
            new int[] {7},
            new int[] {R.layout.qq_wx_login_layout});
        // No views are looked up by id, so each mapped view is found through its layout tag
        // instead.
        sViewsWithIds = null;
    }
    @Nullable
    private final com.ld.phonestore.databinding.QqWxLoginLayoutBinding mboundView0b;

    public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 observes State.agreeProtocol and 1 observes State.phoneInput,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // The tags only served to find the views during mapping, so they are cleared.
        this.cbAgree.setTag(null);
        this.closeImg.setTag(null);
        this.loginBtn.setTag(null);
        this.mboundView0b = (com.ld.phonestore.databinding.QqWxLoginLayoutBinding) bindings[7];
        // Links the slot 7 binding to this one as its container, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView0b);
        this.phoneEt.setTag(null);
        this.policyPrivacyTx.setTag(null);
        this.rootLayout.setTag(null);
        this.userAgreementTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, and the views show no state until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                // Every check in executeBindings includes bit 0x10, so this runs all view updates
                // plus the one-time listener setup.
                mDirtyFlags = 0x10L;
            }
            // The included binding is invalidated too, so its own views get a full rebind.
            mboundView0b.invalidateAll();
            requestRebind();
        } catch (Throwable e) {
            // Any Throwable, including one from the included binding, is passed to
            // MethodExceptionHandler instead of leaving this method.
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
        // Pending work in the included binding also counts as pending here.
        if (mboundView0b.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 goes to setState and id 1 to setClick. This method has no catch, so a wrongly typed
        // value throws ClassCastException out to the caller.
        if (4 == variableId) {
            setState((com.ld.phonestore.ui.login.PhoneLoginActivity.PhoneLoginState) variable);
        }
        else if (1 == variableId) {
            setClick((com.ld.architecture.ui.bind.ClickProxy) variable);
        }
        else {
            // Unknown ids leave everything untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable com.ld.phonestore.ui.login.PhoneLoginActivity.PhoneLoginState State) {
        try {
            this.mState = State;
            synchronized(this) {
                // Bit 0x4 is in both the 0x15 and 0x16 masks, so agreeProtocol and phoneInput are
                // both reread, but the click listeners are left alone.
                mDirtyFlags |= 0x4L;
            }
            // Notifies property observers with id 4, the same id setVariable maps to this
            // variable.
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
                // Bit 0x8 falls only inside the 0x18 mask, so just the click listeners and the
                // included binding's click are refreshed.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        try {
            super.setLifecycleOwner(lifecycleOwner);
            // Forwarded so the included binding observes with the same lifecycle owner.
            mboundView0b.setLifecycleOwner(lifecycleOwner);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateAgreeProtocol((com.ld.architecture.ui.state.State<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStatePhoneInput((com.ld.architecture.ui.state.State<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateAgreeProtocol(com.ld.architecture.ui.state.State<java.lang.Boolean> StateAgreeProtocol, int fieldId) {
        // fieldId 0 means the observed object as a whole changed. Other property ids are ignored
        // and return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lands only in the 0x15 mask, so only the checkbox is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatePhoneInput(com.ld.architecture.ui.state.State<java.lang.String> StatePhoneInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lands only in the 0x16 mask, so only the phone text is refreshed.
                    mDirtyFlags |= 0x2L;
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
                // Snapshot and reset happen under the lock, so a change that arrives mid-bind sets
                // fresh bits and gets another pass instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Stays false when State or agreeProtocol is null, which leaves the checkbox
            // unchecked.
            boolean agreeProtocolGet = false;
            com.ld.architecture.ui.state.State<java.lang.String> StatePhoneInput = null;
            com.ld.architecture.ui.state.State<java.lang.Boolean> StateAgreeProtocol = null;
            com.ld.phonestore.ui.login.PhoneLoginActivity.PhoneLoginState State = mState;
            java.lang.String statePhoneInputGet = null;
            com.ld.architecture.ui.bind.ClickProxy Click = mClick;
            android.view.View.OnClickListener clickListener = null;

            // 0x17 covers agreeProtocol, phoneInput, State and a full refresh. For example, a
            // setState alone gives 0x4, which passes this check and both inner ones.
            if ((dirtyFlags & 0x17L) != 0) {
                    if((dirtyFlags & 0x15L) != 0) {
                        if (State != null) {
                            // read State.agreeProtocol
                            StateAgreeProtocol = State.getAgreeProtocol();
                        }
                        // Called even with null, so slot 0 always follows the current
                        // agreeProtocol object, and a replaced or cleared field is no longer
                        // observed.
                        updateRegistration(0, StateAgreeProtocol);
                        // safeUnbox turns a null Boolean into false.
                        if(StateAgreeProtocol != null) {
                            // read State.agreeProtocol.get()
                            agreeProtocolGet = safeUnbox(StateAgreeProtocol.get());
                        }
                    }
                    if((dirtyFlags & 0x16L) != 0) {
                        if (State != null) {
                            // read State.phoneInput
                            StatePhoneInput = State.getPhoneInput();
                        }
                        // The same re-registration for slot 1. statePhoneInputGet stays null when
                        // State or phoneInput is null, and that null is passed to setText.
                        updateRegistration(1, StatePhoneInput);
                        if(StatePhoneInput != null) {
                            // read State.phoneInput.get()
                            statePhoneInputGet = StatePhoneInput.get();
                        }
                    }
            }
            // 0x18 means a click change or a full refresh. A null ClickProxy leaves clickListener
            // null, which clears the click handlers on all five views.
            if ((dirtyFlags & 0x18L) != 0) {



                    // read Click != null
                    boolean clickJavaLangObjectNull = false;
                    // read Click
                    com.ld.architecture.ui.bind.ClickProxy click = Click;


                    clickJavaLangObjectNull = (click) != (null);
                    if (clickJavaLangObjectNull) {


                        clickListener = click.getListener();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgree, agreeProtocolGet);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                this.cbAgree.setOnClickListener(clickListener);
                this.closeImg.setOnClickListener(clickListener);
                this.loginBtn.setOnClickListener(clickListener);
                // The included binding receives the ClickProxy itself, not the listener taken from
                // it.
                this.mboundView0b.setClick(Click);
                this.policyPrivacyTx.setOnClickListener(clickListener);
                this.userAgreementTv.setOnClickListener(clickListener);
            }
            // Only a full refresh (0x10) attaches the inverse listeners, so they are set after
            // invalidateAll, not on every state change.
            if ((dirtyFlags & 0x10L) != 0) {

                // No OnCheckedChangeListener of the caller's is passed, so checked changes reach
                // only the inverse listener.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgree, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbAgreeandroidCheckedAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , phoneEtandroidTextAttrChanged);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEt, statePhoneInputGet);
            }
            // Runs the included binding's pending work after this binding's own views are updated.
            executeBindingsOn(mboundView0b);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    /**
     * Fires when cbAgree changes its checked state and copies isChecked into State.agreeProtocol
     * when both State and that field exist.
     */
    private InverseBindingListener cbAgreeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            try {
                // Inverse of State.agreeProtocol.get()
                //         is cbAgree.isChecked()
                boolean inverseStateAgreeProtocolGet = cbAgree.isChecked();
                // State.agreeProtocol != null
                boolean StateAgreeProtocolJavaLangObjectNull = false;
                // State != null
                boolean StateJavaLangObjectNull = false;
                // State
                com.ld.phonestore.ui.login.PhoneLoginActivity.PhoneLoginState State = mState;
                // State.agreeProtocol
                com.ld.architecture.ui.state.State<java.lang.Boolean> StateAgreeProtocol = null;


                StateJavaLangObjectNull = (State) != (null);
                if (StateJavaLangObjectNull) {


                    StateAgreeProtocol = State.getAgreeProtocol();

                    StateAgreeProtocolJavaLangObjectNull = (StateAgreeProtocol) != (null);
                    if (StateAgreeProtocolJavaLangObjectNull) {




                        // If State or agreeProtocol is null, the new checked value is not stored
                        // anywhere.
                        StateAgreeProtocol.set((inverseStateAgreeProtocolGet));
                    }
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };
    /**
     * Fires on text changes in phoneEt and copies the current text into State.phoneInput when both
     * State and that field exist.
     */
    private InverseBindingListener phoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            try {
                // Inverse of State.phoneInput.get()
                //         is androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEt)
                java.lang.String inverseStatePhoneInputGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEt);
                // State.phoneInput != null
                boolean StatePhoneInputJavaLangObjectNull = false;
                // State.phoneInput
                com.ld.architecture.ui.state.State<java.lang.String> StatePhoneInput = null;
                // State != null
                boolean StateJavaLangObjectNull = false;
                // State
                com.ld.phonestore.ui.login.PhoneLoginActivity.PhoneLoginState State = mState;


                StateJavaLangObjectNull = (State) != (null);
                if (StateJavaLangObjectNull) {


                    StatePhoneInput = State.getPhoneInput();

                    StatePhoneInputJavaLangObjectNull = (StatePhoneInput) != (null);
                    if (StatePhoneInputJavaLangObjectNull) {




                        // Skipped when State or phoneInput is null, so typing is then not recorded
                        // in the state.
                        StatePhoneInput.set((inverseStatePhoneInputGet));
                    }
                }
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): State.agreeProtocol
        flag 1 (0x2L): State.phoneInput
        flag 2 (0x4L): State
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
