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
 * Binding for R.layout.item_subscribe_game: 4 view field(s).
 * ItemSubscribeGameBindingImpl fills it in.
 */
public abstract class ItemSubscribeGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageGame;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  protected ItemSubscribeGameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageGame, TextView tvDownload, TextView tvName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGame = imageGame;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemSubscribeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_subscribe_game, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeGameBinding>inflateInternal(inflater, R.layout.item_subscribe_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubscribeGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_subscribe_game, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemSubscribeGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscribeGameBinding>inflateInternal(inflater, R.layout.item_subscribe_game, null, false, component);
  }

  public static ItemSubscribeGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemSubscribeGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubscribeGameBinding)bind(component, view, R.layout.item_subscribe_game);
  }
}
