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

import cn.gamemodel.jzvd.JzvdStd;
import com.ld.phonestore.R;

/**
 * Binding for R.layout.item_mini_game_recommend: 7 view field(s).
 * ItemMiniGameRecommendBindingImpl fills it in.
 */
public abstract class ItemMiniGameRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView gmContentImg;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView titleTextId;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final JzvdStd videoView;

  protected ItemMiniGameRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTv, ImageView gmContentImg, ImageView iconImg, TextView label, TextView titleTextId, TextView tvBtn, JzvdStd videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.gmContentImg = gmContentImg;
    this.iconImg = iconImg;
    this.label = label;
    this.titleTextId = titleTextId;
    this.tvBtn = tvBtn;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemMiniGameRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_recommend, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameRecommendBinding>inflateInternal(inflater, R.layout.item_mini_game_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiniGameRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_mini_game_recommend, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMiniGameRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMiniGameRecommendBinding>inflateInternal(inflater, R.layout.item_mini_game_recommend, null, false, component);
  }

  public static ItemMiniGameRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMiniGameRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMiniGameRecommendBinding)bind(component, view, R.layout.item_mini_game_recommend);
  }
}
