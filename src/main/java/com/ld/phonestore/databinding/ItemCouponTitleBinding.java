package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.ui.model.CouponTitleModel;

/**
 * Binding for R.layout.item_coupon_title: 5 view field(s) and the variable(s) m.
 * ItemCouponTitleBindingImpl fills it in.
 */
public abstract class ItemCouponTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView rvInner;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CouponTitleModel mM;

  protected ItemCouponTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llMore, RecyclerView rvInner, TextView tvNum, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMore = llMore;
    this.rvInner = rvInner;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setM(@Nullable CouponTitleModel m);

  @Nullable
  public CouponTitleModel getM() {
    return mM;
  }

  @NonNull
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_coupon_title, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponTitleBinding>inflateInternal(inflater, R.layout.item_coupon_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_coupon_title, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCouponTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponTitleBinding>inflateInternal(inflater, R.layout.item_coupon_title, null, false, component);
  }

  public static ItemCouponTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCouponTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCouponTitleBinding)bind(component, view, R.layout.item_coupon_title);
  }
}
