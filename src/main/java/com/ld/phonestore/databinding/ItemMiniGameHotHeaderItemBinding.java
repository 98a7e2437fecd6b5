package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_mini_game_hot_header_item: 12 view field(s).
 * ItemMiniGameHotHeaderItemBindingImpl fills it in.
 */
public abstract class ItemMiniGameHotHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView gameImg1;

  @NonNull
  public final ImageView gameImg2;

  @NonNull
  public final ImageView gameImg3;

  @NonNull
  public final TextView gameLabelTv1;

  @NonNull
  public final TextView gameLabelTv2;

  @NonNull
  public final TextView gameLabelTv3;

  @NonNull
  public final TextView gameNameTv1;

  @NonNull
  public final TextView gameNameTv2;

  @NonNull
  public final TextView gameNameTv3;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  protected ItemMiniGameHotHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstLayout, ImageView gameImg1, ImageView gameImg2, ImageView gameImg3, TextView gameLabelTv1, TextView gameLabelTv2, TextView gameLabelTv3, TextView gameNameTv1, TextView gameNameTv2, TextView gameNameTv3, LinearLayout secondLayout, LinearLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.gameImg1 = gameImg1;
    this.gameImg2 = gameImg2;
    this.gameImg3 = gameImg3;
    this.gameLabelTv1 = gameLabelTv1;
    this.gameLabelTv2 = gameLabelTv2;
    this.gameLabelTv3 = gameLabelTv3;
    this.gameNameTv1 = gameNameTv1;
    this.gameNameTv2 = gameNameTv2;
    this.gameNameTv3 = gameNameTv3;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @NonNull
  public static ItemMiniGameHotHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_hot_header_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHotHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHotHeaderItemBinding>inflateInternal(inflater, R.layout.item_mini_game_hot_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniGameHotHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_hot_header_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameHotHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameHotHeaderItemBinding>inflateInternal(inflater, R.layout.item_mini_game_hot_header_item, null, false, component);
  }

  public static ItemMiniGameHotHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiniGameHotHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiniGameHotHeaderItemBinding)bind(component, view, R.layout.item_mini_game_hot_header_item);
  }
}
