package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.cloud_select_device_activity: 13 view field(s).
 * CloudSelectDeviceActivityBindingImpl fills it in.
 */
public abstract class CloudSelectDeviceActivityBinding extends ViewDataBinding {
  @NonNull
  public final RTextView buyBtn;

  @NonNull
  public final TextView checkBox;

  @NonNull
  public final RLinearLayout contentLayout;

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
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final RTextView sure;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView tvCenter;

  protected CloudSelectDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView buyBtn, TextView checkBox, RLinearLayout contentLayout, LinearLayout emptyLayout, ImageView ivBack, LoadingLayoutBinding loading, RecyclerView rcyAdd, ImageView selectImg, LinearLayout selectLayout, TextView selectNum, RTextView sure, FrameLayout title, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyBtn = buyBtn;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rcyAdd = rcyAdd;
    this.selectImg = selectImg;
    this.selectLayout = selectLayout;
    this.selectNum = selectNum;
    this.sure = sure;
    this.title = title;
    this.tvCenter = tvCenter;
  }

  @NonNull
  public static CloudSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_select_device_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudSelectDeviceActivityBinding>inflateInternal(inflater, R.layout.cloud_select_device_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CloudSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_select_device_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudSelectDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudSelectDeviceActivityBinding>inflateInternal(inflater, R.layout.cloud_select_device_activity, null, false, component);
  }

  public static CloudSelectDeviceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudSelectDeviceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudSelectDeviceActivityBinding)bind(component, view, R.layout.cloud_select_device_activity);
  }
}
