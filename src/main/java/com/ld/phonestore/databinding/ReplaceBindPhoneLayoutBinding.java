/*
 * Declares the views and click variable for replace_bind_phone_layout, which shows a phone number
 * text, a replace button and an included base_title header. The included header is exposed as its
 * own BaseTitleBinding. mClick holds what the implementing class's setClick last stored, and
 * getClick returns it. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass
 * R.layout.replace_bind_phone_layout to ViewDataBinding.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class ReplaceBindPhoneLayoutBinding extends ViewDataBinding {
  /**
   * Binding for the included base_title layout. The implementation forwards the click proxy into
   * it on each rebind that involves the click.
   */
  @NonNull
  public final BaseTitleBinding include;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final Button replacePhoneBtn;

  @Bindable
  protected ClickProxy mClick;

  /**
   * The implementation passes 1 for _localFieldCount and handles changes on local field 0 as
   * changes of the included binding.
   */
  protected ReplaceBindPhoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBinding include, TextView phoneTv, Button replacePhoneBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.phoneTv = phoneTv;
    this.replacePhoneBtn = replacePhoneBtn;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ReplaceBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReplaceBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplaceBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReplaceBindPhoneLayoutBinding>inflateInternal(inflater, R.layout.replace_bind_phone_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReplaceBindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplaceBindPhoneLayoutBinding>inflateInternal(inflater, R.layout.replace_bind_phone_layout, root, attachToRoot, component);
  }

  public static ReplaceBindPhoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReplaceBindPhoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of replace_bind_phone_layout.
    return (ReplaceBindPhoneLayoutBinding)bind(component, view, R.layout.replace_bind_phone_layout);
  }
}
