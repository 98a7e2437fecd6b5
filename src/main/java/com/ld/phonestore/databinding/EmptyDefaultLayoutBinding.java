/*
 * Abstract binding type for the empty_default_layout resource, with static factories to inflate
 * the layout or bind an existing view. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with this layout's id. The type declares no variables
 * and exposes no view fields.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

public abstract class EmptyDefaultLayoutBinding extends ViewDataBinding {
  protected EmptyDefaultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmptyDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in is expected to be the root of an inflated empty_default_layout.
   */
  public static EmptyDefaultLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyDefaultLayoutBinding>inflateInternal(inflater, R.layout.empty_default_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EmptyDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view unattached, with its root
    // layout params left unresolved against any parent.
    return ViewDataBinding.<EmptyDefaultLayoutBinding>inflateInternal(inflater, R.layout.empty_default_layout, null, false, component);
  }

  @Deprecated
  public static EmptyDefaultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyDefaultLayoutBinding)bind(component, view, R.layout.empty_default_layout);
  }
}
