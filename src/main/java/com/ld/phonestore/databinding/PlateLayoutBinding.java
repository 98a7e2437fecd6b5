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

import com.ld.phonestore.R;
import com.ld.phonestore.fragment.PlateFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.plate_layout: 3 view field(s) and the variable(s) state.
 * PlateLayoutBindingImpl fills it in.
 */
public abstract class PlateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final View loadingBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected PlateFragment.PLateState mState;

  protected PlateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentRc, View loadingBar, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRc = contentRc;
    this.loadingBar = loadingBar;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setState(@Nullable PlateFragment.PLateState state);

  @Nullable
  public PlateFragment.PLateState getState() {
    return mState;
  }

  @NonNull
  public static PlateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.plate_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PlateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlateLayoutBinding>inflateInternal(inflater, R.layout.plate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.plate_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PlateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PlateLayoutBinding>inflateInternal(inflater, R.layout.plate_layout, null, false, component);
  }

  public static PlateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PlateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlateLayoutBinding)bind(component, view, R.layout.plate_layout);
  }
}
