package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.mini_game_more_item: 0 view field(s).
 * MiniGameMoreItemBindingImpl fills it in.
 */
public abstract class MiniGameMoreItemBinding extends ViewDataBinding {
  protected MiniGameMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MiniGameMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_more_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MiniGameMoreItemBinding>inflateInternal(inflater, R.layout.mini_game_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static MiniGameMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_more_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MiniGameMoreItemBinding>inflateInternal(inflater, R.layout.mini_game_more_item, null, false, component);
  }

  public static MiniGameMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MiniGameMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MiniGameMoreItemBinding)bind(component, view, R.layout.mini_game_more_item);
  }
}
