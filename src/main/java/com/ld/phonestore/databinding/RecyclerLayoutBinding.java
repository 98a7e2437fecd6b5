/*
 * Declares typed fields for the recycler_layout views and a bindable ClickProxy, with static
 * factories that inflate or bind that layout through ViewDataBinding. The subclass that implements
 * setClick decides which of these views receive the proxy's listener. getClick returns whatever
 * was last set, or null if nothing has been set.
 */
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
import com.ld.game.widget.MyRecyclerView;
import com.ld.phonestore.R;
import com.ld.phonestore.login.view.ReboundScrollView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final ReboundScrollView scrollview;

  @NonNull
  public final TextView tvCenter;

  @Bindable
  protected ClickProxy mClick;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bkEmptyView, ImageView ivBack, MyRecyclerView recyclerView, ReboundScrollView scrollview,
      TextView tvCenter) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.scrollview = scrollview;
    this.tvCenter = tvCenter;
  }

  public abstract void setClick(@Nullable ClickProxy Click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These convenience overloads supply DataBindingUtil's default component and route to
    // inflateInternal with the recycler_layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecyclerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout, null, false, component);
  }

  public static RecyclerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a recycler_layout. The cast relies on the library building this
    // binding type for that layout id.
    return (RecyclerLayoutBinding)bind(component, view, R.layout.recycler_layout);
  }
}
