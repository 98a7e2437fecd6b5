/*
 * Declares the data-binding holder for the cloud settings screen: sixteen view references fixed at
 * construction, two bindable variables whose setters a subclass must supply, and static factories.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to
 * deprecated overloads. Those hand R.layout.cloud_setting_activity to
 * ViewDataBinding.inflateInternal or bind and return the result as this type. A binding must exist
 * before its state and click variables can be set.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.cloud.R;
import com.ld.cloud.activity.CloudSettingActivity;

/**
 * Abstract base whose view references are final and assigned only in the constructor, so an
 * instance keeps pointing at the same view tree for its whole life.
 */
public abstract class CloudSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat floatImg;

  @NonNull
  public final TextView floatTv;

  @NonNull
  public final SwitchCompat fullScreenImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView keyboardTv;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final TextView showTv;

  @NonNull
  public final SwitchCompat switchRealTimePreview;

  @NonNull
  public final SwitchCompat switchUserPhoneIme;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final View viewFloatingActionMask;

  @NonNull
  public final SwitchCompat virtualImg;

  @NonNull
  public final TextView virtualTv;

  @NonNull
  public final SwitchCompat voiceImg;

  @NonNull
  public final TextView voiceTv;

  /**
   * Backing field for getState; it is written only through the abstract setState, so what it holds
   * depends on the subclass implementation.
   */
  @Bindable
  protected CloudSettingActivity.MainHomeStateHolder mState;

  /**
   * Backing field for getClick; like mState, it changes only through the subclass's setClick.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Receives every view already resolved by the subclass. Argument order must match this parameter
   * list exactly: six parameters are SwitchCompat and seven are TextView, so swapping two of the
   * same type still compiles but wires the wrong view to a field.
   */
  protected CloudSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat floatImg, TextView floatTv, SwitchCompat fullScreenImg, ImageView ivBack,
      TextView keyboardTv, TextView previewTv, TextView showTv, SwitchCompat switchRealTimePreview,
      SwitchCompat switchUserPhoneIme, FrameLayout title, TextView tvCenter,
      View viewFloatingActionMask, SwitchCompat virtualImg, TextView virtualTv,
      SwitchCompat voiceImg, TextView voiceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatImg = floatImg;
    this.floatTv = floatTv;
    this.fullScreenImg = fullScreenImg;
    this.ivBack = ivBack;
    this.keyboardTv = keyboardTv;
    this.previewTv = previewTv;
    this.showTv = showTv;
    this.switchRealTimePreview = switchRealTimePreview;
    this.switchUserPhoneIme = switchUserPhoneIme;
    this.title = title;
    this.tvCenter = tvCenter;
    this.viewFloatingActionMask = viewFloatingActionMask;
    this.virtualImg = virtualImg;
    this.virtualTv = virtualTv;
    this.voiceImg = voiceImg;
    this.voiceTv = voiceTv;
  }

  /**
   * Implemented by the subclass, which decides whether storing the holder also schedules a rebind.
   */
  public abstract void setState(@Nullable CloudSettingActivity.MainHomeStateHolder state);

  @Nullable
  public CloudSettingActivity.MainHomeStateHolder getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default component, so callers need not pass one.
   */
  @NonNull
  public static CloudSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent: the deprecated overload below is called with root null and
   * attachToRoot false.
   */
  @NonNull
  public static CloudSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from R.layout.cloud_setting_activity, because the deprecated overload
   * passes that layout to ViewDataBinding.bind.
   */
  public static CloudSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CloudSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly, without a
    // cast.
    return ViewDataBinding.<CloudSettingActivityBinding>inflateInternal(inflater, R.layout.cloud_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CloudSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudSettingActivityBinding>inflateInternal(inflater, R.layout.cloud_setting_activity, null, false, component);
  }

  @Deprecated
  public static CloudSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding resolved for view and R.layout.cloud_setting_activity is a
    // CloudSettingActivityBinding.
    return (CloudSettingActivityBinding)bind(component, view, R.layout.cloud_setting_activity);
  }
}
