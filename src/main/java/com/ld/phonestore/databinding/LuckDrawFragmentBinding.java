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
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.luck_draw_fragment: 4 view field(s) and the variable(s) click.
 * LuckDrawFragmentBindingImpl fills it in.
 */
public abstract class LuckDrawFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView tvCenter;

  @Bindable
  protected ClickProxy mClick;

  protected LuckDrawFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bkEmptyView, ImageView ivBack, RecyclerView rlv, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.ivBack = ivBack;
    this.rlv = rlv;
    this.tvCenter = tvCenter;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static LuckDrawFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.luck_draw_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LuckDrawFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LuckDrawFragmentBinding>inflateInternal(inflater, R.layout.luck_draw_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LuckDrawFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.luck_draw_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LuckDrawFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LuckDrawFragmentBinding>inflateInternal(inflater, R.layout.luck_draw_fragment, null, false, component);
  }

  public static LuckDrawFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LuckDrawFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LuckDrawFragmentBinding)bind(component, view, R.layout.luck_draw_fragment);
  }
}
