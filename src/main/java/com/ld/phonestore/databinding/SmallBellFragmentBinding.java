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
 * Binding for R.layout.small_bell_fragment: 0 view field(s).
 * SmallBellFragmentBindingImpl fills it in.
 */
public abstract class SmallBellFragmentBinding extends ViewDataBinding {
  protected SmallBellFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmallBellFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.small_bell_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SmallBellFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmallBellFragmentBinding>inflateInternal(inflater, R.layout.small_bell_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SmallBellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.small_bell_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SmallBellFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SmallBellFragmentBinding>inflateInternal(inflater, R.layout.small_bell_fragment, null, false, component);
  }

  public static SmallBellFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SmallBellFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmallBellFragmentBinding)bind(component, view, R.layout.small_bell_fragment);
  }
}
