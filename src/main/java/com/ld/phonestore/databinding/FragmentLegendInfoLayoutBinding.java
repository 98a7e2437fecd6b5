package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.R;
import com.ld.phonestore.fragment.LegendInfoFragment;
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_legend_info_layout: 3 view field(s) and the variable(s) state.
 * FragmentLegendInfoLayoutBindingImpl fills it in.
 */
public abstract class FragmentLegendInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View back;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected LegendInfoFragment.LegendInformationState mState;

  protected FragmentLegendInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View back, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setState(@Nullable LegendInfoFragment.LegendInformationState state);

  @Nullable
  public LegendInfoFragment.LegendInformationState getState() {
    return mState;
  }

  @NonNull
  public static FragmentLegendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_legend_info_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLegendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegendInfoLayoutBinding>inflateInternal(inflater, R.layout.fragment_legend_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_legend_info_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLegendInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegendInfoLayoutBinding>inflateInternal(inflater, R.layout.fragment_legend_info_layout, null, false, component);
  }

  public static FragmentLegendInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLegendInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLegendInfoLayoutBinding)bind(component, view, R.layout.fragment_legend_info_layout);
  }
}
