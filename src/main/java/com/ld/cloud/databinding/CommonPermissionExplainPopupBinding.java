package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding for R.layout.common_permission_explain_popup: 3 view field(s).
 * CommonPermissionExplainPopupBindingImpl fills it in.
 */
public abstract class CommonPermissionExplainPopupBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout lineContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  protected CommonPermissionExplainPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, RLinearLayout lineContent, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineContent = lineContent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonPermissionExplainPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_permission_explain_popup, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CommonPermissionExplainPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonPermissionExplainPopupBinding>inflateInternal(inflater, R.layout.common_permission_explain_popup, root, attachToRoot, component);
  }

  @NonNull
  public static CommonPermissionExplainPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.common_permission_explain_popup, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CommonPermissionExplainPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonPermissionExplainPopupBinding>inflateInternal(inflater, R.layout.common_permission_explain_popup, null, false, component);
  }

  public static CommonPermissionExplainPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommonPermissionExplainPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonPermissionExplainPopupBinding)bind(component, view, R.layout.common_permission_explain_popup);
  }
}
