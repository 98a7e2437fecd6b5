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

import com.ld.phonestore.R;

/**
 * Binding for R.layout.mini_game_latest_item: 2 view field(s).
 * MiniGameLatestItemBindingImpl fills it in.
 */
public abstract class MiniGameLatestItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameName;

  protected MiniGameLatestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gameImg, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameImg = gameImg;
    this.gameName = gameName;
  }

  @NonNull
  public static MiniGameLatestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_latest_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameLatestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MiniGameLatestItemBinding>inflateInternal(inflater, R.layout.mini_game_latest_item, root, attachToRoot, component);
  }

  @NonNull
  public static MiniGameLatestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_latest_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameLatestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MiniGameLatestItemBinding>inflateInternal(inflater, R.layout.mini_game_latest_item, null, false, component);
  }

  public static MiniGameLatestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MiniGameLatestItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MiniGameLatestItemBinding)bind(component, view, R.layout.mini_game_latest_item);
  }
}
