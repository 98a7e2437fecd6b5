package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.LegendInfoPageFragment;

/**
 * Binding for R.layout.fragment_legend_ingo_page_layout: 3 view field(s) and the variable(s) state.
 * FragmentLegendIngoPageLayoutBindingImpl fills it in.
 */
public abstract class FragmentLegendIngoPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View loadingBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @Bindable
  protected LegendInfoPageFragment.LegendInfoPageState mState;

  protected FragmentLegendIngoPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingBar, RecyclerView rv, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.rv = rv;
    this.state = state;
  }

  public abstract void setState(@Nullable LegendInfoPageFragment.LegendInfoPageState state);

  @Nullable
  public LegendInfoPageFragment.LegendInfoPageState getState() {
    return mState;
  }

  @NonNull
  public static FragmentLegendIngoPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_legend_ingo_page_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLegendIngoPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegendIngoPageLayoutBinding>inflateInternal(inflater, R.layout.fragment_legend_ingo_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegendIngoPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_legend_ingo_page_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLegendIngoPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegendIngoPageLayoutBinding>inflateInternal(inflater, R.layout.fragment_legend_ingo_page_layout, null, false, component);
  }

  public static FragmentLegendIngoPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLegendIngoPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLegendIngoPageLayoutBinding)bind(component, view, R.layout.fragment_legend_ingo_page_layout);
  }
}
