package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.R;

/**
 * Binding for R.layout.cloud_install_select_device_activity: 9 view field(s).
 * CloudInstallSelectDeviceActivityBindingImpl fills it in.
 */
public abstract class CloudInstallSelectDeviceActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final RecyclerView rcyAdd;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TextView sure;

  protected CloudInstallSelectDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buyBtn, LinearLayout contentLayout, LinearLayout emptyLayout, ImageView ivBack, LoadingLayoutBinding loading, RecyclerView rcyAdd, ImageView selectImg, TextView selectNum, TextView sure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBtn = buyBtn;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rcyAdd = rcyAdd;
    this.selectImg = selectImg;
    this.selectNum = selectNum;
    this.sure = sure;
  }

  @NonNull
  public static CloudInstallSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_install_select_device_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudInstallSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudInstallSelectDeviceActivityBinding>inflateInternal(inflater, R.layout.cloud_install_select_device_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CloudInstallSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_install_select_device_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudInstallSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudInstallSelectDeviceActivityBinding>inflateInternal(inflater, R.layout.cloud_install_select_device_activity, null, false, component);
  }

  public static CloudInstallSelectDeviceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudInstallSelectDeviceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudInstallSelectDeviceActivityBinding)bind(component, view, R.layout.cloud_install_select_device_activity);
  }
}
