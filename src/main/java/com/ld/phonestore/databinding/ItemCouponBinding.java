package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_coupon: 14 view field(s).
 * ItemCouponBindingImpl fills it in.
 */
public abstract class ItemCouponBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageDue;

  @NonNull
  public final ImageView imageMoney;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout toot;

  @NonNull
  public final TextView tv3rd;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvTitle;

  protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ImageView imageBg, ImageView imageDue, ImageView imageMoney, View line, ConstraintLayout toot, TextView tv3rd, TextView tv4, TextView tvDis, TextView tvExplain, TextView tvMoney, TextView tvReceive, TextView tvSec, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.imageBg = imageBg;
    this.imageDue = imageDue;
    this.imageMoney = imageMoney;
    this.line = line;
    this.toot = toot;
    this.tv3rd = tv3rd;
    this.tv4 = tv4;
    this.tvDis = tvDis;
    this.tvExplain = tvExplain;
    this.tvMoney = tvMoney;
    this.tvReceive = tvReceive;
    this.tvSec = tvSec;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_coupon, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_coupon, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, null, false, component);
  }

  public static ItemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCouponBinding)bind(component, view, R.layout.item_coupon);
  }
}
