package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.mine.emulator.EmulatorSyncRecordFragment;

/**
 * Binding for R.layout.fragment_emulator_sync_record_layout: 11 view field(s) and the variable(s) state, click.
 * FragmentEmulatorSyncRecordLayoutBindingImpl fills it in.
 */
public abstract class FragmentEmulatorSyncRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final LinearLayout finishll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvFinish;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSyncApp;

  @NonNull
  public final LinearLayout uploadingll;

  @Bindable
  protected EmulatorSyncRecordFragment.EmulatorRecordInformationState mState;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentEmulatorSyncRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSelect, LinearLayout finishll, ImageView ivBack, LinearLayout llLoading, RecyclerView rv, RecyclerView rvFinish, StateLayout state, TextView tvCenter, TextView tvFeedback, TextView tvSyncApp, LinearLayout uploadingll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.finishll = finishll;
    this.ivBack = ivBack;
    this.llLoading = llLoading;
    this.rv = rv;
    this.rvFinish = rvFinish;
    this.state = state;
    this.tvCenter = tvCenter;
    this.tvFeedback = tvFeedback;
    this.tvSyncApp = tvSyncApp;
    this.uploadingll = uploadingll;
  }

  public abstract void setState(@Nullable EmulatorSyncRecordFragment.EmulatorRecordInformationState state);

  @Nullable
  public EmulatorSyncRecordFragment.EmulatorRecordInformationState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEmulatorSyncRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_emulator_sync_record_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEmulatorSyncRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmulatorSyncRecordLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_sync_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmulatorSyncRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_emulator_sync_record_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEmulatorSyncRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmulatorSyncRecordLayoutBinding>inflateInternal(inflater, R.layout.fragment_emulator_sync_record_layout, null, false, component);
  }

  public static FragmentEmulatorSyncRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEmulatorSyncRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmulatorSyncRecordLayoutBinding)bind(component, view, R.layout.fragment_emulator_sync_record_layout);
  }
}
