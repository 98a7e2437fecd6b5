package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.auto_click_method_list_item_layout: 4 view field(s).
 * AutoClickMethodListItemLayoutBindingImpl fills it in.
 */
public abstract class AutoClickMethodListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView executeImg;

  @NonNull
  public final View itemRoot;

  @NonNull
  public final ImageView modifyImg;

  protected AutoClickMethodListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, ImageView executeImg, View itemRoot, ImageView modifyImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.executeImg = executeImg;
    this.itemRoot = itemRoot;
    this.modifyImg = modifyImg;
  }

  @NonNull
  public static AutoClickMethodListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.auto_click_method_list_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AutoClickMethodListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AutoClickMethodListItemLayoutBinding>inflateInternal(inflater, R.layout.auto_click_method_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AutoClickMethodListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.auto_click_method_list_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AutoClickMethodListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AutoClickMethodListItemLayoutBinding>inflateInternal(inflater, R.layout.auto_click_method_list_item_layout, null, false, component);
  }

  public static AutoClickMethodListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AutoClickMethodListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AutoClickMethodListItemLayoutBinding)bind(component, view, R.layout.auto_click_method_list_item_layout);
  }
}
