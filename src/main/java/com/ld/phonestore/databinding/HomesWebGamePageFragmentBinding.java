/*
 * Holds the SmartRefreshLayout and RecyclerView of the homes_web_game_page_fragment layout and
 * provides static inflate and bind entry points for it. Each overload ends in inflateInternal or
 * bind with R.layout.homes_web_game_page_fragment. The concrete subclass supplies both views
 * through the protected constructor. No bindable variables are declared, so the class only exposes
 * views.
 */
package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomesWebGamePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive as recyclerView then refreshLayout, alphabetical rather than layout order, and a
   * subclass must pass them that way.
   */
  protected HomesWebGamePageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static HomesWebGamePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, like the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomesWebGamePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller attaches the
    // view.
    return ViewDataBinding.<HomesWebGamePageFragmentBinding>inflateInternal(inflater, R.layout.homes_web_game_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomesWebGamePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomesWebGamePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view.
    return ViewDataBinding.<HomesWebGamePageFragmentBinding>inflateInternal(inflater, R.layout.homes_web_game_page_fragment, null, false, component);
  }

  public static HomesWebGamePageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomesWebGamePageFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout for the cast to match.
    return (HomesWebGamePageFragmentBinding)bind(component, view, R.layout.homes_web_game_page_fragment);
  }
}
