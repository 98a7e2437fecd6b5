package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;

/**
 * Binding for R.layout.cloud_install_game_pop_window: 0 view field(s).
 * CloudInstallGamePopWindowBindingImpl fills it in.
 */
public abstract class CloudInstallGamePopWindowBinding extends ViewDataBinding {
  protected CloudInstallGamePopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CloudInstallGamePopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_install_game_pop_window, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudInstallGamePopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudInstallGamePopWindowBinding>inflateInternal(inflater, R.layout.cloud_install_game_pop_window, root, attachToRoot, component);
  }

  @NonNull
  public static CloudInstallGamePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_install_game_pop_window, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudInstallGamePopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudInstallGamePopWindowBinding>inflateInternal(inflater, R.layout.cloud_install_game_pop_window, null, false, component);
  }

  public static CloudInstallGamePopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudInstallGamePopWindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudInstallGamePopWindowBinding)bind(component, view, R.layout.cloud_install_game_pop_window);
  }
}
