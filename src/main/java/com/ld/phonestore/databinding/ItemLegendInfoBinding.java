/*
 * Declares the views and the m variable, a LegendInfoBean, of the item_legend_info layout, and
 * builds bindings for that layout. Every inflate and bind overload resolves
 * R.layout.item_legend_info through inflateInternal or bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the located views and
 * implements setM.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.network.entry.LegendInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemLegendInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityText;

  @NonNull
  public final RoundedImageView iconImg;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected LegendInfoBean mM;

  /**
   * The views arrive already cast from the subclass's bindings array and are stored unchanged.
   */
  protected ItemLegendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityText, RoundedImageView iconImg, ConstraintLayout root, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityText = activityText;
    this.iconImg = iconImg;
    this.root = root;
    this.tvTime = tvTime;
  }

  public abstract void setM(@Nullable LegendInfoBean M);

  @Nullable
  public LegendInfoBean getM() {
    return mM;
  }

  /**
   * attachToRoot false leaves adding the view to the caller; root still provides the layout
   * parameters.
   */
  @NonNull
  public static ItemLegendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLegendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLegendInfoBinding>inflateInternal(inflater, R.layout.item_legend_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLegendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLegendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLegendInfoBinding>inflateInternal(inflater, R.layout.item_legend_info, null, false, component);
  }

  /**
   * view must be the root of an inflated item_legend_info layout for the cast in the overload
   * below to hold.
   */
  public static ItemLegendInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLegendInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLegendInfoBinding)bind(component, view, R.layout.item_legend_info);
  }
}
