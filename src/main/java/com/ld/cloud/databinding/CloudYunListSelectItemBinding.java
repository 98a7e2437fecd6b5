package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.cloud.widget.ScreenImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.cloud_yun_list_select_item: 14 view field(s).
 * CloudYunListSelectItemBindingImpl fills it in.
 */
public abstract class CloudYunListSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RFrameLayout errorBackground;

  @NonNull
  public final RTextView futureMaintain;

  @NonNull
  public final ScreenImageView img;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final RLinearLayout rootLayout;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView statusHintTv;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusReason;

  protected CloudYunListSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, LinearLayout bottomLayout, ImageView deviceImg, TextView deviceName, RFrameLayout errorBackground, RTextView futureMaintain, ScreenImageView img, ConstraintLayout itemLayout, RLinearLayout rootLayout, ImageView selectImg, TextView statusHintTv, ImageView statusImg, LinearLayout statusLayout, TextView statusReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.bottomLayout = bottomLayout;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.errorBackground = errorBackground;
    this.futureMaintain = futureMaintain;
    this.img = img;
    this.itemLayout = itemLayout;
    this.rootLayout = rootLayout;
    this.selectImg = selectImg;
    this.statusHintTv = statusHintTv;
    this.statusImg = statusImg;
    this.statusLayout = statusLayout;
    this.statusReason = statusReason;
  }

  @NonNull
  public static CloudYunListSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_yun_list_select_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudYunListSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudYunListSelectItemBinding>inflateInternal(inflater, R.layout.cloud_yun_list_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static CloudYunListSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_yun_list_select_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudYunListSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudYunListSelectItemBinding>inflateInternal(inflater, R.layout.cloud_yun_list_select_item, null, false, component);
  }

  public static CloudYunListSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudYunListSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudYunListSelectItemBinding)bind(component, view, R.layout.cloud_yun_list_select_item);
  }
}
