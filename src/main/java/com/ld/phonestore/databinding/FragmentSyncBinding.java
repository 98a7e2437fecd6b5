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
import androidx.viewpager2.widget.ViewPager2;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.SyncActivity;
import net.lucode.hackware.gamemodel.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_sync: 4 view field(s) and the variable(s) state, click.
 * FragmentSyncBindingImpl fills it in.
 */
public abstract class FragmentSyncBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected SyncActivity.SyncState mState;

  @Bindable
  protected ClickProxy mClick;

  protected FragmentSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBack, MagicIndicator magicIndicator, TextView tvAdvice, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.magicIndicator = magicIndicator;
    this.tvAdvice = tvAdvice;
    this.viewPager2 = viewPager2;
  }

  public abstract void setState(@Nullable SyncActivity.SyncState state);

  @Nullable
  public SyncActivity.SyncState getState() {
    return mState;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_sync, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncBinding>inflateInternal(inflater, R.layout.fragment_sync, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_sync, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncBinding>inflateInternal(inflater, R.layout.fragment_sync, null, false, component);
  }

  public static FragmentSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSyncBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSyncBinding)bind(component, view, R.layout.fragment_sync);
  }
}
