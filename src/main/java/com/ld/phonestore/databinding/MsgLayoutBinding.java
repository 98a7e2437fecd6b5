package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.login.fragment.MsgFragment;

/**
 * Binding for R.layout.msg_layout: 2 view field(s) and the variable(s) state, click.
 * MsgLayoutBindingImpl fills it in.
 */
public abstract class MsgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bkEmptyView;

  @NonNull
  public final RecyclerView contentRecycler;

  @Bindable
  protected MsgFragment.MsgState mState;

  @Bindable
  protected ClickProxy mClick;

  protected MsgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View bkEmptyView, RecyclerView contentRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.contentRecycler = contentRecycler;
  }

  public abstract void setState(@Nullable MsgFragment.MsgState state);

  @Nullable
  public MsgFragment.MsgState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static MsgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.msg_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MsgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgLayoutBinding>inflateInternal(inflater, R.layout.msg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.msg_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MsgLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MsgLayoutBinding>inflateInternal(inflater, R.layout.msg_layout, null, false, component);
  }

  public static MsgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MsgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MsgLayoutBinding)bind(component, view, R.layout.msg_layout);
  }
}
