/*
 * Declares the typed view holder for the classify_more layout: six final view fields, two bindable
 * variables, and static bind and inflate factories keyed to R.layout.classify_more. mState and
 * mClick have plain getters. Their setters are abstract, and ClassifyMoreBindingImpl's versions
 * record a dirty flag and request a rebind each time one is set. Each factory without a component
 * argument passes DataBindingUtil's default component to a deprecated overload, which calls the
 * base bind or inflateInternal and casts the result.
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
import com.ld.phonestore.fragment.more.ClassifyMoreFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ClassifyMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialHeader seeMore;

  @NonNull
  public final TextView tvCenter;

  /**
   * The subclass reports changes to this field as property 4 and changes to mClick as property 1.
   */
  @Bindable
  protected ClassifyMoreFragment.ClassifyMoreState mState;

  @Bindable
  protected ClickProxy mClick;

  protected ClassifyMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivDown, MyRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, MaterialHeader seeMore, TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.seeMore = seeMore;
    this.tvCenter = tvCenter;
  }

  /**
   * Implementations must store the argument in mState, because getState returns that field.
   */
  public abstract void setState(@Nullable ClassifyMoreFragment.ClassifyMoreState state);

  @Nullable
  public ClassifyMoreFragment.ClassifyMoreState getState() {
    return mState;
  }

  /**
   * Implementations must store the argument in mClick, because getClick returns that field.
   */
  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  public static ClassifyMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassifyMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClassifyMoreBinding)bind(component, view, R.layout.classify_more);
  }

  @Deprecated
  @NonNull
  public static ClassifyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ClassifyMoreBinding)inflateInternal(inflater, R.layout.classify_more, root, attachToRoot, component);
  }

  @NonNull
  public static ClassifyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassifyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without layout params derived
    // from a parent.
    return (ClassifyMoreBinding)inflateInternal(inflater, R.layout.classify_more, null, false, component);
  }
}
