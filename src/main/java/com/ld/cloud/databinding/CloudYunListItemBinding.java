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
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.cloud_yun_list_item: 15 view field(s).
 * CloudYunListItemBindingImpl fills it in.
 */
public abstract class CloudYunListItemBinding extends ViewDataBinding {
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
  public final ImageView igManage;

  @NonNull
  public final ScreenImageView img;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final TextView rtMangeMenuBubble;

  @NonNull
  public final TextView statusHintTv;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusReason;

  protected CloudYunListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, ImageView deviceImg, TextView deviceName, RFrameLayout errorBackground, RTextView futureMaintain, ImageView igManage, ScreenImageView img, ConstraintLayout itemLayout, TextView remainTime, ConstraintLayout rlBottom, TextView rtMangeMenuBubble, TextView statusHintTv, ImageView statusImg, LinearLayout statusLayout, TextView statusReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.deviceImg = deviceImg;
    this.deviceName = deviceName;
    this.errorBackground = errorBackground;
    this.futureMaintain = futureMaintain;
    this.igManage = igManage;
    this.img = img;
    this.itemLayout = itemLayout;
    this.remainTime = remainTime;
    this.rlBottom = rlBottom;
    this.rtMangeMenuBubble = rtMangeMenuBubble;
    this.statusHintTv = statusHintTv;
    this.statusImg = statusImg;
    this.statusLayout = statusLayout;
    this.statusReason = statusReason;
  }

  @NonNull
  public static CloudYunListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_yun_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudYunListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudYunListItemBinding>inflateInternal(inflater, R.layout.cloud_yun_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CloudYunListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_yun_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudYunListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CloudYunListItemBinding>inflateInternal(inflater, R.layout.cloud_yun_list_item, null, false, component);
  }

  public static CloudYunListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudYunListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudYunListItemBinding)bind(component, view, R.layout.cloud_yun_list_item);
  }
}
