package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for R.layout.base_title: 2 view field(s) and the variable(s) click.
 * BaseTitleBindingImpl fills it in.
 */
public abstract class BaseTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCenter;

  @Bindable
  protected ClickProxy mClick;

  protected BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCenter = tvCenter;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_title, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTitleBinding>inflateInternal(inflater, R.layout.base_title, root, attachToRoot, component);
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.base_title, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseTitleBinding>inflateInternal(inflater, R.layout.base_title, null, false, component);
  }

  public static BaseTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BaseTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseTitleBinding)bind(component, view, R.layout.base_title);
  }
}
