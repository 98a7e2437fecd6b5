package com.ld.phonestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for R.layout.mini_game_hot_item: 7 view field(s).
 * MiniGameHotItemBindingImpl fills it in.
 */
public abstract class MiniGameHotItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTv;

  @NonNull
  public final RoundedImageView gameImg;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView open;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNum;

  protected MiniGameHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descTv, RoundedImageView gameImg, TextView gameNameTv, TextView labelTv, TextView open, LinearLayout root, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.labelTv = labelTv;
    this.open = open;
    this.root = root;
    this.tvNum = tvNum;
  }

  @NonNull
  public static MiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_hot_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MiniGameHotItemBinding>inflateInternal(inflater, R.layout.mini_game_hot_item, root, attachToRoot, component);
  }

  @NonNull
  public static MiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mini_game_hot_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MiniGameHotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MiniGameHotItemBinding>inflateInternal(inflater, R.layout.mini_game_hot_item, null, false, component);
  }

  public static MiniGameHotItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MiniGameHotItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MiniGameHotItemBinding)bind(component, view, R.layout.mini_game_hot_item);
  }
}
