/*
 * Declares the typed views of the cloud_device_modify_name_dialog data-binding layout;
 * CloudDeviceModifyNameDialogBindingImpl fills them in. Every inflate and bind overload passes an
 * explicit component, or DataBindingUtil's default one, to ViewDataBinding, which builds the
 * concrete binding for this layout id. The fields are final and set once by the subclass
 * constructor.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.R;
import com.ld.game.widget.RoundTextView;
import com.ruffian.library.widget.RFrameLayout;

public abstract class CloudDeviceModifyNameDialogBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView cancelBtn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RFrameLayout rootLayout;

  @NonNull
  public final RoundTextView sureBtn;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * CloudDeviceModifyNameDialogBindingImpl passes 0.
   */
  protected CloudDeviceModifyNameDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView cancelBtn, ImageView close, EditText content,
      TextView endTv, TextView hint, TextView numTv, RFrameLayout rootLayout,
      RoundTextView sureBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.close = close;
    this.content = content;
    this.endTv = endTv;
    this.hint = hint;
    this.numTv = numTv;
    this.rootLayout = rootLayout;
    this.sureBtn = sureBtn;
  }

  /**
   * Uses the default component with no parent, so the result is detached.
   */
  @NonNull
  public static CloudDeviceModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloudDeviceModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with this layout's id; when attachToRoot is true, root supplies the parent, and
   * inflateInternal still returns the binding.
   */
  @Deprecated
  @NonNull
  public static CloudDeviceModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudDeviceModifyNameDialogBinding>inflateInternal(inflater, R.layout.cloud_device_modify_name_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CloudDeviceModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attachment.
    return ViewDataBinding.<CloudDeviceModifyNameDialogBinding>inflateInternal(inflater, R.layout.cloud_device_modify_name_dialog, null, false, component);
  }

  /**
   * Binds an existing view tree from this layout using the default component.
   */
  public static CloudDeviceModifyNameDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudDeviceModifyNameDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast relies on that id mapping to
    // this type.
    return (CloudDeviceModifyNameDialogBinding)bind(component, view, R.layout.cloud_device_modify_name_dialog);
  }
}
