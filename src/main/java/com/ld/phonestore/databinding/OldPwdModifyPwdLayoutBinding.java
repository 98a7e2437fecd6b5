/*
 * Holds typed references to the views of old_pwd_modify_pwd_layout, including the binding of an
 * included title layout, plus a bindable ClickProxy. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.old_pwd_modify_pwd_layout. A subclass
 * fills the final fields through the protected constructor and must implement setClick.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class OldPwdModifyPwdLayoutBinding extends ViewDataBinding {
  /**
   * A child binding, not a view: the views inside the included layout are reached through its own
   * fields.
   */
  @NonNull
  public final BaseTitleBinding include;

  @NonNull
  public final FrameLayout loadingFl;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button modifyBtn;

  @NonNull
  public final EditText newPwdConfirmEt;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final EditText oldPwdEt;

  /**
   * Null until a subclass's setClick stores a proxy; getClick returns it unchanged.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * _localFieldCount is the number of fields the subclass observes; the view arguments arrive by
   * position from the subclass.
   */
  protected OldPwdModifyPwdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseTitleBinding include, FrameLayout loadingFl, TextView messageText,
      Button modifyBtn, EditText newPwdConfirmEt, EditText newPwdEt, EditText oldPwdEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.loadingFl = loadingFl;
    this.messageText = messageText;
    this.modifyBtn = modifyBtn;
    this.newPwdConfirmEt = newPwdConfirmEt;
    this.newPwdEt = newPwdEt;
    this.oldPwdEt = oldPwdEt;
  }

  /**
   * Uses the default component; the view must have been inflated from old_pwd_modify_pwd_layout.
   */
  public static OldPwdModifyPwdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static OldPwdModifyPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OldPwdModifyPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OldPwdModifyPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads call inflateInternal with this same layout id.
    return ViewDataBinding.<OldPwdModifyPwdLayoutBinding>inflateInternal(inflater, R.layout.old_pwd_modify_pwd_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OldPwdModifyPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OldPwdModifyPwdLayoutBinding>inflateInternal(inflater, R.layout.old_pwd_modify_pwd_layout, null, false, component);
  }

  @Deprecated
  public static OldPwdModifyPwdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first in ViewDataBinding.bind; the cast holds only when the layout id
    // yields a subclass of this type.
    return (OldPwdModifyPwdLayoutBinding)bind(component, view, R.layout.old_pwd_modify_pwd_layout);
  }

  /**
   * Left abstract so that the subclass can store the proxy together with updating its own dirty
   * flags and rebind.
   */
  public abstract void setClick(@Nullable ClickProxy click);
}
