/*
 * Binds the account login screen in both directions. Values in AccountLoginStates flow into the
 * two edit texts, the agreement checkbox and the visibility of showAccount. Edits and checks flow
 * back into the same State fields through three inverse listeners. A seven-bit dirty mask records
 * what changed; setters, field-change callbacks and invalidateAll set bits and request a rebind.
 * executeBindings takes the mask, re-reads only the affected values, re-registers observation of
 * the fields it reads, and pushes the results to the views. Throwables inside these paths go to
 * MethodExceptionHandler.
 */
package com.ld.phonestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ld.architecture.ui.bind.CommonBindingAdapter;
import com.ld.architecture.ui.state.State;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.ui.login.AccountLoginActivity;

public class ActivityAccountLoginBindingImpl extends ActivityAccountLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_pass has an id but no expression, so it sits after the bound views, at slot 14 of
        // the 15 that mapBindings fills.
        sViewsWithIds.put(R.id.layout_pass, 14);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener cbAgreeandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            try {
                    // Inverse of state.agreeProtocol
                    boolean androidCheckedCbAgree = false;
                    // state.agreeProtocol
                    State<Boolean> stateAgreeProtocol = null;
                    // state
                    AccountLoginActivity.AccountLoginStates state = mState;

                    androidCheckedCbAgree = cbAgree.isChecked();
                    if (state != null) {
                        stateAgreeProtocol = state.getAgreeProtocol();
                        if (stateAgreeProtocol != null) {
                            stateAgreeProtocol.set(((boolean) (androidCheckedCbAgree)));
                        }
                    }
            }catch(Throwable e){
                MethodExceptionHandler.handleException(e);
            }
        }
    };
    /**
     * Copies the userNameEt text, read as a String by TextViewBindingAdapter.getTextString, into
     * state.accountInput. That write fires the field's callback, which sets bit 0x1, and the next
     * pass hands the same text back to setText, which skips unchanged text.
     */
    private InverseBindingListener userNameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            try {
                    // Inverse of state.accountInput
                    State<String> stateAccountInput = null;
                    // state
                    AccountLoginActivity.AccountLoginStates state = mState;
                    String javaLangStringUserNameEtGetTextString = null;

                    javaLangStringUserNameEtGetTextString = TextViewBindingAdapter.getTextString(userNameEt);
                    if (state != null) {
                        stateAccountInput = state.getAccountInput();
                        if (stateAccountInput != null) {
                            stateAccountInput.set(((java.lang.String) (javaLangStringUserNameEtGetTextString)));
                        }
                    }
            }catch(Throwable e){
                MethodExceptionHandler.handleException(e);
            }
        }
    };
    /**
     * Same path for userPwdEt into state.passwordInput; with a null state or a null field the
     * typed text is not stored.
     */
    private InverseBindingListener userPwdEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            try {
                    // Inverse of state.passwordInput
                    String javaLangStringUserPwdEtGetTextString = null;
                    State<String> statePasswordInput = null;
                    // state
                    AccountLoginActivity.AccountLoginStates state = mState;

                    javaLangStringUserPwdEtGetTextString = TextViewBindingAdapter.getTextString(userPwdEt);
                    if (state != null) {
                        statePasswordInput = state.getPasswordInput();
                        if (statePasswordInput != null) {
                            statePasswordInput.set(((java.lang.String) (javaLangStringUserPwdEtGetTextString)));
                        }
                    }
            }catch(Throwable e){
                MethodExceptionHandler.handleException(e);
            }
        }
    };
    /**
     * The bits are 0x1 accountInput, 0x2 agreeProtocol, 0x4 hasAccountHistory, 0x8 passwordInput,
     * 0x10 new state, 0x20 new click and 0x40 full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the constructor resets the mask to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAccountLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields give registration slots 0 to 3, for accountInput, agreeProtocol,
        // hasAccountHistory and passwordInput. These numbers must match both the
        // updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 4
            , (CheckBox) bindings[7]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[14]
            , (Button) bindings[10]
            , (TextView) bindings[6]
            , (CheckBox) bindings[5]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[8]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[11]
            );
        this.cbAgree.setTag(null);
        this.closeImg.setTag(null);
        this.loginBtn.setTag(null);
        this.lookforPassword.setTag(null);
        this.passwordCanSee.setTag(null);
        this.policyPrivacyTx.setTag(null);
        this.qqLoginLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.showAccount.setTag(null);
        this.switchPhoneLogin.setTag(null);
        this.userAgreementTv.setTag(null);
        this.userNameEt.setTag(null);
        this.userPwdEt.setTag(null);
        this.wxLoginLayout.setTag(null);
        setRootTag(root);
        // Sets 0x40, so the first pass binds everything and installs the inverse listeners, which
        // only that bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        try {
            synchronized(this) {
                    // Plain assignment wipes other pending bits. That is harmless because 0x40 is
                    // part of every mask tested in executeBindings.
                    mDirtyFlags = 0x40L;
            }
            requestRebind();
        }catch(Throwable e){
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
        // 4 is the id of the "state" variable, 1 of the "click" variable
        if (4 == variableId) {
            setState((AccountLoginActivity.AccountLoginStates) variable);
        }
        else if (1 == variableId) {
            setClick((AccountLoginActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable AccountLoginActivity.AccountLoginStates State) {
        try {
            this.mState = State;
            synchronized(this) {
                    // 0x10 appears in all four value masks, so a new state object makes every
                    // State field be read and registered again.
                    mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(4);
            // This only schedules executeBindings; the views change in that later pass, not during
            // this call.
            super.requestRebind();
        }catch(Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
    @Override
    public void setClick(@Nullable AccountLoginActivity.Click Click) {
        try {
            this.mClick = Click;
            synchronized(this) {
                    // 0x20 appears only in mask 0x60, so a new click rebinds the handlers and
                    // leaves the form values alone.
                    mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }catch(Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateAccountInput((State<String>) object, fieldId);
            case 1 :
                return onChangeStateAgreeProtocol((State<Boolean>) object, fieldId);
            case 2 :
                return onChangeStateHasAccountHistory((State<Boolean>) object, fieldId);
            case 3 :
                return onChangeStatePasswordInput((State<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole value, fieldId 0, marks the bit. Any other property id returns
     * false and causes no rebind; the three methods below follow the same rule.
     */
    private boolean onChangeStateAccountInput(State<String> StateObject, int fieldId) {
        // 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeStateAgreeProtocol(State<Boolean> StateObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeStateHasAccountHistory(State<Boolean> StateObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeStatePasswordInput(State<String> StateObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
                // Taking and clearing under the lock lets a change that arrives mid-pass set a
                // fresh bit for the next pass instead of being erased.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // mState and mClick are read once, so every block in this pass works from the same two
            // objects even if a setter runs meanwhile.
            AccountLoginActivity.AccountLoginStates state = mState;
            String stateAccountInputJavaLangObjectNullStateAccountInputGet = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxStateHasAccountHistoryGet = false;
            Boolean stateAgreeProtocolGet = null;
            ObservableField<String> statePasswordInput = null;
            ObservableField<Boolean> stateHasAccountHistory = null;
            ObservableField<String> stateAccountInput = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxStateAgreeProtocolGet = false;
            AccountLoginActivity.Click click = mClick;
            View.OnClickListener clickListener = null;
            Boolean stateHasAccountHistoryGet = null;
            String statePasswordInputJavaLangObjectNullStatePasswordInputGet = null;
            ObservableField<Boolean> stateAgreeProtocol = null;
            CompoundButton.OnCheckedChangeListener clickOnPasswordCanSeeCheckChange = null;

            // 0x51 is full invalidation, a new state, or an accountInput change. For example,
            // typing a name sets only 0x1; 0x1 & 0x51 is nonzero, so only this block and the
            // userNameEt setText run.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (state != null) {
                        // read state.accountInput
                        stateAccountInput = state.getAccountInput();
                    }
                    // Registering even a null field drops whatever slot 0 observed before, so the
                    // field of a replaced state no longer triggers rebinds here.
                    updateRegistration(0, stateAccountInput);


                    if (stateAccountInput != null) {
                        // read state.accountInput.get()
                        stateAccountInputJavaLangObjectNullStateAccountInputGet = stateAccountInput.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (state != null) {
                        // read state.agreeProtocol
                        stateAgreeProtocol = state.getAgreeProtocol();
                    }
                    updateRegistration(1, stateAgreeProtocol);


                    // safeUnbox turns a null Boolean into false, so a missing state, field or
                    // value leaves the checkbox unchecked.
                    if (stateAgreeProtocol != null) {
                        // read state.agreeProtocol.get()
                        stateAgreeProtocolGet = stateAgreeProtocol.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(state.agreeProtocol.get())
                    androidxDatabindingViewDataBindingSafeUnboxStateAgreeProtocolGet = ViewDataBinding.safeUnbox(stateAgreeProtocolGet);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (state != null) {
                        // read state.hasAccountHistory
                        stateHasAccountHistory = state.getHasAccountHistory();
                    }
                    updateRegistration(2, stateHasAccountHistory);


                    // Likewise, a null hasAccountHistory anywhere along the chain reaches the
                    // visibility adapter as false.
                    if (stateHasAccountHistory != null) {
                        // read state.hasAccountHistory.get()
                        stateHasAccountHistoryGet = stateHasAccountHistory.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(state.hasAccountHistory.get())
                    androidxDatabindingViewDataBindingSafeUnboxStateHasAccountHistoryGet = ViewDataBinding.safeUnbox(stateHasAccountHistoryGet);
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (state != null) {
                        // read state.passwordInput
                        statePasswordInput = state.getPasswordInput();
                    }
                    updateRegistration(3, statePasswordInput);


                    if (statePasswordInput != null) {
                        // read state.passwordInput.get()
                        statePasswordInputJavaLangObjectNullStatePasswordInputGet = statePasswordInput.get();
                    }
            }
            // 0x60 is a new click or a full invalidation. With a null click both handlers stay
            // null, and every view listed below loses its handler.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (click != null) {
                        // read click.onPasswordCanSeeCheckChange
                        clickOnPasswordCanSeeCheckChange = click.getOnPasswordCanSeeCheckChange();
                        // read click.listener
                        clickListener = click.getListener();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                this.closeImg.setOnClickListener(clickListener);
                this.loginBtn.setOnClickListener(clickListener);
                this.lookforPassword.setOnClickListener(clickListener);
                CommonBindingAdapter.checkChange(this.passwordCanSee, clickOnPasswordCanSeeCheckChange);
                this.policyPrivacyTx.setOnClickListener(clickListener);
                this.qqLoginLayout.setOnClickListener(clickListener);
                this.showAccount.setOnClickListener(clickListener);
                this.switchPhoneLogin.setOnClickListener(clickListener);
                this.userAgreementTv.setOnClickListener(clickListener);
                this.wxLoginLayout.setOnClickListener(clickListener);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                // CompoundButtonBindingAdapter.setChecked leaves the box alone when it already
                // matches, so the write-back from the inverse listener does not loop.
                CompoundButtonBindingAdapter.setChecked(this.cbAgree, androidxDatabindingViewDataBindingSafeUnboxStateAgreeProtocolGet);
            }
            // Only a full invalidation installs the inverse listeners, so they are attached on the
            // first pass and again after any later invalidateAll.
            if ((dirtyFlags & 0x40L) != 0) {
                CompoundButtonBindingAdapter.setListeners(this.cbAgree, null, cbAgreeandroidCheckedAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.userNameEt, null, null, null, userNameEtandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.userPwdEt, null, null, null, userPwdEtandroidTextAttrChanged);
            }
            if ((dirtyFlags & 0x54L) != 0) {
                CommonBindingAdapter.visible(this.showAccount, androidxDatabindingViewDataBindingSafeUnboxStateHasAccountHistoryGet);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                // The watcher is already installed when this runs in the first pass. setText skips
                // text equal to the current contents, so a write-back caused by typing does not
                // reset the field or its cursor.
                TextViewBindingAdapter.setText(this.userNameEt, stateAccountInputJavaLangObjectNullStateAccountInputGet);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                TextViewBindingAdapter.setText(this.userPwdEt, statePasswordInputJavaLangObjectNullStatePasswordInputGet);
            }
        }catch(Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
