package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.user_help_layout: 5 view field(s) and the variable(s) click.
 * UserHelpLayoutBindingImpl fills it in.
 */
public abstract class UserHelpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button joinGroupBtn;

  @NonNull
  public final TextView qqGroupText;

  @NonNull
  public final TextView tvCenter;

  @Bindable
  protected ClickProxy mClick;

  protected UserHelpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descText, ImageView ivBack, Button joinGroupBtn, TextView qqGroupText, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.ivBack = ivBack;
    this.joinGroupBtn = joinGroupBtn;
    this.qqGroupText = qqGroupText;
    this.tvCenter = tvCenter;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static UserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_help_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserHelpLayoutBinding>inflateInternal(inflater, R.layout.user_help_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_help_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserHelpLayoutBinding>inflateInternal(inflater, R.layout.user_help_layout, null, false, component);
  }

  public static UserHelpLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserHelpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserHelpLayoutBinding)bind(component, view, R.layout.user_help_layout);
  }
}
