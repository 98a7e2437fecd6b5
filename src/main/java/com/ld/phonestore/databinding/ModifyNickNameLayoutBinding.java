package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ld.phonestore.login.fragment.ModifyNickNameFragment;

/**
 * Binding for R.layout.modify_nick_name_layout: 4 view field(s) and the variable(s) state, click.
 * ModifyNickNameLayoutBindingImpl fills it in.
 */
public abstract class ModifyNickNameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BaseTitleBinding include;

  @NonNull
  public final FrameLayout loadingFl;

  @NonNull
  public final TextView modifyBtn;

  @NonNull
  public final EditText nickNameEt;

  @Bindable
  protected ModifyNickNameFragment.ModifyNickNameState mState;

  @Bindable
  protected ClickProxy mClick;

  protected ModifyNickNameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseTitleBinding include, FrameLayout loadingFl, TextView modifyBtn, EditText nickNameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.loadingFl = loadingFl;
    this.modifyBtn = modifyBtn;
    this.nickNameEt = nickNameEt;
  }

  public abstract void setState(@Nullable ModifyNickNameFragment.ModifyNickNameState state);

  @Nullable
  public ModifyNickNameFragment.ModifyNickNameState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ModifyNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.modify_nick_name_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ModifyNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModifyNickNameLayoutBinding>inflateInternal(inflater, R.layout.modify_nick_name_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.modify_nick_name_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ModifyNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModifyNickNameLayoutBinding>inflateInternal(inflater, R.layout.modify_nick_name_layout, null, false, component);
  }

  public static ModifyNickNameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ModifyNickNameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ModifyNickNameLayoutBinding)bind(component, view, R.layout.modify_nick_name_layout);
  }
}
