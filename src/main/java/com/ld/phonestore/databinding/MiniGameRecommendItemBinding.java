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
 * Binding for R.layout.mini_game_recommend_item: 4 view field(s).
 * MiniGameRecommendItemBindingImpl fills it in.
 */
public abstract class MiniGameRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameLabelTv;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final LinearLayout itemLayout;

  protected MiniGameRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gameImg, TextView gameLabelTv, TextView gameNameTv, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameImg = gameImg;
    this.gameLabelTv = gameLabelTv;
    this.gameNameTv = gameNameTv;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static MiniGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_recommend_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MiniGameRecommendItemBinding>inflateInternal(inflater, R.layout.mini_game_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static MiniGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_recommend_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MiniGameRecommendItemBinding>inflateInternal(inflater, R.layout.mini_game_recommend_item, null, false, component);
  }

  public static MiniGameRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MiniGameRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MiniGameRecommendItemBinding)bind(component, view, R.layout.mini_game_recommend_item);
  }
}
