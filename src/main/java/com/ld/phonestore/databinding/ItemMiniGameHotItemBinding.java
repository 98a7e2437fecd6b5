package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.item_mini_game_hot_item: 10 view field(s).
 * ItemMiniGameHotItemBindingImpl fills it in.
 */
public abstract class ItemMiniGameHotItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final View loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSec;

  protected ItemMiniGameHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIcon, View loading, SmartRefreshLayout refreshLayout, RecyclerView rv, TextView tv, TextView tvBtn, TextView tvLabel, TextView tvName, TextView tvNum, TextView tvSec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tv = tv;
    this.tvBtn = tvBtn;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSec = tvSec;
  }

  @NonNull
  public static ItemMiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_hot_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHotItemBinding>inflateInternal(inflater, R.layout.item_mini_game_hot_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_hot_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHotItemBinding>inflateInternal(inflater, R.layout.item_mini_game_hot_item, null, false, component);
  }

  public static ItemMiniGameHotItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiniGameHotItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiniGameHotItemBinding)bind(component, view, R.layout.item_mini_game_hot_item);
  }
}
