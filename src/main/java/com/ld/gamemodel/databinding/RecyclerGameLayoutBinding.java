package com.ld.gamemodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.gamemodel.R;

/**
 * Binding for R.layout.recycler_game_layout: 3 view field(s).
 * RecyclerGameLayoutBindingImpl fills it in.
 */
public abstract class RecyclerGameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final TextView searchNum;

  protected RecyclerGameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLl, RecyclerView contentRecycler, TextView searchNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLl = containerLl;
    this.contentRecycler = contentRecycler;
    this.searchNum = searchNum;
  }

  @NonNull
  public static RecyclerGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recycler_game_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecyclerGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerGameLayoutBinding>inflateInternal(inflater, R.layout.recycler_game_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recycler_game_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecyclerGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerGameLayoutBinding>inflateInternal(inflater, R.layout.recycler_game_layout, null, false, component);
  }

  public static RecyclerGameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecyclerGameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerGameLayoutBinding)bind(component, view, R.layout.recycler_game_layout);
  }
}
