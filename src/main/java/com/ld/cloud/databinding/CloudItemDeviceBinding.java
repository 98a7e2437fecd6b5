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
 * Binding for R.layout.cloud_item_device: 7 view field(s).
 * CloudItemDeviceBindingImpl fills it in.
 */
public abstract class CloudItemDeviceBinding extends ViewDataBinding {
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
  public final TextView time;

  @NonNull
  public final TextView tvAndroidVersion;

  protected CloudItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ipType, ImageView ivButton, ImageView ivType, TextView name, RRelativeLayout rlItemLayout, TextView time, TextView tvAndroidVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ipType = ipType;
    this.ivButton = ivButton;
    this.ivType = ivType;
    this.name = name;
    this.rlItemLayout = rlItemLayout;
    this.time = time;
    this.tvAndroidVersion = tvAndroidVersion;
  }

  @NonNull
  public static CloudItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_item_device, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudItemDeviceBinding>inflateInternal(inflater, R.layout.cloud_item_device, root, attachToRoot, component);
  }

  @NonNull
  public static CloudItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_item_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudItemDeviceBinding>inflateInternal(inflater, R.layout.cloud_item_device, null, false, component);
  }

  public static CloudItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudItemDeviceBinding)bind(component, view, R.layout.cloud_item_device);
  }
}
