package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.ld.phonestore.dialog.limitedActivity.LimitedActivityDialog;

/**
 * Binding for R.layout.dialog_limited_activity: 0 view field(s) and the variable(s) state.
 * DialogLimitedActivityBindingImpl fills it in.
 */
public abstract class DialogLimitedActivityBinding extends ViewDataBinding {
  @Bindable
  protected LimitedActivityDialog.DefaultStateHolder mState;

  protected DialogLimitedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(@Nullable LimitedActivityDialog.DefaultStateHolder state);

  @Nullable
  public LimitedActivityDialog.DefaultStateHolder getState() {
    return mState;
  }

  @NonNull
  public static DialogLimitedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_limited_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogLimitedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLimitedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_limited_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogLimitedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_activity, null, false, component);
  }

  public static DialogLimitedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogLimitedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLimitedActivityBinding)bind(component, view, R.layout.dialog_limited_activity);
  }
}
