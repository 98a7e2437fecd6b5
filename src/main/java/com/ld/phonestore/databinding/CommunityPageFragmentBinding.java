/*
 * Declares the view handles and bindable variables for the community_page_fragment layout, plus
 * the static factories that create its binding. A subclass receives all nine views already
 * resolved through the constructor and implements setClick and setState. The getters return
 * whatever those setters last stored. The inflate and bind overloads that take no component
 * forward DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.community_page_fragment.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.ld.phonestore.fragment.CommunityPageFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CommunityPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final FrameLayout searchBg;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout topSearchButton;

  @NonNull
  public final TextView topSearchTv;

  @Bindable
  protected CommunityPageFragment.Click mClick;

  /**
   * Holds the page state set through setState. The implementing class only stores it and never
   * reads it while binding.
   */
  @Bindable
  protected CommunityPageFragment.CommunityPageState mState;

  /**
   * The views arrive already cast by the subclass from its bindings array. _localFieldCount is the
   * number of observable fields that the base class tracks.
   */
  protected CommunityPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLl, RecyclerView contentRc, ImageView redPoint,
      SmartRefreshLayout refreshLayout, ImageView scanIcon, FrameLayout searchBg,
      ImageView searchIcon, LinearLayout topSearchButton, TextView topSearchTv) {
    // The base class keeps the component and root and sizes its observer slots from
    // _localFieldCount before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLl = containerLl;
    this.contentRc = contentRc;
    this.redPoint = redPoint;
    this.refreshLayout = refreshLayout;
    this.scanIcon = scanIcon;
    this.searchBg = searchBg;
    this.searchIcon = searchIcon;
    this.topSearchButton = topSearchButton;
    this.topSearchTv = topSearchTv;
  }

  @Nullable
  public CommunityPageFragment.Click getClick() {
    return mClick;
  }

  @Nullable
  public CommunityPageFragment.CommunityPageState getState() {
    return mState;
  }

  /**
   * The implementation must store the click and decide whether setting it triggers a rebind.
   */
  public abstract void setClick(@Nullable CommunityPageFragment.Click click);

  /**
   * The implementation must store the state. Whether this causes a rebind is up to the subclass.
   */
  public abstract void setState(@Nullable CommunityPageFragment.CommunityPageState state);

  @NonNull
  public static CommunityPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when the app has not registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.community_page_fragment and returns its binding. The new
    // view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<CommunityPageFragmentBinding>inflateInternal(inflater, R.layout.community_page_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<CommunityPageFragmentBinding>inflateInternal(inflater, R.layout.community_page_fragment, null, false, component);
  }

  /**
   * Used for a view tree that was already inflated from this layout, as opposed to inflating a new
   * one.
   */
  public static CommunityPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityPageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class registered for
    // R.layout.community_page_fragment, and the result is cast to this type.
    return (CommunityPageFragmentBinding) bind(component, view, R.layout.community_page_fragment);
  }
}
