package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ruffian.library.widget.RRelativeLayout;

/**
 * Binding for R.layout.cloud_install_item_device: 9 view field(s).
 * CloudInstallItemDeviceBindingImpl fills it in.
 */
public abstract class CloudInstallItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView ipType;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView name;

  @NonNull
  public final RRelativeLayout rlItemLayout;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvState;

  protected CloudInstallItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ipType, ImageView ivButton, ImageView ivType, TextView name, RRelativeLayout rlItemLayout, ImageView selectImg, TextView time, TextView tvAndroidVersion, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipType = ipType;
    this.ivButton = ivButton;
    this.ivType = ivType;
    this.name = name;
    this.rlItemLayout = rlItemLayout;
    this.selectImg = selectImg;
    this.time = time;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvState = tvState;
  }

  @NonNull
  public static CloudInstallItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_install_item_device, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudInstallItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudInstallItemDeviceBinding>inflateInternal(inflater, R.layout.cloud_install_item_device, root, attachToRoot, component);
  }

  @NonNull
  public static CloudInstallItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_install_item_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudInstallItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudInstallItemDeviceBinding>inflateInternal(inflater, R.layout.cloud_install_item_device, null, false, component);
  }

  public static CloudInstallItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudInstallItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudInstallItemDeviceBinding)bind(component, view, R.layout.cloud_install_item_device);
  }
}
