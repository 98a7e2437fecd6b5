/*
 * Declares typed handles for the views of the tab and view-pager layout, a bindable click-proxy
 * variable, and static factories that inflate or bind that layout. Each overload without a
 * component argument forwards to its twin using DataBindingUtil's default component. Only those
 * twins name the layout resource. A concrete subclass supplies setClick and the rebinding logic.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;

public abstract class TabVirepagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View hot1;

  @NonNull
  public final View hot2;

  @NonNull
  public final View hot3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ClickProxy mClick;

  protected TabVirepagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hot1, View hot2, View hot3, ImageView ivBack, TabLayout tabLayout,
      FrameLayout topLayout, ViewPager viewPager) {
    // The local field count tells the base class how many observable fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.hot1 = hot1;
    this.hot2 = hot2;
    this.hot3 = hot3;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static TabVirepagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabVirepagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabVirepagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<TabVirepagerLayoutBinding>inflateInternal(inflater, R.layout.tab_virepager_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TabVirepagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabVirepagerLayoutBinding>inflateInternal(inflater, R.layout.tab_virepager_layout, root, attachToRoot, component);
  }

  public static TabVirepagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabVirepagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout ID lets the library choose the binding class for that layout. The cast
    // assumes the view really came from tab_virepager_layout.
    return (TabVirepagerLayoutBinding)bind(component, view, R.layout.tab_virepager_layout);
  }
}
