/*
 * Binding class for the xiaobian_more_layout screen. It exposes six views from that layout as
 * public fields and holds two bindable variables: a click proxy and the fragment's state. The
 * static inflate overloads build the layout through ViewDataBinding.inflateInternal, and bind
 * attaches to a view that is already inflated; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract. The concrete subclass stores
 * each value, marks it dirty and schedules a rebind, while the getters here just return the stored
 * fields.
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
import com.ld.phonestore.fragment.more.XiaoBianMoreFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class XiaobianMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bkEmptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialHeader seeMore;

  @NonNull
  public final TextView tvCenter;

  /**
   * Written only by the subclass's setClick; during binding its listener is put on ivBack.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Written only by the subclass's setState; its title supplies the text of tvCenter.
   */
  @Bindable
  protected XiaoBianMoreFragment.XiaoBianMoreState mState;

  /**
   * Receives views the subclass has already located; _localFieldCount is how many observable
   * fields the binding may watch at once.
   */
  protected XiaobianMoreLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView bkEmptyView, @NonNull ImageView ivBack,
      @NonNull MyRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaterialHeader seeMore, @NonNull TextView tvCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkEmptyView = bkEmptyView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.seeMore = seeMore;
    this.tvCenter = tvCenter;
  }

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  public abstract void setState(@Nullable XiaoBianMoreFragment.XiaoBianMoreState state);

  @Nullable
  public XiaoBianMoreFragment.XiaoBianMoreState getState() {
    return mState;
  }

  @NonNull
  public static XiaobianMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XiaobianMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned unattached and its
    // layout params are not built against any parent.
    return ViewDataBinding.<XiaobianMoreLayoutBinding>inflateInternal(inflater, R.layout.xiaobian_more_layout, null, false, component);
  }

  @NonNull
  public static XiaobianMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XiaobianMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the single-argument form, this one lets the caller supply a parent for layout params
    // and choose whether to attach to it.
    return ViewDataBinding.<XiaobianMoreLayoutBinding>inflateInternal(inflater, R.layout.xiaobian_more_layout, root, attachToRoot, component);
  }

  public static XiaobianMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XiaobianMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is this binding's own layout.
    return (XiaobianMoreLayoutBinding)bind(component, view, R.layout.xiaobian_more_layout);
  }
}
