/*
 * Declares the view fields and bindable variables for the recycler_new_layout2 layout, along with
 * static factories that inflate that layout or bind to an existing view of it. The view fields are
 * assigned once in the constructor from the views the implementing class found. mClick and mState
 * hold whatever setClick and setState last stored, and the getters return them. The non-deprecated
 * inflate and bind overloads only add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.recycler_new_layout2.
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
import com.ld.phonestore.fragment.more.HomePageMoreFragment;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerNewLayout2Binding extends ViewDataBinding {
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
   * Stored by the implementing class's setClick. It stays null until that is called.
   */
  @Bindable
  protected ClickProxy mClick;

  /**
   * Stored by setState. The implementation reads the title and down-image visibility from it.
   */
  @Bindable
  protected HomePageMoreFragment.HomePageMoreState mState;

  /**
   * _localFieldCount tells the base class how many observable fields this binding may register.
   * The implementation passes 1, which it uses for the state's title.
   */
  protected RecyclerNewLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setClick(@Nullable ClickProxy click);

  @Nullable
  public ClickProxy getClick() {
    return mClick;
  }

  public abstract void setState(@Nullable HomePageMoreFragment.HomePageMoreState state);

  @Nullable
  public HomePageMoreFragment.HomePageMoreState getState() {
    return mState;
  }

  @NonNull
  public static RecyclerNewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerNewLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerNewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerNewLayout2Binding>inflateInternal(inflater, R.layout.recycler_new_layout2, null, false, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerNewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerNewLayout2Binding>inflateInternal(inflater, R.layout.recycler_new_layout2, root, attachToRoot, component);
  }

  public static RecyclerNewLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerNewLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of recycler_new_layout2, as looked up by layout id
    // in ViewDataBinding.bind.
    return (RecyclerNewLayout2Binding)bind(component, view, R.layout.recycler_new_layout2);
  }
}
