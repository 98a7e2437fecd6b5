package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.fragment.mine.emulator.PhoneSyncFragment;

/**
 * Binding for R.layout.fragment_phone_sync: 3 view field(s) and the variable(s) state, click.
 * FragmentPhoneSyncBindingImpl fills it in.
 */
public abstract class FragmentPhoneSyncBinding extends ViewDataBinding {
  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout state;

  @Bindable
  protected PhoneSyncFragment.PhoneFragmentState mState;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentPhoneSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, View loading, RecyclerView rv, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.rv = rv;
    this.state = state;
  }

  public abstract void setState(@Nullable PhoneSyncFragment.PhoneFragmentState state);

  @Nullable
  public PhoneSyncFragment.PhoneFragmentState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPhoneSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_phone_sync, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneSyncBinding>inflateInternal(inflater, R.layout.fragment_phone_sync, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_phone_sync, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneSyncBinding>inflateInternal(inflater, R.layout.fragment_phone_sync, null, false, component);
  }

  public static FragmentPhoneSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPhoneSyncBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhoneSyncBinding)bind(component, view, R.layout.fragment_phone_sync);
  }
}
