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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.fragment_emulator_sync_layout: 8 view field(s) and the variable(s) click.
 * FragmentEmulatorSyncLayoutBindingImpl fills it in.
 */
public abstract class FragmentEmulatorSyncLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bigPg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button syncBtn;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSyncRecord;

  @NonNull
  public final TextView tvText;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentEmulatorSyncLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bigPg, ImageView ivBack, Button syncBtn, FrameLayout topLayout, TextView tvCenter, TextView tvFeedback, TextView tvSyncRecord, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigPg = bigPg;
    this.ivBack = ivBack;
    this.syncBtn = syncBtn;
    this.topLayout = topLayout;
    this.tvCenter = tvCenter;
    this.tvFeedback = tvFeedback;
    this.tvSyncRecord = tvSyncRecord;
    this.tvText = tvText;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEmulatorSyncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_emulator_sync_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEmulatorSyncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmulatorSyncLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_sync_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmulatorSyncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_emulator_sync_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEmulatorSyncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmulatorSyncLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_sync_layout, null, false, component);
  }

  public static FragmentEmulatorSyncLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEmulatorSyncLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmulatorSyncLayoutBinding)bind(component, view, R.layout.fragment_emulator_sync_layout);
  }
}
