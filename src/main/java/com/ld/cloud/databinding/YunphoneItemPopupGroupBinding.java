package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.cloud.R;

/**
 * Binding for R.layout.yunphone_item_popup_group: 1 view field(s).
 * YunphoneItemPopupGroupBindingImpl fills it in.
 */
public abstract class YunphoneItemPopupGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroup;

  protected YunphoneItemPopupGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
  }

  @NonNull
  public static YunphoneItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.yunphone_item_popup_group, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static YunphoneItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YunphoneItemPopupGroupBinding>inflateInternal(inflater, R.layout.yunphone_item_popup_group, root, attachToRoot, component);
  }

  @NonNull
  public static YunphoneItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.yunphone_item_popup_group, null, false, component)
   */
  @NonNull
  @Deprecated
  public static YunphoneItemPopupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<YunphoneItemPopupGroupBinding>inflateInternal(inflater, R.layout.yunphone_item_popup_group, null, false, component);
  }

  public static YunphoneItemPopupGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static YunphoneItemPopupGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (YunphoneItemPopupGroupBinding)bind(component, view, R.layout.yunphone_item_popup_group);
  }
}
