/*
 * Declares typed fields for the emulator-select layout's views and the static factories that
 * create the binding. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_emulator_select_layout, and every bind overload ends in ViewDataBinding.bind
 * with the same id, so the binding mapper returns the concrete subclass. The shorter overloads
 * fill in DataBindingUtil's default component. The constructor only stores the views that the
 * subclass takes from its mapped array, in parameter order.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.phonestore.R;

public abstract class FragmentEmulatorSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvSelect;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the select layout
   * passes 0, because it observes nothing.
   */
  protected FragmentEmulatorSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageClose, RecyclerView rv, StateLayout state,
      Button sureBtn, FrameLayout topLayout, TextView tvCenter, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.rv = rv;
    this.state = state;
    this.sureBtn = sureBtn;
    this.topLayout = topLayout;
    this.tvCenter = tvCenter;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static FragmentEmulatorSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmulatorSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<FragmentEmulatorSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmulatorSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmulatorSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<FragmentEmulatorSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_select_layout, null, false, component);
  }

  /**
   * For views already inflated from fragment_emulator_select_layout; the default component is
   * supplied here.
   */
  public static FragmentEmulatorSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmulatorSelectLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding class for the given layout id.
    return (FragmentEmulatorSelectLayoutBinding)bind(component, view, R.layout.fragment_emulator_select_layout);
  }
}
