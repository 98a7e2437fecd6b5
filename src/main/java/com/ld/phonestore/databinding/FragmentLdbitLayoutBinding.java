package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.login.fragment.LdbitFragment;

/**
 * Binding for R.layout.fragment_ldbit_layout: 7 view field(s) and the variable(s) state, click.
 * FragmentLdbitLayoutBindingImpl fills it in.
 */
public abstract class FragmentLdbitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chargeBtn;

  @NonNull
  public final GridView customizeMoneyGrid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText ldbitCustomizeMoney;

  @NonNull
  public final TextView ldbitNumber;

  @NonNull
  public final View ldbitOrderDetails;

  @NonNull
  public final View myLd;

  @Bindable
  protected LdbitFragment.LdbitState mState;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentLdbitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargeBtn, GridView customizeMoneyGrid, ImageView ivBack, EditText ldbitCustomizeMoney, TextView ldbitNumber, View ldbitOrderDetails, View myLd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeBtn = chargeBtn;
    this.customizeMoneyGrid = customizeMoneyGrid;
    this.ivBack = ivBack;
    this.ldbitCustomizeMoney = ldbitCustomizeMoney;
    this.ldbitNumber = ldbitNumber;
    this.ldbitOrderDetails = ldbitOrderDetails;
    this.myLd = myLd;
  }

  public abstract void setState(@Nullable LdbitFragment.LdbitState state);

  @Nullable
  public LdbitFragment.LdbitState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLdbitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ldbit_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLdbitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLdbitLayoutBinding>inflateInternal(inflater, R.layout.fragment_ldbit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLdbitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ldbit_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLdbitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLdbitLayoutBinding>inflateInternal(inflater, R.layout.fragment_ldbit_layout, null, false, component);
  }

  public static FragmentLdbitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLdbitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLdbitLayoutBinding)bind(component, view, R.layout.fragment_ldbit_layout);
  }
}
