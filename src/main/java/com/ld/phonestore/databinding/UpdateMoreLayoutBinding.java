/*
 * Declares typed handles for the views of the update-more list layout, along with two bindable
 * variables: a click proxy and the fragment's UpdateMoreState. It also provides static factories
 * that inflate or bind that layout. Overloads without a component argument forward to the
 * component-taking ones using DataBindingUtil's default component. A concrete subclass implements
 * setClick and setState and turns them into view updates.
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
import com.ld.phonestore.fragment.more.UpdateMoreFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class UpdateMoreLayoutBinding extends ViewDataBinding {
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
   * Set through the subclass's setClick and returned by getClick. Its listener drives the back
   * icon.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Set through setState. The subclass reads this state's title observable to fill tvCenter.
   */
  @Bindable
  protected UpdateMoreFragment.UpdateMoreState mState;

  /**
   * The views arrive already cast by the subclass, in the order the parameters are declared here.
   */
  protected UpdateMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bkEmptyView, ImageView ivBack, MyRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, MaterialHeader seeMore, TextView tvCenter) {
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

  public abstract void setState(@Nullable UpdateMoreFragment.UpdateMoreState state);

  @Nullable
  public UpdateMoreFragment.UpdateMoreState getState() {
    return mState;
  }

  @NonNull
  public static UpdateMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<UpdateMoreLayoutBinding>inflateInternal(inflater, R.layout.update_more_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UpdateMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdateMoreLayoutBinding>inflateInternal(inflater, R.layout.update_more_layout, root, attachToRoot, component);
  }

  public static UpdateMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the library pick the binding class for update_more_layout before the
    // result is cast.
    return (UpdateMoreLayoutBinding)bind(component, view, R.layout.update_more_layout);
  }
}
