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

import com.ld.architecture.ui.page.StateHolder;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.post_message_item_layout: 2 view field(s) and the variable(s) state.
 * PostMessageItemLayoutBindingImpl fills it in.
 */
public abstract class PostMessageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected StateHolder mState;

  protected PostMessageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentRc, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRc = contentRc;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setState(@Nullable StateHolder state);

  @Nullable
  public StateHolder getState() {
    return mState;
  }

  @NonNull
  public static PostMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_message_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PostMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostMessageItemLayoutBinding>inflateInternal(inflater, R.layout.post_message_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PostMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.post_message_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PostMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostMessageItemLayoutBinding>inflateInternal(inflater, R.layout.post_message_item_layout, null, false, component);
  }

  public static PostMessageItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PostMessageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PostMessageItemLayoutBinding)bind(component, view, R.layout.post_message_item_layout);
  }
}
