package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.fragment.coupon.CouponDetailsFragment;

/**
 * Binding for R.layout.coupon_details: 17 view field(s) and the variable(s) state.
 * CouponDetailsBindingImpl fills it in.
 */
public abstract class CouponDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageGame;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvGameExplain;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGetIf;

  @NonNull
  public final TextView tvGetIf0;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final TextView tvMoneyType1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfMine;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseIf;

  @Bindable
  protected CouponDetailsFragment.CouponDetails mState;

  protected CouponDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBack, ImageView imageBg, ImageView imageGame, TextView tvGame, TextView tvGameExplain, TextView tvGet, TextView tvGetIf, TextView tvGetIf0, TextView tvMoney, TextView tvMoney1, TextView tvMoneyType, TextView tvMoneyType1, TextView tvName, TextView tvOfMine, TextView tvTime, TextView tvUse, TextView tvUseIf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.imageBg = imageBg;
    this.imageGame = imageGame;
    this.tvGame = tvGame;
    this.tvGameExplain = tvGameExplain;
    this.tvGet = tvGet;
    this.tvGetIf = tvGetIf;
    this.tvGetIf0 = tvGetIf0;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvMoneyType = tvMoneyType;
    this.tvMoneyType1 = tvMoneyType1;
    this.tvName = tvName;
    this.tvOfMine = tvOfMine;
    this.tvTime = tvTime;
    this.tvUse = tvUse;
    this.tvUseIf = tvUseIf;
  }

  public abstract void setState(@Nullable CouponDetailsFragment.CouponDetails state);

  @Nullable
  public CouponDetailsFragment.CouponDetails getState() {
    return mState;
  }

  @NonNull
  public static CouponDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.coupon_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CouponDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponDetailsBinding>inflateInternal(inflater, R.layout.coupon_details, root, attachToRoot, component);
  }

  @NonNull
  public static CouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.coupon_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CouponDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponDetailsBinding>inflateInternal(inflater, R.layout.coupon_details, null, false, component);
  }

  public static CouponDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CouponDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponDetailsBinding)bind(component, view, R.layout.coupon_details);
  }
}
