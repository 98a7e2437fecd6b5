/*
 * Holds typed references to the views of the real-name verification layout and one bindable click
 * holder. The views are two text inputs with their labels, an included title bar binding and a
 * submit button. Every static factory ends in the library's inflateInternal or bind with this
 * layout's resource id, and the shorter overloads fill in the default binding component. The
 * generated subclass supplies setClick and the binding logic.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class VerifyRealNameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText cardIdEt;

  @NonNull
  public final TextView cardIdTv;

  @NonNull
  public final BaseTitleBinding include;

  @NonNull
  public final EditText realNameEt;

  @NonNull
  public final TextView realNameTv;

  @NonNull
  public final Button verifyBtn;

  /**
   * Written only by the subclass's setClick; getClick returns whatever was last stored here, which
   * is null until then.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Each view reference is final and assigned once here. _localFieldCount tells the base class how
   * many observed fields the subclass tracks.
   */
  protected VerifyRealNameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText cardIdEt, TextView cardIdTv, BaseTitleBinding include, EditText realNameEt,
      TextView realNameTv, Button verifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIdEt = cardIdEt;
    this.cardIdTv = cardIdTv;
    this.include = include;
    this.realNameEt = realNameEt;
    this.realNameTv = realNameTv;
    this.verifyBtn = verifyBtn;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static VerifyRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerifyRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that names a component ends here or in the next overload, so the layout
    // id is fixed in one place for each form.
    return ViewDataBinding.<VerifyRealNameLayoutBinding>inflateInternal(inflater, R.layout.verify_real_name_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VerifyRealNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the inflated tree detached from any parent.
    return ViewDataBinding.<VerifyRealNameLayoutBinding>inflateInternal(inflater, R.layout.verify_real_name_layout, null, false, component);
  }

  public static VerifyRealNameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerifyRealNameLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the view is bound against this class's own layout id.
    return (VerifyRealNameLayoutBinding)bind(component, view, R.layout.verify_real_name_layout);
  }
}
