package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.login.fragment.RetrievePasswordFragment;

/**
 * Binding for R.layout.fragment_retrieve_password: 9 view field(s) and the variable(s) state, click.
 * FragmentRetrievePasswordBindingImpl fills it in.
 */
public abstract class FragmentRetrievePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvSend;

  @Bindable
  protected RetrievePasswordFragment.RetrievePasswordState mState;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentRetrievePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSubmit, CheckBox cb, EditText etCode, EditText etPassword, EditText etPhone, ImageView imageClose, LinearLayout llCode, LinearLayout llPassword, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cb = cb;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imageClose = imageClose;
    this.llCode = llCode;
    this.llPassword = llPassword;
    this.tvSend = tvSend;
  }

  public abstract void setState(@Nullable RetrievePasswordFragment.RetrievePasswordState state);

  @Nullable
  public RetrievePasswordFragment.RetrievePasswordState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_retrieve_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetrievePasswordBinding>inflateInternal(inflater, R.layout.fragment_retrieve_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_retrieve_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetrievePasswordBinding>inflateInternal(inflater, R.layout.fragment_retrieve_password, null, false, component);
  }

  public static FragmentRetrievePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRetrievePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRetrievePasswordBinding)bind(component, view, R.layout.fragment_retrieve_password);
  }
}
