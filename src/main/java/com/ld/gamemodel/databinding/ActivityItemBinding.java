package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for R.layout.activity_item: 3 view field(s).
 * ActivityItemBindingImpl fills it in.
 */
public abstract class ActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityText;

  @NonNull
  public final RoundedImageView iconImg;

  @NonNull
  public final LinearLayout root;

  protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityText, RoundedImageView iconImg, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityText = activityText;
    this.iconImg = iconImg;
    this.root = root;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityItemBinding>inflateInternal(inflater, R.layout.activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityItemBinding>inflateInternal(inflater, R.layout.activity_item, null, false, component);
  }

  public static ActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityItemBinding)bind(component, view, R.layout.activity_item);
  }
}
