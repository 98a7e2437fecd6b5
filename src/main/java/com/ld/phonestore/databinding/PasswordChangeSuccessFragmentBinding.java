package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.login.fragment.PasswordChangeSuccessFragment;

/**
 * Binding for R.layout.password_change_success_fragment: 3 view field(s) and the variable(s) state, click.
 * PasswordChangeSuccessFragmentBindingImpl fills it in.
 */
public abstract class PasswordChangeSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected PasswordChangeSuccessFragment.PasswordChangeSuccessState mState;

  @Bindable
  protected ClickProxy mClick;

  protected PasswordChangeSuccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView finishBtn, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.finishBtn = finishBtn;
    this.timeTv = timeTv;
  }

  public abstract void setState(@Nullable PasswordChangeSuccessFragment.PasswordChangeSuccessState state);

  @Nullable
  public PasswordChangeSuccessFragment.PasswordChangeSuccessState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static PasswordChangeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.password_change_success_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PasswordChangeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordChangeSuccessFragmentBinding>inflateInternal(inflater, R.layout.password_change_success_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordChangeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.password_change_success_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PasswordChangeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PasswordChangeSuccessFragmentBinding>inflateInternal(inflater, R.layout.password_change_success_fragment, null, false, component);
  }

  public static PasswordChangeSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PasswordChangeSuccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PasswordChangeSuccessFragmentBinding)bind(component, view, R.layout.password_change_success_fragment);
  }
}
