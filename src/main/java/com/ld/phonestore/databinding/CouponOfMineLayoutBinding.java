package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;
import com.ld.phonestore.activity.CouponOfMineActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.coupon_of_mine_layout: 3 view field(s) and the variable(s) state.
 * CouponOfMineLayoutBindingImpl fills it in.
 */
public abstract class CouponOfMineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected CouponOfMineActivity.CouponOfMineState mState;

  protected CouponOfMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBack, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  public abstract void setState(@Nullable CouponOfMineActivity.CouponOfMineState state);

  @Nullable
  public CouponOfMineActivity.CouponOfMineState getState() {
    return mState;
  }

  @NonNull
  public static CouponOfMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.coupon_of_mine_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CouponOfMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponOfMineLayoutBinding>inflateInternal(inflater, R.layout.coupon_of_mine_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CouponOfMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.coupon_of_mine_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CouponOfMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponOfMineLayoutBinding>inflateInternal(inflater, R.layout.coupon_of_mine_layout, null, false, component);
  }

  public static CouponOfMineLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CouponOfMineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponOfMineLayoutBinding)bind(component, view, R.layout.coupon_of_mine_layout);
  }
}
