/*
 * Declares the binding for the phone login screen's layout. It keeps final references to the seven
 * views the layout exposes, plus two bindable variables: the login state and a click proxy.
 * Callers get an instance through the static inflate or bind factories, and every one of them
 * resolves R.layout.activity_phone_login. The shorter overloads fill in DataBindingUtil's default
 * component. setState and setClick are abstract, so a concrete subclass stores the variables and
 * schedules rebinding, while the getters here only return the stored fields.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.ui.login.PhoneLoginActivity;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView policyPrivacyTx;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView userAgreementTv;

  /**
   * Stays null until setState runs, and getState returns it as is, so callers must handle null.
   */
  @Bindable
  protected PhoneLoginActivity.PhoneLoginState mState;

  @Bindable
  protected ClickProxy mClick;

  /**
   * The local field count goes to ViewDataBinding, which sizes the slots a subclass uses to
   * observe nested objects.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, ImageView closeImg, Button loginBtn, EditText phoneEt,
      TextView policyPrivacyTx, RelativeLayout rootLayout, TextView userAgreementTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.closeImg = closeImg;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.policyPrivacyTx = policyPrivacyTx;
    this.rootLayout = rootLayout;
    this.userAgreementTv = userAgreementTv;
  }

  public abstract void setState(@Nullable PhoneLoginActivity.PhoneLoginState state);

  @Nullable
  public PhoneLoginActivity.PhoneLoginState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root only when attachToRoot is true and returns the
    // binding tied to the new views.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_phone_login, since the base bind looks
    // up the binding by that layout id.
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
