package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.login.fragment.BindPhoneFragment;

/**
 * Binding for R.layout.bind_phone_number_layout: 3 view field(s) and the variable(s) state, click.
 * BindPhoneNumberLayoutBindingImpl fills it in.
 */
public abstract class BindPhoneNumberLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindPhoneBtn;

  @NonNull
  public final BaseTitleBinding include;

  @NonNull
  public final TextView phoneEt;

  @Bindable
  protected BindPhoneFragment.BindPhoneState mState;

  @Bindable
  protected ClickProxy mClick;

  protected BindPhoneNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bindPhoneBtn, BaseTitleBinding include, TextView phoneEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindPhoneBtn = bindPhoneBtn;
    this.include = include;
    this.phoneEt = phoneEt;
  }

  public abstract void setState(@Nullable BindPhoneFragment.BindPhoneState state);

  @Nullable
  public BindPhoneFragment.BindPhoneState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_phone_number_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindPhoneNumberLayoutBinding>inflateInternal(inflater, R.layout.bind_phone_number_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bind_phone_number_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BindPhoneNumberLayoutBinding>inflateInternal(inflater, R.layout.bind_phone_number_layout, null, false, component);
  }

  public static BindPhoneNumberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BindPhoneNumberLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindPhoneNumberLayoutBinding)bind(component, view, R.layout.bind_phone_number_layout);
  }
}
