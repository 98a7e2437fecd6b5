/*
 * Holds typed references to the views of the my_favorite_af layout, plus a bindable ClickProxy,
 * and offers static factories that inflate that layout or bind a view that is already inflated.
 * The factories without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.my_favorite_af. A subclass such as MyFavoriteAfBindingImpl fills the final view fields
 * through the protected constructor and implements setClick.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ld.architecture.ui.bind.ClickProxy;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MyFavoriteAfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialHeader seeMore;

  @NonNull
  public final TextView tvCenter;

  /**
   * Written only by subclasses in setClick, and returned as is by getClick, so it is null until a
   * proxy has been set.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * The view arguments arrive in this fixed order, cast by the subclass from the array mapBindings
   * builds; _localFieldCount is the number of observed fields, which is zero for
   * MyFavoriteAfBindingImpl.
   */
  protected MyFavoriteAfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bkEmptyView, RecyclerView contentRecycler, ImageView ivBack,
      SmartRefreshLayout refreshLayout, MaterialHeader seeMore, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.contentRecycler = contentRecycler;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.seeMore = seeMore;
    this.tvCenter = tvCenter;
  }

  /**
   * Routes through the deprecated overload, so all bind paths share one cast and one layout id.
   */
  public static MyFavoriteAfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static MyFavoriteAfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyFavoriteAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFavoriteAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyFavoriteAfBinding>inflateInternal(inflater, R.layout.my_favorite_af, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyFavoriteAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyFavoriteAfBinding>inflateInternal(inflater, R.layout.my_favorite_af, null, false, component);
  }

  @Deprecated
  public static MyFavoriteAfBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first in ViewDataBinding.bind, the reverse of this method's parameters;
    // the cast holds only when the layout id yields a subclass of this type.
    return (MyFavoriteAfBinding)bind(component, view, R.layout.my_favorite_af);
  }

  /**
   * Subclasses store the proxy, set a dirty bit and request a rebind; see MyFavoriteAfBindingImpl.
   */
  public abstract void setClick(@Nullable ClickProxy click);
}
