package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.select_emulator_item_layout: 8 view field(s).
 * SelectEmulatorItemLayoutBindingImpl fills it in.
 */
public abstract class SelectEmulatorItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvEmulatorName;

  @NonNull
  public final TextView tvStatus;

  protected SelectEmulatorItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemLayout, RecyclerView rv, ImageView selectImg, StateLayout state, TextView sureBtn, TextView tvCenter, TextView tvEmulatorName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.rv = rv;
    this.selectImg = selectImg;
    this.state = state;
    this.sureBtn = sureBtn;
    this.tvCenter = tvCenter;
    this.tvEmulatorName = tvEmulatorName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static SelectEmulatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.select_emulator_item_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SelectEmulatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectEmulatorItemLayoutBinding>inflateInternal(inflater, R.layout.select_emulator_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectEmulatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.select_emulator_item_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SelectEmulatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectEmulatorItemLayoutBinding>inflateInternal(inflater, R.layout.select_emulator_item_layout, null, false, component);
  }

  public static SelectEmulatorItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SelectEmulatorItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectEmulatorItemLayoutBinding)bind(component, view, R.layout.select_emulator_item_layout);
  }
}
