/*
 * Exposes the activity_account_login views as typed final fields and holds two bindable values: an
 * AccountLoginActivity.Click of handlers and an AccountLoginStates of observable form state. The
 * static inflate methods create the view tree and the binding in one step. bind wraps a tree
 * already inflated from the same layout. Each overload without a component passes the default
 * binding component on to its deprecated twin or to ViewDataBinding. Subclasses implement setState
 * and setClick, each of which stores its value and schedules a rebind.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.login.AccountLoginActivity;

public abstract class ActivityAccountLoginBinding extends ViewDataBinding {
  /**
   * Two-way bound: checking the box writes state.agreeProtocol, and changes to that field set the
   * box.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView closeImg;

  /**
   * Held only as a view reference; no binding expression reads or writes it.
   */
  @NonNull
  public final RelativeLayout layoutPass;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView lookforPassword;

  @NonNull
  public final CheckBox passwordCanSee;

  @NonNull
  public final TextView policyPrivacyTx;

  @NonNull
  public final LinearLayout qqLoginLayout;

  /**
   * This is the root view of the layout, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView showAccount;

  @NonNull
  public final LinearLayout switchPhoneLogin;

  @NonNull
  public final TextView userAgreementTv;

  /**
   * Two-way bound: typed text flows into state.accountInput, and changes to that field are written
   * back into the view.
   */
  @NonNull
  public final EditText userNameEt;

  /**
   * Two-way bound in the same way to state.passwordInput.
   */
  @NonNull
  public final EditText userPwdEt;

  @NonNull
  public final LinearLayout wxLoginLayout;

  /**
   * While null, every view that takes a click handler is bound with a null handler.
   */
  @Bindable
  protected AccountLoginActivity.Click mClick;

  /**
   * While null, both inputs get null text, the agreement box is unchecked, and false is passed to
   * the visibility adapter for showAccount.
   */
  @Bindable
  protected AccountLoginActivity.AccountLoginStates mState;

  protected ActivityAccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, ImageView closeImg, RelativeLayout layoutPass, Button loginBtn,
      TextView lookforPassword, CheckBox passwordCanSee, TextView policyPrivacyTx,
      LinearLayout qqLoginLayout, LinearLayout rootLayout, ImageView showAccount,
      LinearLayout switchPhoneLogin, TextView userAgreementTv, EditText userNameEt,
      EditText userPwdEt, LinearLayout wxLoginLayout) {
    // The local field count comes from the subclass, which uses four slots to observe State
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.closeImg = closeImg;
    this.layoutPass = layoutPass;
    this.loginBtn = loginBtn;
    this.lookforPassword = lookforPassword;
    this.passwordCanSee = passwordCanSee;
    this.policyPrivacyTx = policyPrivacyTx;
    this.qqLoginLayout = qqLoginLayout;
    this.rootLayout = rootLayout;
    this.showAccount = showAccount;
    this.switchPhoneLogin = switchPhoneLogin;
    this.userAgreementTv = userAgreementTv;
    this.userNameEt = userNameEt;
    this.userPwdEt = userPwdEt;
    this.wxLoginLayout = wxLoginLayout;
  }

  public abstract void setState(@Nullable AccountLoginActivity.AccountLoginStates state);

  @Nullable
  public AccountLoginActivity.AccountLoginStates getState() {
    return mState;
  }

  public abstract void setClick(@Nullable AccountLoginActivity.Click click);

  @Nullable
  public AccountLoginActivity.Click getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountLoginBinding>inflateInternal(inflater, R.layout.activity_account_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountLoginBinding>inflateInternal(inflater, R.layout.activity_account_login, null, false, component);
  }

  public static ActivityAccountLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of an activity_account_login hierarchy.
    return (ActivityAccountLoginBinding)bind(component, view, R.layout.activity_account_login);
  }
}
