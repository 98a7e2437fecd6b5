/*
 * Declares typed fields for the recycler_layout3 views: a progress bar, a SmartRefreshLayout, a
 * RecyclerView and a StateLayout. Static factories inflate or bind that layout through
 * ViewDataBinding. The layout has no bindable variables, so callers only read the view fields, and
 * the concrete subclass does the view lookup.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerLayout3Binding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout stateLayout;

  protected RecyclerLayout3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading, SmartRefreshLayout refreshLayout, RecyclerView rv,
      StateLayout stateLayout) {
    // The subclass passes 0 local fields because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.stateLayout = stateLayout;
  }

  @NonNull
  public static RecyclerLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads add DataBindingUtil's default component and delegate to the
    // deprecated ones, which call inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerLayout3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecyclerLayout3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout3, null, false, component);
  }

  public static RecyclerLayout3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLayout3Binding bind(@NonNull View view, @Nullable Object component) {
    // Use this on a view that is the root of recycler_layout3. The cast relies on the library
    // creating this binding type for that layout id.
    return (RecyclerLayout3Binding)bind(component, view, R.layout.recycler_layout3);
  }
}
