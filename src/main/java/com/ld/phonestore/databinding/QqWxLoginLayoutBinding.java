/*
 * Declares typed fields for the views of the qq_wx_login_layout layout and a bindable click proxy.
 * Static factories inflate or bind that layout through ViewDataBinding, and the concrete subclass
 * supplies setClick and the binding logic. Callers use inflate to create the views and bind when a
 * view tree from that layout already exists.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class QqWxLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout qqLoginLayout;

  @NonNull
  public final LinearLayout switchAccountLogin;

  @NonNull
  public final LinearLayout switchPhoneLogin;

  @NonNull
  public final LinearLayout wxLoginLayout;

  @Bindable
  protected ClickProxy mClick;

  protected QqWxLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout qqLoginLayout, LinearLayout switchAccountLogin,
      LinearLayout switchPhoneLogin, LinearLayout wxLoginLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
    // here passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.qqLoginLayout = qqLoginLayout;
    this.switchAccountLogin = switchAccountLogin;
    this.switchPhoneLogin = switchPhoneLogin;
    this.wxLoginLayout = wxLoginLayout;
  }

  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static QqWxLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads fill in DataBindingUtil's default component and end in inflateInternal with
    // this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QqWxLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QqWxLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id determines which binding class the library creates.
    return (QqWxLoginLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qq_wx_login_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QqWxLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (QqWxLoginLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qq_wx_login_layout, null, false, component);
  }

  public static QqWxLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QqWxLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view tree. The view is expected to be the root of a qq_wx_login_layout.
    return (QqWxLoginLayoutBinding)bind(component, view, R.layout.qq_wx_login_layout);
  }
}
