/*
 * Declares the three views of the game_info layout as public final fields that the protected
 * constructor sets once: a RecyclerView, a SmartRefreshLayout and a StateLayout. Every inflate
 * overload ends in inflateInternal with R.layout.game_info, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component use DataBindingUtil's
 * default.
 */
package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.gamemodel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class GameInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  protected GameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRc, SmartRefreshLayout refreshLayout, StateLayout state) {
    // A subclass passes the three views in parameter order: contentRc, refreshLayout, state.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRc = contentRc;
    this.refreshLayout = refreshLayout;
    this.state = state;
  }

  @NonNull
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameInfoBinding>inflateInternal(inflater, R.layout.game_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree, as in the one-argument inflate.
    return ViewDataBinding.<GameInfoBinding>inflateInternal(inflater, R.layout.game_info, null, false, component);
  }

  public static GameInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_info.
    return (GameInfoBinding)bind(component, view, R.layout.game_info);
  }
}
