/*
 * Abstract data-binding base for the cloud_phone_pop_menu_right layout, holding six FrameLayout
 * entries as public final fields that a generated subclass fills. The static inflate and bind
 * overloads without a component substitute DataBindingUtil's default component. They then delegate
 * to ViewDataBinding.inflateInternal or bind with this layout's resource id, and the library
 * produces the concrete binding.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;

public abstract class CloudPhonePopMenuRightBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout addDeviceLayout;

  @NonNull
  public final FrameLayout cloudDiskLayout;

  @NonNull
  public final FrameLayout cloudHelpLayout;

  @NonNull
  public final FrameLayout feedbackLayout;

  @NonNull
  public final FrameLayout installGameLayout;

  @NonNull
  public final FrameLayout renewLayout;

  protected CloudPhonePopMenuRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addDeviceLayout, FrameLayout cloudDiskLayout, FrameLayout cloudHelpLayout,
      FrameLayout feedbackLayout, FrameLayout installGameLayout, FrameLayout renewLayout) {
    // The superclass uses _localFieldCount to size its tracking of observable fields. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceLayout = addDeviceLayout;
    this.cloudDiskLayout = cloudDiskLayout;
    this.cloudHelpLayout = cloudHelpLayout;
    this.feedbackLayout = feedbackLayout;
    this.installGameLayout = installGameLayout;
    this.renewLayout = renewLayout;
  }

  @NonNull
  public static CloudPhonePopMenuRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudPhonePopMenuRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's root and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudPhonePopMenuRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<CloudPhonePopMenuRightBinding>inflateInternal(inflater, R.layout.cloud_phone_pop_menu_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CloudPhonePopMenuRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached view, so the XML root's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<CloudPhonePopMenuRightBinding>inflateInternal(inflater, R.layout.cloud_phone_pop_menu_right, null, false, component);
  }

  public static CloudPhonePopMenuRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudPhonePopMenuRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The result is
    // cast to this base type.
    return (CloudPhonePopMenuRightBinding)bind(component, view, R.layout.cloud_phone_pop_menu_right);
  }
}
