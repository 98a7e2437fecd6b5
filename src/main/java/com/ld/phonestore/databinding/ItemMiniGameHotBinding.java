package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_mini_game_hot: 3 view field(s).
 * ItemMiniGameHotBindingImpl fills it in.
 */
public abstract class ItemMiniGameHotBinding extends ViewDataBinding {
  @NonNull
  public final ItemMiniGameHotHeaderItemBinding hotHeadLayout;

  @NonNull
  public final RecyclerView rvInner;

  @NonNull
  public final TextView tvTitle;

  protected ItemMiniGameHotBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemMiniGameHotHeaderItemBinding hotHeadLayout, RecyclerView rvInner, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotHeadLayout = hotHeadLayout;
    this.rvInner = rvInner;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMiniGameHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_hot, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHotBinding>inflateInternal(inflater, R.layout.item_mini_game_hot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniGameHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_hot, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHotBinding>inflateInternal(inflater, R.layout.item_mini_game_hot, null, false, component);
  }

  public static ItemMiniGameHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiniGameHotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiniGameHotBinding)bind(component, view, R.layout.item_mini_game_hot);
  }
}
