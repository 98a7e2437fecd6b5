package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.yun_phone_change_device_popup: 6 view field(s).
 * YunPhoneChangeDevicePopupBindingImpl fills it in.
 */
public abstract class YunPhoneChangeDevicePopupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View igBack;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvDeviceGrid;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final RTextView tvViewType;

  protected YunPhoneChangeDevicePopupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, View igBack, LinearLayout rootLayout, RecyclerView rvDeviceGrid, RecyclerView rvDeviceList, RTextView tvViewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.igBack = igBack;
    this.rootLayout = rootLayout;
    this.rvDeviceGrid = rvDeviceGrid;
    this.rvDeviceList = rvDeviceList;
    this.tvViewType = tvViewType;
  }

  @NonNull
  public static YunPhoneChangeDevicePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.yun_phone_change_device_popup, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static YunPhoneChangeDevicePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YunPhoneChangeDevicePopupBinding>inflateInternal(inflater, R.layout.yun_phone_change_device_popup, root, attachToRoot, component);
  }

  @NonNull
  public static YunPhoneChangeDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.yun_phone_change_device_popup, null, false, component)
   */
  @NonNull
  @Deprecated
  public static YunPhoneChangeDevicePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<YunPhoneChangeDevicePopupBinding>inflateInternal(inflater, R.layout.yun_phone_change_device_popup, null, false, component);
  }

  public static YunPhoneChangeDevicePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static YunPhoneChangeDevicePopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (YunPhoneChangeDevicePopupBinding)bind(component, view, R.layout.yun_phone_change_device_popup);
  }
}
