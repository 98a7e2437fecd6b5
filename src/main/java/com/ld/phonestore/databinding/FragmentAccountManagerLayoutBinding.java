package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding for R.layout.fragment_account_manager_layout: 5 view field(s) and the variable(s) click.
 * FragmentAccountManagerLayoutBindingImpl fills it in.
 */
public abstract class FragmentAccountManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitLogin;

  @NonNull
  public final BaseTitleBinding include;

  @NonNull
  public final FrameLayout loadingFl;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentAccountManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView exitLogin, BaseTitleBinding include, FrameLayout loadingFl, TextView messageText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitLogin = exitLogin;
    this.include = include;
    this.loadingFl = loadingFl;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_account_manager_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountManagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_account_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_account_manager_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAccountManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountManagerLayoutBinding>inflateInternal(inflater, R.layout.fragment_account_manager_layout, null, false, component);
  }

  public static FragmentAccountManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAccountManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountManagerLayoutBinding)bind(component, view, R.layout.fragment_account_manager_layout);
  }
}
