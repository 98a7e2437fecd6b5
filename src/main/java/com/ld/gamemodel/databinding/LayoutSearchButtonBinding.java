package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.R;

/**
 * Binding for R.layout.layout_search_button: 0 view field(s).
 * LayoutSearchButtonBindingImpl fills it in.
 */
public abstract class LayoutSearchButtonBinding extends ViewDataBinding {
  protected LayoutSearchButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSearchButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_search_button, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSearchButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchButtonBinding>inflateInternal(inflater, R.layout.layout_search_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_search_button, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutSearchButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchButtonBinding>inflateInternal(inflater, R.layout.layout_search_button, null, false, component);
  }

  public static LayoutSearchButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutSearchButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSearchButtonBinding)bind(component, view, R.layout.layout_search_button);
  }
}
