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

import com.ld.cloud.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.common_setting_permission_popup: 7 view field(s).
 * CommonSettingPermissionPopupBindingImpl fills it in.
 */
public abstract class CommonSettingPermissionPopupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RTextView btnLeft;

  @NonNull
  public final RTextView btnRight;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final RRelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  protected CommonSettingPermissionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottom, RTextView btnLeft, RTextView btnRight, ImageView imageContent, RRelativeLayout rlContent, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.imageContent = imageContent;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonSettingPermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_setting_permission_popup, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CommonSettingPermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonSettingPermissionPopupBinding>inflateInternal(inflater, R.layout.common_setting_permission_popup, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSettingPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_setting_permission_popup, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CommonSettingPermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonSettingPermissionPopupBinding>inflateInternal(inflater, R.layout.common_setting_permission_popup, null, false, component);
  }

  public static CommonSettingPermissionPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommonSettingPermissionPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonSettingPermissionPopupBinding)bind(component, view, R.layout.common_setting_permission_popup);
  }
}
