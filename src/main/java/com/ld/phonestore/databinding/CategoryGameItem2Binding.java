package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.category_game_item2: 4 view field(s).
 * CategoryGameItem2BindingImpl fills it in.
 */
public abstract class CategoryGameItem2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRc;

  @NonNull
  public final View loadingBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  protected CategoryGameItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentRc, View loadingBar, SmartRefreshLayout refreshLayout, StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRc = contentRc;
    this.loadingBar = loadingBar;
    this.refreshLayout = refreshLayout;
    this.state = state;
  }

  @NonNull
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.category_game_item2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryGameItem2Binding>inflateInternal(inflater, R.layout.category_game_item2, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.category_game_item2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CategoryGameItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryGameItem2Binding>inflateInternal(inflater, R.layout.category_game_item2, null, false, component);
  }

  public static CategoryGameItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CategoryGameItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryGameItem2Binding)bind(component, view, R.layout.category_game_item2);
  }
}
