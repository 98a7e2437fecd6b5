package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding for R.layout.cloud_empty_item: 5 view field(s).
 * CloudEmptyItemBindingImpl fills it in.
 */
public abstract class CloudEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final View addView;

  @NonNull
  public final ImageView addViewImg;

  @NonNull
  public final RLinearLayout addViewLayout;

  @NonNull
  public final TextView addViewText;

  @NonNull
  public final RFrameLayout itemAddViewLayout;

  protected CloudEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View addView, ImageView addViewImg, RLinearLayout addViewLayout, TextView addViewText, RFrameLayout itemAddViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.addViewImg = addViewImg;
    this.addViewLayout = addViewLayout;
    this.addViewText = addViewText;
    this.itemAddViewLayout = itemAddViewLayout;
  }

  @NonNull
  public static CloudEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_empty_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudEmptyItemBinding>inflateInternal(inflater, R.layout.cloud_empty_item, root, attachToRoot, component);
  }

  @NonNull
  public static CloudEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_empty_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudEmptyItemBinding>inflateInternal(inflater, R.layout.cloud_empty_item, null, false, component);
  }

  public static CloudEmptyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudEmptyItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudEmptyItemBinding)bind(component, view, R.layout.cloud_empty_item);
  }
}
